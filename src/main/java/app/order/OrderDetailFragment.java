/*
 * Shows one shop order and drives what can be done with it next: paying, changing the pay way,
 * cancelling and confirming receipt. The order arrives either as a serialized OrderBean in the
 * arguments or by id, in which case it is fetched. Replies to requests sent with this fragment as
 * target arrive in dispatchNetResponse. Order-status upgrades reply through handler. Both paths
 * end in updateOrder or updateOrderStatus, which set order_status, rebuild the title bar and
 * redraw everything through displayData. Payment results come back as local broadcasts to
 * PayResultReceiver, which calls payHandlerStatus. The shared fields requesting, paying,
 * refreshMode, requestStatus and countDownFinished keep these asynchronous paths from overlapping.
 */
package app.order;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CancelOrderResultActivity;
import com.talsara.wodeshaoyang.activity.OrderQRCodeActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.find.ProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter2.OrderGoodsAdapter;
import app.binding.OrderPublishDetailsBinding;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.dialog.AlertDialogHelper;
import app.dialog.PayWayDialog2;
import app.event.BatteryEvent;
import app.event.BatteryPublishRecord;
import app.event.IdTitle;
import constants.ActionConstants;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.takeaway.adapter.TypeFlagAdapter;
import titlebar.TitleBar2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountDownTimer2;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TitleBarFactory;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.wxpay.WeixinPayer;

