/*
 * Shows one reservation order's details and runs the actions a user can take on it: paying,
 * cancelling, chatting, calling the shop and navigating to it. The order arrives through the
 * fragment arguments and is redrawn by setDetails, either at start-up or whenever an
 * EbOrderDetailsBean event is posted. Requests are sent through the helper classes with this
 * fragment as the callback, and their results come back to dispatchNetResponse, which switches on
 * the task id. Payment runs through several steps. PaymentDialog calls submitOrderPay. The
 * returned pay parameters open Alipay or WeChat. The result arrives by callback or local
 * broadcast, a status query follows, and the host activity reloads the order. Chat calls can stop
 * to look up chat support first; pendingAction records which call to resume once that lookup
 * returns.
 */
package app.peldalin.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomOrderMessage;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCancelOrderActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.CreateChatGroupItem;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.SupportItem;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.PeldaLinReserveOrderDetailsBinding;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.checkout.CouponHelper;
import app.config.ServerIds;
import dialog.DialogHelper;
import app.dialog.PaymentDialog;
import app.event.IdTitle;
import app.image2.ImageLoader;
import app.map.MapNavigator;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper.Dialogs;
import app.util.GeoDistance;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import alipay.AlipayHelper;
import alipay.PayOrder;
import wxpay.WeixinPayer;
import qrcode.QrCodeUtils;
import payment.ActionConstants;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for a single reservation order, wired to the network callbacks of its base fragment and
 * to EventBus events that carry refreshed order data.
 */
public class PeldaLinReserveOrderDetailsFragment extends BaseBindingFragment implements View.OnClickListener {
    /**
     * View binding inflated in inflaterView; init and setDetails read it, so it must exist before
     * either runs.
     */
    public PeldaLinReserveOrderDetailsBinding binding;
    /**
     * Current order; replaced by setDetails and by the EbOrderDetailsBean event, and read by every
     * click handler and network response.
     */
    public EbOrderDetailsBean orderDetails;//订单明细
    public LoginBean loginUser;
    public BaseActivity hostActivity;
    /**
     * Reservation time in milliseconds, derived in setDetails from the expect date in seconds; the
     * cancel window checks compare it to the current clock.
     */
    public long expectTime;//预定时间
    public int orderSource;
    /**
     * Read from the "eb_pay" argument; a value of 1 for an unpaid order with balance or coupon
     * already applied triggers the pre-deduction notice.
     */
    public int payMode;
    /**
     * Payment key chosen in PaymentDialog; the pay-parameter response compares it against
     * PayWayType keys to pick Alipay or WeChat.
     */
    public String payType;//支付方式
    /**
     * Pay parameters from the last successful pay request; getSubmitPayOrderStatus reads its
     * orderId, payType and mergeFlag, so it must be set before a status query runs.
     */
    public EbPayParameterBean payParameter;
    /**
     * Trade numbers from PaymentDialog, forwarded unchanged to the pay request.
     */
    public List orderList;
    /**
     * Order id of the payment in progress; OrderPayReceiver ignores broadcasts for any other
     * order, and WeixinPayer receives it.
     */
    public String orderId;
    /**
     * Bit set from PaymentDialog selecting balance sources; submitOrderPay decodes it into the
     * four flags of the pay request.
     */
    public int payFlags;
    public int pendingAction = 0; // 0=打开聊天, 1=联系客服
    /**
     * Receiver for pay-result broadcasts; registerBroadReceiver replaces it, and onDestroyView
     * unregisters it and sets it to null.
     */
    public OrderPayReceiver payReceiver;
    public LocalBroadcastManager localBroadcastManager;
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Delegates to init. init unregisters any earlier pay receiver before it registers a new one,
     * so calling it again does not stack receivers.
     */
    public void setupViews() {
        init();
    }

