/*
 * Shows one shop order's details and drives its payment, receipt confirmation, pay-way change and
 * cancellation. The order comes in either as a serialized OrderBean or as an order id and user id
 * that are fetched. Either way, updateOrderStatus stores the status, rebuilds the title bar and
 * calls displayData, which fills every section of the page. Replies arrive on two paths:
 * request-helper callbacks land in dispatchNetResponse by tag, and upgrade-order results land in
 * resultHandler as NetStatus messages. Both payment-success routes, the Alipay callback and the
 * local pay broadcast, end in payHandlerStatus. The order, loading and pendingRefresh fields are
 * shared across these paths, and the EventBus and broadcast registrations made during view setup
 * are released in onDestroy.
 */
package order.detail;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import adapter.TypeFlagAdapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.OrderQRCodeActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.order.UniCancelOrderResultActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbTheGoodsBean;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.order.OrderPayResetBean;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeOrderStatusBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.OrderPublishDetailsBinding;
import dialog.DialogHelper;
import app.dialog.PayWayDialog2;
import app.util.CountDownTimer2;
import util.DialogUtils;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TakeAwayUtils;
import app.util.TitleBarFactory;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.adapter2.OrderGoodsAdapter;
import app.event.BatteryEvent;
import app.event.BatteryPublishRecord;
import app.event.IdTitle;
import app.navigation.UniLoginHelper;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;
import alipay.AlipayHelper;
import alipay.PayOrder;
import titlebar.TitleBar2;
import wxpay.WeixinPayer;
import payment.ActionConstants;
import app.chat3.ChatManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose views live in an OrderPublishDetailsBinding; the order, login beans and flags
 * below are shared by the UI callbacks, network replies, EventBus events and broadcast receivers.
 */
public class OrderDetailFragment extends BaseFragment {

    // region 变量
    public OrderPublishDetailsBinding binding;
    /**
     * Type sent with the upgrade-order request: 6 for receipt confirmation and 2 for payment
     * confirmation. resultHandler reads it to pick its branch, so it must be set before the
     * request goes out.
     */
    public int upgradeType;
    /**
     * Pay type chosen in the change dialog, held until the reset reply arrives. Only then does
     * changePaywaySetPayParameter copy it into order.pay_way.
     */
    public String payWay;
    /**
     * Optional code forwarded by payHandlerStatus to ugradeOrders, where a non-empty value selects
     * the bbg request. Both payment-success paths set it to null first.
     */
    public String extraCode;
    /**
     * Lets PayResultReceiver act on one broadcast only: the first accepted broadcast sets it true,
     * and toWxPay sets it back to false when it starts a new WeChat payment.
     */
    public boolean payInProgress;
    /**
     * 是否进行了自动结算
     */
    public boolean autoPay;
    /**
     * Drives the unpaid countdown label; setWaitPayInfo cancels and replaces it on every redraw,
     * and onDestroy cancels it.
     */
    public CountDownTimer2 countDownTimer;
    /**
     * Current order. updateOrder replaces it wholesale when a detail reply arrives, and most
     * handlers read its fields directly.
     */
    public OrderBean order;
    public TitleBar2 titleBar;
    /**
     * Built anew by displayOrderProductInfo; the comment-state updates call notifyDataSetChanged
     * on it after flipping is_cmt.
     */
    public OrderGoodsAdapter productAdapter;
    /**
     * Read from the application at init. payHandlerStatus reloads it from preferences, and its
     * mobile number is used to log in before confirm and pay requests.
     */
    public LoginBean loginUser;
    /**
     * Refreshed by each UniLoginHelper.login callback. Its id is the user id sent with the cancel,
     * pay-way reset and upgrade requests.
     */
    public UniLoginInfoBean uniUser;
    /**
     * Argument ids used only when no OrderBean was passed in, both for the first fetch and for
     * pull-to-refresh.
     */
    public String orderId;
    public String userId;
    /**
     * Receiver for the pay-result broadcast, registered in registerBroadReceiver and unregistered
     * in onDestroy.
     */
    public PayResultReceiver payResultReceiver;
    public LocalBroadcastManager broadcastManager;
    /**
     * Copy of order.battery taken at setup when the order has one.
     */
    public BatteryGoodsEntity battery;
    /**
     * When 1, the next switch to ToBeSend triggers a fresh fetch instead of a local redraw, and
     * the next successful detail reply stores and shows the order's coupons. That reply resets it
     * to 0. It is also passed to the detail request.
     */
    public int pendingRefresh;
    /**
     * True while a request is in flight; refresh events with id 4120 are ignored while it is set.
     */
    public boolean loading;
    /**
     * Becomes true once the pay countdown has run out and is never set back. After that a ToBePay
     * order keeps its bottom button hidden on every later redraw.
     */
    public boolean payTimeout = false;
    // endregion