import alipay.AlipayHelper;
import alipay.PayOrder;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailFragment extends BaseFragment {

    public TitleBar2 titleBar;
    public OrderGoodsAdapter productAdapter;
    public LoginBean user;

    /**
     * Builds the fragment from an order that is already loaded. The autopay flag is stored only
     * when the bean is non-null, so with a null bean initData reads autopay as false and
     * initWidget falls back to fetching with null ids.
     */
    public static OrderDetailFragment newInstance(OrderBean orderBean, boolean auto_pay) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        if (orderBean != null) {
            bundle.putSerializable("order_bean", orderBean);
            bundle.putBoolean("autopay", auto_pay);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the fragment for the fetch-by-id path: with no order_bean argument, initWidget shows
     * a progress dialog and requests the detail with these two ids.
     */
    public static OrderDetailFragment newInstanceByIds(String order_id, String user_id) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", user_id);
        bundle.putString("orderid", order_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = OrderPublishDetailsBinding.inflate(layoutInflater, null, false);
        View rootView = binding.getRoot();
        // Registration happens on inflation and is undone in onDestroy; it lets
        // onOrderDiscussEvent receive BatteryPublishRecord posts on the main thread.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();

        // order is null when the fragment was made by newInstanceByIds; orderId and userId then
        // carry the lookup key. user supplies user.id for the cancel, confirm and pay-way reset
        // requests.
        order = (OrderBean) getArguments().getSerializable("order_bean");
        if (order != null) {
            Logger.logError("================OrderListDetailsNormFragment================mOrderBean=" + order.toString());
        }
        this.user = mAppcation.getLoginBean();
        orderId = getArguments().getString("orderid");
        userId = getArguments().getString("userid");
        autoPay = getArguments().getBoolean("autopay", false);
    }

    @Override
    public void initWidget(View rootView) {
        Logger.logError("================OrderListDetailsNormFragment===========initWidget===========");
        // Converts 10dp to pixels for the submit button's background padding and radius, so the
        // styling scales with screen density.
        int dp10 = NavigationBarUtils.dpToPx(mContext, 10.0F);
        ViewStyles.applyBackgroundPaddedRadius(binding.submitTv, 0, dp10, 0, dp10);
        initSwipeRefreshLayout();
        //设置商品列表
        initProductInfoView();
        registerBroadReceiver();
        if (order != null) {

            // Fills a missing user_id from the logged-in user, so the pull-to-refresh and later
            // getOrderDetail calls send an id.
            if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                order.user_id = user.id;
            }

            if (order.battery != null) {
                battery = order.battery;
            }
            // An auto-pay order that already shows ToBeSend has just been paid, so the bean may be
            // stale. refreshMode 1 makes the 4614 reply show any coupons once, and the order is
            // fetched again instead of drawn from the bean. The other branch draws the bean at
            // once, and autoToPay starts payment only for a ToBePay order.
            if (order != null && order.order_status == ProductOrderStatusType.ToBeSend.getPosition() && autoPay) {
                refreshMode = 1;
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
            // Before the status is known, -1 is passed so the bar has no action item. The bar is
            // rebuilt from the real status once the detail reply reaches updateOrderStatus.
            initTitleBar(-1);
            //获取订单数据
            showProgressDialog();
            getOrderDetail(userId, orderId);
        }

        // The same bottom button does two jobs: toPay confirms receipt when the order is Sended,
        // and otherwise starts payment according to pay_way.
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPay();
            }
        });

        binding.tvOrderQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toOrderQRCode();
            }
        });

        // 跳到物流详情
        binding.llLogisticsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                toLogisticsInfo();
            }
        });
        binding.orderDetailsChangePaywayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChangePayway();
            }
        });
        binding.takeawayOrderSenderChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatToCustomerService();
            }
        });
        binding.takeawayOrderSenderCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callToMerchant();
            }
        });
    }

    /**
     * Pull-down from the top only. A refresh re-fetches with the bean's ids when a bean exists,
     * else with the argument ids. The 4614 reply stops the spinner whatever its outcome.
     */
    private void initSwipeRefreshLayout() {
        // Set a listener to be invoked when the list should be refreshed.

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

    public final void initProductInfoView() {
        // The list position indexes order.sub directly, which holds because the adapter is built
        // from the same order in displayOrderProductInfo. For buy_type 1 the product page is
        // opened with the extra flag 1.
        binding.shop.lvBuyGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderBean.Sub sub = order.sub.get(position);
                if (order.buy_type == 1) {//积分兑换
                    ProductDetailsActivity.laucnher(mContext, String.valueOf(sub.goods_id), 1);
                } else {
                    ProductDetailsActivity.laucnher(mContext, String.valueOf(sub.goods_id));
                }
            }
        });
    }

    @Override
    public void dispatchNetResponse(String reponseTag, int errorNo, String responeMsg, Object data) {
        cancelProgressDialog();
        switch (errorNo) {
            case 1151028: {//修改订单状态(同时可以发放奖励)
                cancelProgressDialog();
                if ("500".equals(reponseTag)) {
                    // Copies the receipt reward fields into a TakeOrderStatusBean, so the same
                    // reward text builder used by the handler's confirm-receipt path renders them.
                    // The float reward values are truncated to int for points and experience.
                    EbTheGoodsBean theGoodsEntity = (EbTheGoodsBean) data;
                    TakeOrderStatusBean statusDto = new TakeOrderStatusBean();
                    statusDto.coupon_count = theGoodsEntity.couponCount;
                    statusDto.coupon_money = theGoodsEntity.couponMoney + "";
                    statusDto.add_jifen = (int) theGoodsEntity.addJifen;
                    statusDto.add_empiric = (int) theGoodsEntity.addEmpiric;
                    statusDto.add_money = theGoodsEntity.addMoney;
                    DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(statusDto), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // After the reward dialog is closed, the order is moved to Finish
                            // locally without re-fetching.
                            EventBus.getDefault().post(new IdTitle(1012, order.orderid));
                            updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
                        }
                    });
                } else if ("-1".equals(reponseTag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), responeMsg);
                }
                break;
            }

            case 4145:
                cancelProgressDialog();
                if ("500".equals(reponseTag)) {
                    // Reply to orderPayReset from onChangePayway. Only a non-null
                    // OrderPayResetBean commits the new pay way; any other payload leaves
                    // order.pay_way unchanged and shows the failure toast.
                    if (data != null && data instanceof OrderPayResetBean) {
                        changePaywaySetPayParameter((OrderPayResetBean) data);
                    } else {
                        AppToast.showShort(mContext, PaymentMessages.changePaymentFailed());
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, PaymentMessages.changePaymentFailed(), data);
                }
                break;
            case 4614:
                Logger.logError("============1======-----------------------------------");
                // Reply to getOrderDetail.
                binding.orderRefreshLayout.onRefreshComplete();
                if ("500".equals(reponseTag)) {
                    OrderBean orderBean = (OrderBean) data;
                    // The receipt moment is stamped with the device clock in "yyyy-MM-dd
                    // HH:mm:ss". setWaitPayInfo measures the payment countdown from this stamp.
                    orderBean.getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");

                    // refreshMode 1 is set only on the auto-pay ToBeSend path and after the
                    // payment success dialog. It is cleared here before updateOrder, so the
                    // coupons are saved and shown once. It also makes updateOrderStatus draw the
                    // order instead of fetching it again, which prevents a fetch loop. Any
                    // exception while showing the coupon window, such as the current activity not
                    // being a BaseActivity, is swallowed.
                    if (refreshMode == 1) {
                        refreshMode = 0;
                        if (orderBean.coupons != null && !orderBean.coupons.isEmpty()) {
                            //展示优惠券
                            mUserPreference.saveObject(orderBean.coupons, "APP_COUPON_MESSAGE_KEY");
                            try {
                                ((BaseActivity) ActivityStack.getInstance().currentActivity()).showCouponMessageWindow();
                            } catch (Exception ex2) {
                            }
                        }
                    }
                    // typeId is forced to 0 on every fetched order. That value is what the cancel
                    // flow later puts into CancelEntity.
                    orderBean.typeId = 0;
                    // updateOrder replaces the held order, then redraws the title bar and content
                    // for its status.
                    updateOrder(orderBean);
                } else if ("-1".equals(reponseTag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    // On a server-side failure the pay/confirm bar is hidden, so no action can be
                    // taken on data that failed to load.
                    binding.bottomBuyLayout.setVisibility(View.GONE);
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), data);
                }
                break;
            case 1151017: {
                // Reply to the cancel request sent from the ToBePay title bar item. It re-enables
                // the item that was disabled when the request started, whatever the outcome.
                titleBar.setItemEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(responeMsg);
                    // The toast text comes from the raw JSON's "msg". A missing key or unparsable
                    // body throws and falls to the generic failure toast.
                    String msg = jsonObject.getString("msg");
                    if ("500".equals(reponseTag)) {
                        AppToast.showShort(mContext, msg);
                        // On success the order is marked Cancel locally and the 4112 record is
                        // posted with the order id, the same record onActivityResult posts after a
                        // cancel request.
                        updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
                        EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                    } else {
                        AppToast.showShort(mContext, msg);
                    }
                } catch (Exception e) {
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }
            break;
            default:
                break;
        }
        // Clearing requesting here lets onOrderDiscussEvent start refreshes again once a reply of
        // any kind has arrived.
        requesting = false;
    }

    /**
     * 修改支付方式成功后,更新订单的支付参数
     */
    public final void changePaywaySetPayParameter(OrderPayResetBean resetBean) {
        // payWay is the choice stored by onChangePayway before the request. The reset reply
        // carries fresh Alipay and WeChat credentials, so toAliPay or toWxPay can use whichever
        // one pay_way now names.
        order.pay_way = payWay;
        order.order_url = resetBean.getOrderUrl();
        order.al_account = resetBean.getAlAccount();
        order.al_partner_id = resetBean.getAlPartnerId();
        order.al_public_key = resetBean.getAlPublicKey();
        order.al_private_key = resetBean.getAlPrivateKey();
        order.orderInfo = resetBean.getAlOrderinfo();
        order.wx_prepayid = resetBean.getWxPrepayid();
        order.wx_timestamp = resetBean.getWxTimesTamp();
        order.wx_noncestr = resetBean.getWxNonceStr();
        order.wx_appid = resetBean.getWxAppId();
        order.wx_partnerid = resetBean.getWxPartnerId();
        order.wx_apikey = resetBean.getWxApiKey();
        order.wx_sign = resetBean.getWxSign();
        order.wxAppage = resetBean.wxAppage;
        order.wxApplets = resetBean.wxApplets;
        order.setAl_type(resetBean.getAl_type());
        // The label is rebuilt through getPayWayName, so it combines the balance part with the new
        // channel name.
        binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(order.pay_way));
    }

    /**
     * Each call creates a new title bar through the factory and replaces the field. The item's
     * action depends on the status: a ToBePay order can be cancelled here after a confirmation
     * dialog, with the reply handled as 1151017. ToBeSend, Cash and Sended orders open
     * CancelOrderResultActivity with request code 1002, whose result onActivityResult handles. Any
     * other status gets no item.
     */
    private void initTitleBar(int flag) {
        if (flag == ProductOrderStatusType.ToBePay.getPosition()) {//待付款
            titleBar = TitleBarFactory.createWithItem(getActivity());
            titleBar.setItemHidden(false);
            titleBar.setItemClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View view, Object... objects) {
                    // The dialog is four fifths of the screen width; for example, 1080 pixels
                    // gives 864.
                    AlertDialogHelper.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true,
                            true, "提示", "您是否取消该订单!"
                            , "确定", "取消", -1, -1, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    // Disabling the item and setting requesting keeps a second
                                    // tap, or an EventBus-triggered refresh, from overlapping the
                                    // cancel request.
                                    titleBar.setItemEnabled(false);
                                    showProgressDialog("正在取消订单...");
                                    requesting = true;
                                    EbussinessHelper.cancelOrder(OrderDetailFragment.this, user.id, order.orderid, 0);
                                }
                            }, null);
                }
            });
        } else if (flag == ProductOrderStatusType.ToBeSend.getPosition() || flag == ProductOrderStatusType.Cash.getPosition() || flag == ProductOrderStatusType.Sended.getPosition()) {
            titleBar = TitleBarFactory.createWithItem(getActivity());
            titleBar.setItemHidden(false);
            titleBar.setItemClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View view, Object... objects) {
                    // The cancel screen gets the order id, user id, buy_type as cancel type, and
                    // typeId. typeId is 0 for any order loaded through the 4614 reply.
                    CancelEntity cancelEntity = new CancelEntity();
                    cancelEntity.setOrderId(order.orderid);
                    cancelEntity.setUserId(user.id);
                    cancelEntity.setCancelType(order.buy_type);
                    cancelEntity.setTypeId(order.typeId);
                    CancelOrderResultActivity.launchActivityForResult(OrderDetailFragment.this, cancelEntity, 1002);
                }
            });
        } else {
            // The default bar hides the item, so statuses such as Finish, Cancel and Applying
            // offer no cancel action.
            titleBar = TitleBarFactory.createDefault(getActivity());
            titleBar.setItemHidden(true);
        }
        // The close button goes through back(), so the caller receives the latest status and id
        // rather than whatever it passed in.
        titleBar.setCloseListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View view, Object... objects) {
                back();
            }
        });
    }

    /**
     * Called for finished order-type image uploads. Each sub whose lineid equals the upload bean's
     * bbsforumid is marked as commented.
     */
    private void discussSuccedChangeState(UploadItem uploadItem) {

        if (uploadItem != null && order != null) {

            List<OrderBean.Sub> subs = order.sub;
            if (subs != null) {
                for (int i = 0; i < subs.size(); i++) {
                    if (subs.get(i).lineid.equals(uploadItem.getBean().bbsforumid)) {
                        subs.get(i).is_cmt = 1;
                    }
                }
                // productAdapter was built from the same order object, so notifying it is enough
                // for the changed is_cmt flags to show.
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    public OrderBean order;

    /**
     * The call order matters. Product info comes first because it sets up the pay-way controls,
     * which the state info may then lock. The state info can set countDownFinished, which
     * displayBottomInfo reads next. displayToStore runs after setPaySuccedInfo and resets the QR
     * code and verify code, so it decides their final visibility. displaySenderInfo comes last
     * because it hides the logistics block that displayLogisticsInfo may have shown.
     */
    public final void displayData(OrderBean orderBean) {
        //订单商品信息
        displayOrderProductInfo(orderBean);
        //订单状态信息的显示
        displayOrderStateInfo(orderBean.order_status);
        displayLogisticsInfo(orderBean.express_company, orderBean.express_no);
        //底部按钮(付款, 确认收货)
        displayBottomInfo(orderBean.order_status, countDownFinished);
        //如果是到店自取
        displayToStore(orderBean.shipping_way, orderBean.verify_code, orderBean.order_status);
        // Runs last, so a known sender replaces the logistics row.
        displaySenderInfo();
    }

    /**
     * 显示商家信息
     */
    private void displaySenderInfo() {
        // The sender block is hidden when there is no order, no sender, or a sender with an empty
        // id.
        if (order == null || order.sender == null || TextTimeUtils.isEmptyOrNull(order.sender.getId())) {
            binding.takeawayOrderSenderMain.setVisibility(View.GONE);
        } else {
            binding.takeawayOrderSenderMain.setVisibility(View.VISIBLE);
            binding.takeawayOrderSenderNickname.setText(order.sender.getNickName());
            binding.takeawayOrderSenderPhone.setText(order.sender.getPhone());
            binding.llLogisticsInfo.setVisibility(View.GONE);
        }
    }

    public String orderId;
    public String userId;
    public BatteryGoodsEntity battery;
    public PayResultReceiver payResultReceiver;

    //自动跳转至支付
    public final void autoToPay(OrderBean orderDetailEntity) {
        // Payment starts only when all three hold: a non-null order, the autopay argument, and
        // ToBePay status.
        if (orderDetailEntity != null && autoPay && orderDetailEntity.order_status == ProductOrderStatusType.ToBePay.getPosition()) {
            toPay();
        }
    }


    /**
     * refreshMode is sent along with the request. The reply comes back to dispatchNetResponse as
     * errorNo 4614.
     */
    private void getOrderDetail(String user_id, String order_id) {
        requesting = true;
        OrderRequestHelper.getOrderDetail(this, user_id, order_id, 1, refreshMode);
    }

    /**
     * ToBeSend together with refreshMode 1 means a payment just went through. Instead of trusting
     * the local state, the order is fetched again. Because the 4614 reply clears refreshMode
     * before calling back here, the second pass takes the drawing branch. That branch needs a
     * non-null order.
     */
    private void updateOrderStatus(int orderStatus) {
        if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() && refreshMode == 1) {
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
     * Shows the payment countdown for an unpaid order, measured from getTime plus the order's
     * countdown value.
     */
    public final void setWaitPayInfo() {
        binding.time.rlCountDown.setVisibility(View.VISIBLE);
        binding.hint.rootView.setVisibility(View.GONE);
        // The helper reports an expired window as the string "false". Any other value is parsed as
        // a long for the timer.
        String remain_time = DateUtils.remainingSeconds(order.getTime, order.countdown);
        if (remain_time.equals("false")) {
            countDownFinished = true;
            binding.bottomBuyLayout.setVisibility(View.GONE);
            binding.tvOvertime.setVisibility(View.VISIBLE);
            binding.time.rlCountDown.setVisibility(View.GONE);
        } else {
            binding.time.rlCountDown.setVisibility(View.VISIBLE);
            binding.tvOvertime.setVisibility(View.GONE);
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            binding.time.tvCountDownTime.setTag(remain_time);
            // The old timer is cancelled first, so repeated redraws never leave two timers ticking
            // on the same view.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer2(Long.parseLong(remain_time), 10L, remain_time, 2);
            countDownTimer.start();
            countDownTimer.setTimeView(binding.time.tvCountDownTime);
            // When the timer ends, countDownFinished becomes true and the status, bottom bar and
            // pickup views are redrawn; with the flag set, displayBottomInfo keeps the pay bar
            // hidden.
            countDownTimer.setFinishListener(new CountDownTimer2.OnFinishListener() {
                @Override
                public void onFinish(String data) {
                    countDownFinished = true;
                    displayOrderStateInfo(order.order_status);
                    displayBottomInfo(order.order_status, countDownFinished);
                    displayToStore(order.shipping_way, order.verify_code, order.order_status);
                }
            });
        }
    }

    /**
     * Keeps the local points deduction to one per fragment instance. setPaySuccedInfo runs on
     * every redraw of a paid order.
     */
    private boolean pointsDeducted;

    public final void setPaySuccedInfo(int orderStatus) {
        // Only points-paid orders deduct locally.
        if (PayWayType.JIFEN_TYPE.getKey().equals(order.pay_way) && !pointsDeducted) {//积分兑换
            pointsDeducted = true;
            // For example, score "500" and jfcount "120" give 380. If jfcount exceeds the score,
            // the result is clamped to 0.
            int count = Integer.parseInt(mAppcation.getLoginBean().score) - Integer.parseInt(order.jfcount);
            if (count < 0) {
                count = 0;
            }
            mAppcation.getLoginBean().score = "" + count;
            // Saved under APP_USER_KEY, so payHandlerStatus, which reloads user from that key,
            // sees the reduced score.
            mUserPreference.saveObject(mAppcation.getLoginBean(), "APP_USER_KEY");
        }
        binding.tvOvertime.setVisibility(View.GONE);
        binding.time.rlCountDown.setVisibility(View.GONE);
        binding.hint.rootView.setVisibility(View.VISIBLE);
        // ToBeSend and Cash share one message. Every paid-side status handled here also locks the
        // pay-way change.
        if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() || orderStatus == ProductOrderStatusType.Cash.getPosition()) {
            // shipping_way 0 is the ship-to-address case. Any other value shows the verify code
            // and the QR entry, though displayToStore redraws both afterwards.
            if (order.shipping_way == 0) {
                binding.hint.tvMessageTitle.setText("等待商家发货中...");
                binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
            } else {
                binding.hint.tvMessageTitle.setText("您的订单已生效,请生成二维码让商家扫一扫");
                binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
                if (!TextUtils.isEmpty(order.verify_code)) {
                    //显示验证码
                    binding.tvVerifyCode.setVisibility(View.VISIBLE);
                    binding.tvVerifyCode.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", order.verify_code, getResources().getColor(R.color.red_df))));
                }
                //显示二维码
                binding.tvOrderQr.setVisibility(View.VISIBLE);
            }
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Sended.getPosition()) {
            binding.hint.tvMessageTitle.setText("商家已发货,等待收货!");
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Finish.getPosition()) {
            binding.hint.tvMessageTitle.setText("交易成功!");
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Cancel.getPosition()) {
            binding.hint.tvMessageTitle.setText("取消/退款：已取消");
            if (TextTimeUtils.isEmptyOrNull(order.cancel_msg)) {
                binding.hint.cancelMsgTv.setVisibility(View.GONE);
            } else {
                binding.hint.cancelMsgTv.setVisibility(View.VISIBLE);
                binding.hint.cancelMsgTv.setText("取消原因：" + order.cancel_msg);
            }
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Applying.getPosition()) {
            binding.hint.tvMessageTitle.setText("取消订单申请中");
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.ic_ebussines_intetral_gift);
            orderDetailsChangeEnabled();
        }
    }

    /**
     * Hides the change label and disables the layout, so onChangePayway cannot be reached by
     * tapping.
     */
    public final void orderDetailsChangeEnabled() {
        binding.changePayWayTv.setVisibility(View.GONE);
        binding.orderDetailsChangePaywayLayout.setEnabled(false);
    }

    /**
     * Fills the shop, amounts, address, times, discounts, pay way, invoice and remark from the
     * given bean, then builds a new goods adapter over it.
     */
    public final void displayOrderProductInfo(OrderBean orderBean) {
        if (orderBean != null) {
            Logger.logError("=======displayOrderProductInfo==========mOrderBean=" + orderBean.toString());
            OrderBean order = orderBean;
            binding.shop.tvStoreName.setText(order.shop_name);
            String points = "";
            if (order.buy_type == 1) {//积分兑换
                points = UploadPaths.getPointsName();
                points = UploadPaths.getPointsName();
            } else {
                points = PriceFormatter.currencySymbol();
                points = PriceFormatter.currencySymbol();
            }

            // The paid amount is shown as balance in points plus the actual fee in yuan, joined by
            // "+" only when both are present. For example, balance 30 and actual_fee "12.5" give
            // 30, the points name, "+12.5元". Balance 0 and fee "0" give an empty amount.
            // actual_fee must be a parseable number.
            String payWay1 = "";
            if (order.balance != 0) {
                payWay1 = order.balance + UploadPaths.getPointsName();
            }
            String payWay2 = "";
            if (Float.parseFloat(order.actual_fee) > 0) {
                payWay2 = order.actual_fee + "元";
            }
            String wireless = "";
            if (!TextTimeUtils.isEmptyOrNull(payWay1) && !TextTimeUtils.isEmptyOrNull(payWay2)) {
                wireless = "+";
            }

            binding.shop.tvCountMoney.setText(Html.fromHtml(AppHelper.buildColoredText("共" + order.goodscount + "件 ",
                    payWay1 + wireless + payWay2, getResources().getColor(R.color.red_fe))));
            binding.shop.tvActualMoney.setText(Html.fromHtml(AppHelper.buildColoredText("实付款 ",
                    payWay1 + wireless + payWay2, getResources().getColor(R.color.red_fe))));

            String shipping_way = "运费 ";
            // The freight row is touched only when sub is non-null, and it is hidden for pickup
            // orders.
            if (order.sub != null) {
                if (order.shipping_way == 1) {//到店自提
                    binding.shop.tvFreightMoney.setVisibility(View.GONE);
                } else {
                    binding.shop.tvFreightMoney.setVisibility(View.VISIBLE);
                    // A fee that parses to 0 reads 免运费. An empty fee skips this test and is
                    // printed as-is. Points orders print the fee followed by the points name;
                    // other orders print it after the currency symbol.
                    if (!TextTimeUtils.isEmptyOrNull(order.shipping_fee) && Double.valueOf(order.shipping_fee) == 0) {
                        binding.shop.tvFreightMoney.setText("免运费");
                    } else {
                        if (order.buy_type == 1) {//积分兑换
                            binding.shop.tvFreightMoney.setText(Html.fromHtml(AppHelper.buildColoredText(shipping_way, order.shipping_fee + UploadPaths.getPointsName(), getResources().getColor(R.color.red_fe))));
                        } else {
                            binding.shop.tvFreightMoney.setText(Html.fromHtml(AppHelper.buildColoredText(shipping_way, points + order.shipping_fee, getResources().getColor(R.color.red_fe))));
                        }
                    }
                }
            }

            binding.tvConsigneeName.setText("收货人: " + order.consignee);
            binding.tvPhone.setText("电  话: " + order.mobile);

            if (!TextTimeUtils.isEmptyOrNull(order.address)) {
                binding.tvAddress.setText("地  址: " + order.address.trim());
            } else {
                binding.tvAddress.setVisibility(View.GONE);
            }
            if (order.shipping_way == 1) { //到店自提
                if (!TextTimeUtils.isEmptyOrNull(order.planned_date) && !TextTimeUtils.isEmptyOrNull(order.planned_time)) {
                    binding.tvEnterTime.setVisibility(View.VISIBLE);
                    binding.tvEnterTime.setText("到店时间: " + order.planned_date + " " + order.planned_time);
                } else {
                    binding.tvEnterTime.setVisibility(View.GONE);
                }
            }
            // This check comes after the pickup check, so a group-buy pickup order ends up with
            // the 有效时间 label. An order that is neither pickup nor group-buy keeps tvEnterTime as
            // it was.
            if (order.group_buy == 1) { //拼团活动
                if (!TextTimeUtils.isEmptyOrNull(order.planned_date) && !TextTimeUtils.isEmptyOrNull(order.planned_time)) {
                    binding.tvEnterTime.setVisibility(View.VISIBLE);
                    binding.tvEnterTime.setText("有效时间: " + order.planned_date + " " + order.planned_time);
                } else {
                    binding.tvEnterTime.setVisibility(View.GONE);
                }
            }

            binding.completeOrderTimeTv.setVisibility(View.VISIBLE);
            // The completion time is hidden for cash payments or when finishTime is empty. pay_way
            // must be non-null here.
            if (order.pay_way.equals(PayWayType.CASH_TYPE.getKey()) || TextTimeUtils.isEmptyOrNull(order.finishTime)) {
                binding.completeOrderTimeTv.setVisibility(View.GONE);
            } else {
                binding.completeOrderTimeTv.setText("完成时间: " + order.finishTime);
            }

            binding.addOrderTimeTv.setVisibility(View.VISIBLE);
            if (!TextTimeUtils.isEmptyOrNull(order.add_time)) {
                binding.addOrderTimeTv.setText("下单时间: " + order.add_time);
            } else {
                binding.addOrderTimeTv.setVisibility(View.GONE);
            }

            //满减优惠券
            List<TakeAwayTypeFlagEntity> typeNames = new ArrayList<>();
            // The list feeds TypeFlagAdapter. A full-reduction entry keeps the default type,
            // balance uses type 3 and a coupon uses type 2. The full-reduction entry appears only
            // when both deduct_cost and deduct_money are non-zero.
            if (order.deduct_cost != 0 && order.deduct_money != 0) {
                //显示满减优惠信息
                TakeAwayTypeFlagEntity takeAwayTypeFlagDto = new TakeAwayTypeFlagEntity();
                takeAwayTypeFlagDto.enoughMoney = order.deduct_cost + "";
                takeAwayTypeFlagDto.subtractMoney = order.deduct_money + "";
                typeNames.add(takeAwayTypeFlagDto);
            }
            if (order.balance != 0) {
                TakeAwayTypeFlagEntity takeAwayTypeFlagDto = new TakeAwayTypeFlagEntity();
                takeAwayTypeFlagDto.type = 3;
                takeAwayTypeFlagDto.subtractMoney = order.balance + "";
                typeNames.add(takeAwayTypeFlagDto);
            }
            // A coupon_id of "0" counts as no coupon. coupon_type, when present, must be an
            // integer string.
            if (!TextUtils.isEmpty(order.coupon_id) && !order.coupon_id.equals("0")) {
                TakeAwayTypeFlagEntity takeAwayTypeFlagDto = new TakeAwayTypeFlagEntity();
                takeAwayTypeFlagDto.type = 2;
                if (!TextUtils.isEmpty(order.coupon_type)) {
                    takeAwayTypeFlagDto.couponType = Integer.valueOf(order.coupon_type);
                }
                takeAwayTypeFlagDto.subtractMoney = order.coupon_fee;
                typeNames.add(takeAwayTypeFlagDto);
            }

            // 返现券文字提示
            int state = order.order_status;
            // For statuses 1, 2, 3, 5 and 6 with a positive addJifen, when the return-coupon rule
            // is not fully set (return_cost or return_money is 0), only the reward hint is shown.
            if ((state == 1 || state == 2 || state == 3 || state == 5 || state == 6)
                    && (order.return_cost == 0 || order.return_money == 0)
                    && order.addJifen > 0) {
                binding.tvReachMoney.setText(Messages.orderRewardHint(order.addJifen));
                binding.tvReachMoney.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the text is built from the return-coupon sentence, added only when
                // both return_cost and return_money are non-zero, with the reward hint on a new
                // line when the status and addJifen qualify.
                StringBuilder builder = new StringBuilder();
                if (order.return_cost != 0 && order.return_money != 0) {
                    builder.append("满");
                    builder.append(NumberFormats.formatDisplayPrice(order.return_cost + ""));
                    builder.append("返");
                    builder.append(NumberFormats.formatDisplayPrice(order.return_money + ""));
                    builder.append(PriceFormatter.currencyUnit());

                    builder.append("优惠券,最高返");
                    builder.append(NumberFormats.formatDisplayPrice(order.return_money_max + ""));
                    builder.append(PriceFormatter.currencyUnit());
                    builder.append(",下次购买即可使用!");
                    binding.tvReachMoney.setVisibility(View.VISIBLE);
                }

                if ((state == 1 || state == 2 || state == 3 || state == 5 || state == 6) && order.addJifen > 0) {
                    builder.append("\n");
                    builder.append(Messages.orderRewardHint(order.addJifen));
                }
                // An empty builder hides the view. Non-empty text is written into it without
                // changing visibility here.
                if (TextTimeUtils.isEmptyOrNull(builder.toString())) {
                    binding.tvReachMoney.setVisibility(View.GONE);
                } else {
                    binding.tvReachMoney.setText(builder.toString());
                }
            }


            // A fresh adapter is set on each redraw, so discount entries from an older order never
            // stay in the list.
            TypeFlagAdapter typeFlagAdapter = new TypeFlagAdapter(mContext, typeNames);
            binding.shop.lvFlagInfo.setAdapter(typeFlagAdapter);

            binding.changePayWayTv.setVisibility(View.VISIBLE);
            // The label text is the same in all three branches; only the locking differs. The
            // PayWayType at index 4, and any order with a zero actual fee, always lock the pay-way
            // change. Other orders go through hideChangePayWay.
            if (orderBean.pay_way.equals(PayWayType.getByIndex(4).getKey())) {
                binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(orderBean.pay_way));
                orderDetailsChangeEnabled();
            } else {
                if (Double.valueOf(orderBean.actual_fee) == 0) {
                    binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(orderBean.pay_way));
                    orderDetailsChangeEnabled();
                } else {
                    binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(orderBean.pay_way));
                    hideChangePayWay(orderBean.pay_way);
                }
            }

            binding.tvOrderNumber.setText("订单编号: " + orderBean.order_no);

            if (TextTimeUtils.isEmptyOrNull(orderBean.invoice_title)) {
                binding.tvInvoiceTitle.setVisibility(View.GONE);
                binding.tvInvoiceNumTitle.setVisibility(View.GONE);
            } else {
                // invoice_title is split on "#". Two parts give a personal title from the second
                // part. Three parts give a company title from the second part and a tax number
                // from the third. For example, "a#Name" shows "Name", and "a#Co#123" shows "Co"
                // and "123". Any other part count hides both rows.
                String[] strings = orderBean.invoice_title.split("#");
                if (strings != null) {
                    if (strings.length == 2) {
                        //个人
                        binding.tvInvoiceTitle.setText("发票抬头: " + strings[1]);

                        binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
                        binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                    } else if (strings.length == 3) {
                        //单位
                        binding.tvInvoiceTitle.setText("发票抬头: " + strings[1]);
                        binding.tvInvoiceNumTitle.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + strings[2]);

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
            }

            binding.tvMessage.setText("留  言: " + orderBean.remarks);

            // productAdapter is replaced on each redraw. discussSuccedChangeState and
            // onOrderDiscussEvent notify whichever adapter is current.
            productAdapter = new OrderGoodsAdapter(orderBean);
            binding.shop.lvBuyGood.setAdapter(productAdapter);
        }
    }


    /**
     * ToBePay goes to the countdown view. Every other status goes to the paid-side hint in
     * setPaySuccedInfo.
     */
    public final void displayOrderStateInfo(int orderStatus) {
        if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {//待付款
            setWaitPayInfo();
        } else {
            setPaySuccedInfo(orderStatus);//支付成功
        }
    }

    /**
     * Enables the pay-way layout, then locks it again for cash and points payments. Only other pay
     * ways stay changeable.
     */
    public final void hideChangePayWay(String pay) {
        binding.orderDetailsChangePaywayLayout.setEnabled(true);
        if (pay.equals(PayWayType.CASH_TYPE.getKey()) || pay.equals(PayWayType.JIFEN_TYPE.getKey())) {
            orderDetailsChangeEnabled();
        }
    }

    /**
     * Returns null when there is no order.
     */
    public final String getPayWayName(String way) {
        if (order == null) {
            return null;
        }
        String payWay1 = "";
        // The balance part depends on ordertotal being positive, not on the balance field.
        if (Float.parseFloat(order.ordertotal) > 0) {
            payWay1 = "余额支付";
        }
        String payWay2 = "";
        // Only the "alipay" and "weixin" keys add a channel name; any other key contributes
        // nothing.
        switch (way) {
            case "alipay":
                payWay2 = "支付宝支付";
                break;
            case "weixin":
                payWay2 = "微信支付";
                break;
            default:
                break;
        }
        String wireless = "";
        if (!TextTimeUtils.isEmptyOrNull(payWay1) && !TextTimeUtils.isEmptyOrNull(payWay2)) {
            wireless = "+";
        }
        // For example, ordertotal "20" with "alipay" gives 余额支付+支付宝支付, ordertotal "0" with
        // "weixin" gives 微信支付, and ordertotal "0" with another key gives an empty string.
        return payWay1 + wireless + payWay2;
    }

    /**
     * 显示物流信息
     */
    public final void displayLogisticsInfo(String name, String number) {
        // The logistics row appears only when a tracking number exists; the company name alone is
        // not enough.
        if (!TextTimeUtils.isEmptyOrNull(number)) {
            binding.llLogisticsInfo.setVisibility(View.VISIBLE);
            binding.tvLogisticsName.setText("物流名称: " + name);
            //更改部分文字颜色
            binding.tvLogisticsNumber.setText(Html.fromHtml(AppHelper.buildColoredText("物流编号: ", number, getResources().getColor(R.color.red_e9))));
        } else {
            binding.llLogisticsInfo.setVisibility(View.GONE);
        }
    }

    public final void displayToStore(int shippingWay, String verifyCode, int orderStatus) {
        //隐藏二维码和验证码
        binding.tvOrderQr.setVisibility(View.GONE);//隐藏二维码
        // Both views are hidden first, so a status that no longer qualifies clears what an earlier
        // redraw showed.
        binding.tvVerifyCode.setVisibility(View.GONE);
        //待发货和已买单的状态  属于有效订单
        if ((orderStatus == ProductOrderStatusType.ToBeSend.getPosition() || orderStatus == ProductOrderStatusType.Cash.getPosition())
                && shippingWay > 0) {
            if (!TextUtils.isEmpty(verifyCode)) {
                //显示验证码
                binding.tvVerifyCode.setVisibility(View.VISIBLE);
                binding.tvVerifyCode.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", verifyCode, getResources().getColor(R.color.red_df))));
            }
            //显示二维码
            binding.tvOrderQr.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bar starts hidden. It appears for a ToBePay order whose countdown has not ended, and for
     * a Sended order, where the button text switches to confirm receipt.
     */
    public final void displayBottomInfo(int state, boolean timeExpire) {
        binding.bottomBuyLayout.setVisibility(View.GONE);
        if (state == ProductOrderStatusType.ToBePay.getPosition()) {//待付款
            if (!timeExpire) {//是否超时
                binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            }
        } else if (state == ProductOrderStatusType.Sended.getPosition()) {//已发货（待收货）
            //确认收货
            binding.submitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pay number passed to ugradeOrders. Payment success paths set it to null, which sends the
     * request through upgradeOrders instead of upgradeOrdersbbg.
     */
    public String payResult;
    /**
     * 2 after a payment and 6 for confirm receipt. The handler reads it to tell the two kinds of
     * reply apart.
     */
    public int requestStatus;
    /**
     * Set by PayResultReceiver to drop repeated result broadcasts, and cleared in toWxPay.
     */
    public boolean paying;
    public LocalBroadcastManager broadcastManager;
    public OrderPublishDetailsBinding binding;
    public CountDownTimer2 countDownTimer;
    public boolean autoPay;
    /**
     * 1 means the next detail reply follows a payment. It is cleared in the 4614 branch.
     */
    public int refreshMode;
    /**
     * Set when the payment countdown has run out. displayBottomInfo then keeps the pay bar hidden.
     */
    public boolean countDownFinished = false;
    /**
     * Pay way chosen in the dialog but not yet confirmed by the server. It is copied into
     * order.pay_way only on a successful 4145 reply.
     */
    public String payWay;

    /**
     * Both receivers go on the app-local broadcast manager and are unregistered in onDestroy.
     */
    private void registerBroadReceiver() {
        payResultReceiver = new PayResultReceiver();
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        IntentFilter uploadFilter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        broadcastManager.registerReceiver(payResultReceiver, intentFilter);
        broadcastManager.registerReceiver(uploadReceiver, uploadFilter);
    }

    /**
     * Reloads user from preferences so the id matches the stored login, possibly updated by
     * setPaySuccedInfo. It then reports status 2, and the reply reaches handler as tag 4133.
     */
    private void payHandlerStatus() {
        showProgressDialog(Messages.paymentConfirming());
        // The stored object must be present, since user.id is read right after.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        requestStatus = 2;
        //如果要修改订单状态,参数要 order.orderid
        ugradeOrders(order.orderid, user.id, requestStatus, payResult);
    }

    public boolean requesting;
    /**
     * Receives every order-status upgrade reply. It closes the progress dialog and clears
     * requesting before looking at the tag; only tag 4133 is acted on.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            cancelProgressDialog();
            requesting = false;
            NetStatus responseEntity = (NetStatus) message.obj;
            switch (responseEntity.reponseTag) {
                case 4133:
                    // A confirm-receipt reply. The server's "msg" holds a JSON object that is
                    // parsed into TakeOrderStatusBean for the reward text. A parse failure is only
                    // logged, so no dialog appears.
                    if (requestStatus == 6) {//确认收货
                        if ("500".equals(responseEntity.info)) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseEntity.json);
                                TakeOrderStatusBean statusDto = (TakeOrderStatusBean) JsonUtils.fromJson2(jsonObject.getString("msg"), TakeOrderStatusBean.class);

                                DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(statusDto), new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        EventBus.getDefault().post(new BatteryPublishRecord(4114, order.orderid));
                                        updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
                                    }
                                });
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                            }
                        } else {
                            AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), responseEntity.json);
                        }
                    } else {
                        // A payment status reply. Success posts the 4113 record and, for battery
                        // orders, BatteryEvent(1), then shows a confirmation dialog.
                        if ("500".equals(responseEntity.info)) {
                            //刷新订单
                            EventBus.getDefault().post(new BatteryPublishRecord(4113, order.orderid));
                            if (order.battery != null) {
                                EventBus.getDefault().post(new BatteryEvent(1));
                            }

                            AlertDialogHelper.showAlertMessage(mContext, "提示", "确定", "订单支付成功!", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    // Setting refreshMode before updateOrderStatus(ToBeSend) makes
                                    // it fetch the order again instead of drawing the local copy.
                                    // That fetch then shows any coupons once.
                                    refreshMode = 1;
                                    updateOrderStatus(ProductOrderStatusType.ToBeSend.getPosition());
                                }
                            });
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(responseEntity.json);
                                String msg = jsonObject.optString("msg");
                                // On failure the user can retry, which repeats payHandlerStatus
                                // with the same requestStatus and payResult. optString yields ""
                                // when msg is missing.
                                DialogHelper.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        payHandlerStatus();
                                    }
                                }, msg);
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                            }
                        }
                    }

                    break;
            }
        }
    };

    /**
     * Finishes the hosting activity.
     */
    public final void back() {
        // When an order is held, its status and id go back to the caller as an OK result.
        if (order != null) {
            Bundle intent = new Bundle();
            intent.putInt("orderstatus", order.order_status);
            intent.putString("orderid", order.orderid);
            Intent data = new Intent();
            data.putExtras(intent);
            getActivity().setResult(Activity.RESULT_OK, data);
        }
        getActivity().finish();
    }

    /**
     * The server call depends on the input. A non-empty pay number uses upgradeOrdersbbg. A
     * battery order at status 2 also sends the battery's atype and aid. Every other case uses the
     * plain call. All three reply through handler.
     */
    private void ugradeOrders(String order_id, String user_id, int status, String pay_no) {
        requesting = true;
        if (!TextTimeUtils.isEmptyOrNull(pay_no)) {
            FindRequestHelper.upgradeOrdersbbg(mActivity, order_id, user_id, status, pay_no, handler);
        } else {
            if (order.battery != null && status == 2) {
                FindRequestHelper.upgradeOrders(mActivity, order_id, user_id, status, order.battery.getAtype(), order.battery.getAid(), handler);
            } else {
                FindRequestHelper.upgradeOrders(mActivity, order_id, user_id, status, handler);
            }
        }
    }

    // 微信支付结果提示
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        // Only 201 and 202 show a dialog; other codes just close the progress dialog.
        if (code == 201) {
            AlertDialogHelper.showAlertMessage(mContext, "提示", "确定", "支付失败!", null);
        } else if (code == 202) {
            AlertDialogHelper.showAlertMessage(mContext, "提示", "确定", "您取消了支付!", null);
        }
    }

    /**
     * Builds the Alipay order from the credentials held on order. changePaywaySetPayParameter may
     * have refreshed them after a pay-way change.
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

        payOrder.setTotalFee(order.actual_fee+"");
        payOrder.setToken(order.al_public_key);
        payOrder.setBody(order.order_name);
        payOrder.setSubject(order.order_name);
        payOrder.setPayUrl(order.orderInfo);
        payOrder.setPayType(order.getAl_type());//支付类型
        AlipayHelper payHelper = new AlipayHelper(getActivity());
        // 执行支付宝支付
        payHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            // 支付成功
            @Override
            public void onPaySuccess(PayOrder paid) {
                // A clear pay number sends the status report through the plain upgradeOrders path.
                payResult = null;
                payHandlerStatus();
            }

            @Override
            public void onPayFailre(int process) {
                String payMessage = "支付失败";
                // Process code 6001 shows the cancel message; any other failure code shows 支付失败.
                if (process == 6001) {
                    payMessage = OrderDetailFragment.this.getResources().getString(R.string.alipay_cancel_pay);
                }
                AlertDialogHelper.showAlertMessage(mContext, "提示", "确定", payMessage, null);
            }

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast; no status report is sent to the server.
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    /**
     * Stripe 支付
     */
    private void toStripePay() {
        List<AppPaymentEntity> appPaymentEntities = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity paymentDto : appPaymentEntities) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(paymentDto.name)) {
                StripePayParam stripePayDto = new StripePayParam();
                stripePayDto.setAppKey(paymentDto.config.publishable_key);
                stripePayDto.setMonkey(order.actual_fee+"");
            }
        }
    }

    /**
     * Copies the WeChat prepay fields from order into the Weixin holder and hands it to
     * WeixinPayer with the shop name and order id.
     */
    private void toWxPay() {
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setAppid(order.wx_appid);
        weixin.setApikey(order.wx_apikey);
        weixin.setNoncestr(order.wx_noncestr);
        weixin.setPartnerid(order.wx_partnerid);
        weixin.setPrepayid(order.wx_prepayid);
        weixin.setSign(order.wx_sign);
        weixin.setTimestamp(order.wx_timestamp);

        weixin.setWxAppage(order.wxAppage);
        weixin.setWxApplets(order.wxApplets);
        // paying is cleared here so that PayResultReceiver accepts the next result broadcast for
        // this order.
        new WeixinPayer(mContext, order.shop_name, order.orderid, weixin);
        paying = false;
    }


    /**
     * 确认收货
     */
    private void confirmOrder() {
        // Does nothing without a user and an order.
        if (user != null && order != null) {
            DialogHelper.Dialogs.confirmOrderReceive(mContext, new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    requestStatus = 6;
                    // requestStatus is set to 6 before either request. Points orders (buy_type 1)
                    // go through ebTheGoods, whose EbTheGoodsBean reply is handled in
                    // dispatchNetResponse. Other orders go through ugradeOrders, whose reply
                    // reaches handler's confirm-receipt branch.
                    if (order.buy_type == 1) {
                        EbussinessHelper.ebTheGoods(OrderDetailFragment.this, order.orderid, user.id, order.order_source);
                    } else {
                        ugradeOrders(order.orderid, user.id, requestStatus, null);
                    }
                }
            });
        }
    }

    /**
     * 拨打商家电话
     */
    public void callToMerchant() {
        // After the user confirms the call dialog, the sender's phone number is passed to
        // requestPhonePerssion.
        if (order != null && !TextUtils.isEmpty(order.sender.getPhone())) {
            DialogHelper.Dialogs.showCallPhoneDialog(mContext, order.sender.getPhone(), new VoidCallback() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(order.sender.getPhone());
                }
            });
        }
    }

    /**
     * 跳转至IM聊天界面
     */
    public void chatToCustomerService() {
        // The chat manager is initialised before each chat is opened. Nothing happens without a
        // sender or a sender username.
        if (order.sender != null && !TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChat(order.sender.getHxuname(), false);
        }
    }

    /**
     * 修改支付方式
     */
    public void onChangePayway() {
        // Does nothing until an order has loaded.
        if (order == null) {
            return;
        }
        PayWayDialog2 dialog2 = new PayWayDialog2(mContext, order.pay_way);
        dialog2.show();
        dialog2.setListener(new PayWayDialog2.PayWayListener() {
            @Override
            public void onPayWayListener(PayWayEntity payWayDto) {
                // Picking the current pay way again sends nothing. A different choice is kept in
                // payWay until the 4145 reply commits it.
                if (!order.pay_way.equals(payWayDto.payType)) {//如果两次选择的支付方式不相同
                    payWay = payWayDto.payType;
                    showProgressDialog(PaymentMessages.changingPayment());
                    requesting = true;
                    OrderRequestHelper.orderPayReset(OrderDetailFragment.this, user.id, order.orderid, payWay);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result of CancelOrderResultActivity, started with request code 1002.
        super.onActivityResult(requestCode, resultCode, data);
        //申请取消订单返回
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                String resultOrderId = extras.getString("orderid");
                // Applies the result only when the returned id is this order's id. The order then
                // moves to Applying locally.
                if (order.orderid.equals(resultOrderId)) {
                    EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                    updateOrderStatus(ProductOrderStatusType.Applying.getPosition());
                }
            }
        }
    }

    /**
     * A null bean is ignored, so the previous order stays on screen.
     */
    public final void updateOrder(OrderBean orderBean) {
        if (orderBean != null) {
            order = orderBean;
            updateOrderStatus(orderBean.order_status);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer writes into views that are being torn down.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Drops queued handler messages, so a late upgrade reply is not applied after destroy.
        handler.removeCallbacksAndMessages(null);
        broadcastManager.unregisterReceiver(payResultReceiver);
        broadcastManager.unregisterReceiver(uploadReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord record) {
        // A 4120 record for this order triggers a refresh, but only when no request is in flight.
        // The record's text is compared with orderid as a string.
        if (record != null && record.id == 4120 && order != null && !requesting) {
            if (order.orderid.equals(String.valueOf(record.text))) {
                showProgressDialog();
                if (TextTimeUtils.isEmptyOrNull(order.user_id) && user != null) {
                    order.user_id = user.id;
                }
                getOrderDetail(order.user_id, order.orderid);
            }
        }
        // A 4115 record carries the lineid of an item that has just been commented on.
        if (record != null && record.id == 4115) {
            //评论完成,将对应商品的 is_cmt 设为 1

            if (order != null && order.sub != null) {
                List<OrderBean.Sub> subs = order.sub;
                for (int i = 0; i < subs.size(); i++) {
                    if (subs.get(i).lineid.equals(record.text)) {
                        subs.get(i).is_cmt = 1;
                    }
                }
                productAdapter.notifyDataSetChanged();
            }
            // Nothing more happens without an order or goods list.
            if (order == null || order.sub == null) {
                return;
            }
            List<OrderBean.Sub> subListNew = order.sub;
            boolean flag = true;
            // The activity closes only when every item has is_cmt other than 0. An empty goods
            // list also counts as all commented, so it closes the activity too.
            for (int i = 0; i < subListNew.size(); i++) {
                if (subListNew.get(i).is_cmt == 0) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                getActivity().finish();
            }
        }
    }

    /**
     * 显示二维码
     */
    public void toOrderQRCode() {

        // The QR screen receives only the order id under "order_id".
        Bundle intent = new Bundle();
        intent.putString("order_id", order.orderid);
        Intent in = new Intent();
        in.putExtras(intent);
        in.setClass(getActivity(), OrderQRCodeActivity.class);
        getActivity().startActivity(in);
    }

    /**
     * 展示物流信息
     */
    public void toLogisticsInfo() {
        Bundle intent = new Bundle();
        // The tracking page URL is built from the express type and number. Sharing is turned off
        // for this page.
        intent.putString("uri_key", UrlBuilder.expressUrl(String.valueOf(order.express_type), String.valueOf(order.express_no)));
        intent.putString("name", getString(R.string.title_webview_order_logistics));
        intent.putBoolean("shareflag", false);
        Intent in = new Intent();
        in.putExtras(intent);
        in.setClass(getActivity(), WebViewActivity.class);
        getActivity().startActivity(in);
    }

    public void toPay() {
        // Does nothing until an order has loaded.
        if (order == null) {
            return;
        }
        // A Sended order goes to confirm receipt. Otherwise payment is routed by pay_way, and a
        // pay way with no match here does nothing.
        if (order.order_status == ProductOrderStatusType.Sended.getPosition()) {//已发货（待收货）
            confirmOrder();
        } else {
            if (PayWayType.ALIPAY_TYPE.getKey().equals(order.pay_way)) {
                toAliPay();
            } else if (PayWayType.WEIXIN_TYPE.getKey().equals(order.pay_way)) {
                toWxPay();
            } else if (PayWayType.STRIPE_TYPE.getKey().equals(order.pay_way)) {
                toStripePay();
            }
        }
    }

    /**
     * 支付业务接收
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When a paying order id is set globally and belongs to another order, the broadcast
            // is ignored.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payingOrderId) && !ActionConstants.payingOrderId.equals(order.orderid)) {
                return;
            }
            // A repeated broadcast is dropped while a result is already being handled.
            if (paying) {
                return;
            }
            paying = true;
            // Code 200 reports the payment to the server. Codes 201 and 202 only show a dialog. A
            // missing code reads as -1 and is ignored.
            switch (intent.getIntExtra("code", -1)) {
                case 200:
                    payResult = null;
                    payHandlerStatus();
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
     * Listens for image-upload task updates on the local broadcast manager.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only finished tasks of the order type mark the matching goods item as commented.
                if (uploadItem.getStatus() == 2 && uploadItem.getType() == TaskType.ORDER.getCode()) {
                    if (uploadItem.getStatus() == 2) {
                        discussSuccedChangeState(uploadItem);
                    }
                }
            }
        }
    };

}