    /**
     * Handles every helper response by task id. Each branch first closes the progress dialog
     * opened before its request. The code treats mode "500" as success, "-1" as a network error
     * (shown as a toast), and any other mode as a failure message.
     */
    @Override
    public void dispatchNetResponse(String mode, int taskId, String message, Object data) {
        super.dispatchNetResponse(mode, taskId, message, data);
        switch (taskId) {
            // The success data is an EbPayParameterBean. A null bean stops the flow, and the
            // dialog has already been closed.
            case 1216633:
                cancelProgressDialog();
                if ("500".equals(mode)) {
                    payParameter = (EbPayParameterBean) data;
                    if (payParameter == null)
                        return;
                    // Pay parameters with orderId "0" skip the payment app and only reload the
                    // order.
                    if ("0".equals(payParameter.orderId)) {
                        jumpOrderPage();
                        return;
                    }
                    // Neither app opens if payType matches neither key.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {//支付宝类型
                        toAliPay(payParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {//微信类型
                        toWxPay(payParameter);
                    }
                } else if ("-1".equals(mode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            case 1216642:
                cancelProgressDialog();
                if ("500".equals(mode)) {
                    // Posts id 1010 with the title "<orderId>_8" before reloading, so other
                    // subscribers can react to this order.
                    EventBus.getDefault().post(new IdTitle(1010, orderDetails.getOrderId() + "_8"));
                    jumpOrderPage();
                } else if ("-1".equals(mode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), message);
                }
                break;
            case 1376264:
                cancelProgressDialog();
                if ("500".equals(mode)) {
                    if (data instanceof CreateChatGroupItem) {
                        CreateChatGroupItem groupItem = (CreateChatGroupItem) data;
                        // The new group id is stored on the order. The re-run of checkChatAndOpen
                        // then finds it non-empty and opens the group chat instead of creating
                        // another group.
                        orderDetails.setGroup_id(groupItem.hxuname);
                        checkChatAndOpen();
                    }
                } else if (mode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
                }
                break;
            // Chat-support lookup result. A SupportItem sets the tab index from its support value;
            // any other outcome, including failure, sets 0, which turns group chat off in the
            // resumed call.
            case 1376263:
                cancelProgressDialog();
                if ("500".equals(mode)) {
                    if (data instanceof SupportItem) {
                        SupportItem supportItem = (SupportItem) data;
                        BaseApplication.getInstance().setTabIndex(supportItem.support);
                    } else {
                        BaseApplication.getInstance().setTabIndex(0);
                    }
                } else {
                    BaseApplication.getInstance().setTabIndex(0);
                }
                // Resumes whichever chat call started the lookup. checkChatAndOpen sets
                // pendingAction to 0 and chatToCustomerService sets it to 1.
                if (pendingAction == 0) {
                    checkChatAndOpen();
                } else {
                    chatToCustomerService();
                }
                break;
            // Privacy-call response. A PrivacyCallBean opens the dial dialog; any other data shows
            // a failure message.
            case 19:
                cancelProgressDialog();
                if ("500".equals(mode)) {
                    if (data instanceof PrivacyCallBean) {
                        Dialogs.showDialPhoneDialog(mContext,getChildFragmentManager(),(PrivacyCallBean) data);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            // Success shows a "payment succeeded" toast and reloads. Both failure branches show
            // the same non-cancelable "failed to update order status" dialog, and closing it also
            // reloads the order.
            case 1216640:
                cancelProgressDialog();
                if ("500".equals(mode)) {
                    AppToast.showShort(mContext, "支付成功!");
                    jumpOrderPage();
                } else if ("-1".equals(mode)) {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                } else {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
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
     * Opens chat about this order, using the app-wide tab index as a flag. A value of -1 means
     * chat support is not yet known: a lookup starts and this method is re-entered from its
     * response. A value of 0 forces group chat off. With group chat off the call goes to customer
     * service, or shows a "call customer service" toast if the order has no hxuname.
     */
    private void checkChatAndOpen() {
        if (orderDetails == null) {
            return;
        }
        if (BaseApplication.getInstance().getTabIndex() == -1) {
            showProgressDialog();
            pendingAction = 0;
            CommonRequestHelper.checkChatSupport(this);
            return;
        }
        if (BaseApplication.getInstance().getTabIndex() == 0) {
            orderDetails.setGroup_enable(0);
        }
        if (orderDetails.getGroup_enable() == 0) {
            if (TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname())) {
                AppToast.showShort(mContext, "暂不支持此功能，请打电话给客服吧");
                return;
            }
            chatToCustomerService();
            return;
        }
        // With group chat on but no group id yet, a group is created first; its response stores
        // the id and calls back here. Integer.parseInt requires a numeric order id.
        if (TextTimeUtils.isEmptyOrNull(orderDetails.getGroup_id())) {
            showProgressDialog();
            CommonRequestHelper.chatCreateGroup(this, loginUser.id, Integer.parseInt(orderDetails.getOrderId()), 150, orderDetails.getHxuname());
        } else {
            // ChatManager is initialised right before opening, so this path does not depend on
            // chat having been set up elsewhere.
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChatInternal(orderDetails.getGroup_id(), true, "order", buildOrderMessage(), false);
        }
    }

    /**
     * Builds a single-order payment request from the current order and opens PaymentDialog. It
     * stops with a toast when the home result has no payment methods, either null or empty.
     */
    private void showPaymentDialog() {
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }
        EbOrderPayBean orderPayBean = new EbOrderPayBean();
        orderPayBean.setActualFee(orderDetails.getActualFee());
        EbOrderStatus orderIds = new EbOrderStatus();
        orderIds.setOrderId(orderDetails.getOrderId());
        orderIds.setOrderSource(orderDetails.getOrderSource());
        orderIds.setFee(orderDetails.getActualFee());
        orderIds.setShopbalance(orderDetails.getShopbalance());
        List<EbOrderStatus> orders = new ArrayList<>();
        orders.add(orderIds);
        orderPayBean.setOrder(orders);
        orderPayBean.balance = orderDetails.getUserBalance();
        orderPayBean.redmoney = orderDetails.getUserRedmoney();
        orderPayBean.cityBalance = orderDetails.getCityBalance();
        orderPayBean.redmax = orderDetails.getRedMax();
        orderPayBean.redpercent = orderDetails.getRedPercent();
        orderPayBean.otherBalance = orderDetails.getOtherBalance();
        // The flag is true when the order already has balance or coupon money deducted, or when
        // the user has no balance, coupon money or city balance. For example, balance 0, coupon 0
        // and city balance 0 pass 1 to the dialog even if the order has nothing deducted.
        boolean noBalanceOptions = orderDetails.getBalance() > 0 || orderDetails.getRedmoney() > 0;
        if (orderPayBean.balance == 0 && orderPayBean.redmoney == 0 && orderPayBean.cityBalance == 0) {
            noBalanceOptions = true;
        }
        PaymentDialog paymentDialog = new PaymentDialog(mContext, orderPayBean, noBalanceOptions ? 1 : 0, null, new PaymentDialog.PaymentListener() {
            @Override
            public void onClose() {
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
            }

            @Override
            public void onPayment(String paymentType, int payFlag, List outTradeNo) {
                // getOrder was set to the one-element list above, so the first entry's id becomes
                // the order id of the payment.
                if (orderPayBean.getOrder() != null) {
                    orderId = orderPayBean.getOrder().get(0).getOrderId();
                } else {
                    orderId = "eb100101010";
                }
                // These fields must be stored before submitOrderPay. It reads payFlags and
                // orderList, and the later response, broadcast and WeChat steps read payType and
                // orderId.
                payType = paymentType;
                payFlags = payFlag;
                orderList = outTradeNo;
                submitOrderPay(orderPayBean, paymentType);
            }
        });
        paymentDialog.show();
    }

    /**
     * 生成订单消息对象
     */
    private CustomOrderMessage buildOrderMessage() {
        // Builds the order card sent into chat: one item, order type 8, with the order's name,
        // price, picture and status copied across.
        CustomOrderMessage orderMessage = new CustomOrderMessage();
        orderMessage.prodName = orderDetails.getOrderName();
        orderMessage.goodsNum = 1;
        // The order id must parse as an int, and addTime is a seconds string that is multiplied by
        // 1000 to give the millisecond time the formatter expects.
        orderMessage.orderId = Integer.parseInt(orderDetails.getOrderId());
        orderMessage.orderNo = orderDetails.getOrderno();
        orderMessage.addTime = DateUtils2.formatDateTime(Long.valueOf(orderDetails.getAddTime()) * 1000);
        orderMessage.shopName = orderDetails.getShopName();
        orderMessage.prodPrice = String.valueOf(orderDetails.getGoodsAmount());
        orderMessage.prodImg = orderDetails.getOrderPicture();
        orderMessage.orderType = 8;
        orderMessage.senderStatus = orderDetails.getSenderStatus();
        orderMessage.orderStatus = orderDetails.getOrderStatus();
        return orderMessage;
    }

    /**
     * Sends the pay request for the chosen method. For WeChat it first checks that the app is
     * installed, and returns with a toast before any progress dialog is shown.
     */
    private void submitOrderPay(EbOrderPayBean payBean, String payType) {
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
            boolean isWxInstalled = wxapi.isWXAppInstalled();
            if (!isWxInstalled) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog();
        JSONArray array = new JSONArray();
        List<EbOrderStatus> orderIds = payBean.getOrder();
        // Each order becomes an {order_id, order_source} object. A JSONException is only logged
        // and the object is still added, possibly incomplete.
        if (orderIds != null && orderIds.size() > 0) {
            for (int i = 0; i < orderIds.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("order_id", orderIds.get(i).getOrderId());
                    jsonObject.put("order_source", orderIds.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                array.put(jsonObject);
            }
        }
        // Bit 0x01 selects balance, 0x02 coupon money, 0x04 the first extra balance and 0x08 the
        // second.
        boolean useBalance = (payFlags & 0x01) == 0x01;
        boolean useRedmoney = (payFlags & 0x02) == 0x02;
        boolean useExt1 = (payFlags & 0x04) == 0x04;
        boolean useExt2 = (payFlags & 0x08) == 0x08;
        // The later bits override the earlier ones. For example, 0x05 sends balance 0 and ext1 1.
        // For 0x0C, ext1 is turned off again, so only ext2 is 1. 0x03 sends balance 1 and coupon
        // money 1.
        if ((payFlags & 0x04) == 0x04) {
            useBalance = false;
            useExt1 = true;
        }
        if ((payFlags & 0x08) == 0x08) {
            useExt1 = false;
            useExt2 = true;
        }
        PeldaLinHelper.submitPeldaLinOrderPay(this, array, payBean.getOrderType(), payType,
                loginUser.id, useBalance ? 1 : 0, useExt1 ? 1 : 0, useExt2 ? 1 : 0, useRedmoney ? 1 : 0, orderList);
    }

    /**
     * Opens a customer-service chat for the order. It returns silently when the chat flag in the
     * home result is 0 or the order has no hxuname. Like checkChatAndOpen, it defers to a
     * chat-support lookup while the tab index is -1, recording pendingAction 1 so the response
     * returns here.
     */
    private void chatToCustomerService() {
        if (BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            return;
        }
        if (orderDetails == null || TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname())) {
            return;
        }
        if (BaseApplication.getInstance().getTabIndex() == -1) {
            showProgressDialog();
            pendingAction = 1;
            CommonRequestHelper.checkChatSupport(this);
            return;
        }
        if (BaseApplication.getInstance().getTabIndex() == 0) {
            orderDetails.setGroup_enable(0);
        }
        // Order type bit 16 routes to platform service ("0", mode 0). For example, orderType 0x12
        // & 0x10 = 0x10 takes this branch. Otherwise, an order with at least one clerk goes to the
        // shop's service chat (mode 2), and the rest go straight to the hxuname conversation.
        if ((orderDetails.getOrderType() & (1 << 4)) == (1 << 4)) {
            KeFuActivity.startOrderChat(mContext, "0", 0, buildOrderMessage(), false);
        } else if (orderDetails.getClerk_cnt() > 0) {
            KeFuActivity.startOrderChat(mContext, orderDetails.getShopid(), 2, buildOrderMessage(),
                    orderDetails.getGroup_enable() == 1);
        } else {
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChatInternal(orderDetails.getHxuname(), false, "order", buildOrderMessage(),
                    orderDetails.getGroup_enable() == 1);
        }
    }

    /**
     * Status 1 cancels directly after a confirmation dialog. Any other status opens the cancel
     * screen instead, where the user gives a cancel request.
     */
    private void doCancelOrder(final String orderId, final int orderType, int status) {
        if (status == 1) {
            Dialogs.showConfirmText(mContext, "是否确认取消订单?", new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    PeldaLinHelper.cancelOrder(PeldaLinReserveOrderDetailsFragment.this, loginUser.id, orderId, orderType);
                }
            });
        } else {
            EbussinessCancelOrderActivity.launchActivity(mContext, orderId, orderType, 1);
        }
    }

    /**
     * Asks the server for the payment's state using the stored pay parameters. It runs after an
     * Alipay success callback or a broadcast with code 200, and payParameter must already be set
     * by then.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        PeldaLinHelper.getPayOrderStatus(this, loginUser.id, 
            payParameter.orderId, payParameter.payType, payParameter.mergeFlag, null, 0);
    }

    /**
     * Registers the pay receiver, reads the logged-in user and host activity, renders the order
     * from the arguments, and attaches every click handler. loginUser must be non-null for the
     * later requests that send its id.
     */
    private void init() {
        registerBroadReceiver();
        loginUser = BaseApplication.getInstance().getLoginBean();
        hostActivity = (BaseActivity) getActivity();

        if (getArguments() != null) {
            // Expects the "eb_order" bean whenever arguments exist; its toString is called
            // immediately after.
            orderDetails = (EbOrderDetailsBean) getArguments().getSerializable("eb_order");
            Logger.logError("===========init======================mDetailsBean = " + orderDetails.toString());
            orderSource = getArguments().getInt("eb_source");
            payMode = getArguments().getInt("eb_pay");
            setDetails(orderDetails);
            // Shows a notice when returning to an unpaid order whose balance or coupon money was
            // already deducted. The notice says the money returns to the account if the order is
            // cancelled or expires.
            if (payMode == 1 && (orderDetails.getRedmoney() > 0 || orderDetails.getBalance() > 0) && orderDetails.getOrderStatus() == 1) {//判断是否已支付
                DialogHelper.showNonCancelableDialog(mContext, "支付失败", "确定", "您的余额已预先扣除,取消订单或订单过期将退回到您的账户", null);
            }
        }
        binding.platformServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeFuActivity.launcher(mContext, "0");
            }
        });
        binding.shopChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkChatAndOpen();
            }
        });
        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetails == null) {
                    return;
                }
                // Only status 1 (awaiting payment) can open the payment dialog.
                if (orderDetails.getOrderStatus() != 1) {
                    return;
                }
                showPaymentDialog();
            }
        });
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetails == null) {
                    return;
                }
                // Completed (6), cancel-requested (7) and cancelled (8) orders cannot be cancelled
                // again.
                if (orderDetails.getOrderStatus() == 6 || orderDetails.getOrderStatus() == 7 || orderDetails.getOrderStatus() == 8) {
                    return;
                }
                boolean cancelFlag = true;
                // Applies the same window setDetails uses for the button text. For a paid order
                // with cancelMinute 30, a reservation 20 minutes away gives 1,200,000 < 1,800,000.
                // The flag then turns false and the user is sent to the cancel-request screen
                // instead of cancelling directly.
                if (orderDetails.getTotalFee() > 0 && orderDetails.getCancelMinute() > 0) {
                    long nowTime = System.currentTimeMillis();
                    if (expectTime - nowTime < 60000 * orderDetails.getCancelMinute()) {
                        cancelFlag = false;
                    }
                }
                int cancelStatus = cancelFlag ? 1 : 2;
                // The cancel calls pass order type 1 << 18 (262144).
                doCancelOrder(orderDetails.getOrderId(), (1 << 18), cancelStatus);
            }
        });
        binding.copyVerifyCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetails == null) {
                    return;
                }
                mAppcation.copyText(orderDetails.getVerifyCode());
            }
        });
        binding.copyOrderNoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetails == null) {
                    return;
                }
                mAppcation.copyText(orderDetails.getOrderno());
            }
        });
        binding.customerServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetails != null && !TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname())) {
                    chatToCustomerService();
                }
            }
        });
        binding.navigationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetails == null) {
                    return;
                }
                // Coordinates are passed as strings built from the shop's latitude and longitude.
                MapNavigator.openMap(mContext, orderDetails.getSlatitude() + "", 
                    orderDetails.getSlongitude() + "");
            }
        });
        //联系商家
        binding.callShopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetails == null) {
                    return;
                }
                showProgressDialog();
                // The shop id must parse as an int; the response is handled by task 19.
                CommonRequestHelper.privacyCallShop(PeldaLinReserveOrderDetailsFragment.this, loginUser.id, Integer.parseInt(orderDetails.getShopid()), 3);
            }
        });
    }

    /**
     * Reloads the order through the host activity when it is a PeldaLinOrderDetailsActivity; under
     * any other host this does nothing.
     */
    private void jumpOrderPage() {
        if (getActivity() != null && getActivity() instanceof PeldaLinOrderDetailsActivity) {
            ((PeldaLinOrderDetailsActivity) getActivity()).loadingDetailsData();
        }
    }

    /**
     * Listens for pay-result broadcasts on the local broadcast manager. Any receiver left from an
     * earlier call is unregistered first, so repeated init calls keep exactly one registered.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        if (payReceiver != null) {
            localBroadcastManager.unregisterReceiver(payReceiver);
        }
        payReceiver = new OrderPayReceiver();
        localBroadcastManager.registerReceiver(payReceiver, filter);
    }

    /**
     * Routes pay results to this fragment. When a global order id is set, broadcasts for other
     * orders are dropped; an empty global id lets every broadcast through.
     */
    public class OrderPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.orderId)) {
                if (!ActionConstants.orderId.equals(orderId)) {
                    return;
                }
            }
            // A missing "code" extra reads as -1, which matches no case and is ignored. Code 200
            // triggers the status query, and codes 201 and 202 go to the result dialogs.
            int payResult = intent.getIntExtra("code", -1);
            switch (payResult) {
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                case 201:
                    weixinPayToOrder(payResult);
                    break;
                case 202:
                    weixinPayToOrder(payResult);
                    break;
            }
        }
    }

    /**
     * Redraws the screen from an order and makes it the current one; null is ignored. Status
     * drives most visibility: 1 awaiting payment; 2, 3 and 5 reserved (awaiting acceptance when
     * accept_time is 0); 6 done; 7 cancel requested; 8 cancelled.
     */
    private void setDetails(final EbOrderDetailsBean orderDetails) {
        if (orderDetails == null) {
            return;
        }
        this.orderDetails = orderDetails;
        Logger.logError("===========viewMemberTv======================mDetailsBean = " + this.orderDetails.toString());
        //隐藏客服
        if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            // Both chat entries are hidden when the ICP flag is at least 1 or chat is turned off.
            binding.shopChatView.setVisibility(View.GONE);
            binding.customerServiceView.setVisibility(View.GONE);
        }
        if (TextTimeUtils.isEmptyOrNull(this.orderDetails.getHxuname())) {
            binding.customerServiceView.setVisibility(View.GONE);
        }
        if (this.orderDetails.getOrderStatus() == 1) {//1:待支付
            binding.statusTitleText.setText("待支付");
            binding.statusDescText.setText("请尽快支付您的订单");
        } else if (this.orderDetails.getOrderStatus() == 2 || this.orderDetails.getOrderStatus() == 3 || this.orderDetails.getOrderStatus() == 5) {
            // Within statuses 2, 3 and 5, an accept time of 0 means the shop has not accepted yet.
            if (this.orderDetails.getAccept_time() == 0) {
                binding.statusTitleText.setText("待商家接单");
                binding.statusDescText.setText("请等待商家确认预定信息");
            } else {
                binding.statusTitleText.setText("待到店");
                binding.statusDescText.setText("预定将为你保留，请准时到店");
            }
        } else if (this.orderDetails.getOrderStatus() == 6) {//6:已完成
            binding.statusTitleText.setText("已完成");
            binding.statusDescText.setText("欢迎您下次再来");
        } else if (this.orderDetails.getOrderStatus() == 7) {//7:申请取消
            binding.statusTitleText.setText("申请取消");
            binding.statusDescText.setText("申请取消中，请等待商家确认");
        } else if (this.orderDetails.getOrderStatus() == 8) {//8:已取消
            binding.statusTitleText.setText("已取消");
            if (this.orderDetails.getTotalFee() > 0) {
                binding.statusDescText.setText("您的订单已取消，支付金额会原路退回");
            } else {
                binding.statusDescText.setText("您的订单已取消了");
            }
        }

        ImageLoader.getInstance().loadImageAdaptive(binding.orderImage, this.orderDetails.getOrderPicture());
        binding.shopNameText.setText(this.orderDetails.getShopName());
        // The expect date must be a numeric seconds string, or parseLong throws. The keep time is
        // in minutes, so keep_time 30 adds 1,800,000 ms to the reservation time.
        expectTime = Long.parseLong(this.orderDetails.getExpectDate()) * 1000;
        binding.reserveTimeText.setText("预定时间：" + DateUtils.formatDateWithPattern(new Date(expectTime), "yyyy-MM-dd HH:mm"));
        binding.keepTimeText.setText("保留时间：" + DateUtils.formatDateWithPattern(new Date(expectTime + this.orderDetails.getKeep_time() * 60 * 1000), "yyyy-MM-dd HH:mm"));
        binding.orderNameText.setText(this.orderDetails.getOrderName());
        binding.contactText.setText(this.orderDetails.getConsignee() + "," + orderDetails.getMobile());
        binding.businessStatusText.setText(this.orderDetails.getIsclose() == 0 ? "营业中" : "暂停营业");
        //订单应收
        binding.totalFeeText.setText(CouponHelper.trimDecimal(String.valueOf(this.orderDetails.getTotalFee())));
        // Each amount row shows only when its value is above zero.
        binding.totalFeeSymbolText.setText(PriceFormatter.getCurrencySymbol());
        // 余额
        if (this.orderDetails.getBalance() > 0) {
            binding.balanceLayout.setVisibility(View.VISIBLE);
            binding.balanceText.setText(CouponHelper.trimDecimal(String.valueOf(this.orderDetails.getBalance())));
            binding.balanceSymbolText.setText(PriceFormatter.getCurrencySymbol());
        } else {
            binding.balanceLayout.setVisibility(View.GONE);
        }
        //优惠券
        if (this.orderDetails.getRedmoney() > 0) {
            binding.redmoneyLayout.setVisibility(View.VISIBLE);
            binding.redmoneyText.setText(CouponHelper.trimDecimal(String.valueOf(this.orderDetails.getRedmoney())));
            binding.redmoneySymbolText.setText(PriceFormatter.getCurrencySymbol());
        } else {
            binding.redmoneyLayout.setVisibility(View.GONE);
        }
        //实付金额
        if (this.orderDetails.getActualFee() > 0) {
            binding.actualFeeLayout.setVisibility(View.VISIBLE);
            binding.actualFeeText.setText(CouponHelper.trimDecimal(String.valueOf(this.orderDetails.getActualFee())));
            binding.actualFeeSymbolText.setText(PriceFormatter.getCurrencySymbol());
        } else {
            binding.actualFeeLayout.setVisibility(View.GONE);
        }
        // The verification QR code is shown for reserved and cancel-requested orders (statuses 2,
        // 3, 5 and 7).
        if (this.orderDetails.getOrderStatus() == 2 || this.orderDetails.getOrderStatus() == 3 || this.orderDetails.getOrderStatus() == 5 || this.orderDetails.getOrderStatus() == 7) {
            int codeSize = NavigationBarUtils.dpToPx(mContext, 146.0F);
            // check_md5 is the MD5 of the same payload values joined by "|", followed by a fixed
            // suffix. lineid and consume_num are 0 both here and in the JSON.
            String checkMd5 = AppHelper.md5(ServerIds.appIdA + "|" +
                                          BaseApplication.getInstance().getLoginUserId() + "|" +
                                          this.orderDetails.getShopid() + "|" +
                                          this.orderDetails.getOrderId() + "|" +
                                          0 + "|" +
                                          0 + "|" +
                                          this.orderDetails.getVerifyCode() + "|tcsm");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("appid", ServerIds.appIdA);
                jsonObject.put("userid", BaseApplication.getInstance().getLoginUserId());
                jsonObject.put("shopid", this.orderDetails.getShopid());
                jsonObject.put("order_id", this.orderDetails.getOrderId());
                jsonObject.put("lineid", 0);
                jsonObject.put("consume_num", 0);
                jsonObject.put("verify_code", this.orderDetails.getVerifyCode());
                jsonObject.put("check_md5", checkMd5);
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
            Bitmap codeBitmap = QrCodeUtils.createQrCode(jsonObject.toString(), codeSize, codeSize);
            // If QR generation returns null, the whole code section is hidden.
            if (codeBitmap != null) {
                binding.qrCodeLayout.setVisibility(View.VISIBLE);
                binding.qrCodeImage.setImageBitmap(codeBitmap);
                binding.verifyCodeText.setText(this.orderDetails.getVerifyCode());
            } else {
                binding.qrCodeLayout.setVisibility(View.GONE);
            }
        } else {
            binding.qrCodeLayout.setVisibility(View.GONE);
        }

        if (TextTimeUtils.isEmptyOrNull(this.orderDetails.getMarks())) {
            binding.marksLabel.setVisibility(View.GONE);
            binding.marksText.setVisibility(View.GONE);
        } else {
            binding.marksLabel.setVisibility(View.VISIBLE);
            binding.marksText.setVisibility(View.VISIBLE);
            binding.marksText.setText(this.orderDetails.getMarks());
        }
        if (!TextTimeUtils.isEmptyOrNull(this.orderDetails.getCancel_msg())) {
            binding.cancelReasonLabel.setVisibility(View.VISIBLE);
            binding.cancelReasonText.setVisibility(View.VISIBLE);
            // The reason label depends on status: 7 uses the request reason, 8 the cancel reason,
            // and any other status the refusal reason.
            if (this.orderDetails.getOrderStatus() == 7) {
                binding.cancelReasonLabel.setText("申请原因");
            } else if (this.orderDetails.getOrderStatus() == 8) {
                binding.cancelReasonLabel.setText("取消原因");
            } else {
                binding.cancelReasonLabel.setText("拒绝原因");
            }
            binding.cancelReasonText.setText(this.orderDetails.getCancel_msg());
        } else {
            binding.cancelReasonLabel.setVisibility(View.GONE);
            binding.cancelReasonText.setVisibility(View.GONE);
        }

        if (this.orderDetails.getOrderStatus() == 1) {//待支付
            binding.payButton.setVisibility(View.VISIBLE);
            // With nothing deducted yet the button shows "Pay now" and the actual fee. Otherwise
            // it shows "Continue paying" plus the amount already paid. For example, totalFee 100
            // and actualFee 60 show 40 as paid.
            if (this.orderDetails.getBalance() == 0 && this.orderDetails.getRedmoney() == 0) {
                binding.payButton.setText("立即支付 " + PriceFormatter.getCurrencySymbol() + CouponHelper.trimDecimal(String.valueOf(this.orderDetails.getActualFee())) + "元");
            } else {
                binding.payButton.setText("继续支付 " + PriceFormatter.getCurrencySymbol() + CouponHelper.trimDecimal(String.valueOf(this.orderDetails.getActualFee())) + "元" + "（已支付" + PriceFormatter.formatAmount(String.valueOf(NumberFormats.subtract3(this.orderDetails.getTotalFee(), this.orderDetails.getActualFee()))) + "）");
            }
        } else {
            binding.payButton.setVisibility(View.GONE);
        }

        // The cancel button appears only for reserved orders. Inside the cancel window of a paid
        // order it reads "request cancel" instead of "cancel order", matching the click handler's
        // choice.
        if (this.orderDetails.getOrderStatus() == 2 || this.orderDetails.getOrderStatus() == 3 || this.orderDetails.getOrderStatus() == 5) {
            String temp = "取消订单";
            if (this.orderDetails.getTotalFee() > 0 && this.orderDetails.getCancelMinute() > 0) {
                long nowTime = System.currentTimeMillis();
                if (expectTime - nowTime < 60000 * this.orderDetails.getCancelMinute()) {
                    temp = "申请取消";
                }
            }
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.cancelButton.setText(temp);
        } else {
            binding.cancelButton.setVisibility(View.GONE);
        }

        binding.orderNoText.setText(this.orderDetails.getOrderno());
        // A total fee of 0 shows "no payment needed" whatever the pay way is. Unrecognised pay-way
        // strings show "unknown payment method".
        if (this.orderDetails.getTotalFee() == 0) {
            binding.payWayText.setText("无需支付");
        } else {
            if (this.orderDetails.getPayWay().equals("balance")) {
                binding.payWayText.setText("余额支付");
            } else if (this.orderDetails.getPayWay().equals("cash")) {
                binding.payWayText.setText("现金支付");
            } else if (this.orderDetails.getPayWay().equals("alipay")) {
                binding.payWayText.setText("支付宝");
            } else if (this.orderDetails.getPayWay().equals("weixin")) {
                binding.payWayText.setText("微信支付");
            } else {
                binding.payWayText.setText("未知支付方式");
            }
        }
        // Times from the order are in seconds and are multiplied by 1000. Zero values hide their
        // rows.
        binding.addTimeText.setText(DateUtils.formatMillis(Long.parseLong(this.orderDetails.getAddTime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
        if (this.orderDetails.getPayTime() == 0) {
            binding.payTimeLabel.setVisibility(View.GONE);
            binding.payTimeText.setVisibility(View.GONE);
        } else {
            binding.payTimeLabel.setVisibility(View.VISIBLE);
            binding.payTimeText.setVisibility(View.VISIBLE);
            binding.payTimeText.setText(DateUtils.formatMillis(this.orderDetails.getPayTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        }
        if (this.orderDetails.getAccept_time() == 0) {
            binding.acceptTimeLabel.setVisibility(View.GONE);
            binding.acceptTimeText.setVisibility(View.GONE);
        } else {
            binding.acceptTimeLabel.setVisibility(View.VISIBLE);
            binding.acceptTimeText.setVisibility(View.VISIBLE);
            binding.acceptTimeText.setText(DateUtils.formatMillis(this.orderDetails.getAccept_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        }

        // The cancel time shows only for statuses outside 1, 2, 3, 5 and 6 whose cancel time is
        // neither null, empty nor "0".
        if (this.orderDetails.getOrderStatus() == 1 || this.orderDetails.getOrderStatus() == 2 || this.orderDetails.getOrderStatus() == 3 || this.orderDetails.getOrderStatus() == 5 || this.orderDetails.getOrderStatus() == 6 || this.orderDetails.getCancelTime() == null || this.orderDetails.getCancelTime().equals("") || this.orderDetails.getCancelTime().equals("0")) {
            binding.cancelTimeLabel.setVisibility(View.GONE);
            binding.cancelTimeText.setVisibility(View.GONE);
        } else {
            binding.cancelTimeLabel.setVisibility(View.VISIBLE);
            binding.cancelTimeText.setVisibility(View.VISIBLE);
            binding.cancelTimeText.setText(DateUtils.formatMillis(Long.parseLong(this.orderDetails.getCancelTime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
        }

        // The finish time shows for statuses outside 1, 2, 3, 5 and 7 with a real value. Its label
        // reads completion time for status 6 and cancellation time for any other status.
        if (this.orderDetails.getOrderStatus() == 1 || this.orderDetails.getOrderStatus() == 2 || this.orderDetails.getOrderStatus() == 3 || this.orderDetails.getOrderStatus() == 5 || this.orderDetails.getOrderStatus() == 7 || this.orderDetails.getFinishTime() == null || this.orderDetails.getFinishTime().equals("") || this.orderDetails.getFinishTime().equals("0")) {
            binding.finishTimeLabel.setVisibility(View.GONE);
            binding.finishTimeText.setVisibility(View.GONE);
        } else {
            binding.finishTimeLabel.setVisibility(View.VISIBLE);
            binding.finishTimeLabel.setText(this.orderDetails.getOrderStatus() == 6 ? "完成时间" : "取消时间");
            binding.finishTimeText.setVisibility(View.VISIBLE);
            binding.finishTimeText.setText(DateUtils.formatMillis(Long.parseLong(this.orderDetails.getFinishTime()) * 1000, "yyyy-MM-dd HH:mm:ss"));
        }

        //店铺地址
        binding.addressText.setText(this.orderDetails.getSaddress());
        // The address is set plainly first. Once location permission is granted and a last
        // location exists, it is replaced with a distance prefix.
        if (hostActivity != null) {
            PermissionUtils.requestLocationPermission(this, 1, 
                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    LocationEntity locationEntity = LocationUtils.getLastLocation();
                    if (LocationUtils.getLastLocation() != null) {
                        // Reads the field, not the parameter, so a callback arriving after a
                        // refresh uses the latest order.
                        EbOrderDetailsBean currentDetails = PeldaLinReserveOrderDetailsFragment.this.orderDetails;
                        long distancesTemp = GeoDistance.getInstance().getDistance(currentDetails.getSlongitude(), currentDetails.getSlatitude(),
                            locationEntity.getLng(), locationEntity.getLat());
                        // Distances under 1000 m are shown in metres. Longer ones are converted to
                        // km before rounding and trimming; for example, 2345 becomes 2.345.
                        if (distancesTemp < 1000) {
                            binding.addressText.setText("距你" + distancesTemp + "m · " + currentDetails.getSaddress());
                        } else {
                            double distancekm = distancesTemp / 1000.;
                            binding.addressText.setText("距你" + CouponHelper.trimDecimal(String.valueOf(NumberFormats.roundOneDecimal(distancekm))) + "km · " + currentDetails.getSaddress());
                        }
                    }
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }

    /**
     * 显示支付宝支付
     */
    private void toAliPay(EbPayParameterBean data) {
        // Passes the server's Alipay info and type to AlipayHelper. Success leads to the server
        // status query rather than trusting the client result.
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(data.aliPlayInfo);
        payOrder.setPayType(data.getAl_type());
        AlipayHelper mAlipayHelper = new AlipayHelper(mActivity);
        mAlipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int paycode) {
                String cueBreath = "支付失败";
                // Failure code 6001 shows the cancel text from resources; any other code shows a
                // generic failure. Either dialog reloads the order when closed.
                if (paycode == 6001) {
                    cueBreath = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", cueBreath, new VoidCallback() {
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

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast and leaves the order as it is.
                AppToast.showShort(mContext,PaymentMessages.paymentConfirming());
            }
        });
    }

    /**
     * Copies the WeChat fields from the pay parameters into a Weixin object and hands it to
     * WeixinPayer with the shop name and current order id. Nothing is read back here;
     * weixinPayToOrder shows the failure and cancel outcomes when codes 201 and 202 reach
     * OrderPayReceiver.
     */
    private void toWxPay(EbPayParameterBean data) {
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(data.wx_appid);
        weixin.setApikey(data.wx_apikey);
        weixin.setNoncestr(data.wx_noncestr);
        weixin.setPartnerid(data.wx_partnerid);
        weixin.setPrepayid(data.wx_prepayid);
        weixin.setSign(data.wx_sign);
        weixin.setTimestamp(data.wx_timestamp);
        weixin.setWxAppage(data.wxAppage);
        weixin.setWxApplets(data.wxApplets);
        String itemName = orderDetails.getShopName();
        new WeixinPayer(mContext, itemName, orderId, weixin);
    }

    private void weixinPayToOrder(final int payResult) {
        // Closes any progress dialog left open by the pay request before showing the result.
        cancelProgressDialog();
        switch (payResult) {
            case 201:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
            case 202:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
        }
    }

    /**
     * Inflates the binding and takes the context from the root view before init, because init
     * reads both.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        Logger.logError("===========DaoDianReserveOrderDetailsFragment================inflaterView======");
        binding = PeldaLinReserveOrderDetailsBinding.inflate(inflater, container, false);
        View contentView = binding.getRoot();
        mContext = contentView.getContext();
        // Paired with the unregister in onDestroyView. EventBus rejects a second registration of
        // the same subscriber, so this pairing must stay intact.
        EventBus.getDefault().register(this);//注册EventBus
        init();
        return contentView;
    }

    /**
     * Receives a refreshed order from EventBus on the main thread and redraws it; null events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(EbOrderDetailsBean orderDetails) {
        if (orderDetails == null) {
            return;
        }
        this.orderDetails = orderDetails;
        Logger.logError("===========onCancelEvent======================mDetailsBean = " + this.orderDetails.toString());
        setDetails(this.orderDetails);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);//反注册EventBus
        // Unregisters the pay receiver and clears it, so the next registerBroadReceiver starts
        // fresh.
        if (localBroadcastManager != null && payReceiver != null) {
            localBroadcastManager.unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    /**
     * An id of 1011 whose title is "<orderId>_8" for this order triggers a reload; other events
     * are ignored. orderDetails must be non-null when such an event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle idTitle) {
        if (idTitle != null && idTitle.id == 1011) {
            if ((orderDetails.getOrderId() + "_8").equals(idTitle.title)) {
                jumpOrderPage();
            }
        }
    }
}
