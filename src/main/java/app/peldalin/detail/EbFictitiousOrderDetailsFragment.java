/*
 * Shows one order passed in the fragment arguments: its goods, ID cards and consignee, plus pay
 * buttons and a deposit countdown that depend on its status. The same screen offers chat, phone,
 * share, cancel, evaluate and payment actions. Most actions send an asynchronous request through a
 * helper with this fragment as the receiver, and dispatchNetResponse resumes the flow by action
 * code. Payment runs in this order: a dialog picks the method and balance flags, submitOrderPay
 * asks for pay parameters, the response goes to the Alipay or WeChat path, and the outcome leads
 * to a pay-status request and then a reload by the host activity. Chat actions first make sure the
 * app-wide tab index has been fetched, and pendingAction records which action to resume
 * afterwards. EventBus events replace the bound order or change its status, and onDestroyView
 * releases the timers, the bus registration and the broadcast receiver.
 */
package app.peldalin.detail;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ebusiness.EbIdcardAdapter;
import app.ebusiness.EbOrderGoodsAdapter;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.binding.FictitiousOrderDetailsBinding;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.countdown.DayCountdown;
import dialog.DialogHelper;
import app.dialog.PaymentDialog;
import app.event.IdTitle;
import app.ebusiness.ui.GroupOrderViewHolder;
import payment.ActionConstants;
import app.popup.SharePopup;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppHelper;
import app.util.AppToast;
import util.DialogUtils;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.PriceFormatter;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import wxpay.WeixinPayer;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomOrderMessage;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCancelOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessEvaluateOrderActivity;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderDetailsBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderListChildBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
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
 * Buttons with their own anonymous listeners are wired in init; the rest (contact seller, call,
 * continue pay, evaluate, refund) go through onClick below.
 */
public class EbFictitiousOrderDetailsFragment extends BaseBindingFragment implements View.OnClickListener {

    /**
     * Created in inflaterView before init runs, so init and setDetails must not be called before
     * the view is inflated.
     */
    private FictitiousOrderDetailsBinding binding;

    private LoginBean loginBean;
    /**
     * The order on screen. It is replaced by setDetails and the EventBus handler, and changed in
     * place by the chat-group, cancel and status-event paths.
     */
    private EbOrderDetailsBean orderDetails;
    private int orderSource;
    /**
     * Read from the "eb_pay" argument. A value of 1 makes init show a notice when part of the
     * order was already paid from balances.
     */
    private int payMode;
    private EbOrderGoodsAdapter goodsAdapter;
    /**
     * Created in inflaterView before init, because setDetails calls bindOrder on it. Its own
     * countdown is stopped in onDestroyView.
     */
    private GroupOrderViewHolder presenter;

    /**
     * At most one countdown runs at a time, because setDetails cancels the previous one before it
     * starts a new one.
     */
    private DayCountdown countDownTimer;
    // 0: after the chat support check open the group chat, 1: open the customer service chat
    private int pendingAction = 0;
    
    /**
     * Resolves the chat target in steps, and each missing piece sends a request whose response
     * calls this method again. The steps are: fetch the tab index, fall back to customer-service
     * chat, create the group, then open the group chat.
     */
    private void checkGroupChat() {
        if (orderDetails == null) {
            return;
        }
        // A tab index of -1 means chat support has not been checked yet. The response to that
        // request (action 1376263) sets the index and, because pendingAction is 0, calls this
        // method again.
        if (BaseApplication.getInstance().getTabIndex() == -1) {
            showProgressDialog();
            
            pendingAction = 0;
            CommonRequestHelper.checkChatSupport(EbFictitiousOrderDetailsFragment.this);
                
            return;
        }
        // A tab index of 0 turns group chat off for this order, so the next branch falls back to
        // one-to-one chat.
        if (BaseApplication.getInstance().getTabIndex() == 0) {
            orderDetails.setGroup_enable(0);
        }
        // Without group chat the fallback needs a chat user name. If it is empty, only a toast is
        // shown telling the user to phone customer service.
        if (orderDetails.getGroup_enable() == 0) {
            if (TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname())) {
                AppToast.showShort(mContext, "暂不支持此功能，请打电话给客服吧");
            } else {
                chatToCustomerService();
            }
            return;
        }
        
