/*
 * Shows the details of one order for the logged-in user and lets them confirm receipt. initData
 * reads the order and user ids from the fragment arguments, and initWidget wires the views and
 * sends the first detail request. Each request passes this fragment as the receiver, and replies
 * arrive in dispatchNetResponse, which picks a branch by tag. A loaded OrderBean is kept in order
 * and passed through displayData, which redraws the sender block, product block, status hint and
 * bottom button from that one object. A confirmed receipt shows a reward dialog, posts an event
 * and moves the local order to Finish without reloading it.
 */
package app.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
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
import bus.EventCenter;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.event.BatteryPublishRecord;
import app.event.IdTitle;
import app.strings.Messages;
import app.strings.PaymentMessages;
import titlebar.TitleBar2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.JsonUtils;
import app.util.TitleBarFactory;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮力
 */
public class OrderDetailFragment4 extends BaseBindingFragment {


    /**
     * TitleBar2
     **/
    public TitleBar2 titleBar;
    /**
     * Set in inflaterView; every display method reaches its views through it.
     */
    public OrderPublishDetailsBinding3 binding;
    /**
     * Rebuilt from the current order on each displayOrderProductInfo call rather than updated in
     * place.
     */
    public OrderGoodsAdapter adapter;

    /**
     * 订单实体类
     */
    public OrderBean order;

    /**
     * Read from the arguments in initData and reused for every detail request, including
     * pull-to-refresh.
     */
    public String orderId;
    public String userId;
    /**
     * Taken from the application in initData; confirmOrder does nothing while it is null, and its
     * id is sent with the privacy call and the receipt confirmation.
     */
    public LoginBean loginUser;