    //region 构建新实例
    public static OrderDetailFragment newInstanceWithBean(OrderBean bean, boolean autoPay) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        if (bean != null) {
            args.putSerializable("order_bean", bean);
            args.putBoolean("autopay", autoPay);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment from ids only. initData finds no order_bean, and initWidget fetches the
     * order by these ids.
     */
    public static OrderDetailFragment newInstanceWithIds(String orderId, String userId) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putString("userid", userId);
        args.putString("orderid", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles NetStatus replies from the upgrade-order requests sent by ugradeOrders; only
     * reponseTag 4133 is acted on. upgradeType picks between receipt confirmation (6) and payment
     * confirmation (any other value).
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Closes the progress dialog and clears loading before the tag check, so even an
            // unhandled tag ends the busy state.
            cancelProgressDialog();
            loading = false;
            NetStatus netStatus = (NetStatus) msg.obj;
            if (netStatus.reponseTag == 4133) {
                // Receipt confirmation. On "500", the reply's msg field is itself a JSON string;
                // it is parsed into a UniTakeOrderStatusBean to build the reward text. A malformed
                // body is only logged.
                if (upgradeType == 6) {
                    if ("500".equals(netStatus.info)) {
                        try {
                            UniTakeOrderStatusBean uniTakeOrderStatusBean = (UniTakeOrderStatusBean) JsonUtils.fromJson2(new JSONObject(netStatus.json).getString("msg"), UniTakeOrderStatusBean.class);
                            String rewardText = PaymentMessages.uniTakeOrderRewardText(uniTakeOrderStatusBean);
                            DialogUtils.Dialogs.showSignSuccess(mContext, rewardText, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    // After the reward dialog closes, posts record 4114 with the
                                    // order id to other subscribers, then marks the order Finish
                                    // locally. That status is not ToBeSend, so it takes the
                                    // local-redraw path.
                                    EventBus.getDefault().post(new BatteryPublishRecord(4114, order.orderid));
                                    updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
                                }
                            });
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                    } else {
                        // A non-500 confirmation reply shows the JSON message under the generic
                        // failure title.
                        TakeAwayUtils.showJsonMessage(mContext, Messages.operationFailed(), netStatus.json);
                    }
                } else {
                    // Payment confirmation. On "500", it posts record 4113 and, for battery
                    // orders, BatteryEvent(1) before showing the success dialog, which cannot be
                    // dismissed without its button.
                    if ("500".equals(netStatus.info)) {
                        EventBus.getDefault().post(new BatteryPublishRecord(4113, order.orderid));
                        if (order.battery != null) {
                            EventBus.getDefault().post(new BatteryEvent(1));
                        }
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "订单支付成功!", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // Setting pendingRefresh to 1 before the ToBeSend update makes
                                // updateOrderStatus fetch the order instead of just flipping the
                                // status, and makes that reply show any coupons.
                                pendingRefresh = 1;
                                updateOrderStatus(ProductOrderStatusType.ToBeSend.getPosition());
                            }
                        });
                    } else {
                        try {
                            // Any other status offers a retry dialog with the server's msg text;
                            // retrying reruns payHandlerStatus, which logs in again and resends
                            // the type-2 upgrade.
                            String message = new JSONObject(netStatus.json).optString("msg");
                            DialogUtils.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    payHandlerStatus();
                                }
                            }, message);
                        } catch (JSONException e) {
                            Logger.logError(e.toString());
                        }
                    }
                }
            }
        }
    };

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent; the root RelativeLayout is returned as the fragment's view.
        binding = OrderPublishDetailsBinding.inflate(inflater, null, false);
        RelativeLayout v = binding.getRoot();
        // Registered here and unregistered in onDestroy; onOrderDiscussEvent receives
        // BatteryPublishRecord events on the main thread.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the fragment was built by newInstanceWithIds. initWidget branches on this to
        // decide between drawing the bean and fetching by ids.
        order = (OrderBean) getArguments().getSerializable("order_bean");
        if (order != null) {
            Logger.logError("================OrderListDetailsNormFragment================mOrderBean=" + order.toString());
        }
        loginUser = mAppcation.getLoginBean();
        uniUser = mAppcation.getUniLoginInfo();
        orderId = getArguments().getString("orderid");
        userId = getArguments().getString("userid");
        // Defaults to false, so payment never starts automatically unless newInstanceWithBean set
        // it.
        autoPay = getArguments().getBoolean("autopay", false);
    }

    @Override
    public void initWidget(View root) {
        Logger.logError("================OrderListDetailsNormFragment===========initWidget===========");

        // Converts 10 dp to pixels; the value is passed twice to the submit button's padded
        // rounded background.
        int winWidth = NavigationBarUtils.dpToPx(mContext, 10.0f);
        ViewStyles.applyBackgroundPaddedRadius(binding.submitTv, 0, winWidth, 0, winWidth);
        // The refresh listener, product click listener and broadcast receivers are installed
        // before any data is shown or fetched.
        initSwipeRefreshLayout();
        initProductInfoView();
        registerBroadReceiver();
        if (order != null) {
            // Fills a missing user_id from the uni login, so later fetches and refreshes that use
            // order.user_id carry an id.
            if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                order.user_id = uniUser.getId();
            }
            if (order.battery != null) {
                battery = order.battery;
            }
            // An order passed in already at ToBeSend with autopay set is refetched with
            // pendingRefresh 1, so its coupons are shown, and battery orders post BatteryEvent(1).
            // Every other bean is drawn straight away, and autoToPay may then start payment.
            if (order != null && order.order_status == ProductOrderStatusType.ToBeSend.getPosition() && autoPay) {
                pendingRefresh = 1;
                showProgressDialog();
                if (order.battery != null) {
                    EventBus.getDefault().post(new BatteryEvent(1));
                }
                getOrderDetail(order.user_id, order.orderid);
            } else {
                initTitleBar(order.order_status);
                displayData(order);
                autoToPay(order);
            }
        } else {
            // With only ids, the title bar is built for status -1 and a fetch is started; the
            // reply rebuilds the title bar through updateOrderStatus.
            initTitleBar(-1);
            showProgressDialog();
            getOrderDetail(userId, orderId);
        }

        // The same button either pays or confirms receipt: toPay checks for the Sended status
        // first.
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
        // 到店自提二维码
        binding.tvOrderQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toOrderQRCode();
            }
        });

        // 查看物流信息
        binding.llLogisticsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogisticsInfo();
            }
        });

        // 改变支付方式
        binding.orderDetailsChangePaywayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangePayway();
            }
        });

        // 聊天
        binding.takeawayOrderSenderChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatToCustomerService();
            }
        });

        // Offers to call the sender's phone number; see callToMerchant.
        binding.takeawayOrderSenderCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callToMerchant();
            }
        });
    }

    /**
     * Starts payment immediately only when autopay was requested and the order is still ToBePay;
     * any other status just stays displayed.
     */
    private void autoToPay(OrderBean orderBean) {
        if (orderBean != null && autoPay) {
            if (orderBean.order_status == ProductOrderStatusType.ToBePay.getPosition()) {
                toPay();
            }
        }
    }
    //endregion

    //region 主要业务逻辑方法

    /**
     * 返回上级页面刷新数据
     */
    private void back() {
        // Returns the order's latest status and id to the host activity as RESULT_OK so the caller
        // can update that order. Without an order the activity finishes with no result set.
        Intent intent;

        if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("orderstatus", order.order_status);
            bundle.putString("orderid", order.orderid);
            intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }

        getActivity().finish();
    }

    /**
     * Handles request-helper replies by tag. 1151017 re-enables the cancel button and marks the
     * order Cancel on "500". 4614 carries a fresh OrderBean. 1151028 carries the goods-received
     * rewards. 4145 carries new payment parameters. loading is cleared for every tag, including
     * unknown ones.
     */
    @Override
    public void dispatchNetResponse(String statusCode, int requestTag, String message, Object data) {
        cancelProgressDialog();
        switch (requestTag) {
            case 1151017:
                // Re-enables the title-bar action that was disabled when the cancel was confirmed,
                // whether or not the cancel succeeded.
                titleBar.setRightEnabled(true);
                try {
                    // The body's msg is toasted in both outcomes. A body that does not parse, or
                    // has no msg, shows the generic failure toast instead and leaves the status
                    // unchanged.
                    JSONObject msgObj = new JSONObject(message);
                    String msg = msgObj.getString("msg");
                    if ("500".equals(statusCode)) {
                        AppToast.show(mContext, msg);
                        updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
                        // After the local Cancel redraw, record 4112 is posted so other
                        // subscribers can update the same order.
                        EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));

                    } else {
                        AppToast.show(mContext, msg);
                    }
                } catch (Exception e) {
                    AppToast.show(mContext, Messages.feedbackSubmitFailed());
                }
                break;
            case 4614:
                Logger.logError("============1======-----------------------------------");
                // Stops the pull-to-refresh spinner for every outcome of the detail request.
                binding.orderRefreshLayout.onRefreshComplete();
                if ("500".equals(statusCode)) {
                    OrderBean orderBean = (OrderBean) data;
                    // Stamps the fetch time from the local clock. setWaitPayInfo measures the
                    // remaining pay time from getTime, so it must be set before updateOrder draws
                    // the page.
                    orderBean.getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");

                    if (pendingRefresh == 1) {
                        // Reset before updateOrder runs, so redrawing a ToBeSend reply takes the
                        // local path instead of fetching again in a loop.
                        pendingRefresh = 0;
                        List<CouponPackageBean> couponPackageBeans = orderBean.coupons;
                        if (couponPackageBeans != null && !couponPackageBeans.isEmpty()) {
                            // Stores the coupons under APP_COUPON_MESSAGE_KEY and asks the top
                            // activity to show them. Any exception there, such as the top activity
                            // not being a BaseActivity, is ignored.
                            mUserPreference.putObject(orderBean.coupons, "APP_COUPON_MESSAGE_KEY");
                            try {
                                BaseActivity baseActivity = (BaseActivity) ActivityStack.getInstance().currentActivity();
                                baseActivity.showCouponMessageWindow();
                            } catch (Exception e) {

                            }
                        }
                    }
                    // typeId is forced to 0 on every fetched order; it is later sent as the
                    // CancelEntity type id.
                    orderBean.typeId = 0;
                    updateOrder(orderBean);

                } else if ("-1".equals(statusCode)) {
                    AppToast.show(mContext, Messages.networkError());
                } else {
                    // On a failed load the bottom button is hidden, so pay or confirm cannot act
                    // on data the server just refused.
                    binding.bottomBuyLayout.setVisibility(View.GONE);
                    TakeAwayUtils.showMessage(mActivity, Messages.loadDataFailed(), data);
                }
                break;
            case 1151028:
                cancelProgressDialog();
                if ("500".equals(statusCode)) {
                    // Copies the reward fields into a UniTakeOrderStatusBean so the same reward
                    // text builder as the upgrade path can be used. addJifen and addEmpiric are
                    // narrowed to int, and couponMoney becomes a string.
                    EbTheGoodsBean ebTheGoodsBean = (EbTheGoodsBean) data;
                    UniTakeOrderStatusBean statusBean = new UniTakeOrderStatusBean();
                    statusBean.coupon_count = ebTheGoodsBean.couponCount;
                    statusBean.coupon_money = ebTheGoodsBean.couponMoney + "";
                    statusBean.add_jifen = (int) ebTheGoodsBean.addJifen;
                    statusBean.add_empiric = (int) ebTheGoodsBean.addEmpiric;
                    statusBean.add_money = ebTheGoodsBean.addMoney;
                    DialogUtils.Dialogs.showSignSuccess(mContext, PaymentMessages.uniTakeOrderRewardText(statusBean), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // After the dialog, an IdTitle event with code 1012 and the order id
                            // is posted, then the order is marked Finish locally.
                            EventBus.getDefault().post(new IdTitle(1012, order.orderid));
                            updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
                        }
                    });
                } else if ("-1".equals(statusCode)) {
                    AppToast.show(mContext, Messages.networkError());
                } else {
                    TakeAwayUtils.showJsonMessage(mContext, Messages.loadDataFailed(), message);
                }
                break;
            case 4145:
                cancelProgressDialog();
                if ("500".equals(statusCode)) {
                    // A "500" reply whose data is not an OrderPayResetBean, including null, is
                    // still reported as a failed change, and the order keeps its old pay way.
                    if (data != null && data instanceof OrderPayResetBean) {
                        changePaywaySetPayParameter((OrderPayResetBean) data);
                    } else {
                        AppToast.show(mContext, PaymentMessages.payWayChangeFailed());
                    }
                } else {
                    TakeAwayUtils.showMessage(mContext, PaymentMessages.payWayChangeFailed(), data);
                }
                break;
            default:
                break;
        }
        loading = false;
    }

    /**
     * 更改支付方式更新订单信息
     */
    private void changePaywaySetPayParameter(OrderPayResetBean bean) {
        // pay_way changes only here, after the server returned new parameters. Every Alipay and
        // WeChat field is replaced, so the next toPay uses the credentials for the new way.
        order.pay_way = payWay;
        order.order_url = bean.getOrderUrl();
        order.al_account = bean.getAlAccount();
        order.al_partner_id = bean.getAlPartnerId();
        order.al_public_key = bean.getAlPublicKey();
        order.al_private_key = bean.getAlPrivateKey();
        order.orderInfo = bean.getAlOrderinfo();
        order.wx_prepayid = bean.getWxPrepayid();
        order.wx_timestamp = bean.getWxTimesTamp();
        order.wx_noncestr = bean.getWxNonceStr();
        order.wx_appid = bean.getWxAppId();
        order.wx_partnerid = bean.getWxPartnerId();
        order.wx_apikey = bean.getWxApiKey();
        order.wx_sign = bean.getWxSign();
        order.wxAppage = bean.wxAppage;
        order.wxApplets = bean.wxApplets;
        order.setAl_type(bean.getAl_type());

        // Refreshes the label; getPayWayName also reads order.ordertotal to decide on the balance
        // prefix.
        binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(order.pay_way));
    }

    /**
     * 整合订单信息数据
     */
    private void displayData(OrderBean order) {
        // 整合订单商品购买信息
        displayOrderProductInfo(order);

        // 整合订单状态信息
        displayOrderStateInfo(order.order_status);

        // 整合物流状态信息
        displayLogisticsInfo(order.express_company, order.express_no);

        // 底部操作按钮
        displayBottomInfo(order.order_status, payTimeout);

        // 到店核销二维码和验证码
        displayToStore(order.shipping_way, order.verify_code, order.order_status);

        displaySenderInfo();
    }

    /**
     * 底部按钮显示
     */
    private void displayBottomInfo(int orderStatus, boolean payTimeout) {

        // Hidden by default. It is shown only for an unpaid order before timeout, or for a shipped
        // order, where the button is relabelled as receipt confirmation.
        binding.bottomBuyLayout.setVisibility(View.GONE);
        if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {
            if (!payTimeout) {
                binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            }
        } else if (orderStatus == ProductOrderStatusType.Sended.getPosition()) {
            binding.submitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示商户信息
     */
    private void displaySenderInfo() {
        // A sender with a non-empty id shows the sender block with name and phone and hides the
        // logistics row. A missing sender or empty id hides the block.
        if (order != null) {
            TakeawaySenderEntity saleEntity = order.sender;
            if (saleEntity != null && !(TextTimeUtils.isEmptyOrNull(saleEntity.getId()))) {
                binding.takeawayOrderSenderMain.setVisibility(View.VISIBLE);
                binding.takeawayOrderSenderNickname.setText(order.sender.getNickName());
                binding.takeawayOrderSenderPhone.setText(order.sender.getPhone());
                binding.llLogisticsInfo.setVisibility(View.GONE);
                return;
            }
        }
        binding.takeawayOrderSenderMain.setVisibility(View.GONE);
    }

    /**
     * 显示核销二维码和验证码
     *
     * @param shipping_way  配送方式:0物流配送1到店自提
     */
    private void displayToStore(int shipping_way, String verify_code, int orderStatus) {
        // Both pickup views are reset first, so a redraw after a status change cannot leave them
        // showing. They reappear only for ToBeSend or Cash orders with shipping_way above 0. The
        // QR entry shows even when there is no verify code.
        binding.tvOrderQr.setVisibility(View.GONE);
        binding.tvVerifyCode.setVisibility(View.GONE);
        if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() ||
                orderStatus == ProductOrderStatusType.Cash.getPosition()) {
            if (shipping_way > 0) {
                if (!TextUtils.isEmpty(verify_code)) {
                    binding.tvVerifyCode.setVisibility(View.VISIBLE);
                    binding.tvVerifyCode.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("验证码: ",
                            verify_code, getResources().getColor(R.color.red_df))));
                }
                binding.tvOrderQr.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示物流信息
     */
    private void displayLogisticsInfo(String expressCompanyName, String expressNo) {
        // The row depends only on the express number. With a number present, the company name is
        // written as it stands.
        if (!TextTimeUtils.isEmptyOrNull(expressNo)) {
            binding.llLogisticsInfo.setVisibility(View.VISIBLE);
            binding.tvLogisticsName.setText("物流名称: " + expressCompanyName);
            binding.tvLogisticsNumber.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("物流编号: ", expressNo, getResources().getColor(R.color.red_e9))));
        } else {
            binding.llLogisticsInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 整合订单状态显示
     */
    private void displayOrderStateInfo(int mOrder_status) {
        // ToBePay shows the countdown; every other status goes through the paid-state display.
        if (mOrder_status == ProductOrderStatusType.ToBePay.getPosition()) {
            setWaitPayInfo();
        } else {
            setPaySuccedInfo(mOrder_status);
        }
    }

    /**
     * 整合商品订单购买商品信息
     */
    private void displayOrderProductInfo(OrderBean bean) {
        // A null bean leaves all product views as they were.
        if (bean != null) {

            Logger.logError("=======displayOrderProductInfo==========mOrderBean=" + bean.toString());
            binding.shop.tvStoreName.setText(bean.shop_name);
            if (bean.buy_type == 1) {
                UploadPaths.getPointsName();
                UploadPaths.getPointsName();
            } else {
                PriceFormatter.getCurrencySymbol();
                PriceFormatter.getCurrencySymbol();
            }

            // The paid text joins points and cash. jfcount is balance followed by the points name.
            // paycount is actual_fee plus 元 only when it parses above zero, so actual_fee "0"
            // leaves paycount empty and no "+" is inserted.
            String jfcount = "";
            if (!TextTimeUtils.isEmptyOrNull("" + bean.balance)) {
                jfcount = bean.balance + UploadPaths.getPointsName();
            }
            String paycount = "";
            if (Float.parseFloat(bean.actual_fee) > 0) {
                paycount = bean.actual_fee + "元";
            }
            String conn = "";
            if (!TextTimeUtils.isEmptyOrNull(jfcount) && !TextTimeUtils.isEmptyOrNull(paycount)) {
                conn = "+";
            }
            // The same points-plus-cash text is used twice: after the goods count (for example
            // "共3件 ") and after the 实付款 label.
            binding.shop.tvCountMoney.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("共" + bean.goodscount + "件 ", jfcount + conn + paycount, getResources().getColor(R.color.red_fe))));
            binding.shop.tvActualMoney.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("实付款 ", jfcount + conn + paycount, getResources().getColor(R.color.red_fe))));

            // Freight appears only when the order has a sub list. Pickup orders (shipping_way 1)
            // hide it. A fee that parses to 0, such as "0.00", shows 免运费. Otherwise the fee is
            // shown in points for buy_type 1 and with the currency symbol for other types.
            if (bean.sub != null) {
                if (bean.shipping_way == 1) {
                    binding.shop.tvFreightMoney.setVisibility(View.GONE);
                } else {
                    binding.shop.tvFreightMoney.setVisibility(View.VISIBLE);
                    if (!TextTimeUtils.isEmptyOrNull(bean.shipping_fee) && Double.valueOf(bean.shipping_fee) == 0.00) {
                        binding.shop.tvFreightMoney.setText("免运费");
                    } else {
                        if (bean.buy_type == 1) {
                            binding.shop.tvFreightMoney.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("运费 ", bean.shipping_fee + UploadPaths.getPointsName(), getResources().getColor(R.color.red_fe))));
                        } else {
                            binding.shop.tvFreightMoney.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("运费 ", PriceFormatter.getCurrencySymbol() + bean.shipping_fee, getResources().getColor(R.color.red_fe))));
                        }
                    }

                }
            }

            if (!TextTimeUtils.isEmptyOrNull(bean.consignee)) {
                binding.tvConsigneeName.setVisibility(View.VISIBLE);
                binding.tvConsigneeName.setText("收货人: " + bean.consignee);
            } else {
                binding.tvConsigneeName.setVisibility(View.GONE);
            }

            if (!TextTimeUtils.isEmptyOrNull(bean.mobile)) {
                binding.tvPhone.setVisibility(View.VISIBLE);
                binding.tvPhone.setText("电  话: " + bean.mobile);
            } else {
                binding.tvPhone.setVisibility(View.GONE);
            }

            // An empty address hides the row. A present address is trimmed but the row's
            // visibility is not touched.
            if (!TextTimeUtils.isEmptyOrNull(bean.address)) {
                binding.tvAddress.setText("地  址: " + bean.address.trim());
            } else {
                binding.tvAddress.setVisibility(View.GONE);
            }

            // Pickup orders show the planned arrival date and time only when both parts are
            // present.
            if (bean.shipping_way == 1) {
                if (!TextTimeUtils.isEmptyOrNull(bean.planned_date) && !TextTimeUtils.isEmptyOrNull(bean.planned_time)) {
                    binding.tvEnterTime.setVisibility(View.VISIBLE);
                    binding.tvEnterTime.setText("到店时间: " + bean.planned_date + " " + bean.planned_time);
                } else {
                    binding.tvEnterTime.setVisibility(View.GONE);
                }
            }

            // This check runs after the pickup one, so a group-buy order's valid-time text
            // replaces the arrival text in the same view.
            if (bean.group_buy == 1) {
                if (!TextTimeUtils.isEmptyOrNull(bean.planned_date) && !TextTimeUtils.isEmptyOrNull(bean.planned_time)) {
                    binding.tvEnterTime.setVisibility(View.VISIBLE);
                    binding.tvEnterTime.setText("有效时间: " + bean.planned_date + " " + bean.planned_time);
                } else {
                    binding.tvEnterTime.setVisibility(View.GONE);
                }
            }


            // The completion time is hidden for cash orders and when finishTime is empty.
            if (bean.pay_way.equals(PayWayType.CASH_TYPE.getKey()) || TextTimeUtils.isEmptyOrNull(bean.finishTime)) {
                binding.completeOrderTimeTv.setVisibility(View.GONE);
            } else {
                binding.completeOrderTimeTv.setVisibility(View.VISIBLE);
                binding.completeOrderTimeTv.setText("完成时间: " + bean.finishTime);
            }

            if (!TextTimeUtils.isEmptyOrNull(bean.add_time)) {
                binding.addOrderTimeTv.setVisibility(View.VISIBLE);
                binding.addOrderTimeTv.setText("下单时间: " + bean.add_time);
            } else {
                binding.addOrderTimeTv.setVisibility(View.GONE);
            }

            // Builds the discount tags for TypeFlagAdapter. A full-reduction entry needs both
            // deduct_cost and deduct_money to be non-zero. Type 3 carries the balance used. Type 2
            // is a coupon, whose id must be non-empty and not "0", with couponType parsed from
            // coupon_type when present.
            List<UniTakeAwayTypeFlagEntity> list = new ArrayList<>();
            if (bean.deduct_cost != 0.0 && bean.deduct_money != 0.0) {
                UniTakeAwayTypeFlagEntity uniTakeAway = new UniTakeAwayTypeFlagEntity();
                uniTakeAway.enoughMoney = bean.deduct_cost + "";
                uniTakeAway.subtractMoney = bean.deduct_money + "";
                list.add(uniTakeAway);
            }
            if (bean.balance != 0.0) {
                UniTakeAwayTypeFlagEntity takeAway = new UniTakeAwayTypeFlagEntity();
                takeAway.type = 3;
                takeAway.subtractMoney = bean.balance + "";
                list.add(takeAway);
            }
            if (!TextUtils.isEmpty(bean.coupon_id) && !bean.coupon_id.equals("0")) {
                UniTakeAwayTypeFlagEntity takeAway = new UniTakeAwayTypeFlagEntity();
                takeAway.type = 2;
                if (!TextUtils.isEmpty(bean.coupon_type)) {
                    takeAway.couponType = Integer.valueOf(bean.coupon_type);
                }
                takeAway.subtractMoney = bean.coupon_fee;
                list.add(takeAway);
            }

            // Reward hint. For statuses 1, 2, 3, 5 or 6 with addJifen above 0 and no full return
            // pair, only the points hint is shown. Otherwise a full-return offer (both return_cost
            // and return_money non-zero) is written first, and the points hint is appended on a
            // new line for those statuses.
            if ((bean.order_status == 1 ||
                    bean.order_status == 2 ||
                    bean.order_status == 3 ||
                    bean.order_status == 5 ||
                    bean.order_status == 6) &&
                    (bean.return_cost == 0.0 || bean.return_money == 0.0) && bean.addJifen > 0) {

                binding.tvReachMoney.setText(Messages.orderRewardHint(bean.addJifen));
                binding.tvReachMoney.setVisibility(View.VISIBLE);

            } else {
                StringBuilder builder = new StringBuilder();
                if (bean.return_cost != 0.0 && bean.return_money != 0.0) {
                    builder.append("满");
                    builder.append(NumberFormats.formatDisplayPrice(bean.return_cost + ""));
                    builder.append("返");
                    builder.append(NumberFormats.formatDisplayPrice(bean.return_money + ""));
                    builder.append(PriceFormatter.getCurrencyUnit());
                    builder.append("优惠券,最高返");
                    builder.append(NumberFormats.formatDisplayPrice(bean.return_money_max + ""));
                    builder.append(PriceFormatter.getCurrencyUnit());
                    builder.append(",下次购买即可使用!");
                    binding.tvReachMoney.setVisibility(View.VISIBLE);
                }

                if ((bean.order_status == 1 ||
                        bean.order_status == 2 ||
                        bean.order_status == 3 ||
                        bean.order_status == 5 ||
                        bean.order_status == 6) && bean.addJifen > 0) {
                    builder.append("\n");
                    builder.append(Messages.orderRewardHint(bean.addJifen));
                }

                // An empty builder hides the hint. A non-empty one sets the text, and visibility
                // was already set in the return branch.
                if (TextTimeUtils.isEmptyOrNull(builder.toString())) {
                    binding.tvReachMoney.setVisibility(View.GONE);
                } else {
                    binding.tvReachMoney.setText(builder.toString());
                }

            }

            TypeFlagAdapter typeFlagAdapter = new TypeFlagAdapter(mContext, list);
            binding.shop.lvFlagInfo.setAdapter(typeFlagAdapter);
            // The change-pay-way entry is shown first, then disabled for pay way code 4, for zero
            // actual fee, or for cash and points ways through hideChangePayWay. setPaySuccedInfo
            // later disables it again for paid statuses.
            binding.changePayWayTv.setVisibility(View.VISIBLE);
            if (bean.pay_way.equals(PayWayType.fromCode(4).getKey())) {
                binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(bean.pay_way));
                orderDetailsChangeEnabled();
            } else {
                if (Double.valueOf(bean.actual_fee) == 0.0) {
                    // With zero actual fee, pay way "latter" is labelled as a points exchange, and
                    // any other way goes through getPayWayName.
                    if (bean.pay_way.equals("latter")) {
                        binding.orderDetailsPayWayTv.setText("付款方式: 积分兑换");
                    } else {
                        binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(bean.pay_way));
                    }
                    orderDetailsChangeEnabled();
                } else {
                    binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(bean.pay_way));
                    hideChangePayWay(bean.pay_way);
                }
            }

            binding.tvOrderNumber.setText("订单编号: " + bean.order_no);

            if (!TextTimeUtils.isEmptyOrNull(bean.invoice_title)) {
                // invoice_title is split on '#', and index 0 is never shown. With two parts only
                // the title is shown; with three, the tax number too. For example "a#Title#123"
                // shows Title and 123. Any other part count hides both rows.
                String[] titles = bean.invoice_title.split("#");
                if (titles != null) {
                    if (titles.length == 2) {
                        binding.tvInvoiceTitle.setText("发票抬头: " + titles[1]);
                        binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
                        binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                    } else if (titles.length == 3) {
                        binding.tvInvoiceTitle.setText("发票抬头: " + titles[1]);
                        binding.tvInvoiceNumTitle.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + titles[2]);
                        binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
                        binding.tvInvoiceNumTitle.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvInvoiceTitle.setVisibility(View.GONE);
                        binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                    }
                } else {
                    binding.tvInvoiceTitle.setVisibility(View.GONE);
                    binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                }
            } else {
                binding.tvInvoiceTitle.setVisibility(View.GONE);
                binding.tvInvoiceNumTitle.setVisibility(View.GONE);
            }

            binding.tvMessage.setText("留  言: " + bean.remarks);
            // A new adapter is created on every redraw, so the one stored in productAdapter always
            // wraps the current bean.
            productAdapter = new OrderGoodsAdapter(bean);
            binding.shop.lvBuyGood.setAdapter(productAdapter);
        }
    }

    /**
     * Makes the local points deduction in setPaySuccedInfo run at most once for this fragment,
     * since displayData runs again on every refresh and status change.
     */
    private boolean pointsDeducted;

    /**
     * 支付之后状态
     */
    private void setPaySuccedInfo(int mOrder_status) {
        if (PayWayType.JIFEN_TYPE.getKey().equals(order.pay_way) && !pointsDeducted) {
            pointsDeducted = true;
            int number;
            // The stored score is lowered by the order's jfcount and floored at 0. For example,
            // score "120" with jfcount "50" becomes 70, and score "30" with jfcount "50" becomes
            // 0. The result is saved under APP_USER_KEY.
            int points = Integer.parseInt(mAppcation.getLoginBean().score) - Integer.parseInt(order.jfcount);
            if (points < 0) {
                number = 0;
            } else {
                number = points;
            }
            mAppcation.getLoginBean().score = number + "";
            mUserPreference.putObject(mAppcation.getLoginBean(), "APP_USER_KEY");
        }

        // Paid states hide the countdown and overtime views and show the hint block. Each listed
        // status sets its own title and disables the pay-way change. An unlisted status leaves the
        // previous hint text in place.
        binding.tvOvertime.setVisibility(View.GONE);
        binding.time.rlCountDown.setVisibility(View.GONE);
        binding.hint.rootView.setVisibility(View.VISIBLE);
        if (mOrder_status == ProductOrderStatusType.ToBeSend.getPosition() || mOrder_status == ProductOrderStatusType.Cash.getPosition()) {
            // shipping_way 0 waits for delivery. Any other value is treated as pickup, showing the
            // QR entry and, if present, the verify code.
            if (order.shipping_way == 0) {
                binding.hint.tvMessageTitle.setText("等待商家发货中...");
                binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
            } else {
                binding.hint.tvMessageTitle.setText("您的订单已生效,请生成二维码让商家扫一扫");
                binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
                if (!TextUtils.isEmpty(order.verify_code)) {
                    binding.tvVerifyCode.setVisibility(View.VISIBLE);
                    binding.tvVerifyCode.setText(Html.fromHtml(TakeAwayUtils.formatColorSuffix("验证码: ", order.verify_code, getResources().getColor(R.color.red_df))));
                }
                binding.tvOrderQr.setVisibility(View.VISIBLE);
            }
            orderDetailsChangeEnabled();
        } else if (mOrder_status == ProductOrderStatusType.Sended.getPosition()) {
            binding.hint.tvMessageTitle.setText("商家已发货,等待收货!");
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        } else if (mOrder_status == ProductOrderStatusType.Finish.getPosition()) {
            binding.hint.tvMessageTitle.setText("交易成功!");
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        } else if (mOrder_status == ProductOrderStatusType.Cancel.getPosition()) {
            binding.hint.tvMessageTitle.setText("取消订单已完成");
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        } else if (mOrder_status == ProductOrderStatusType.Applying.getPosition()) {
            binding.hint.tvMessageTitle.setText("取消订单申请中");
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        }
    }

    /**
     * 待付款状态，显示支付倒计时
     */
    private void setWaitPayInfo() {
        // DateUtils returns "false" once the time measured from order.getTime has run out.
        // Otherwise it returns a numeric string that is parsed as the timer length.
        binding.time.rlCountDown.setVisibility(View.VISIBLE);
        binding.hint.rootView.setVisibility(View.GONE);
        String countdown = DateUtils.getCountdownTime(order.getTime, order.countdown);
        if (countdown.equals("false")) {
            // Once expired, payTimeout is set and the pay button is hidden. It stays hidden on
            // later redraws, because payTimeout is never reset.
            payTimeout = true;
            binding.bottomBuyLayout.setVisibility(View.GONE);
            binding.tvOvertime.setVisibility(View.VISIBLE);
            binding.time.rlCountDown.setVisibility(View.GONE);
        } else {
            binding.time.rlCountDown.setVisibility(View.VISIBLE);
            binding.tvOvertime.setVisibility(View.GONE);
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            // The remaining-time string is also kept as the label's tag.
            binding.time.tvCountDownTime.setTag(countdown);

            // The previous timer is cancelled first; otherwise each refresh would leave another
            // timer writing to the same label.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Ticks every 10 with the parsed remaining time. The tick listener shows hours,
            // minutes and seconds joined by ':'.
            countDownTimer = new CountDownTimer2(Long.parseLong(countdown), 10L, countdown, 2);
            countDownTimer.start();
            countDownTimer.setTickListener(new CountDownTimer2.TimeTickListener() {
                @Override
                public void hourMinuteSecond(String hour, String minute, String second) {
                    binding.time.tvCountDownTime.setText(hour + ":" + minute + ":" + second);
                }
            });

            countDownTimer.setFinishListener(new CountDownTimer2.OnFinishListener() {
                @Override
                public void onFinish(String text) {
                    // On expiry it redraws the state, bottom and pickup sections with payTimeout
                    // set, so the pay button stays hidden.
                    payTimeout = true;
                    displayOrderStateInfo(order.order_status);
                    displayBottomInfo(order.order_status, payTimeout);
                    displayToStore(order.shipping_way, order.verify_code, order.order_status);
                }
            });
        }
    }

    /**
     * 根据支付方式name获得支付方式的文字描述
     */
    private String getPayWayName(String payway) {
        // Builds the pay label: "余额支付" when ordertotal parses above 0, then a "+" and the channel
        // name for alipay or weixin. For example, total "10" with "alipay" gives 余额支付+支付宝支付, and
        // total "10" with another way gives 余额支付.
        if (order == null) {
            return null;
        }
        String balance = "";
        float balanceFloat = Float.parseFloat(order.ordertotal);
        if (balanceFloat > 0) {
            balance = "余额支付";
        }
        String payName = "";
        switch (payway) {
            case "alipay":
                payName = "支付宝支付";
                break;
            case "weixin":
                payName = "微信支付";
                break;
            default:
                break;
        }
        return balance + (TextTimeUtils.isEmptyOrNull(payName) ? "" : "+") + payName;
    }

    /**
     * 结算方式
     */
    public void onChangePayway() {
        // Opens the pay-way dialog preselected with the current way. Picking the same way does
        // nothing. Another way is held in payWay and sent to orderPayReset, and the reply is
        // handled under tag 4145.
        if (order == null) {
            return;
        }
        PayWayDialog2 dialog = new PayWayDialog2(mContext, order.pay_way);
        dialog.show();
        dialog.setListener(new PayWayDialog2.PayWayListener() {
            @Override
            public void onPayWayListener(PayWayEntity payWayEntity) {
                if (!order.pay_way.equals(payWayEntity.payType)) {
                    payWay = payWayEntity.payType;
                    showProgressDialog(PaymentMessages.payWayChanging());
                    loading = true;
                    OrderRequestHelper.orderPayReset(OrderDetailFragment.this, uniUser.getId(), order.orderid, payWay);
                }
            }
        });
    }

    /**
     * 现金或积分支付时禁止更改支付方式
     *
     * @param paytype 支付方式
     */
    private void hideChangePayWay(String paytype) {
        // Re-enables the entry, then disables it again for cash or points orders.
        binding.orderDetailsChangePaywayLayout.setEnabled(true);
        if (paytype.equals(PayWayType.CASH_TYPE.getKey()) || paytype.equals(PayWayType.JIFEN_TYPE.getKey())) {
            orderDetailsChangeEnabled();
        }
    }

    /**
     * 禁止更改支付方式
     */
    private void orderDetailsChangeEnabled() {
        // Hides the change label and disables its row, so clicks no longer reach onChangePayway.
        binding.changePayWayTv.setVisibility(View.GONE);
        binding.orderDetailsChangePaywayLayout.setEnabled(false);
    }

    // endregion

    public void toLogisticsInfo() {
        // Opens WebViewActivity on the tracking URL built from express_type and express_no, with
        // the logistics title and sharing turned off.
        Bundle bundle = new Bundle();
        String url = UrlBuilder.expressUrl(String.valueOf(order.express_type), String.valueOf(order.express_no));
        String name = getString(R.string.title_webview_order_logistics);
        bundle.putString("uri_key", url);
        bundle.putString("name", name);
        bundle.putBoolean("shareflag", false);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), WebViewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 打开核销二维码界面
     */
    public void toOrderQRCode() {
        // Passes the order id to OrderQRCodeActivity, which shows the pickup verification code.
        Bundle bundle = new Bundle();
        bundle.putString("order_id", order.orderid);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), OrderQRCodeActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Shipped orders go to receipt confirmation. Otherwise payment is dispatched by pay_way to
     * Alipay, WeChat or Stripe, and any other way does nothing.
     */
    public void toPay() {
        if (order == null) {
            return;
        }
        if (order.order_status == ProductOrderStatusType.Sended.getPosition()) {
            confirmOrder();
        } else {
            // 支付宝支付
            if (PayWayType.ALIPAY_TYPE.getKey().equals(order.pay_way)) {
                toAliPay();
            }
            // 微信支付
            else if (PayWayType.WEIXIN_TYPE.getKey().equals(order.pay_way)) {
                toWxPay();
            }
            // Stripe 支付
            else if (PayWayType.STRIPE_TYPE.getKey().equals(order.pay_way)) {
                toStripePay();
            }
        }
    }

    /**
     * Needs both a login and an order. It logs in again by mobile so uniUser is fresh, then asks
     * the user to confirm. upgradeType 6 is set before the request so resultHandler takes the
     * receipt branch. buy_type 1 orders go through ebTheGoodsUni, whose reply is handled under tag
     * 1151028.
     */
    private void confirmOrder() {
        if (loginUser == null) {
            return;
        }
        if (order == null) {
            return;
        }

        UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
            @Override
            public void onLoginInfoLoaded(UniLoginInfoBean userInfo) {
                uniUser = userInfo;
                mUserPreference.putObject(uniUser, "APP_UNI_USER_KEY");
                DialogUtils.Dialogs.confirmOrderReceive(mContext, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        OrderDetailFragment.this.showProgressDialog();
                        upgradeType = 6;
                        if (order.buy_type == 1) {
                            EbussinessHelper.ebTheGoodsUni(OrderDetailFragment.this, order.orderid,
                                    uniUser.getId(), order.order_source);
                        } else {
                            ugradeOrders(order.orderid, uniUser.getId(), upgradeType, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs after a successful payment and after a retry. It reloads the login from APP_USER_KEY,
     * logs in again, and sends the type-2 upgrade with extraCode.
     */
    private void payHandlerStatus() {
        showProgressDialog(Messages.paymentConfirming());
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
            @Override
            public void onLoginInfoLoaded(UniLoginInfoBean data) {
                uniUser = data;
                mUserPreference.putObject(uniUser, "APP_UNI_USER_KEY");
                upgradeType = 2;
                ugradeOrders(order.orderid, uniUser.getId(), upgradeType, extraCode);
            }
        });
    }

    /**
     * Picks one of three upgrade requests, all replying to resultHandler. A non-empty bbg code
     * uses the bbg variant. A battery order with type 2 adds the battery's atype and aid.
     * Everything else uses the plain call.
     */
    private void ugradeOrders(String orderid, String userid, int type, String bbgPayCode) {
        loading = true;
        if (!TextTimeUtils.isEmptyOrNull(bbgPayCode)) {
            FindRequestHelper.upgradeOrdersbbgUni(mActivity, orderid, userid, type, bbgPayCode, resultHandler);
        } else {
            if (order.battery != null && type == 2) {
                FindRequestHelper.upgradeOrdersUni(mActivity, orderid, userid, type, order.battery.getAtype(),
                        order.battery.getAid(), resultHandler);
            } else {
                FindRequestHelper.upgradeOrdersUni(mActivity, orderid, userid, type, resultHandler);
            }
        }
    }

    /**
     * Fills a PayOrder from the order's al_ fields, which changePaywaySetPayParameter refreshes
     * after a pay-way change. The order id travels as the remark, and actual_fee as the total.
     */
    private void toAliPay() {
        PayOrder payOrder = new PayOrder();
        payOrder.setSeller(order.al_account);
        payOrder.setPrivateKey(order.al_private_key);
        payOrder.setPayTime(order.add_time);
        payOrder.setRemark(order.orderid);
        payOrder.setOrderNo(order.order_no);
        payOrder.setPartner(order.al_partner_id);
        payOrder.setNotifyUrl(order.order_url);
        payOrder.setTotalFee(order.actual_fee + "");
        payOrder.setToken(order.al_public_key);
        payOrder.setBody(order.order_name);
        payOrder.setSubject(order.order_name);
        payOrder.setPayUrl(order.orderInfo);
        payOrder.setPayType(order.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(getActivity());
        alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayWaitResult() {
                AppToast.show(mContext, PaymentMessages.paymentPending());
            }

            @Override
            public void onPaySuccess(PayOrder order) {
                // Success clears extraCode so the plain or battery upgrade request is chosen, then
                // confirms the payment with the server.
                extraCode = null;
                payHandlerStatus();
            }

            @Override
            public void onPayFailre(int failCode) {
                String msg = "";
                // Fail code 6001 shows the Alipay cancel string. Any other code shows a generic
                // failure dialog. A pending result only shows a toast.
                if (failCode == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    msg = "支付失败";
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", msg, null);
            }
        });
    }

    /**
     * Copies the order's WeChat parameters into an AddOrderEntity.Weixin and hands them to
     * WeixinPayer along with the shop name and order id. The outcome codes are handled by
     * PayResultReceiver.
     */
    private void toWxPay() {
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = entity.new Weixin();
        weixin.setAppid(order.wx_appid);
        weixin.setApikey(order.wx_apikey);
        weixin.setNoncestr(order.wx_noncestr);
        weixin.setPartnerid(order.wx_partnerid);
        weixin.setPrepayid(order.wx_prepayid);
        weixin.setSign(order.wx_sign);
        weixin.setTimestamp(order.wx_timestamp);
        weixin.setWxAppage(order.wxAppage);
        weixin.setWxApplets(order.wxApplets);
        new WeixinPayer(mContext, order.shop_name, order.orderid, weixin);
        // Reopens the receiver guard so the result broadcast of this new payment can be accepted.
        payInProgress = false;
    }

    /**
     * Searches the app's configured payments for the Stripe entry and builds a StripePayParam from
     * its publishable key and the order's actual fee.
     */
    private void toStripePay() {
        List<AppPaymentEntity> list = mAppcation.getAppConfig().getmPaymentList();
        for (AppPaymentEntity payment : list) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(payment.name)) {
                StripePayParam param = new StripePayParam();
                param.setAppKey(payment.config.publishable_key);
                param.setMonkey(order.actual_fee + "");
            }
        }
    }

    /**
     * Maps WeChat result codes to dialogs: 201 failure, 202 cancelled. Codes -1 and 200 only close
     * the progress dialog.
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        switch (code) {
            case -1:
                break;
            case 200:
                break;
            case 201:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", null);
                break;
            case 202:
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", null);
                break;
        }
    }

    /**
     * 请求数据
     *
     * @param userid  用户id
     * @param orderId 订单id
     */
    private void getOrderDetail(String userid, String orderId) {
        // Marks a request in flight and asks OrderRequestHelper for the order, with this fragment
        // as the callback; the constant 1 and pendingRefresh are passed through.
        loading = true;
        OrderRequestHelper.getOrderDetail(this, userid, orderId, 1, pendingRefresh);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle;
        // Request 1002 is the cancel screen launched from the title bar. When it returns OK with
        // this order's id, record 4112 is posted and the order is shown as Applying.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                bundle = data.getExtras();
                if (bundle != null) {
                    String orderId = bundle.getString("orderid");
                    if (order.orderid.equals(orderId)) {
                        EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                        updateOrderStatus(ProductOrderStatusType.Applying.getPosition());
                    }
                }
            }
        }
    }

    /**
     * 每个界面顶部定义的标题条
     */
    private void initTitleBar(int orderStatus) {
        // An unpaid order gets a title action that cancels directly after a confirm dialog.
        // ToBeSend, Cash and Sended orders get an action that opens the cancel screen for result
        // 1002. Other statuses get a plain bar with the right action hidden.
        if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {
            titleBar = TitleBarFactory.createWithAction(getActivity());
            titleBar.setRightHidden(false);
            titleBar.setOnRightClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View v, Object... params) {
                    // The dialog is 4/5 of the screen width in integer math; for example, 1080
                    // gives 864.
                    DialogHelper.showSimpleMessageDialog(mContext, BaseApplication.ScreenWidth * 4 / 5, true, true, "提示",
                            "您是否取消该订单!", "确定", "取消", -1, -1, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    // Disabled before the request so the cancel cannot be sent
                                    // twice; the 1151017 reply enables it again.
                                    titleBar.setRightEnabled(false);
                                    showProgressDialog("正在取消订单...");
                                    loading = true;
                                    EbussinessHelper.cancelOrderUni(OrderDetailFragment.this, uniUser.getId(),
                                            order.orderid, 0);
                                }
                            }, null);
                }
            });
        } else if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() || orderStatus == ProductOrderStatusType.Cash.getPosition()
                || orderStatus == ProductOrderStatusType.Sended.getPosition()) {
            titleBar = TitleBarFactory.createWithAction(getActivity());
            titleBar.setRightHidden(false);
            titleBar.setOnRightClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View v, Object... params) {
                    CancelEntity cancelEntity = new CancelEntity();
                    cancelEntity.setOrderId(order.orderid);
                    cancelEntity.setUserId(uniUser.getId());
                    cancelEntity.setCancelType(order.buy_type);
                    cancelEntity.setTypeId(order.typeId);
                    UniCancelOrderResultActivity.launchActivityForResult(OrderDetailFragment.this, cancelEntity,
                            1002);
                }
            });
        } else {
            titleBar = TitleBarFactory.createDefault(getActivity());
            titleBar.setRightHidden(true);
        }
        // Every variant returns through back(), which hands the current status to the caller.
        titleBar.setOnBackClickListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... params) {
                back();
            }
        });
    }

    // region 微信支付接收广播

    /**
     * 注册支付结果广播和图片上传广播
     */
    private void registerBroadReceiver() {
        // One filter listens for the pay-result broadcast and one for image-upload results.
        // uploadReceiver is created with the fragment, so it exists here.
        IntentFilter payFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        IntentFilter imageFilter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, payFilter);
        broadcastManager.registerReceiver(uploadReceiver, imageFilter);
    }

    @Override
    public void onDestroy() {
        // Cancels the timer and drops pending handler messages so no late reply touches the
        // destroyed view. Then it unregisters both receivers and EventBus; broadcastManager is set
        // in initWidget, which must have run.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        resultHandler.removeCallbacksAndMessages(null);
        broadcastManager.unregisterReceiver(payResultReceiver);
        broadcastManager.unregisterReceiver(uploadReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event 4120 refetches this order when no request is running, filling a missing user_id from
     * the uni login. Event 4115 marks a line as commented.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord event) {
        if (event != null) {
            if (event.id == 4120) {
                if (order != null && !loading) {
                    // The event's text is compared, as a string, with this order's id, so refresh
                    // events for other orders are ignored.
                    if (order.orderid.equals(String.valueOf(event.text))) {
                        showProgressDialog();
                        if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                            if (uniUser != null) {
                                order.user_id = uniUser.getId();
                            }
                        }
                        getOrderDetail(order.user_id, order.orderid);
                    }
                }
            } else if (event.id == 4115) {
                if (order != null) {
                    List<OrderBean.Sub> subBeans = order.sub;
                    if (subBeans != null) {
                        for (int i = 0; i < subBeans.size(); i++) {
                            // Lines whose lineid equals the event text get is_cmt 1, and the list
                            // is redrawn.
                            if (subBeans.get(i).lineid.equals(event.text)) {
                                subBeans.get(i).is_cmt = 1;
                            }
                        }
                        productAdapter.notifyDataSetChanged();
                    }
                }

                if (order == null || order.sub == null) {
                    return;
                }
                // Once no line has is_cmt 0, the activity closes; for example, marking the last of
                // three uncommented lines finishes it. An empty sub list also finishes it.
                List<OrderBean.Sub> subBeans = order.sub;
                for (int i = 0; i < subBeans.size(); i++) {
                    if (subBeans.get(i).is_cmt == 0) {
                        return;
                    }
                }
                getActivity().finish();
            }
        }
    }

    public class PayResultReceiver extends BroadcastReceiver {
        public PayResultReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores the broadcast when a paying order id is recorded and belongs to another
            // order; an empty recorded id lets any broadcast through. payInProgress then lets only
            // one broadcast act.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payingOrderId) && !ActionConstants.payingOrderId.equals(order.orderid)) {
                return;
            }
            if (payInProgress) {
                return;
            }
            payInProgress = true;
            // A missing code reads as -1, which does nothing but still sets payInProgress. 200
            // confirms the payment with the server; 201 and 202 show failure or cancel dialogs.
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case -1:
                    break;
                case 200:
                    extraCode = null;
                    payHandlerStatus();
                    break;
                case 201:
                case 202:
                    weixinPayToOrder(code);
                    break;
                default:
                    break;
            }
        }
    }
    // endregion

    private void initProductInfoView() {
        binding.shop.lvBuyGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked position indexes order.sub directly. buy_type 1 opens the product
                // page with an extra 1.
                OrderBean.Sub subBean = order.sub.get(position);
                if (order.buy_type == 1) {
                    ProductDetailsActivity.laucnher(mContext, String.valueOf(subBean.goods_id), 1);
                } else {
                    ProductDetailsActivity.laucnher(mContext, String.valueOf(subBean.goods_id));
                }
            }
        });
    }

    private void initSwipeRefreshLayout() {
        // Pull-down only. A refresh uses the loaded order's ids when present, otherwise the
        // argument ids.
        binding.orderRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.orderRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                if (order != null) {
                    getOrderDetail(order.user_id, order.orderid);
                } else {
                    getOrderDetail(userId, orderId);
                }
            }
        });
    }

    public void chatToCustomerService() {
        // Chat starts only when the sender has a non-empty hxuname; ChatManager is prepared before
        // each chat.
        TakeawaySenderEntity saleEntity = order.sender;
        if (saleEntity != null) {
            if (!TextTimeUtils.isEmptyOrNull(saleEntity.getHxuname())) {
                ChatManager.getInstance().prepare(mContext);
                ChatManager.getInstance().startChat(order.sender.getHxuname(), false);
            }
        }
    }

    /**
     * 拨打商户电话
     */
    public void callToMerchant() {
        // Shows a call dialog for the sender's phone; confirming goes through the phone permission
        // request with that number.
        if (order != null && !TextUtils.isEmpty(order.sender.getPhone())) {
            DialogUtils.Dialogs.showCallPhoneDialog(mContext, order.sender.getPhone(), new VoidCallback() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(order.sender.getPhone());
                }
            });
        }
    }

    /**
     * Marks the line whose lineid matches the upload's bbsforumid as commented. Unlike event 4115,
     * it does not close the activity.
     */
    private void discussSuccedChangeState(UploadItem uploadItem) {
        if (uploadItem != null && order != null) {
            List<OrderBean.Sub> subBeans = order.sub;
            if (subBeans != null) {
                for (int i = 0; i < subBeans.size(); i++) {
                    if (subBeans.get(i).lineid.equals(uploadItem.getBean().bbsforumid)) {
                        subBeans.get(i).is_cmt = 1;
                    }
                }
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updateOrderStatus(int orderStatus) {
        // A ToBeSend update with pendingRefresh 1 refetches the order by the loaded ids or the
        // argument ids. Any other update sets the status locally and rebuilds the title bar and
        // page; a Cancel result, for example, redraws with the default title bar.
        if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() && pendingRefresh == 1) {
            showProgressDialog();
            if (order != null) {
                getOrderDetail(order.user_id, order.orderid);
            } else {
                getOrderDetail(userId, orderId);
            }
        } else {
            order.order_status = orderStatus;
            initTitleBar(orderStatus);
            displayData(order);
        }
    }

    /**
     * A null order is ignored. Otherwise the field is replaced, and the new status goes through
     * the same refetch-or-redraw choice.
     */
    private void updateOrder(OrderBean order) {
        if (order != null) {
            this.order = order;
            updateOrderStatus(order.order_status);
        }
    }

    // region

    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2) {
                    if (uploadItem.getType() == TaskType.ORDER.getCode()) {
                        if (uploadItem.getStatus() == 2) {
                            discussSuccedChangeState(uploadItem);
                        }
                    }
                }
            }
        }
    };

    // endregion


}