        // No group exists yet. The create-group response (action 1376264) stores the returned id
        // as group_id and calls this method again, which then reaches the else branch. getOrderId
        // must parse as an int, or parseInt throws NumberFormatException.
        if (TextTimeUtils.isEmptyOrNull(orderDetails.getGroup_id())) {
            showProgressDialog();
            CommonRequestHelper.chatCreateGroup(EbFictitiousOrderDetailsFragment.this,
                loginBean.id,
                Integer.parseInt(orderDetails.getOrderId()),
                150,  orderDetails.getHxuname());
        } else {
            // ChatManager is initialised right before each open call, here and in
            // chatToCustomerService.
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChatInternal(orderDetails.getGroup_id(), true,  "order", buildOrderMessage(), false);
        }
    }
    
    /**
     * Builds the order card attached to a chat. Goods names are joined with "丶" and no separator
     * after the last one, and quantities are summed. For example, goods A×2 and B×3 give prodName
     * "A丶B" and goodsNum 5. When the order has no goods, both fields stay as the message object
     * left them.
     */
    private CustomOrderMessage buildOrderMessage() {
        CustomOrderMessage msg = new CustomOrderMessage();
        int goodsNum = 0;
        StringBuilder prodName = new StringBuilder();
        if (orderDetails.getGoods() != null && orderDetails.getGoods().size() > 0) {
            int i = 0;
            for (EbOrderListChildBean item : orderDetails.getGoods()) {
                if (i != orderDetails.getGoods().size() - 1) {
                    prodName.append(item.getGoodsName()).append("丶");
                } else {
                    prodName.append(item.getGoodsName());
                }
                goodsNum += item.getGoodsNumber();
                i++;
            }
            msg.prodName = prodName.toString();
            msg.goodsNum = goodsNum;
        }
        // Both the order id and the add time must be numeric strings, or parseInt or Long.valueOf
        // throws.
        msg.orderId = Integer.parseInt(orderDetails.getOrderId());
        msg.orderNo = orderDetails.getOrderno();
        // The add time is in seconds and is multiplied by 1000 to get milliseconds, so 1700000000
        // becomes 1700000000000 ms before formatting.
        msg.addTime = DateUtils2.formatDateTime(Long.valueOf(orderDetails.getAddTime()) * 1000);
        msg.shopName = orderDetails.getShopName();
        msg.prodPrice = String.valueOf(orderDetails.getGoodsAmount());
        msg.prodImg = orderDetails.getOrderPicture();
        msg.orderType = 8;
        msg.senderStatus = orderDetails.getSenderStatus();
        msg.orderStatus = orderDetails.getOrderStatus();
        return msg;
    }

    /* 提交统一订单支付 */
    private void submitOrderPay(EbOrderPayBean mOrderBean, String key, int payType, List typeList) {
        // Sends the pay request for every order in the bean, using the chosen method key and
        // balance flags. When the key is WeChat, the method stops with a toast if the WeChat app
        // is not installed, before any progress dialog or request.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(key)) {
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            if (!api.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }

        showProgressDialog();

        // Each order becomes an object with order_id and order_source. A JSONException is only
        // logged, and the object is still added to the array.
        JSONArray orderIdsArry = new JSONArray();
        List<EbOrderStatus> orders = mOrderBean.getOrder();
        if (orders != null && orders.size() > 0) {
            for (int i = 0; i < orders.size(); i++) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("order_id", orders.get(i).getOrderId());
                    obj.put("order_source", orders.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                orderIdsArry.put(obj);
            }
        }

        boolean isUseBalance = false;
        boolean isUseCityBalance = false;
        boolean isUseOtherBalance = false;
        boolean isUseRedmoney = false;
        // payType is a bit mask, and the later bits override the earlier ones. Bit 4 clears the
        // plain balance and sets the city balance, and bit 8 clears the city balance and sets the
        // other balance. For example, payType 0x05 ends with balance 0, city 1, other 0 and red
        // money 0, and 0x0E ends with red money 1 and other balance 1 only.
        if ((payType & 0x01) == 1) {
            isUseBalance = true;
        }
        if ((payType & 0x02) == 2) {
            isUseRedmoney = true;
        }
        if ((payType & 0x04) == 4) {
            isUseBalance = false;
            isUseCityBalance = true;
        }
        if ((payType & 0x08) == 8) {
            isUseCityBalance = false;
            isUseOtherBalance = true;
        }
        
        // The response arrives in dispatchNetResponse as action 1216633, carrying the pay
        // parameters.
        PeldaLinHelper.submitPeldaLinOrderPay(this, orderIdsArry, mOrderBean.getOrderType(), key,
            loginBean.id, isUseBalance ? 1 : 0, isUseCityBalance ? 1 : 0, isUseOtherBalance ? 1 : 0, isUseRedmoney ? 1 : 0, typeList);
    }

    /**
     * Opens a one-to-one chat about this order. Nothing happens when the app-level chat flag is 0
     * or the order has no chat user name.
     */
    private void chatToCustomerService() {
        if (BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            return;
        }
        if (orderDetails != null && !TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname())) {

            // Same lazy support check as in checkGroupChat. pendingAction 1 makes the 1376263
            // response call this method again instead of checkGroupChat.
            if (BaseApplication.getInstance().getTabIndex() == -1) {
                showProgressDialog();
                
                pendingAction = 1;
                CommonRequestHelper.checkChatSupport(EbFictitiousOrderDetailsFragment.this);
                    
                return;
            }
            
            if (BaseApplication.getInstance().getTabIndex() == 0) {
                orderDetails.setGroup_enable(0);
            }

            // Orders with bit 16 set in their type go to the general service chat with the order
            // card attached. Other orders go to the shop's clerks if it has any, and otherwise
            // straight to the chat user.
            if ((orderDetails.getOrderType() & 16) == 16) {
                KeFuActivity.startOrderChat(mContext, "0", 0, buildOrderMessage(), false);
            } else {
                if (orderDetails.getClerk_cnt() > 0) {
                    KeFuActivity.startOrderChat(mContext, orderDetails.getShopid(), 2, buildOrderMessage(), orderDetails.getGroup_enable() == 1);
                } else {
                    ChatManager.getInstance().init(mContext);
                    boolean isShop = false;
                    ChatManager.getInstance().openChatInternal(orderDetails.getHxuname(), isShop, "order", buildOrderMessage(), orderDetails.getGroup_enable() == 1);
                }
            }


        }
    }

    /**
     * The order-status value decides the flow. Status 1 cancels directly after a confirm dialog,
     * and the 1216642 response handles the result. Any other status opens the cancel-order
     * activity, which takes over the rest.
     */
    private void doCancelOrder(final String orderId, final int orderType, final int orderStatus) {
        if (orderStatus == 1) {
            DialogUtils.Dialogs.showConfirmText(mContext, "是否确认取消订单?", new VoidCallback() {
                @Override
                public void onCallBack() {
                	showProgressDialog();
                	PeldaLinHelper.cancelOrder(EbFictitiousOrderDetailsFragment.this, loginBean.id, orderId, orderType);
                }
            });
        	
        } else {
        	EbussinessCancelOrderActivity.launchActivity(mContext, orderId, orderType, 1);
        }
    }

    /**
     * Returns null when no order is loaded; otherwise the share fields are copied from the order.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (orderDetails != null) {
            shareObj = new ShareObj();
            String imgUrl = orderDetails.getShareImg();
            shareObj.setTitle(orderDetails.getShareTitle());
            shareObj.setContent(orderDetails.getShareDesc());
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(1111);
            shareObj.setShareUrl(orderDetails.getShareUrl());
        }
        return shareObj;
    }

    /**
     * Set by the 1216633 response. Both getSubmitPayOrderStatus callers (Alipay success and
     * broadcast code 200) run only after that response has stored it.
     */
    private EbPayParameterBean payParameter;

    //继续支付后，提交支付状态
    private void getSubmitPayOrderStatus() {
        // Reports the finished payment to the server. Its response (action 1216640) shows success
        // or failure and then reloads the order.
        showProgressDialog();
        PeldaLinHelper.getPayOrderStatus(EbFictitiousOrderDetailsFragment.this,
                loginBean.id, payParameter.orderId, payParameter.payType, payParameter.mergeFlag, null, 0);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Registers the pay receiver, then loads the order and flags from the arguments and binds
     * them. Last, it attaches the listeners. It runs on every inflate and on every reload.
     */
    private void init() {
    	// registerBroadReceiver first removes an earlier receiver, so calling init again through
    	// reload still leaves only one registered.
    	registerBroadReceiver();
        loginBean = BaseApplication.getInstance().getLoginBean();

        // The "eb_order" argument must be present once arguments exist, because its toString is
        // logged before any null check.
        if (getArguments() != null) {
            orderDetails = (EbOrderDetailsBean) getArguments().getSerializable("eb_order");
            Logger.logError("===========init======================mDetailsBean = " + orderDetails.toString());
            orderSource = getArguments().getInt("eb_source");
            payMode = getArguments().getInt("eb_pay");
            setDetails(orderDetails);
            if (payMode == 1) {
                // Shown only for an unpaid order (status 1) from which balance or red money has
                // already been deducted.
                if ((orderDetails.getRedmoney() > 0 || orderDetails.getBalance() > 0) && orderDetails.getOrderStatus() == 1) {
                    DialogHelper.showMessageDialog(mContext, "支付失败", "确定", "您的余额已预先扣除,取消订单或订单过期将退回到您的账户", null);
                }
            }
        }

        // The deposit layout, visible only while a deposit countdown runs, uses showPaymentDialog.
        // The continue-pay buttons use showBalancePayDialog through onClick.
        binding.detailsBottom2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        
        binding.supportTelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeFuActivity.launcher(mContext, "0");
            }
        });
        
        // The support-phone row opens the service screen directly, while the support-chat row goes
        // through the group-chat steps.
        binding.supportChatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkGroupChat();
            }
        });
    }

    /**
     * Re-runs the full init, which rereads the original arguments rather than any order received
     * later by event.
     */
    public void reload() {
        init();
    }


    /**
     * The end point of every payment outcome: Alipay failure, WeChat failure or cancel, pay
     * parameters with order id "0", and every pay-status response.
     */
    private void jumpOrderPage() {
        // Details are reloaded only when hosted by PeldaLinOrderDetailsActivity. In any other host
        // this does nothing.
        if (getActivity() != null && getActivity() instanceof PeldaLinOrderDetailsActivity) {
            ((PeldaLinOrderDetailsActivity) getActivity()).loadingDetailsData();
        }
    }

    /**
     * 广播接收者
     */
    private PayResultReceiver payResultReceiver;
    /**
     * Kept so onDestroyView can unregister the same receiver instance.
     */
    private LocalBroadcastManager broadcastHelper;

	/**
	 * Stored only by showBalancePayDialog; showPaymentDialog passes its payType straight through.
	 */
	private int paymentType;

    /**
     * 注册广播
     */
    private void registerBroadReceiver() {
        // Listens only for the local pay-result action, so only broadcasts from inside the app
        // reach the receiver.
        final IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastHelper = LocalBroadcastManager.getInstance(mContext);
        if (payResultReceiver != null) {
            broadcastHelper.unregisterReceiver(payResultReceiver);
        }
        payResultReceiver = new PayResultReceiver();
        broadcastHelper.registerReceiver(payResultReceiver, intentFilter);
    }
    
    /**
     * Turns pay-result broadcasts into the same steps the Alipay callback uses. Code 200 reports
     * the payment, while 201 and 202 show failure or cancel dialogs.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast is ignored when the global pending order id is set and differs from this
            // fragment's pendingOrderId. When the global id is empty, every broadcast is accepted.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.PENDING_ORDER_ID)
                    && !ActionConstants.PENDING_ORDER_ID.equals(pendingOrderId)) {
                return;
            }
            // A missing code reads as -1 and matches no case, so the broadcast does nothing.
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                //成功
                case 200:
                    getSubmitPayOrderStatus();
                    break;
                //支付失败
                case 201:
                    weixinPayToOrder(201);
                    break;
                //取消支付
                case 202:
                    weixinPayToOrder(202);
                    break;
            }
        }
    }

    /**
     * The menu callback returns false for every item, and the popup opens with the share data from
     * getShareObj.
     */
    private void showMoreItem(View parentView) {
        Logger.logError("=======showMoreItem===========parentView=============================");
        SharePopup popup = new SharePopup((BaseActivity) getActivity(), null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(parentView);
    }


    /**
     * Starts Alipay with the pay URL and type from the server parameters. Success reports the pay
     * status, failure shows a dialog that reloads the order, and a pending result only shows a
     * toast.
     */
    private void toAliPay(EbPayParameterBean payParameter) {
        PayOrder mPayOrder = new PayOrder();
        mPayOrder.setPayUrl(payParameter.aliPlayInfo);
        mPayOrder.setPayType(payParameter.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(mActivity);
        alipayHelper.pay2(mPayOrder, new AlipayHelper.PayCallback() {

            @Override
            public void onPayFailre(int statusCode) {
                String msg = "支付失败";
                // Status 6001 shows the cancel text from resources; every other failure code shows
                // the generic failure text.
                if (statusCode == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showMessageDialog(mContext, "提示", "确定", msg, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder entity) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    //拉取微信支付
    private void toWxPay(EbPayParameterBean payParameter) {
        // Copies the server's WeChat fields into the payer and starts it with pendingOrderId. This
        // method does not wait for a result; the fragment reacts to outcomes through
        // PayResultReceiver.
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weixinInfo = entity.new Weixin();
        weixinInfo.setAppid(payParameter.wx_appid);
        weixinInfo.setApikey(payParameter.wx_apikey);
        weixinInfo.setNoncestr(payParameter.wx_noncestr);
        weixinInfo.setPartnerid(payParameter.wx_partnerid);
        weixinInfo.setPrepayid(payParameter.wx_prepayid);
        weixinInfo.setSign(payParameter.wx_sign);
        weixinInfo.setTimestamp(payParameter.wx_timestamp);
        weixinInfo.setWxAppage(payParameter.wxAppage);
        weixinInfo.setWxApplets(payParameter.wxApplets);
        final String weixinPayTitle = orderDetails.getShopName();
        new WeixinPayer(mContext, weixinPayTitle, pendingOrderId, weixinInfo);
    }

    /**
     * Closes the progress dialog for any code. Only 201 and 202 show a dialog, and confirming it
     * reloads the order.
     */
    private void weixinPayToOrder(int error) {
        cancelProgressDialog();
        switch (error) {
            case 201: //支付失败
                DialogHelper.showMessageDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
            case 202:
                DialogHelper.showMessageDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
        }
    }

    /**
     * Set when the user confirms in either payment dialog, and compared by PayResultReceiver to
     * drop results that belong to another order.
     */
    private String pendingOrderId;
    /**
     * The chosen method key. The 1216633 response branches on it, and a key that matches neither
     * Alipay nor WeChat stops the flow after the parameters arrive.
     */
    private String payWay;

    /**
     * Builds a one-order pay bean from the current details and opens the payment dialog. It is
     * used by both continue-pay buttons, and it exits with a toast when the app has no payment
     * methods set up.
     */
    public final void showBalancePayDialog() {
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null ||
                BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }

        final EbOrderPayBean payBean = new EbOrderPayBean();
        payBean.setActualFee(orderDetails.getActualFee());
        EbOrderStatus status = new EbOrderStatus();
        status.setOrderId(orderDetails.getOrderId());
        status.setOrderSource(orderDetails.getOrderSource());
        status.setFee(orderDetails.getActualFee());
        status.setShopbalance(orderDetails.getShopbalance());
        List<EbOrderStatus> statusList = new ArrayList<EbOrderStatus>();
        statusList.add(status);
        payBean.setOrder(statusList);
        payBean.balance = orderDetails.getUserBalance();
        // Unlike showPaymentDialog, this dialog takes the user's red-money figure rather than the
        // order's.
        payBean.redmoney = orderDetails.getUserRedmoney();
        payBean.cityBalance = orderDetails.getCityBalance();
        payBean.redmax = orderDetails.getRedMax();
        payBean.redpercent = orderDetails.getRedPercent();
        payBean.otherBalance = orderDetails.getOtherBalance();

        // The dialog mode is 1 when the order already had balance or red money applied, or when
        // the user has no balance, red money or city balance. For example, balances of 0, 0 and 0
        // give mode 1 even for a fresh order. Otherwise the mode is 0.
        int typePayMode = 0;
        if (orderDetails.getBalance() > 0 || orderDetails.getRedmoney() > 0) {
            typePayMode = 1;
        }
        if (payBean.balance == 0 && payBean.redmoney == 0 && payBean.cityBalance == 0) {
            typePayMode = 1;
        }
        PaymentDialog dialog = new PaymentDialog(mContext, payBean, typePayMode, null, new PaymentDialog.PaymentCallback() {
            @Override
            public void onClose() {
                // Closing this dialog tells the user the payment was cancelled; the dialog in
                // showPaymentDialog closes silently.
                DialogHelper.showMessageDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {

                    }
                });
            }

            @Override
            public void onPayment(String key, int payType, List typeList) {
                if (payBean.getOrder() != null) {
                    // The first order's id becomes the pending id that the broadcast filter
                    // checks. The constant is used only when the bean has no order list.
                    pendingOrderId = payBean.getOrder().get(0).getOrderId();
                } else {
                    pendingOrderId = "eb100101010";
                }
                payWay = key;
                paymentType = payType;
                submitOrderPay(payBean, key, paymentType, typeList);
            }
        });
        dialog.show();
    }

    /**
     * Same checks and mode rules as showBalancePayDialog, but it is opened from the deposit
     * layout, takes red money from the order, and does not store paymentType.
     */
    public void showPaymentDialog() {
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null ||
                BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }
        final EbOrderPayBean payBean = new EbOrderPayBean();
        List<EbOrderStatus> statusList = new ArrayList<EbOrderStatus>();
        EbOrderStatus status = new EbOrderStatus();
        status.setOrderSource(orderDetails.getOrderSource());
        status.setOrderId(orderDetails.getOrderId());
        status.setFee(orderDetails.getActualFee());
        status.setShopbalance(orderDetails.getShopbalance());
        statusList.add(status);

        payBean.balance = orderDetails.getUserBalance();
        payBean.cityBalance = orderDetails.getCityBalance();
        payBean.redmoney = orderDetails.getRedmoney();
        payBean.redmax = orderDetails.getRedMax();
        payBean.redpercent = orderDetails.getRedPercent();
        payBean.otherBalance = orderDetails.getOtherBalance();
        payBean.setActualFee(orderDetails.getActualFee());
        payBean.setOrder(statusList);
        int typePayMode = 0;
        if (orderDetails.getBalance() > 0 || orderDetails.getRedmoney() > 0) {
            typePayMode = 1;
        }
        if (payBean.balance == 0 && payBean.redmoney == 0 && payBean.cityBalance == 0) {
            typePayMode = 1;
        }
        PaymentDialog dialog = new PaymentDialog(mContext, payBean, typePayMode, null, new PaymentDialog.PaymentCallback() {
            @Override
            public void onClose() {
            }

            @Override
            public void onPayment(String key, int payType, List typeList) {
                if (payBean.getOrder() != null) {
                    pendingOrderId = payBean.getOrder().get(0).getOrderId();
                } else {
                    pendingOrderId = "eb100101010";
                }
                payWay = key;
                submitOrderPay(payBean, key, payType, typeList);
            }
        });
        dialog.show();
    }

	/**
	 * Routes helper responses by action code. In every branch, classTag "500" means success and
	 * "-1" means a network error in the branches that test for it. The other values show the
	 * server message or a fallback toast.
	 */
	@Override
	public void dispatchNetResponse(String classTag, int actionCode, String actionName, Object object) {
		super.dispatchNetResponse(classTag, actionCode, actionName, object);
        // Response to the private call request sent from onClick. On success the dial dialog shows
        // the returned call details.
        if (19 == actionCode) { // private call to the shop
            cancelProgressDialog();
            if ("500".equals(classTag)) {
                if (object instanceof PrivacyCallBean) {
                    DialogUtils.Dialogs.showDialPhoneDialog(mContext, getChildFragmentManager(), (PrivacyCallBean)object);
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), actionName);
                }
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), actionName);
            }
        } else if (1376264 == actionCode) { // chat group created
            cancelProgressDialog();
            if ("500".equals(classTag)) {
                if (object instanceof CreateChatGroupItem) {
                    CreateChatGroupItem result = (CreateChatGroupItem)object;
                    // The returned chat user name becomes the group id, so the repeated
                    // checkGroupChat call opens that group instead of creating another one.
                    orderDetails.setGroup_id(result.hxuname);
                    checkGroupChat();
                }
            } else if (classTag.equals("-1")) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
            }
        } else if (1376263 == actionCode) { // chat support checked
            cancelProgressDialog();
            if ("500".equals(classTag)) {
                if (object instanceof SupportItem) {
                    SupportItem item = (SupportItem)object;
                    // A failed or malformed support check stores 0, which turns group chat off.
                    // The repeated call then goes to customer-service chat instead of asking
                    // again.
                    BaseApplication.getInstance().setTabIndex(item.support);
                } else {
                    BaseApplication.getInstance().setTabIndex(0);
                }
            } else {
                BaseApplication.getInstance().setTabIndex(0);
            }
            
            // Resumes whichever chat action started the check, as recorded in pendingAction.
            if (pendingAction == 0) {
                checkGroupChat();    
            } else {
                chatToCustomerService();
            }
        } else if (1151030 == actionCode) {
            Logger.logError("继续支付========================EbFictitiousOrderDtailsFragment============");
            cancelProgressDialog();
            if ("500".equals(classTag)) {
                EbAgainBuyBean item = (EbAgainBuyBean) object;
            } else if ("-1".equals(classTag)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), actionName);
            }
        } else if (1216633 == actionCode) { // pay parameters received
            cancelProgressDialog();
            if ("500".equals(classTag)) {
                payParameter = (EbPayParameterBean) object;
                if (payParameter == null) {
                    return;
                }

                // An order id of "0" skips the external payment and only reloads the order.
                if ("0".equals(payParameter.orderId)) {
                    jumpOrderPage();
                    return;
                }

                if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay)) {   //支付宝支付
                    toAliPay(payParameter);
                } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {  //微信支付
                    toWxPay(payParameter);
                }


            } else if ("-1".equals(classTag)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), actionName);
            }
        } else if (1216640 == actionCode) { // pay status submitted
            cancelProgressDialog();
            // Success shows a toast and reloads. Both failure branches show the same dialog, and
            // confirming it also reloads.
            if ("500".equals(classTag)) {
                AppToast.showShort(mContext, "支付成功!");
                jumpOrderPage();
            } else if ("-1".equals(classTag)) {
                DialogHelper.showMessageDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            } else {
                DialogHelper.showMessageDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }
        } else if (1216642 == actionCode) { // order cancelled
            cancelProgressDialog();
            if ("500".equals(classTag)) {
                // Posts an IdTitle with id 1010 and the order id for other listeners, then marks
                // the local order as status 8. Only the field changes; the views stay as they are
                // until setDetails runs again.
                IdTitle idTitle = new IdTitle(1010, orderDetails.getOrderId());
                EventBus.getDefault().post(idTitle);
                orderDetails.setOrderStatus(8);
            } else if ("-1".equals(classTag)) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), actionName);
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.logError("===========EbFictitiousOrderDetailsFragment================inflaterView======");
        // The binding and mContext must exist before the presenter and init, because both read
        // views and the context.
        binding = FictitiousOrderDetailsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        mContext = view.getContext();
        // Registered here and unregistered in onDestroyView, so each inflate is paired with one
        // release.
        EventBus.getDefault().register(this);
        
        presenter = new GroupOrderViewHolder(view);
        init();
        return view;
    }


    /**
     * EventBus delivers a new order on the main thread. A null event is ignored; otherwise it
     * replaces the current order and redraws everything through setDetails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(EbOrderDetailsBean orderDetailsBean) {
        if (orderDetailsBean == null) return;
        orderDetails = orderDetailsBean;
        Logger.logError("===========onCancelEvent======================mDetailsBean = " + orderDetails.toString());
        setDetails(orderDetails);
    }
    
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.contact_seller_layout) {
            chatToCustomerService();
		} else if (viewId == R.id.call_phone_layout) {
            // For orders with bit 16 set, the app's service phone is used, and nothing happens
            // when it is empty. Other orders request a private call to the shop, which needs a
            // numeric shop id; the 19 response opens the dialer dialog.
            if (orderDetails != null && (orderDetails.getOrderType() & 16) == 16) {
                AppAboutEntity appAbout = BaseApplication.getInstance().getHomeResult().getAbout();
                String servicePhone = (appAbout != null && !TextTimeUtils.isEmptyOrNull(appAbout.phone)) ? appAbout.phone : "";
                if (!TextUtils.isEmpty(servicePhone)) {
                     final String phoneNumber = servicePhone;
                     DialogUtils.Dialogs.showCallPhoneDialog(mContext, servicePhone, new VoidCallback() {
	                     @Override
	                     public void onCallBack() {
		                     requestPhonePerssion(phoneNumber);
	                     }
                     });
                }
            } else {
                if (orderDetails != null) { //私密电话
                    showProgressDialog();
                    CommonRequestHelper.privacyCallShop(EbFictitiousOrderDetailsFragment.this, loginBean.id, Integer.parseInt(orderDetails.getShopid()), 3);
                }
            }
		} else if (viewId == R.id.continue_pay_tv || viewId == R.id.continue_pay2_tv) {
            showBalancePayDialog();
		} else if (viewId == R.id.evaluate_order_tv) {
            EbussinessEvaluateOrderActivity.launcher(mContext, orderDetails.getOrderId());
		} else if (viewId == R.id.refund_order_tv) {
            // Passes the current status so doCancelOrder can choose between a direct cancel and
            // the cancel-order screen.
            doCancelOrder(orderDetails.getOrderId(), orderDetails.getOrderType(), orderDetails.getOrderStatus());
		}
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter is always set in inflaterView, so it needs no null check here, unlike
        // countDownTimer.
        presenter.stopCountDown();
        if (countDownTimer != null)
            countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        // The receiver reference is cleared so a later registerBroadReceiver does not unregister
        // it a second time.
        if (payResultReceiver != null) {
            broadcastHelper.unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    /**
     * Binds an order to every part of the screen. It hides all action views first and then shows
     * only those the status allows, so calling it again for a changed order leaves no stale
     * buttons. A null argument is ignored and leaves the previous order on screen.
     */
    public final void setDetails(EbOrderDetailsBean details) {
        if (details == null) return;
        orderDetails = details;
        binding.orderDetailsBottom.setDetails(details);
        binding.orderDetailsCenter.setDetails(details);
        Logger.logError("===========viewMemberTv======================mDetailsBean = " + orderDetails.toString());

        presenter.bindOrder(details);


        // ArrayList.addAll copies references, so setting the verify code, shop id, order id and
        // source writes into the order's own goods items. This happens only for orders without bit
        // 16 in their type.
        List<EbOrderListChildBean> mGoodsItems = new ArrayList<EbOrderListChildBean>();
        if (details.getGoods() != null && details.getGoods().size() > 0) {
            mGoodsItems.addAll(details.getGoods());
            if ((details.getOrderType() & 16) != 16) {
                for (int i = 0; i < mGoodsItems.size(); i++) {
                    mGoodsItems.get(i).setVerifyCode(details.getVerifyCode());
                    mGoodsItems.get(i).setShopId(details.getShopid());
                    mGoodsItems.get(i).setOrderId(details.getOrderId());
                    mGoodsItems.get(i).setOrderSource(details.getOrderSource());
                }
            }
        }
        goodsAdapter = new EbOrderGoodsAdapter(mContext, mGoodsItems, details, 1);
        goodsAdapter.setType(details.getOrderStatus());
        // The expected date is in seconds and is multiplied by 1000 before formatting, like the
        // add time in buildOrderMessage.
        if (!TextTimeUtils.isEmptyOrNull(details.getExpectDate())) {
            goodsAdapter.setUseDate(DateUtils2.formatDate(Long.valueOf(details.getExpectDate()) * 1000));
        }
        binding.prodLv.setAdapter(goodsAdapter);

        OrderStatusHelper.mapOrderStatus(details.getOrderType());

        binding.consigneeTv.setText("收货人: " + details.getConsignee());
        binding.consigneePhoneTv.setText("收货短信手机: " + details.getMobile());

        binding.continuePayTv.setVisibility(View.GONE);
        binding.evaluateOrderTv.setVisibility(View.GONE);
        binding.refundOrderTv.setVisibility(View.GONE);
        binding.detailsBottomLayout.setVisibility(View.GONE);
        binding.continuePay2Tv.setVisibility(View.GONE);
        binding.detailsBottom2Layout.setVisibility(View.GONE);
        binding.payTimeTv.setVisibility(View.GONE);
        // The old timer is cancelled so two countdowns never write to payTimeTv at the same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // An unpaid order with a deposit start time shows the deposit layout and a countdown to
        // the tail end time. The else-if covers the other unpaid orders with continue-pay buttons.
        if (details.getOrderStatus() == 1 && details.getTailStartime() > 0) {
            binding.detailsBottom2Layout.setVisibility(View.VISIBLE);
            long currentTime = System.currentTimeMillis();
            // The end time is in seconds and the clock in milliseconds. For example, an end time
            // of 1000100 s at a clock of 1000000000 ms leaves 100000 ms, or 100 seconds.
            long millisInFuture = orderDetails.getTailEndtime() * 1000 - currentTime;
            countDownTimer = new DayCountdown(millisInFuture, 1000);
            countDownTimer.setListener(new DayCountdown.TimeListener() {

                @Override
                public void onFinish() {
                    binding.payTimeTv.setText("超时会损失您的定金哦! 0天0时0分0秒");
                }

                @Override
                public void hourMinuteSecond(String day2, String hour2, String minute2, String second2) {
                    binding.payTimeTv.setText("超时会损失您的定金哦! " + day2 + "天" + hour2 + "时" + minute2 + "分" + second2 + "秒");
                }
            });
            countDownTimer.start();
            binding.payTimeTv.setVisibility(View.VISIBLE);
        } else if (details.getOrderStatus() == 1) {
            // When part of the order was already paid from balance or red money, the second button
            // shows the amount still due and the amount paid (total minus actual). For example,
            // total 100 and actual 60 read as continue 60, paid 40.
            if (details.getBalance() > 0 || details.getRedmoney() > 0) {
                binding.continuePayTv.setVisibility(View.GONE);
                binding.continuePay2Tv.setVisibility(View.VISIBLE);
                binding.continuePay2Tv.setText("继续支付 " + PriceFormatter.formatPrice(details.getActualFee()+"") + "（已支付" + PriceFormatter.formatPrice(NumberFormats.subtract3(details.getTotalFee(), details.getActualFee())+"") + "）");
            } else {
                binding.continuePay2Tv.setVisibility(View.GONE);
                binding.continuePayTv.setVisibility(View.VISIBLE);
            }
            binding.detailsBottomLayout.setVisibility(View.VISIBLE);
        } else {
            details.getOrderStatus();
        }

        // The ID-card list is shown only when the first goods item has a card. It then collects
        // the non-null cards from all items, so items without a card are skipped.
        if (details.getGoods() != null && details.getGoods().size() > 0) {
            if (details.getGoods().get(0).getIdcard() != null) {
                List idCards = new ArrayList<>();
                for (EbOrderListChildBean childBean : details.getGoods()) {
                    if (childBean.getIdcard() != null) {
                        idCards.add(childBean.getIdcard());
                    }
                }
                binding.idcardInfoRv.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.VERTICAL);
                binding.idcardInfoRv.setLayoutManager(manager);
                EbIdcardAdapter idcardAdapter = new EbIdcardAdapter(idCards);
                binding.idcardInfoRv.setAdapter(idcardAdapter);
            } else {
                binding.idcardInfoRv.setVisibility(View.GONE);
            }
        } else {
            binding.idcardInfoRv.setVisibility(View.GONE);
        }


        // Contact seller is hidden when the app-level icp flag is at least 1 or chat is off. It is
        // also hidden for orders with at most one clerk and no chat user name; otherwise its
        // visibility is left as it was.
        if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1
                || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            binding.orderDetailsBottom.binding.contactSellerLayout.setVisibility(View.GONE);
        } else if (orderDetails != null && orderDetails.getClerk_cnt() <= 1 && TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname())) {
            binding.orderDetailsBottom.binding.contactSellerLayout.setVisibility(View.GONE);
        }
        
        if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1
                || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            binding.supportChatLl.setVisibility(View.GONE);
        }
    }

    /**
     * A 1011 event for this order id marks the local order as status 7. Only the field changes,
     * and this handler assumes an order is already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle finishOrderItem) {
        if (finishOrderItem == null) return;
        if (finishOrderItem.id == 1011 && orderDetails.getOrderId().equals(finishOrderItem.title)) {
            orderDetails.setOrderStatus(7);
        }
    }
}