    /**
     * Set to 6 just before the receipt confirmation is sent; the handler only acts on its tag
     * while this still holds 6.
     */
    public int pendingStatus;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            if (status.reponseTag == 4133
                    && pendingStatus == 6) {
                if ("500".equals(status.info)) {
                    try {
                        JSONObject js = new JSONObject(status.json);
                        String msg2 = js.getString("msg");
                        TakeOrderStatusBean takeOrderStatusBean = (TakeOrderStatusBean) JsonUtils.fromJson2(msg2, TakeOrderStatusBean.class);
                        DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(takeOrderStatusBean), new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                EventCenter.getInstance().post(new BatteryPublishRecord(4114, order.orderid));
                                //更新订单状态
                                updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
                            }
                        });
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), status.json);
                }
            }

        }
    };

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent and not attached, so the caller attaches the returned root
        // itself.
        binding = OrderPublishDetailsBinding3.inflate(inflater,
                null, false);
        return binding.getRoot();
    }

    /**
     * Used for both the first load and pull-to-refresh; the reply lands in the 4614 branch of
     * dispatchNetResponse, which casts its payload to OrderBean.
     */
    private void getOrderDetail(String userId, String orderId) {
        OrderRequestHelper.getOrderDetail(this, userId, orderId,
                1, 0);
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = mAppcation.getLoginUser();
        // Needs arguments holding both keys, as newInstance writes them.
        orderId = getArguments().getString("orderid");
        userId = getArguments().getString("userid");
    }

    @Override
    public void initWidget(View view) {
        Logger.logError("============OrderListDetailsSharefreeFragment==========initWidget=========");
        // 10 dp converted to pixels for this device, passed as the second and fourth values of the
        // submit button's padded rounded background.
        int px = NavigationBarUtils.dpToPx(mContext, 10.0F);
        ViewStyles.applyBackgroundPaddedRadius(binding.submitTv,0,px,0,px);
        initSwipeRefreshLayout();
        initTitleBar();
        // Closed at the top of dispatchNetResponse, whatever tag the reply carries.
        showProgressDialog();
        getOrderDetail(userId, orderId);

        // The button only does something for an order in Sended status; see toPay.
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
        // Despite its id, this icon opens a chat with the sender, and displaySenderInfo hides it
        // when the sender has no chat user name.
        binding.callLocationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChatClick();
            }
        });
    }

    public void onCallPhoneClick() {
        showProgressDialog();
        CommonRequestHelper.privacyCall(OrderDetailFragment4.this, loginUser.id, order.sender.getId(), 0);
    }

    public void onChatClick() {
        // Does nothing when there is no sender or the sender has no chat user name. The chat
        // manager is initialised on every click before the chat opens.
        if (order.sender != null && !TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChat(order.sender.getHxuname(), false);
        }
    }

    /**
     * 初始标题栏
     */
    private void initTitleBar() {
        titleBar = TitleBarFactory.create(getActivity());
        titleBar.setBackVisible(true);
        titleBar.setOnBackClickListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... args) {
                back();
            }
        });
    }

    /**
     * The status and id are returned with RESULT_OK only once an order has loaded; otherwise the
     * activity just finishes.
     */
    private void back() {
        if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("orderstatus", order.order_status);
            bundle.putString("orderid", order.orderid);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }

    /**
     * 初始化SwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        // --SwipeRefreshLayout
        binding.orderRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.orderRefreshLayout
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
                    @Override
                    public void onRefresh(PullToRefreshBase refreshView) {
                        // Pull-to-refresh reuses the same detail request, and the spinner is
                        // stopped only in the 4614 branch of dispatchNetResponse.
                        getOrderDetail(userId, orderId);
                    }
                });
    }

    @Override
    public void dispatchNetResponse(String code, int tag, String msg, Object data) {
        // Runs for every tag, so the later cancelProgressDialog calls inside the branches change
        // nothing.
        cancelProgressDialog();
        switch (tag) {
            // Order detail reply: "500" applies the OrderBean payload, "-1" shows a network error
            // and keeps the current display, and any other code hides the bottom layout and shows
            // the payload as a toast or a fallback message.
            case 4614:
                // Stops the pull-to-refresh animation whatever code came back.
                binding.orderRefreshLayout.onRefreshComplete();
                if ("500".equals(code)) {
                    updateOrder((OrderBean) data);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    binding.bottomBuyLayout
                            .setVisibility(View.GONE);
                    AppHelper.showToastOrFallback(
                            mActivity,
                            Messages.loadDataFailed(),
                            data);
                }
                break;
            // The EbTheGoodsBean reward fields are copied into a TakeOrderStatusBean so
            // PaymentMessages.takeOrderRewardText, which the handler also uses, can format them.
            case 1151028:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    EbTheGoodsBean ebTheGoodsBean = (EbTheGoodsBean) data;
                    TakeOrderStatusBean takeOrderStatusBean = new TakeOrderStatusBean();
                    takeOrderStatusBean.coupon_count = ebTheGoodsBean.couponCount;
                    // The coupon amount is stored as text, built by string concatenation.
                    takeOrderStatusBean.coupon_money = ebTheGoodsBean.couponMoney + "";
                    // Points and experience are narrowed to int with a cast before they go into
                    // the text bean.
                    takeOrderStatusBean.add_jifen = (int) ebTheGoodsBean.addJifen;
                    takeOrderStatusBean.add_empiric = (int) ebTheGoodsBean.addEmpiric;
                    takeOrderStatusBean.add_money = ebTheGoodsBean.addMoney;
                    // The status change to Finish happens only inside the dialog callback, not
                    // when the reply arrives.
                    DialogHelper.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(takeOrderStatusBean), new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // Posts an IdTitle event carrying the order id on the shared event
                            // bus, then updates the local order.
                            EventCenter.getInstance().post(new IdTitle(1012, order.orderid));
                            //更新订单状态
                            updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
                        }
                    });
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), msg);
                }
                break;
            // Only a "500" reply whose payload is a PrivacyCallBean opens the dial dialog; every
            // other case shows an operation-failed toast built from msg.
            case 19:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (data instanceof PrivacyCallBean) {
                        DialogHelper.Dialogs.showDialPhoneDialog(mContext, getChildFragmentManager(), (PrivacyCallBean) data);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
        }
    }

    /**
     * Needs a non-null order. It serves both server data and the local move to Finish, which is
     * never checked against a reload.
     */
    private void updateOrderStatus(int status) {
        order.order_status = status;
        displayData(order);
    }

    /**
     * A null payload is ignored, so whatever order was shown before stays on screen.
     */
    private void updateOrder(OrderBean data) {
        if (data != null) {
            order = data;
            updateOrderStatus(data.order_status);
        }
    }

    /**
     * setPaySuccedInfo reads shipping_way from the field order, not from data, so order must be
     * assigned before this runs, as updateOrder and updateOrderStatus do.
     */
    private void displayData(OrderBean data) {
        displaySenderInfo(data);
        displayOrderProductInfo(data);
        setPaySuccedInfo(data.order_status);
        displayBottomInfo(data.order_status);

    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * 显示底部按钮信息
     */
    public final void displayBottomInfo(int orderStatus) {
        // Hidden first, so any status other than ToBePay or Sended leaves the bottom layout
        // hidden. ToBePay shows it with the button's current text, while toPay acts only on
        // Sended.
        binding.bottomBuyLayout.setVisibility(View.GONE);
        //根据当前订单的状态显示底部确支付布局
        if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);//底部支付布局可见
        } else if (orderStatus == ProductOrderStatusType.Sended.getPosition()) {
            binding.submitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);//底部确认收货
        }
    }

    /**
     * 显示订单状态信息
     */
    private void setPaySuccedInfo(int orderStatus) {
        // The hint stays visible for every status, and only the three branches below set its text
        // and image.
        binding.hint.rootView.setVisibility(View.VISIBLE);
        if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() || orderStatus == ProductOrderStatusType.Cash.getPosition()) {
            // shipping_way 0 picks the delivery wording and any other value the self-pickup
            // wording.
            if (order.shipping_way == 0) {
                binding.hint.messageTitleTv.setText("等待商家发货中...");
            } else {
                binding.hint.messageTitleTv.setText("请到店自提");
            }
            binding.hint.messageFlagIv.setImageResource(R.mipmap.order_wait_send_img);
            // The flag image is 100 dp tall with wrap-content width, aligned to the parent's right
            // edge with a 20 dp margin. Each branch rebuilds the same params.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100.0F));
            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 20.0F);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.messageFlagIv.setLayoutParams(params);
        } else if (orderStatus == ProductOrderStatusType.Sended.getPosition()) {
            if (order.shipping_way == 0) {
                binding.hint.messageTitleTv.setText("商家已发货,等待收货!");
            } else {
                binding.hint.messageTitleTv.setText("请到店自提");
            }
            binding.hint.messageFlagIv.setImageResource(R.mipmap.order_wait_receiving_img);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100.0F));
            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 20.0F);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.messageFlagIv.setLayoutParams(params);
        } else if (orderStatus == ProductOrderStatusType.Finish.getPosition()) {
            binding.hint.messageTitleTv.setText("交易成功!");
            binding.hint.messageFlagIv.setImageResource(R.mipmap.order_buy_succed_img);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100.0F));
            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 20.0F);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.messageFlagIv.setLayoutParams(params);
        }
    }

    public final void displaySenderInfo(OrderBean data) {
        // The sender block is hidden when there is no sender or the nickname is null or empty, and
        // in that case the chat icon's visibility is left as it was.
        if (data.sender == null || TextTimeUtils.isEmptyOrNull(data.sender.getNickName())) {
            binding.orderSenderLayout.setVisibility(View.GONE);
            return;
        }
        TakeawaySenderEntity m = data.sender;
        binding.orderSenderLayout.setVisibility(View.VISIBLE);
        binding.senderNicknameTv.setText("配送员: " + m.getNickName());
        binding.senderPhoneTv.setText("电话: " + m.getPhone());
        // The icon is shown only when the chat user name is present, the same test that
        // onChatClick applies before opening a chat.
        if (TextTimeUtils.isEmptyOrNull(data.sender.getHxuname())) {
            binding.callLocationIv.setVisibility(View.GONE);
        } else {
            binding.callLocationIv.setVisibility(View.VISIBLE);
        }
    }

    private void displayOrderProductInfo(OrderBean data) {
        if (data != null) {
            binding.storeNameTv.setText("助力享免单");
            binding.addOrderTimeTv.setText("助力成功时间: " + data.add_time);
            // shipping_way 1 fills the four rows with pickup place, hours and phone. Any other
            // value reuses the same rows for consignee, mobile and address, so the row ids don't
            // match their content in that branch.
            if (data.shipping_way == 1) {
                binding.deliveryTv.setText("配送方式: 到店自提");
                binding.addressTv.setText("自提地点: " + data.faddress);
                binding.timeTv.setText("工作时间: " + data.ftime);
                binding.phoneTv.setText("联系电话: " + data.ftel);
            } else {
                binding.deliveryTv.setText("配送方式: 普通快递");
                binding.addressTv.setText("收货人: " + data.consignee);
                binding.timeTv.setText("电话: " + data.mobile);
                binding.phoneTv.setText("地址: " + data.address);
            }
            // The completion time row stays hidden while finishTime is null or empty.
            if (TextTimeUtils.isEmptyOrNull(data.finishTime)) {
                binding.completeOrderTimeTv.setVisibility(View.GONE);
            } else {
                binding.completeOrderTimeTv.setVisibility(View.VISIBLE);
                binding.completeOrderTimeTv.setText("订单完成时间: " + data.finishTime);
            }
            binding.orderNumberTv.setText("订单编号: " + data.order_no);
            // A new adapter is created from the whole order on every redraw.
            adapter = new OrderGoodsAdapter(data);
            binding.lvBuyGood.setAdapter(adapter);
        }
    }

    public void toPay() {
        // Clicks before the detail has loaded are ignored. Despite the method's name, the only
        // action here is confirming receipt of a Sended order.
        if (order == null) {
            return;
        }
        if (order.order_status == ProductOrderStatusType.Sended.getPosition()) {
            //确认收货
            confirmOrder();
        }
    }

    private void confirmOrder() {
        // Skipped when nobody is logged in or no order has loaded.
        if (loginUser != null && order != null) {
            DialogHelper.Dialogs.confirmOrderReceive(mContext, new VoidCallback() {
                @Override
                public void onCallBack() {
                    // The request starts only after the user agrees in the confirmation dialog,
                    // and pendingStatus is set before it goes out.
                    showProgressDialog();
                    pendingStatus = 6;
                    ugradeOrders(order.orderid, loginUser.id, pendingStatus);
                }
            });
        }
    }

    /**
     * 帮力
     **/
    public final void ugradeOrders(String orderId, String userId, int state) {
        // Sends the order id, the user id and the loaded order's order_source; the reply arrives
        // in dispatchNetResponse.
        EbussinessHelper.ebTheGoods(this, orderId, userId, order.order_source);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued messages so handleMessage can't reach the binding or dialogs after the view
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Writes the two argument keys that initData reads back; the keys must match on both sides.
     */
    public static OrderDetailFragment4 newInstance(String orderId, String userId) {
        OrderDetailFragment4 file = new OrderDetailFragment4();
        Bundle b = new Bundle();
        b.putString("userid", userId);
        b.putString("orderid", orderId);
        file.setArguments(b);
        return file;
    }


}
