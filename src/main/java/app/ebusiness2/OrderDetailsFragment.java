/*
 * Shows one e-commerce order passed in through the fragment arguments and runs the actions a buyer
 * can take on it: paying or continuing payment, cancelling, evaluating, chatting with or calling
 * the shop, sharing, copying the tracking number and opening the consumption code. Click handlers
 * start requests through helper classes. Each reply comes back through dispatchNetResponse, keyed
 * by task id, which either updates orderDetails or moves to the next step. A payment goes from
 * submitOrderPay to toAliPay or toWxPay with the returned parameters, and then to a status query.
 * WeChat results arrive as a local broadcast filtered by payOrderId, and onDestroyView undoes the
 * EventBus, broadcast and countdown registrations.
 */
package app.ebusiness2;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomOrderMessage;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessContinuePayOrderActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessUseConsumptionCodeActivity;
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
import com.talsara.wodeshaoyang.data.ebusiness.EbSendInfoBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.binding.PublicOrderDetailsBinding;
import app.ebusiness.OrderGoodsAdapter2;
import app.ebusiness.ui.GroupOrderViewHolder;
import app.countdown.DayCountdown;
import app.dialog.AlertDialogUtil;
import app.dialog.OrderDetailsDialog;
import app.dialog.PaymentDialog;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.OrderStatusHelper;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.config.AppConfig;
import app.config.ServerIds;
import app.chat3.ChatManager;
import app.event.IdTitle;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.strings.Messages;
import app.strings.PaymentMessages;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.wxpay.WeixinPayer;
import constants.ActionConstants;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 电商 订单公共页面
 *
 */
public class OrderDetailsFragment extends BaseBindingFragment implements View.OnClickListener {

    /**
     * Inflated in inflaterView. Every view update in this fragment goes through it, so it must
     * exist before init or setDetails runs.
     */
    public PublicOrderDetailsBinding binding;

    /**
     * Taken from the root view in inflaterView and used for toasts, dialogs, resources and
     * launching activities. It stays null until the view is inflated.
     */
    public Context context;
    public LocalBroadcastManager broadcastManager;//本地广播管理器
    /**
     * Created only for an unpaid order that has a tail-payment start time. It is cancelled in
     * onDestroyView so its ticks stop writing to the binding.
     */
    public DayCountdown countDownTimer;//订金倒计时

    public LoginBean currentUser;//当前登录人信息
    /**
     * Read from the eb_source argument and passed on as the order source of the continue-payment
     * request.
     */
    public int orderSource;
    /**
     * Read from the eb_pay argument. Value 1 makes init warn that balance or red money was already
     * deducted for an unpaid order.
     */
    public int payMode;
    /**
     * Records which chat entry started the support check: 0 resumes startChat and 1 resumes
     * chatToCustomerService when the reply to task 1376263 arrives.
     */
    public int pendingChatAction = 0;

    /**
     * The order on screen, deserialized from the eb_order argument. setDetails replaces it, and
     * several handlers change it in place (order status, group id, group flag) without redrawing.
     */
    public EbOrderDetailsBean orderDetails;

    /**
     * Built from the root view in inflaterView. setDetails binds the order to it, and
     * onDestroyView stops its countdown.
     */
    public GroupOrderViewHolder statusHolder;
    /**
     * Holds the payload of the last successful pay reply (task 1151008). getSubmitPayOrderStatus
     * reads its orderId, payType and mergeFlag later, so a status query needs that reply first.
     */
    public EbPayParameterBean payParams;//支付信息
    /**
     * Set when the payment dialog confirms. PaySuccessReceiver compares it with
     * ActionConstants.currentPayOrderId so it can ignore results that belong to other orders.
     */
    public String payOrderId;  //当前的订单Id
    /**
     * Chosen in the payment dialog. It decides whether the pay reply goes to toAliPay or to
     * toWxPay; a key that matches neither gets no payment call.
     */
    public String payType;     //当前的支付类型

    /**
     * Registered in registerBroadReceiver, then unregistered and set to null in onDestroyView.
     */
    public PaySuccessReceiver paySuccessReceiver;
    /**
     * Tracking number used by the copy icon. It stays empty unless setDetails finds both an
     * express company and an express number while there is no send info.
     */
    public String expressNo ="" ;

    /**
     * Built lazily by getShareObj on the first share and reused afterwards, so later changes to
     * orderDetails do not reach it.
     */
    public ShareObj shareObj;

