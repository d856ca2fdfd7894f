/*
 * Shows one order's details in a fragment and lets the user confirm receipt, call the sender or
 * chat with them. initData reads the order and user ids from the arguments and the stored logins,
 * then initWidget sends the detail request. dispatchNetResponse routes each reply by its action
 * code; a loaded order goes through updateOrder, which stores mOrderBean and redraws through
 * updateOrderStatus and displayData. Confirming receipt runs toPay, then confirmOrder, then a
 * confirmation dialog, then ugradeOrders. Its success reply shows a reward dialog and marks the
 * order Finish locally, and back returns the latest status to the launching activity.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbTheGoodsBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;

import app.adapter2.OrderGoodsAdapter;
import app.binding.OrderPublishDetailsBinding3;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.event.BatteryPublishRecord;
import app.event.IdTitle;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.TitleBarFactory;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.StringUtils;

import titlebar.TitleBar2;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.viewmodel.CreationExtras;

public class OrderListDetailsCyrorexFragment extends BaseBindingFragment {
    /**
     * Keys under which back puts the order's status and id into the result intent; DATA_ORDERID
     * has the same text as the "orderid" argument key read in initData, but the two are used
     * separately.
     */
    public static final String DATA_ORDERSTATUS = "orderstatus";
    public static final String DATA_ORDERID = "orderid";
    /**
     * Order and user ids copied from the fragment arguments in initData; every detail request,
     * including each pull-to-refresh, sends this same pair.
     */
    private String porderId;
    private String puserId;
    /**
     * Last loaded order, null until a successful detail reply; toPay, onCallPhoneClick and
     * confirmOrder return early while it is null.
     */
    private OrderBean mOrderBean;
    /**
     * Set to 6 just before the receive-goods request; updateHandler only acts on a message while
     * it still holds 6.
     */
    private int tempOrderStatus;
    private OrderGoodsAdapter mOrderAdapter;
    private TitleBar2 titleBar;
    private OrderPublishDetailsBinding3 binding;
    private LoginBean mLoginBean;
    /**
     * Secondary login read from the "APP_UNI_USER_KEY" preference; its id is sent with the
     * privacy-call and receive-goods requests, and both return early without it.
     */
    private UniLoginInfoBean mUniLoginBean;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * The argument keys "userid" and "orderid" must match what initData reads, since
     * Bundle.getString gives null for a missing key and the requests would then carry null ids.
     */
    public static OrderListDetailsCyrorexFragment newInstance(String orderid, String uniUserId) {
        OrderListDetailsCyrorexFragment fragment = new OrderListDetailsCyrorexFragment();
        Bundle b = new Bundle();
        b.putString("userid", uniUserId);
        b.putString("orderid", orderid);
        fragment.setArguments(b);
        return fragment;
    }

    @SuppressLint("HandlerLeak")
    private Handler updateHandler = new Handler() {
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus netStatus = (NetStatus) msg.obj;
            if (netStatus.reponseTag == 4133 && tempOrderStatus == 6) {
                if ("500".equals(netStatus.info)) {
                    try {
                        JSONObject jo = new JSONObject(netStatus.json);
                        String msg_json2 = jo.getString("msg");
                        final TakeOrderStatusBean takeOrderStatus = (TakeOrderStatusBean) JsonUtils.fromJson2(msg_json2, TakeOrderStatusBean.class);
                        DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(takeOrderStatus), new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // When the reward dialog calls back, other screens are told
                                // through EventBus and the order is redrawn as Finish locally
                                // without refetching it.
                                EventBus.getDefault().post(new BatteryPublishRecord(4114, mOrderBean.orderid));
                                updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
                            }
                        });
                    } catch (JSONException e) {
                        // A malformed reply is only logged; the progress dialog is already gone
                        // and no dialog or toast appears.
                        Logger.logError(e.toString());
                    }
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), netStatus.json);
                }
            }
        }
    };

    /**
     * Passes the current status and id back as RESULT_OK only when an order was loaded; with none
     * loaded the activity finishes without this fragment setting a result.
     */
    private void back() {
        if (mOrderBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(DATA_ORDERSTATUS, mOrderBean.order_status);
            bundle.putString(DATA_ORDERID, mOrderBean.orderid);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and no attach, so the returned root is attached by the
        // caller.
        binding = OrderPublishDetailsBinding3.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initWidget(View root) {
        // 10 dp of vertical padding for the submit button, applied top and bottom only.
        int dpPaddingVertical = NavigationBarUtils.dpToPx(mContext, 10);
        ViewStyles.applyBackgroundPaddedRadius(binding.submitTv, 0, dpPaddingVertical, 0, dpPaddingVertical);
        initSwipeRefreshLayout();
        initTitleBar();
        // The progress dialog shown here is dismissed at the top of dispatchNetResponse, whichever
        // branch the reply takes.
        showProgressDialog();
        getOrderDetail(puserId, porderId);
        // The submit button only does something while the order is in Sended state; see toPay.
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
        binding.callPhoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallPhoneClick();
            }
        });
        binding.callLocationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChatClick();
            }
        });
    }

    /**
     * Empty, so a tap on the loading-failure view does nothing here.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Shares back with the title bar's close button, so both paths set the same result.
     */
    public void onBackPressed() {
        back();
    }

    @Override
    public void initData() {
        super.initData();
        // porderId and puserId set here are the ids that initWidget and the refresh listener send.
        mLoginBean = mAppcation.getLoginBean();
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        porderId = getArguments().getString("orderid");
        puserId = getArguments().getString("userid");
    }

    @Override
    public void dispatchNetResponse(String status, int action, String json, Object data) {
        // Every reply dismisses the progress dialog first, even for actions this fragment ignores.
        cancelProgressDialog();
        switch (action) {
            // Carries an OrderBean and always ends the pull-to-refresh spinner; "500" redraws,
            // "-1" shows a network toast, and any other status hides the bottom bar and shows
            // data's message or a fallback text.
            case 4614:
                binding.orderRefreshLayout.onRefreshComplete();
                if ("500".equals(status)) {
                    final OrderBean mOrderBean2 = (OrderBean) data;
                    if (mOrderBean2 != null) {
                        updateOrder(mOrderBean2);
                    }
                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        binding.bottomBuyLayout.setVisibility(View.GONE);
                        AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), data);
                    }
                }
                break;
            // Success copies the EbTheGoodsBean fields into a TakeOrderStatusBean so the same
            // reward text builder as updateHandler is reused; addJifen and addEmpiric are cast to
            // int, so a fractional value such as 12.9 becomes 12.
            case 1151028:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    EbTheGoodsBean ebGoods = (EbTheGoodsBean) data;
                    final TakeOrderStatusBean takeOrderStatus = new TakeOrderStatusBean();
                    takeOrderStatus.coupon_count = ebGoods.couponCount;
                    takeOrderStatus.coupon_money = "" + ebGoods.couponMoney;
                    takeOrderStatus.add_jifen = (int) ebGoods.addJifen;
                    takeOrderStatus.add_empiric = (int) ebGoods.addEmpiric;
                    takeOrderStatus.add_money = ebGoods.addMoney;
                    DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(takeOrderStatus), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // mOrderBean is non-null here because confirmOrder required it before
                            // sending the request; the order is then shown as Finish without a
                            // refetch.
                            EventBus.getDefault().post(new IdTitle(1012, mOrderBean.orderid));
                            updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
                        }
                    });
                } else {
                    if ("-1".equals(status)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), json);
                    }
                }
                break;
            // A PrivacyCallBean payload opens the dial dialog through the child fragment manager;
            // any other payload or status shows the operation-failed toast with the server's json
            // message.
            case 19:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (data instanceof PrivacyCallBean) {
                        PrivacyCallBean bean = (PrivacyCallBean) data;
                        DialogHelper.Dialogs.showDialPhoneDialog(mContext, getChildFragmentManager(), bean);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), json);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), json);
                }
                break;
            default:
                break;
        }
    }

    private void getOrderDetail(String userid, String orderid) {
        OrderRequestHelper.getOrderDetail(this, userid, orderid, 1, 0);
    }

    private void initSwipeRefreshLayout() {
        // Pulls from the top only; each pull re-requests the same order, and the 4614 branch ends
        // the spinner.
        binding.orderRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.orderRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getOrderDetail(puserId, porderId);
            }
        });
    }

    private void initTitleBar() {
        // Attaches the title bar to the host activity with a back button; closing it goes through
        // back, the same as onBackPressed.
        titleBar = TitleBarFactory.attach(getActivity());
        titleBar.setShowBack(true);
        titleBar.setOnCloseListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... obj) {
                back();
            }
        });
    }

    /**
     * Only the Sended status has an action; for ToBePay the bottom bar is visible but a tap does
     * nothing here.
     */
    public void toPay() {
        if (mOrderBean == null) {
            return;
        }
        if (mOrderBean.order_status == ProductOrderStatusType.Sended.getPosition()) {
            confirmOrder();
        }
    }

    /**
     * Taps are ignored until an order with a sender is loaded and a uni login is stored.
     */
    public void onCallPhoneClick() {
        if (mUniLoginBean == null || mOrderBean == null || mOrderBean.sender == null) {
            return;
        }
        // This dialog stays up until dispatchNetResponse receives a reply.
        showProgressDialog();
        CommonRequestHelper.privacyCall(this, mUniLoginBean.getId(), mOrderBean.sender.getId(), 0);
    }

    public void onChatClick() {
        // Chat opens only when the sender has a chat user name, which is also when
        // displaySenderInfo shows the chat icon, and when getChatFlag() returns 1; ChatManager is
        // initialised before openChat on every tap.
        if (mOrderBean.sender != null && !StringUtils.isEmptyOrNull(mOrderBean.sender.getHxuname())) {
            if (BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 1) {
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChat(mOrderBean.sender.getHxuname(), false);
            }
        }
    }

    /**
     * Needs both logins and a loaded order; the uni login id is the second id sent with the
     * receive-goods request.
     */
    private void confirmOrder() {
        if (mLoginBean == null) {
            return;
        }
        if (mOrderBean == null) {
            return;
        }
        if (mUniLoginBean == null) {
            return;
        }
        DialogHelper.Dialogs.confirmOrderReceive(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                // Stored before the request so updateHandler can tell that a reply belongs to this
                // confirmation.
                tempOrderStatus = 6;
                ugradeOrders(mOrderBean.orderid, mUniLoginBean.getId(), tempOrderStatus);
            }
        });
    }

    private void ugradeOrders(String orderid, String restId, int status) {
        // Sends the order id, the uni login id and the order's order_source through
        // EbussinessHelper.ebTheGoods.
        EbussinessHelper.ebTheGoods(this, orderid, restId, mOrderBean.order_source);
    }

    /**
     * Replaces the stored order only with a non-null bean, then redraws using the status the
     * server sent.
     */
    private void updateOrder(final OrderBean orderBean) {
        if (orderBean != null) {
            this.mOrderBean = orderBean;
            updateOrderStatus(orderBean.order_status);
        }
    }

    /**
     * Writes the status into mOrderBean before redrawing, so it needs a loaded order; back later
     * returns this local value.
     */
    private void updateOrderStatus(int status) {
        mOrderBean.order_status = status;
        displayData(mOrderBean);
    }

    /**
     * Redraws every section from one bean; the hint and the bottom bar both read order_status, so
     * a local status change shows up in both.
     */
    private void displayData(OrderBean mOrderBean) {
        displaySenderInfo(mOrderBean);
        displayOrderProductInfo(mOrderBean);
        setPaySuccedInfo(mOrderBean.order_status);
        displayBottomInfo(mOrderBean.order_status);
    }

    private void displayOrderProductInfo(OrderBean mOrderBean) {
        if (mOrderBean != null) {
            binding.storeNameTv.setText("助力享免单");
            binding.addOrderTimeTv.setText("助力成功时间: " + mOrderBean.add_time);

            // shipping_way 1 fills the four rows with the pickup address, hours and phone; any
            // other value reuses the same rows for consignee, mobile and delivery address.
            if (mOrderBean.shipping_way == 1) {
                binding.deliveryTv.setText("配送方式: 到店自提");
                binding.addressTv.setText("自提地点: " + mOrderBean.faddress);
                binding.timeTv.setText("工作时间: " + mOrderBean.ftime);
                binding.phoneTv.setText("联系电话: " + mOrderBean.ftel);
            } else {
                binding.deliveryTv.setText("配送方式: 普通快递");
                binding.addressTv.setText("收货人: " + mOrderBean.consignee);
                binding.timeTv.setText("电话: " + mOrderBean.mobile);
                binding.phoneTv.setText("地址: " + mOrderBean.address);
            }
            // The completion-time row is hidden when finishTime is null or empty, so an unfinished
            // order shows no blank label.
            if (!StringUtils.isEmptyOrNull(mOrderBean.finishTime)) {
                binding.completeOrderTimeTv.setVisibility(View.VISIBLE);
                binding.completeOrderTimeTv.setText("订单完成时间: " + mOrderBean.finishTime);
            } else {
                binding.completeOrderTimeTv.setVisibility(View.GONE);
            }
            binding.orderNumberTv.setText("订单编号: " + mOrderBean.order_no);
            // A new adapter is built from the whole bean on each redraw and replaces the previous
            // list.
            mOrderAdapter = new OrderGoodsAdapter(mOrderBean);
            binding.lvBuyGood.setAdapter(mOrderAdapter);
        }
    }

    private void displaySenderInfo(OrderBean mOrderBean) {
        // The sender block is hidden when there is no sender or the nickname is null or empty; the
        // chat icon inside it shows only when the sender has a chat user name.
        if (mOrderBean.sender == null || StringUtils.isEmptyOrNull(mOrderBean.sender.getNickName())) {
            binding.orderSenderLayout.setVisibility(View.GONE);
        } else {
            final TakeawaySenderEntity savedOrderSender = mOrderBean.sender;
            binding.orderSenderLayout.setVisibility(View.VISIBLE);
            binding.senderNicknameTv.setText("配送员: " + savedOrderSender.getNickName());
            binding.senderPhoneTv.setText("电话: " + savedOrderSender.getPhone());
            if (!StringUtils.isEmptyOrNull(mOrderBean.sender.getHxuname())) {
                binding.callLocationIv.setVisibility(View.VISIBLE);
            } else {
                binding.callLocationIv.setVisibility(View.GONE);
            }
        }
    }

    private void displayBottomInfo(int status) {
        // Hidden first, so every status other than ToBePay and Sended ends with no bottom bar;
        // Sended also relabels the button as confirm-receipt, the only status toPay acts on.
        binding.bottomBuyLayout.setVisibility(View.GONE);
        if (status == ProductOrderStatusType.ToBePay.getPosition()) {
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
        } else if (status == ProductOrderStatusType.Sended.getPosition()) {
            binding.submitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setPaySuccedInfo(int status) {
        // The hint is made visible for every status, but only ToBeSend or Cash, Sended and Finish
        // set its text and image; other statuses keep whatever was drawn before.
        binding.hint.getRoot().setVisibility(View.VISIBLE);
        if (status == ProductOrderStatusType.ToBeSend.getPosition() || status == ProductOrderStatusType.Cash.getPosition()) {
            // shipping_way 0 gets the waiting-for-shipment text; any other value gets the pickup
            // prompt.
            if (mOrderBean.shipping_way == 0) {
                binding.hint.messageTitleTv.setText("等待商家发货中...");
            } else {
                binding.hint.messageTitleTv.setText("请到店自提");
            }
            binding.hint.messageFlagIv.setImageResource(R.mipmap.order_wait_send_img);
            // Each branch builds the same layout: 100 dp high, wrap-content wide, 20 dp right
            // margin, aligned to the parent's right edge.
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
            linearParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            linearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.messageFlagIv.setLayoutParams(linearParams);
        } else if (status == ProductOrderStatusType.Sended.getPosition()) {
            if (mOrderBean.shipping_way == 0) {
                binding.hint.messageTitleTv.setText("商家已发货,等待收货!");
            } else {
                binding.hint.messageTitleTv.setText("请到店自提");
            }
            binding.hint.messageFlagIv.setImageResource(R.mipmap.order_wait_receiving_img);
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
            linearParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            linearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.messageFlagIv.setLayoutParams(linearParams);
        } else if (status == ProductOrderStatusType.Finish.getPosition()) {
            binding.hint.messageTitleTv.setText("交易成功!");
            binding.hint.messageFlagIv.setImageResource(R.mipmap.order_buy_succed_img);
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
            linearParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            linearParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.messageFlagIv.setLayoutParams(linearParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any queued messages so updateHandler cannot touch the binding after the view is
        // gone.
        updateHandler.removeCallbacksAndMessages(null);
    }
}