    public void initViews() {
        // Runs the same argument reading and listener wiring as initData, but does not register
        // the pay-result receiver.
        init();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
    @Override
    public void dispatchNetResponse(String result, int taskId, String message, Object t) {
        // Routes each network reply by task id. Result "500" takes the success branch, "-1" is
        // shown as a network error, and other results show the server message. Each branch first
        // dismisses the progress dialog that the request's starter opened.
        super.dispatchNetResponse(result, taskId, message, t);
        switch (taskId) {
            case 1376263://获取客服标识（支持电话或者聊天）
                cancelProgressDialog();
                // On success the support flag comes from SupportItem.support. A failure or an
                // unexpected payload stores 0, which startChat and chatToCustomerService treat as
                // group chat turned off.
                if ("500".equals(result)) {
                    if (t instanceof SupportItem) {
                        BaseApplication.getInstance().setTabIndex(((SupportItem) t).support);
                    } else {
                        BaseApplication.getInstance().setTabIndex(0);
                    }
                } else {
                    BaseApplication.getInstance().setTabIndex(0);
                }
                // Resumes the chat flow recorded in pendingChatAction, now that the tab index has
                // been stored.
                if (pendingChatAction == 0) {
                    startChat();
                } else {
                    chatToCustomerService();
                }
                break;
            case 1376264://创建群聊返回
                cancelProgressDialog();
                if ("500".equals(result)) {
                    if (t instanceof CreateChatGroupItem) {
                        CreateChatGroupItem chatGroupItem = (CreateChatGroupItem) t;
                        // Stores the new group id, so the repeated startChat takes the open-chat
                        // branch instead of creating the group again.
                        orderDetails.setGroup_id(chatGroupItem.hxuname);
                        startChat();
                    }
                } else if (result.equals("-1")) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(context, Messages.operationFailed(), t);
                }
                break;
            case 1151017://取消订单
                Logger.logDebug("==========EbPublicOrderDetailsFragment=======取消订单=====");

                cancelProgressDialog();
                if ("500".equals(result)) {
                    // Posts event id 1010 with the order id to other EventBus subscribers, then
                    // marks the local copy with status 8, the value setDetails shows as cancelled.
                    // The views are not rebound here.
                    EventBus.getDefault().post(new IdTitle(1010,orderDetails.getOrderId()));
                    orderDetails.setOrderStatus(8);
                } else if ("-1".equals(result)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.loadDataFailed(), message);
                }
                break;
            case 1151008://去支付
                Logger.logDebug("==========EbPublicOrderDetailsFragment=======去支付=====");

                cancelProgressDialog();
                if ("500".equals(result)) {
                    // The cast expects an EbPayParameterBean. The stored payParams is also what a
                    // later status query reads.
                    EbPayParameterBean parameterBean = (EbPayParameterBean) t;
                    payParams = parameterBean;
                    if (payParams == null)
                        return;
                    // An orderId of "0" skips both payment SDKs and only reloads the order through
                    // the host activity.
                    if ("0".equals(payParams.orderId)) {
                        jumpOrderPage();
                    } else {
                        // payType was stored when the dialog confirmed. A key that matches neither
                        // wallet leaves this reply unused.
                        if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) {
                            toAliPay(payParams);
                        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
                            toWxPay(payParams);
                        }
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            case 1151016:
                Logger.logDebug("==========EbPublicOrderDetailsFragment=======修改订单支付的状态=====");
                cancelProgressDialog();
                // Success shows a toast and reloads. Both failure branches also end in
                // jumpOrderPage, but only after the user dismisses a non-cancelable dialog.
                if ("500".equals(result)) {
                    AppToast.showShort(context, "支付成功!");
                    jumpOrderPage();
                } else if ("-1".equals(result)) {
                    AlertDialogUtil.showNonCancelableDialog(context, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                } else {
                    String error = "修改订单状态失败!";
                    // A String payload replaces the default error text; any other payload keeps
                    // the default text.
                    if (t != null && t instanceof String) {
                        error = t.toString();
                    }
                    AlertDialogUtil.showNonCancelableDialog(context, "提示", "确定", error, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }
                break;
            case 1151030://继续支付
                Logger.logDebug("==========EbPublicOrderDetailsFragment=======继续支付=====");

                cancelProgressDialog();
                if ("500".equals(result)) {
                    // A non-null EbAgainBuyBean is rebuilt into a submit-order model and sent to
                    // the continue-pay screen; a null payload does nothing.
                    EbAgainBuyBean t1 = (EbAgainBuyBean) t;
                    if (t1 != null) {
                        contiuePayOrder(t1);
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(context, Messages.loadDataFailed(), message);
                }
                break;
            case 19://用户拨打商家客服电话时调用此服务，返回拨打客服隐私号
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // A success that carries no PrivacyCallBean is reported like a failure.
                    // Otherwise the dial dialog receives the returned bean.
                    PrivacyCallBean callBean = null;
                    if (t instanceof PrivacyCallBean) {
                        callBean = (PrivacyCallBean) t;
                    }
                    if (callBean == null) {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                        break;
                    }
                    DialogHelper.Dialogs.showDialPhoneDialog(context, getChildFragmentManager(), callBean);
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root itself.
        binding = PublicOrderDetailsBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        context = view.getContext();
        // Subscribes onCancelEvent. The matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);

        Logger.logDebug("===========inflaterView===============1=========");
        // Built here because setDetails, which init calls, uses statusHolder.bindOrder and needs
        // the holder to exist.
        statusHolder = new GroupOrderViewHolder(view);
        Logger.logDebug("===========inflaterView===============2=========");

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Registers the pay-result receiver, then reads the arguments and binds the views.
        registerBroadReceiver();
        init();
    }

    private void init() {
        // Read each time init runs. currentUser.id goes into every request this fragment sends.
        currentUser = BaseApplication.getInstance().getLoginBean();
        if (getArguments() != null) {
            // The arguments supply the order, the source and the pay mode. Without arguments,
            // orderDetails stays null and only the listeners and visibility rules below run.
            orderDetails =(EbOrderDetailsBean) getArguments().getSerializable("eb_order");
            Logger.logDebug("===============EbPublicOrderDetailsFragment=======mDetailBean = "+orderDetails.toString());
            orderSource = getArguments().getInt("eb_source");
            payMode = getArguments().getInt("eb_pay");

            setDetails(orderDetails);
            // The warning appears only when pay mode is 1, red money or balance is above zero, and
            // the order status is 1.
            if(payMode == 1){//去支付时余额已预先扣除，显示弹框提示
                if(orderDetails.getRedmoney() > 0 || orderDetails.getBalance() > 0){
                    if(orderDetails.getOrderStatus() == 1){
                        AlertDialogUtil.showNonCancelableDialog(context, "支付失败", "确定", "您的余额已预先扣除,取消订单或订单过期将退回到您的账户", null);
                    }
                }
            }
        }

        // Each of these views routes to onClick, which dispatches on the view id.
        binding.orderDetailsBottom.binding.contactSellerLayout.setOnClickListener(this);
        binding.orderDetailsBottom.binding.callPhoneLayout.setOnClickListener(this);
        binding.headSend.logisticsInfoLayout.setOnClickListener(this);
        binding.continuePayTv.setOnClickListener(this);
        binding.continuePay2Tv.setOnClickListener(this);
        binding.evaluateOrderTv.setOnClickListener(this);
        binding.refundOrderTv.setOnClickListener(this);
        binding.detailsBottom2Layout.setOnClickListener(this);
        binding.group.invitationAssemble.setOnClickListener(this);
        binding.consumptionCodeTv.setOnClickListener(this);
        binding.headSend.ivCopy.setOnClickListener(this);


        // The seller-contact entry is hidden when the ICP flag is 1 or more, or the chat flag is
        // 0. Otherwise it is hidden only for an order with at most one clerk and no hxuname.
        if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0){
            binding.orderDetailsBottom.binding.contactSellerLayout.setVisibility(View.GONE);
        }else {
            if (orderDetails != null && orderDetails.getClerk_cnt() <= 1 && TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname())){
                binding.orderDetailsBottom.binding.contactSellerLayout.setVisibility(View.GONE);
            }
        }
        // The same condition hides the support chat entry. The support phone entry has no hiding
        // rule here.
        if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0){
            binding.supportChatLl.setVisibility(View.GONE);
        }

        binding.supportTelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeFuActivity.launcher(context,"0");
            }
        });

        binding.supportChatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startChat();
            }
        });
    }

    private void jumpOrderPage() {
        // Reloading is delegated to the host activity. Under any other host nothing happens, so
        // every post-payment refresh depends on EbussinessOrderDetailsActivity being the host.
        if (getActivity() != null && getActivity() instanceof EbussinessOrderDetailsActivity) {
            ((EbussinessOrderDetailsActivity) getActivity()).loadingDetailsData();
        }
    }

    //设置订单数据
    private void setDetails(EbOrderDetailsBean details) {
        // A null order leaves the current views and orderDetails unchanged.
        if (details == null)
            return;
        orderDetails = details;
        binding.orderDetailsBottom.setDetails(details);
        binding.orderDetailsCenter.setDetails(details);
        statusHolder.bindOrder(details);
        // Shipping way 13 is the self-pickup case, as showOrderState shows. Only this case sets up
        // the consumption code button.
        if ( details.getShippingWay() == 13) {
            setconsumptionCode();
        }

        ImageLoader.getInstance().loadImageAdaptive(binding.iconIv, details.getHeadimage());
        binding.storeNameTv.setText(details.getShopName());

        boolean parcel = false;
        boolean preSale = false;
        // Order-type bits pick the goods adapter mode. With orderType 0x60 both bits are set and
        // parcel wins, giving mode 2; 0x40 alone gives 1; neither bit gives 0.
        if ((details.getOrderType() & 0x20) == 0x20) {
            parcel = true;
        }
        if ((details.getOrderType() & 0x40) == 0x40) {
            preSale = true;
        }
        OrderGoodsAdapter2 goodsAdapter = new OrderGoodsAdapter2(context, details.getGoods(), details.getOrderSource(), false, details.getOrderType(), parcel ? 2 : (preSale ? 1 : 0));
        binding.prodLv.setAdapter(goodsAdapter);
        boolean b = false;
        // mapOrderStatus reduces the order type to a category. Categories 1, 2 and 7 set b, which
        // later keeps the cancelled frame hidden. A category other than 0, 1, 2 or 7 skips
        // platformView, so the address fields keep their layout text.
        int des = OrderStatusHelper.mapOrderStatus(details.getOrderType());
        switch (des) {
            case 1:
                setTopViewGradinetBg(1);
                platformView(1);
                b = true;
                break;
            case 2:
            case 7:
                setTopViewGradinetBg(0);
                b = true;
                platformView(0);
                break;
            case 0:
                platformView(0);
                b = false;
                break;
        }
        binding.headSend.logisticsSendDate.setText("");
        // For these two build codes the estimated delivery line stays blank.
        if (AppConfig.buildCode == 394 || AppConfig.buildCode == 309) {
            binding.headSend.logisticsSendDate.setText("");
        } else {
            if(!TextTimeUtils.isEmptyOrNull(details.getEtimeDate())){
                // EtimeDate is in seconds and is multiplied by 1000 to get milliseconds, e.g.
                // "1700000000" becomes 1700000000000. A non-numeric value makes Long.valueOf throw
                // NumberFormatException.
                binding.headSend.logisticsSendDate.setText("预计送达时间:" + DateUtils2.formatDateTime(Long.valueOf(details.getEtimeDate()) * 1000));
            }
        }

        // The action buttons are hidden first, so a new bind does not keep buttons left from a
        // previous status.
        binding.continuePayTv.setVisibility(View.GONE);
        binding.evaluateOrderTv.setVisibility(View.GONE);
        binding.refundOrderTv.setVisibility(View.GONE);
        binding.detailsBottomLayout.setVisibility(View.GONE);
        // Status 1 with a tail-payment start time is handled as a deposit order awaiting its tail
        // payment. It shows the second bottom layout and a countdown to tailEndtime.
        if (details.getOrderStatus() == 1 && details.getTailStartime() > 0) {

            binding.detailsBottom2Layout.setVisibility(View.VISIBLE);
            // tailEndtime is in seconds and is scaled with 1000L in long arithmetic. For example,
            // an end 1000 s after now gives about 1,000,000 ms.
            long time = (orderDetails.getTailEndtime() * 1000L) - System.currentTimeMillis();

            // Ticks once per second. Each tick rewrites the deposit warning with the day, hour,
            // minute and second parts, and onFinish writes all zeros.
            countDownTimer = new DayCountdown(time, 1000);
            countDownTimer.setListener(new DayCountdown.TimeListener() {
                @Override
                public void hourMinuteSecond(String day, String hour, String minute, String second) {
                    binding.payTimeTv.setText("超时会损失您的定金哦! " + day + "天" + hour + "时" + minute + "分" + second + "秒");
                }

                @Override
                public void onFinish() {
                    binding.payTimeTv.setText("超时会损失您的定金哦! 0天0时0分0秒");
                }
            });
            countDownTimer.start();
            binding.payTimeTv.setVisibility(View.VISIBLE);

        } else {
            // Any other unpaid order gets one of two continue-pay buttons. When balance or red
            // money is already applied, the second button shows the remaining fee and the part
            // already paid.
            if (details.getOrderStatus() == 1) {
                if (details.getBalance() > 0 || details.getRedmoney() > 0) {
                    binding.continuePayTv.setVisibility(View.GONE);
                    binding.continuePay2Tv.setVisibility(View.VISIBLE);
                    // The paid part is totalFee minus actualFee. For example, totalFee 100 and
                    // actualFee 30 show a continue-pay amount of 30 with 70 already paid, both
                    // formatted by PriceFormatter.
                    binding.continuePay2Tv.setText("继续支付 " + PriceFormatter.format("" + details.getActualFee()) + "（已支付" + PriceFormatter.format(NumberFormats.subtract3(details.getTotalFee(), details.getActualFee()) + "") + "）");
                } else {
                    binding.continuePay2Tv.setVisibility(View.GONE);
                    binding.continuePayTv.setVisibility(View.VISIBLE);
                }
                binding.detailsBottomLayout.setVisibility(View.VISIBLE);
            }

        }

        // Send info takes priority over the express fields. The first entry's d value, when
        // non-empty, becomes the title and shows the arrow, and the copy icon is hidden.
        if (details.getSendInfo() != null && !details.getSendInfo().isEmpty()) {
            binding.headSend.ivCopy.setVisibility(View.GONE);

            EbSendInfoBean sendInfoBean = details.getSendInfo().get(0);
            if (!TextTimeUtils.isEmptyOrNull(sendInfoBean.d)) {
                binding.headSend.logisticsInfoTitle.setText(sendInfoBean.d);
                binding.headSend.logisticsArrowIv.setVisibility(View.VISIBLE);
            } else {
                binding.headSend.logisticsInfoTitle.setText("暂无配送动态，请联系卖家~");
            }
        } else {
            // Without send info, the express company, its code and the number are joined on
            // separate lines. Only a non-empty number shows the copy icon and sets expressNo.
            if (!TextTimeUtils.isEmptyOrNull(details.getExpressCompany())) {
                String expressCompany = "快递公司名: " + details.getExpressCompany();
                expressCompany += "\n快递公司编号: " + details.getExpressType();
                if (!TextTimeUtils.isEmptyOrNull(details.getExpressNo())) {
                    binding.headSend.ivCopy.setVisibility(View.VISIBLE);
                    expressCompany += "\n快递单号: " + details.getExpressNo();
                    expressNo = details.getExpressNo();
                }
                binding.headSend.logisticsInfoTitle.setText(expressCompany);
            } else {
                binding.headSend.logisticsInfoTitle.setText("暂无配送动态，请联系卖家~");
            }

        }
        // The cancelled frame appears only for status 8 when b stayed false, which means category
        // 0 or an unmapped category.
        if (details.getOrderStatus() == 8 && !b) {
            binding.cancelStatusFrame.setVisibility(View.VISIBLE);
            if (TextTimeUtils.isEmptyOrNull(details.getCancel_msg())) {
                binding.cancelMsgTv.setVisibility(View.GONE);
            } else {
                binding.cancelMsgTv.setVisibility(View.VISIBLE);
                binding.cancelMsgTv.setText("取消原因：" + details.getCancel_msg());
            }
        } else {
            binding.cancelStatusFrame.setVisibility(View.GONE);
        }
        showOrderState(details);
    }

    public void onBalancePayClick(View view) {
        // Builds a single-order EbOrderPayBean from the current order's fee and balances and opens
        // PaymentDialog. On confirm it records the order id and pay type before submitting. A
        // missing or empty payment list stops early with a toast.
        if (null == BaseApplication.getInstance().getHomeResult().getmPaymentList() || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
            //去联系客服切换
            AppToast.showShort(context, "请联系客服人员开通支付方式!");
            return;
        }
        final EbOrderPayBean orderPay = new EbOrderPayBean();
        List<EbOrderStatus> orderStatuses = new ArrayList<>();
        EbOrderStatus orderStatus = new EbOrderStatus();
        orderStatus.setOrderSource(orderDetails.getOrderSource());
        orderStatus.setOrderId(orderDetails.getOrderId());
        orderStatus.setFee(orderDetails.getActualFee());
        orderStatus.setShopbalance(orderDetails.getShopbalance());
        orderStatuses.add(orderStatus);
        orderPay.balance = orderDetails.getUserBalance();
        orderPay.cityBalance = orderDetails.getCityBalance();
        orderPay.otherBalance = orderDetails.getOtherBalance();
        orderPay.redmoney = orderDetails.getUserRedmoney();
        orderPay.redmax = orderDetails.getRedMax();
        orderPay.redpercent = orderDetails.getRedPercent();
        orderPay.setActualFee(orderDetails.getActualFee());
        orderPay.setOrder(orderStatuses);
        PaymentDialog paymentDialog = new PaymentDialog(context, orderPay, 0, null, new PaymentDialog.PaymentListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onPayment(String payType, int useRedMoney, List orderIds) {
                // The first order's id becomes payOrderId, which PaySuccessReceiver uses to filter
                // broadcasts.
                if (orderPay.getOrder() != null)
                    setPayOrderId(OrderDetailsFragment.this, orderPay.getOrder().get(0).getOrderId());  //当前的支付的订单
                else
                    setPayOrderId(OrderDetailsFragment.this, "eb100101010");
                setPayType(OrderDetailsFragment.this, payType);                                     //当前的支付类型
                submitPayOrder(OrderDetailsFragment.this, orderPay, payType, useRedMoney, orderIds);
            }
        });
        paymentDialog.show();
    }

    public final void setTopViewGradinetBg(int flags) {
    }

    private void startChat() {

        // Tab index -1 means the support flag is not known yet: the method requests it and
        // returns, and the reply comes back here through pendingChatAction 0. Flag 0 turns group
        // chat off, so the method falls back to chatToCustomerService, or to a toast when there is
        // no hxuname. With group chat on, a missing group id triggers group creation (task
        // 1376264), whose reply calls back here; otherwise the group chat opens with the order
        // card.
        if (orderDetails == null) {
            return;
        }
        if (BaseApplication.getInstance().getTabIndex() == -1) {
            showProgressDialog();
            pendingChatAction = 0;
            CommonRequestHelper.checkChatSupport(this);
            return;
        }
        if (BaseApplication.getInstance().getTabIndex() == 0){
            orderDetails.setGroup_enable(0);
        }
        if (orderDetails.getGroup_enable() == 0) {
            if (TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname())) {
                AppToast.showShort(context, "暂不支持此功能，请打电话给客服吧");
            } else {
                chatToCustomerService();
            }
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(orderDetails.getGroup_id())) {
            showProgressDialog();
            // The order id must parse as an int. A non-numeric id throws NumberFormatException
            // here and in buildOrderMessage.
            CommonRequestHelper.chatCreateGroup(this, currentUser.id, Integer.parseInt(orderDetails.getOrderId()), 100, orderDetails.getHxuname());
        } else {
            // ChatManager is initialised with the context before each openChatInternal call in
            // this fragment.
            ChatManager.getInstance().init(context);
            ChatManager.getInstance().openChatInternal(orderDetails.getGroup_id(), true, "order", buildOrderMessage(), false);
        }
    }

    /**
     * 聊天
     */
    private void chatToCustomerService() {
        // Returns silently when the chat flag is 0 or the order has no hxuname. With an unknown
        // tab index it requests the flag and resumes through pendingChatAction 1. A shop with
        // clerks opens the support screen for the shop; otherwise a direct chat with hxuname
        // opens. Both carry the order card and the group flag.
        if (BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            return;
        }
        if (orderDetails != null && !TextTimeUtils.isEmptyOrNull(orderDetails.getHxuname())) {
            if (BaseApplication.getInstance().getTabIndex() == -1) {
                showProgressDialog();
                pendingChatAction = 1;
                CommonRequestHelper.checkChatSupport(this);
            } else {
                if (BaseApplication.getInstance().getTabIndex() == 0) {
                    orderDetails.setGroup_enable(0);
                }
                if (orderDetails.getClerk_cnt() > 0) {
                    KeFuActivity.startOrderChat(context, orderDetails.getShopid(), 0, buildOrderMessage(), orderDetails.getGroup_enable() == 1 ? true : false);
                } else {
                    ChatManager.getInstance().init(context);
                    ChatManager.getInstance().openChatInternal(orderDetails.getHxuname(), false, "order", buildOrderMessage(), orderDetails.getGroup_enable() == 1 ? true : false);
                }
            }
        }
    }

    //生成聊天中发送的订单消息
    private CustomOrderMessage buildOrderMessage() {
        // Goods names are joined with 丶 between entries. For example, names A, B and C with counts
        // 1, 2 and 3 give prodName A丶B丶C and goodsNum 6. With no goods, both fields keep their
        // defaults.
        StringBuilder buffer = new StringBuilder();
        int goodsNum = 0;
        CustomOrderMessage customProductMessage = new CustomOrderMessage();
        if (null != orderDetails.getGoods() && orderDetails.getGoods().size() > 0) {
            List<EbOrderListChildBean> list = orderDetails.getGoods();
            int i = 0;
            for (EbOrderListChildBean childBean : list) {
                if (i != orderDetails.getGoods().size() - 1) {
                    buffer.append(childBean.getGoodsName());
                    buffer.append("丶");
                } else {
                    buffer.append(childBean.getGoodsName());
                }
                goodsNum += childBean.getGoodsNumber();
                ++i;
            }
            customProductMessage.prodName = buffer.toString();
            customProductMessage.goodsNum = goodsNum;
        }
        customProductMessage.orderId = Integer.parseInt(orderDetails.getOrderId());
        customProductMessage.orderNo = orderDetails.getOrderno();
        // addTime is in seconds and is scaled to milliseconds before formatting.
        customProductMessage.addTime = DateUtils2.formatDateTime(Long.valueOf(orderDetails.getAddTime()) * 1000);
        customProductMessage.shopName = orderDetails.getShopName();
        customProductMessage.prodPrice = String.valueOf(orderDetails.getGoodsAmount());
        customProductMessage.prodImg = orderDetails.getOrderPicture();
        customProductMessage.orderType = 0;
        customProductMessage.senderStatus = orderDetails.getSenderStatus();
        customProductMessage.orderStatus = orderDetails.getOrderStatus();
        return customProductMessage;
    }

    private void doCancelOrder(final String orderId, final int orderType, int orderStatus) {
        // An unpaid order (status 1) is cancelled directly after a confirm dialog, and the reply
        // is task 1151017. Any other status opens the cancel screen instead.
        if (orderStatus == 1) {
            DialogHelper.Dialogs.showConfirmText(context, "是否确认取消订单?", new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    EbussinessHelper.cancelOrder(OrderDetailsFragment.this, getUser(OrderDetailsFragment.this).id, orderId, orderType);
                }
            });
        } else {
            EbussinessCancelOrderActivity.launchActivity(context, orderId, orderType, 0);
        }
    }

    private void contiuePay(String orderId, int orderSource) {
        // Requests the data needed to continue paying. The reply, task 1151030, goes to
        // contiuePayOrder.
        showProgressDialog();
        EbussinessHelper.getContinuePayOrder(this, currentUser.id, orderId, orderSource);
    }

    private void contiuePayOrder(EbAgainBuyBean againBuyBean) {
        // Rebuilds a submit-order model from the continue-pay reply. It holds one
        // EbSubmitOrderBean whose shipping comes from the first goods entry, plus one commodity
        // per goods entry, all sharing that one shipping bean. An empty goods list returns before
        // anything is launched.
        List<EbAgainBuyProdEntity> list = againBuyBean.getGoods();

        EbSubmitOrderMainBean orderMainBean = new EbSubmitOrderMainBean();
        orderMainBean.setNoteId(againBuyBean.getNotes_id());
        orderMainBean.setCoupon_money(againBuyBean.getCoupon_money());
        orderMainBean.setCoupon_label(againBuyBean.getCoupon_label());
        orderMainBean.setFirst_buy(againBuyBean.getFirst_buy());
        orderMainBean.setAddress(againBuyBean.getAddress());
        orderMainBean.setSelfAddress(againBuyBean.getSelfAddress());
        orderMainBean.setCountShippingFee("" + againBuyBean.getShippingFee());
        orderMainBean.setShippingFree(true);
        orderMainBean.setGroupType(againBuyBean.getGroupType());

        List<EbSubmitOrderBean> orderLists = new ArrayList<>();
        if (null == list || list.size() == 0)
            return;
        EbSubmitOrderBean bean = new EbSubmitOrderBean();
        EbShippingBean shippingBean = new EbShippingBean();
        shippingBean.shippingTime = list.get(0).getEtime();
        shippingBean.shippingWay = list.get(0).getShippingWay();
        shippingBean.isLocal = list.get(0).getShippingLocal();
        bean.setShippingWay(list.get(0).getShippingWay());
        bean.setShippingBean(shippingBean);
        bean.setOrderType(againBuyBean.getOrderType());
        bean.setOrderId(againBuyBean.getOrderId());
        bean.setOrderSource(againBuyBean.getOrderSource());
        bean.setInvoice(againBuyBean.getInvoice());
        if (!TextTimeUtils.isEmptyOrNull(againBuyBean.getInvoiceTitle())) {
            // The invoice title is split on '/'. "A/B" sets title A and number B; no slash, or
            // more than one, sets only the first part as the title.
            String[] invoice = againBuyBean.getInvoiceTitle().split("/");
            bean.setInvoiceTitle(invoice[0]);
            if (invoice.length == 2) {
                bean.setInvoiceNo(invoice[1]);
            }
        }
        // When neither an expected date nor an expected time is given, the order is marked
        // unlimited time. An expected date in seconds is formatted as a date, and the time string
        // is passed on unchanged.
        if (TextTimeUtils.isEmptyOrNull(againBuyBean.getExpectDate()) && TextTimeUtils.isEmptyOrNull(againBuyBean.getExpectTime())) {
            bean.setUnlimitedTime(true);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(againBuyBean.getExpectDate())){
                bean.setExpectDate(DateUtils2.formatDate(Long.valueOf(againBuyBean.getExpectDate()) * 1000));
            }
            bean.setExpectTime(againBuyBean.getExpectTime());
        }

        bean.setRemark(againBuyBean.getMarks());
        List<EbSubmitCommodityEntity> commodityList = new ArrayList<>();
        int commodityListSize = list.size();
        if (commodityListSize > 0) {
            for (int j = 0; j < commodityListSize; j++) {
                EbSubmitCommodityEntity commodity = new EbSubmitCommodityEntity();
                commodity.setBusinessName(againBuyBean.getShopname());
                commodity.setIsClose(againBuyBean.getIsclose());
                ArrayList<EbShippingBean> shippingBeans = new ArrayList<>();
                shippingBeans.add(shippingBean);
                commodity.setShippingList(shippingBeans);
                commodity.setShippingSel(shippingBean);
                commodity.setBusinessId(againBuyBean.getShopid());
                commodity.setBusinessImg(againBuyBean.getShopimg());
                commodity.setCommodityId(list.get(j).getGoodsId() + "");
                commodity.setCommodityName(list.get(j).getGoodsName());
                commodity.setCommodityImg(list.get(j).getPicture());
                commodity.setCommodityType(list.get(j).getGoodsType());
                commodity.setBuyType(list.get(j).getBuyType());
                commodity.setBuyNum(list.get(j).getGoodsNumber());
                commodity.setAttr(list.get(j).getGoodsAttr());
                commodity.setOnhand(list.get(j).getOnhand());
                commodity.setProBuytype(list.get(j).getProBuytype());
                // A limit below 1 leaves the activity number unset.
                if (list.get(j).getLimitNum() >= 1) {
                    commodity.setActivityNum("" + list.get(j).getLimitNum());
                }
                commodity.setValidDate(list.get(j).getConsumeEnd());
                commodity.setGroupType(againBuyBean.getGroupType());
                // Group type 5 prices the line at the deposit price and carries the ladder price;
                // other group types use the goods price.
                if (againBuyBean.getGroupType() == 5) {
                    commodity.setLadderPrice(list.get(j).getLadderPrice());
                    commodity.setPrice(list.get(j).getDepositPrice());
                } else {
                    commodity.setPrice(list.get(j).getGoodsPrice());
                }
                commodity.setOrderLineId(list.get(j).getLineId());
                // Overwritten on each pass, so the last goods entry's etime is the one kept.
                bean.setServiceTimeStamp("" + list.get(j).getEtime());
                commodityList.add(commodity);
            }
        }
        bean.setCommodity(commodityList);
        orderLists.add(bean);

        orderMainBean.setOrderList(orderLists);
        // The paying money is the red money plus the balance already applied to this order.
        orderMainBean.setPayingMoney(NumberFormats.add2(orderDetails.getRedmoney(), orderDetails.getBalance()));
        EBussinessContinuePayOrderActivity.launchEbContinuePayActivity(context, orderMainBean);
    }

    //提交订单
    private void submitOrderPay(EbOrderPayBean orderPayBean, String payType, int useRedMoney, List orderIds) {

        // Rejects a WeChat payment when the app is not installed, before any progress dialog or
        // request. Otherwise it sends the order list as JSON, plus the wallet flags, to
        // submitMerceOrderPay; the reply is task 1151008.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            boolean isPaySupported = api.isWXAppInstalled();
            if (!isPaySupported) {
                AppToast.showShort(context, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog();
        // Each order becomes an object with order_id and order_source. A JSONException is only
        // logged, and the partly filled object is still appended.
        JSONArray orderArry = new JSONArray();
        List<EbOrderStatus> orderStatuses = orderPayBean.getOrder();
        if (orderStatuses != null && orderStatuses.size() > 0) {
            for (int i = 0; i < orderStatuses.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("order_id", orderStatuses.get(i).getOrderId());
                    object.put("order_source", orderStatuses.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logDebug(e.toString());
                }
                orderArry.put(object);
            }
        }
        int balance = 0;
        int redMoney = 0;
        int cityBalance = 0;
        int otherBalance = 0;

        // useRedMoney is a bit mask, and later bits clear earlier ones. Mask 0x7 gives balance 0,
        // red money 1 and city 1. Mask 0xF gives balance 0, city 0, other 1 and red money 1.
        if ((useRedMoney & 0x1) == 0x1) { //平台
            balance = 1;
        }
        if ((useRedMoney & 0x2) == 0x2) { //红包
            redMoney = 1;
        }
        if ((useRedMoney & 0x4) == 0x4) { //城市余额
            balance = 0;  //城市余额与平台余额不能同时使用
            cityBalance = 1;
        }
        if ((useRedMoney & 0x8) == 0x8) { //其他余额
            cityBalance = 0; //其他余额与城市余额不能同时使用
            otherBalance = 1;
        }
        EbussinessHelper.submitMerceOrderPay(OrderDetailsFragment.this, orderArry, orderPayBean.getOrderType(), payType,
                currentUser.id, balance, cityBalance, otherBalance, redMoney, orderIds);
    }

    //调用支付宝支付
    private void toAliPay(final EbPayParameterBean parameterBean) {
        // Passes the pay URL and type from the pay reply to AlipayHelper. On success it queries
        // the order status. On failure it shows a non-cancelable dialog whose confirm reloads the
        // order, with code 6001 mapped to the cancel text. A pending result only shows a toast.
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(parameterBean.aliPlayInfo);
        payOrder.setPayType(parameterBean.getAl_type());

        final AlipayHelper payHelper = new AlipayHelper(mActivity);
        payHelper.pay2(payOrder, new AlipayHelper.PayCallback() {

            @Override
            public void onPaySuccess(PayOrder paidOrder) {
                queryPayStatus(OrderDetailsFragment.this);
            }

            @Override
            public void onPayFailre(int retCode) {
                String msg = "支付失败";
                if (retCode == 6001)
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                AlertDialogUtil.showNonCancelableDialog(getContext(OrderDetailsFragment.this), "提示", "确定", msg, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        reloadOrderPage(OrderDetailsFragment.this);
                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(getContext(OrderDetailsFragment.this), PaymentMessages.paymentConfirming());
            }
        });
    }

    //调用微信支付
    private void toWxPay(EbPayParameterBean payParameterBean) {
        //微信支付
        AddOrderEntity.Weixin weixinPayInfo = new AddOrderEntity().new Weixin();
        // Copies the WeChat fields of the pay reply into a Weixin entity. Results come back
        // through PaySuccessReceiver codes 200 to 202.
        weixinPayInfo.setAppid(payParameterBean.wx_appid);
        weixinPayInfo.setApikey(payParameterBean.wx_apikey);
        weixinPayInfo.setNoncestr(payParameterBean.wx_noncestr);
        weixinPayInfo.setPartnerid(payParameterBean.wx_partnerid);
        weixinPayInfo.setPrepayid(payParameterBean.wx_prepayid);
        weixinPayInfo.setSign(payParameterBean.wx_sign);
        weixinPayInfo.setTimestamp(payParameterBean.wx_timestamp);
        String groupName = orderDetails.getShopName();
        weixinPayInfo.setWxAppage(payParameterBean.wxAppage);
        weixinPayInfo.setWxApplets(payParameterBean.wxApplets);

        // Created only for what the constructor does; the instance is not kept. The shop name and
        // payOrderId go along with the pay data.
        new WeixinPayer(context, groupName, payOrderId, weixinPayInfo);
    }

    //查询支付的状态
    private void getSubmitPayOrderStatus() {
        // Reads payParams, so it needs a successful pay reply to have been stored first.
        showProgressDialog();
        EbussinessHelper.getPayOrderStatus(OrderDetailsFragment.this, currentUser.id, payParams.orderId, payParams.payType, payParams.mergeFlag, null, 0);
    }
    //微信支付结果处理
    private void weixinPayToOrder(int retCode) {
        // Codes 201 and 202 each show a non-cancelable dialog whose confirm reloads the order. Any
        // other code only dismisses the progress dialog.
        cancelProgressDialog();
        switch (retCode) {

            case 201:
                AlertDialogUtil.showNonCancelableDialog(context, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        reloadOrderPage(OrderDetailsFragment.this);
                    }
                });
                break;

            case 202:
                AlertDialogUtil.showNonCancelableDialog(context, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        reloadOrderPage(OrderDetailsFragment.this);
                    }
                });
                break;
        }
    }

    //刷新订单详情
    public static void reloadOrderPage(OrderDetailsFragment orderOpenDetailsFragment) {
        // These static wrappers let the anonymous callbacks and the inner receiver reach private
        // members through an explicit fragment reference.
        orderOpenDetailsFragment.jumpOrderPage();
    }

    //获取当前支付的单号
    public static String getPayOrderId(OrderDetailsFragment orderOpenDetailsFragment) {
        return orderOpenDetailsFragment.payOrderId;
    }

    public static PublicOrderDetailsBinding getBinding(OrderDetailsFragment orderOpenDetailsFragment) {
        return orderOpenDetailsFragment.binding;
    }
    public static void queryPayStatus(OrderDetailsFragment orderOpenDetailsFragment) {
        orderOpenDetailsFragment.getSubmitPayOrderStatus();
    }

    //获取当前登录人的信息
    public static LoginBean getUser(OrderDetailsFragment orderOpenDetailsFragment) {
        return orderOpenDetailsFragment.currentUser;
    }

    public static void submitPayOrder(OrderDetailsFragment orderOpenDetailsFragment, EbOrderPayBean orderPayBean, String payType, int useRedMoney, List orderIds) {
        orderOpenDetailsFragment.submitOrderPay(orderPayBean, payType, useRedMoney, orderIds);
    }

    public static Context getContext(OrderDetailsFragment orderOpenDetailsFragment) {
        return orderOpenDetailsFragment.context;
    }

    //微信支付结果处理
    public static void handleWeixinPayResult(OrderDetailsFragment orderOpenDetailsFragment, int retCode) {
        orderOpenDetailsFragment.weixinPayToOrder(retCode);
    }

    //设置当前的支付的订单
    public static String setPayOrderId(OrderDetailsFragment orderOpenDetailsFragment, String orderId) {
        // Returns the value just stored.
        orderOpenDetailsFragment.payOrderId = orderId;
        return orderOpenDetailsFragment.payOrderId;
    }

    //设置当前的支付类型
    public static String setPayType(OrderDetailsFragment orderOpenDetailsFragment, String payType) {
        orderOpenDetailsFragment.payType = payType;
        return orderOpenDetailsFragment.payType;
    }

    //开始聊天
    public static void startChat(OrderDetailsFragment orderOpenDetailsFragment) {
        orderOpenDetailsFragment.startChat();
    }

    /**
     * 注册广播
     */
    private void registerBroadReceiver() {
        // A local broadcast action, so only senders inside this process that use
        // LocalBroadcastManager reach the receiver.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(context);
        paySuccessReceiver = new PaySuccessReceiver();
        broadcastManager.registerReceiver(paySuccessReceiver, filter);
    }

    // 支付结果回调广播
    public class PaySuccessReceiver extends BroadcastReceiver {

        public PaySuccessReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 只处理当前支付订单的结果
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.currentPayOrderId)
                    && !ActionConstants.currentPayOrderId.equals(getPayOrderId(OrderDetailsFragment.this))) {
                // A non-empty global currentPayOrderId that differs from this page's payOrderId
                // marks a result for another order. An empty global id lets every result through.
                return;
            }

            // A missing code extra defaults to -1, which matches no case and is ignored. Code 200
            // starts the status query, and 201 and 202 open the failure dialogs.
            int errCode = intent.getIntExtra("code", -1);
            switch (errCode) {
                case 200:     //微信支付成功
                    queryPayStatus(OrderDetailsFragment.this);
                    break;
                case 201:      //微信支付失败
                    handleWeixinPayResult(OrderDetailsFragment.this, 201);
                    break;

                case 202:      //微信取消支付
                    handleWeixinPayResult(OrderDetailsFragment.this, 202);
                    break;
            }

        }
    }

    //平台配送
    public final void platformView(int state) {
        // The receiver fields are reset before they are filled, so an empty value on a later bind
        // does not leave old text behind.
        binding.headSend.consigneeNameTv.setText("收货人: ");
        binding.headSend.addressPhoneTv.setText("");
        binding.headSend.addressDesTv.setText("");

        if (!TextTimeUtils.isEmptyOrNull(orderDetails.getConsignee())) {
            binding.headSend.consigneeNameTv.setText("收货人: " + orderDetails.getConsignee()); //收货人
        }
        if (!TextTimeUtils.isEmptyOrNull(orderDetails.getMobile())) {
            binding.headSend.addressPhoneTv.setText(orderDetails.getMobile());  //收货人电话
        }
        if (!TextTimeUtils.isEmptyOrNull(orderDetails.getAddress())) {
            binding.headSend.addressDesTv.setText(orderDetails.getAddress());//收货人地址
        }
    }

    //消费码
    public final void setconsumptionCode() {
        // The consumption code button is hidden for an unpaid order, for plat_self 1, and for
        // category 1 with group status 0. In every other case it is shown and styled.
        if (orderDetails.getOrderStatus() == 1 || orderDetails.getPlat_self() == 1) {
            // 待支付
            binding.consumptionCodeTv.setVisibility(View.GONE);
        } else {

            int type = OrderStatusHelper.mapOrderStatus(orderDetails.getOrderType());
            if ((type == 1 && orderDetails.getGroupStatus() == 0)) {
                // 拼团中
                binding.consumptionCodeTv.setVisibility(View.GONE);
            } else {
                binding.consumptionCodeTv.setVisibility(View.VISIBLE);
                useConsumptionCode();
            }
        }
    }

    public final void useConsumptionCode() {
        // Status 6 gets the muted text color; every other status gets the primary color.
        binding.consumptionCodeTv.setText("使用消费码");
        NumberFormats.subtract3(orderDetails.getGoods().get(0).getCodeCount(), orderDetails.getGoods().get(0).getConsumeNum());
        if (orderDetails.getOrderStatus() == 6) {//已完成
            binding.consumptionCodeTv.setTextColor(context.getResources().getColor(R.color.base_txt_three_color));
        } else {
            binding.consumptionCodeTv.setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
        }
    }

    /**
     * Fills the self-pickup block from selfaddress. The status label checks the order status first
     * (8, 7, 6, 1) and then the sender status (0, then 1 or 2, then 3), so status 6 reads as
     * completed whatever the sender status is. Any other combination leaves the label empty. The
     * consignee fields show the logged-in user's nickname and mobile.
     */
    public final void showPickUpAddress(EbOrderDetailsBean.Selfaddress selfaddress) {
        //自提地址,
        binding.headSelf.tvSelfPickUpAddress.setText(selfaddress.getAddress());
        //自提营业时间,
        binding.headSelf.tvSelfPickUpTime.setText(selfaddress.getBussinesstime());
        //自提点电话,
        binding.headSelf.tvSelfPickUpPhone.setText(selfaddress.getMobile());
        //显示自提点信息， 0-不显示， 1-显示
        binding.headSelf.llSelfPickUpStatus.setVisibility(orderDetails.getPlat_self() == 1 ? View.VISIBLE : View.GONE);
        //自提状态
        if (orderDetails.getPlat_self() == 1) {
            String plat_self_str = "";
            if (orderDetails.getOrderStatus() == 8)
                plat_self_str = "已取消";
            else if (orderDetails.getOrderStatus() == 7)
                plat_self_str = "申请取消";
            else if (orderDetails.getOrderStatus() == 6)
                plat_self_str = "已完成";
            else if (orderDetails.getOrderStatus() == 1)
                plat_self_str = "待支付";
            else if (orderDetails.getSenderStatus() == 0)
                plat_self_str = "待配送";
            else if (orderDetails.getSenderStatus() == 1 || orderDetails.getSenderStatus() == 2)
                plat_self_str = "配送中";
            else if (orderDetails.getSenderStatus() == 3)
                plat_self_str = "待自提";
            binding.headSelf.tvSelfPickUpStatus.setText(plat_self_str);
        }
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            binding.headSelf.tvSelfPickUpConsignee.setText(loginBean.nickname);
            binding.headSelf.tvSelfPickUpConsigneePhone.setText(loginBean.mobile);
        }
    }

    /**
     * Chooses between the delivery and pickup headers by shipping way 13, then styles the top
     * banner by category. Category 0 hides the banner, 1 and 2 show it with different backgrounds
     * and tip texts, and any other category leaves it as it was.
     */
    public final void showOrderState(EbOrderDetailsBean orderDetailsBean) {
        if (orderDetailsBean == null) return;
        if (orderDetailsBean.getShippingWay() == 13) {
            //自提
            binding.headSend.rootLayout.setVisibility(View.GONE);
            binding.headSelf.llSelfPickUp.setVisibility(View.VISIBLE);
            showPickUpAddress(orderDetailsBean.getSelfaddress());
        } else {
            binding.headSend.rootLayout.setVisibility(View.VISIBLE);
            binding.headSelf.llSelfPickUp.setVisibility(View.GONE);
        }
        int type = OrderStatusHelper.mapOrderStatus(orderDetailsBean.getOrderType());
        switch (type) {
            case 0:
                binding.top.assembleStateLayout.setVisibility(View.GONE);
                break;
            case 1:
                binding.top.assembleStateLayout.setVisibility(View.VISIBLE);
                binding.top.assembleStateLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_ff9211_to_ff6b05));
                binding.top.assembleTipsTv.setVisibility(View.GONE);
                binding.top.spikeTipsTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.top.assembleStateLayout.setVisibility(View.VISIBLE);
                binding.top.assembleStateLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_ff395a_to_ff6427));
                binding.top.assembleTipsTv.setVisibility(View.VISIBLE);
                binding.top.spikeTipsTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. Several branches read orderDetails without a null check, so
        // they assume the arguments supplied an order.
        int viewId = view.getId();
        if (viewId == R.id.contact_seller_layout) {
            //联系商家
            chatToCustomerService();
        } else if (viewId == R.id.call_phone_layout) {
            //拨打店家电话
            if (orderDetails != null) {
                showProgressDialog();
                // The shop id must parse as an int. The reply is task 19, which opens the dial
                // dialog.
                CommonRequestHelper.privacyCallShop(this, currentUser.id, Integer.parseInt(orderDetails.getShopid()), 0);
            }
        } else if (viewId == R.id.logistics_info_layout) {
            //物流信息
            if (orderDetails != null && orderDetails.getSendInfo() != null && !orderDetails.getSendInfo().isEmpty()) {
                // The logistics detail opens only when send info exists, the same case in which
                // setDetails shows the arrow.
                OrderDetailsDialog detailsDialog = new OrderDetailsDialog(context, orderDetails);
                detailsDialog.show();
            }
        } else if (viewId == R.id.continue_pay_tv || viewId == R.id.continue_pay2_tv) {
            // 继续支付
            contiuePay(orderDetails.getOrderId(), orderSource);
        } else if (viewId == R.id.evaluate_order_tv) {
            EbussinessEvaluateOrderActivity.launcher(context, orderDetails.getOrderId());
        } else if (viewId == R.id.refund_order_tv) {
            doCancelOrder(orderDetails.getOrderId(), orderDetails.getOrderType(), orderDetails.getOrderStatus());
        } else if (viewId == R.id.details_bottom2_layout) {
            onBalancePayClick(view);
        } else if (viewId == R.id.invitation_assemble_tv) {
            //一键分享
            showMoreItem(view);
        } else if (viewId == R.id.consumption_code_tv) {
            //消费码
            EBussinessUseConsumptionCodeActivity.launchConsumptionCodeActivity(context, orderDetails.getGoods().get(0), orderDetails, 0);
        } else if ((viewId == R.id.iv_copy)) {
            //复制快递单号
            if (!TextTimeUtils.isEmptyOrNull(expressNo)) {
                // Copies expressNo, which setDetails fills only from a non-empty express number.
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", expressNo);
                cmb.setPrimaryClip(clip);
                Toast.makeText(mActivity,"复制成功",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelEvent(IdTitle event) {
        if (event == null)
            return;
        // Event id 1011 with the same order id marks the local order as status 7. Like the 1010
        // post, this changes only the model and not the views.
        if (1011 == event.id) {
            //订单id相等
            if (orderDetails.getOrderId().equals(event.title)) {
                orderDetails.setOrderStatus(7);
            }
        }
    }

    private void showMoreItem(View view) {
        Logger.logDebug("====public===showMoreItem===========parentView=============================");
        // Opens the share popup anchored at the clicked view, using the cached share object. The
        // menu callback returns false for every item.
        SharePopup viewShareMorePopup = new SharePopup((BaseActivity) getActivity(), null, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int i) {

                return false;
            }
        }, 0, false);
        viewShareMorePopup.showShareLists(getShareObj());
        viewShareMorePopup.togglePopup(view);
    }

    private ShareObj getShareObj() {
        // Built only once. With a null orderDetails, the existing shareObj is returned, and it may
        // be null.
        if (orderDetails != null && shareObj == null) {
            shareObj = new ShareObj();
            String imgUrl = orderDetails.getShareImg();
            shareObj.setTitle(orderDetails.getShareTitle());
            shareObj.setContent(orderDetails.getShareDesc());
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(1111);
            shareObj.setShareUrl(orderDetails.getShareUrl());
            // Mini-program fields and a screenshot are added only when a WeChat app id is
            // configured and the order has goods. The path uses the first goods entry's id.
            if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId()) && orderDetails.getGoods() != null && orderDetails.getGoods().size() > 0) {
                shareObj.setWxUserName(UploadPaths.getWxAppId());
                shareObj.setWxPath(UrlBuilder.prodDetailPath(ServerIds.appIdA, orderDetails.getGoods().get(0).getGoodsId(), orderDetails.getDid(), orderDetails.getNotesId()));
                // Captures the whole fragment view as the share image and rounds its corners by 5
                // dp converted to pixels.
                Bitmap bitmap = BitmapUtils.captureView(binding.getRoot(), true);
                if (bitmap != null) {
                    Bitmap resultBitmap = BitmapUtils.roundCorner(bitmap, NavigationBarUtils.dpToPx(context, 5.0F));//裁剪圆角
                    shareObj.setImageData(resultBitmap);
                }
            }
        }
        return shareObj;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the status countdown and the deposit countdown, unsubscribes from EventBus, then
        // unregisters the receiver. The receiver is set to null, so a second call skips
        // unregistering it.
        statusHolder.stopCountDown();
        if (countDownTimer != null) countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        if (broadcastManager != null && paySuccessReceiver != null) {
            broadcastManager.unregisterReceiver(paySuccessReceiver);
            paySuccessReceiver = null;
        }
    }
}
