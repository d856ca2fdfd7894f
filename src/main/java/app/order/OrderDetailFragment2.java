/*
 * Shows one order's details and drives its payment, cancellation, pay-way change and receipt
 * confirmation. The order comes either as a serialized bean in the arguments or as an order id and
 * user id, which getOrderDetail fetches. Replies come back through dispatchNetResponse, or through
 * orderHandler for status upgrades, and both end in updateOrderStatus, which rebuilds the title
 * bar and calls displayData. Payment results come from a local broadcast caught by
 * PayResultReceiver or from the Alipay callback; both go through payHandlerStatus, which posts
 * status 2. The EventBus registration in inflaterView and the receivers registered from initWidget
 * are all released in onDestroy.
 */
package app.order;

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
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.EvaluateOrderActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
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

import alipay.AlipayHelper;
import alipay.PayOrder;
import constants.ActionConstants;
import app.binding.OrderPublishDetailsBinding2;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.dialog.DialogHelper;
import app.dialog.PayWayDialog2;
import app.event.BatteryPublishRecord;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.takeaway.adapter.TypeFlagAdapter;
import titlebar.TitleBar2;
import app.util.AppHelper;
import app.util.CountDownTimer2;
import app.util.DialogFactory;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.TitleBarFactory;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.wxpay.WeixinPayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderDetailFragment2 extends BaseFragment {
    /**
     * Process-wide record of order ids whose points cost has already been taken off the cached
     * user score. setPaySuccedInfo runs on every redraw, and Set.add returns true only the first
     * time an id is added. The deduction therefore happens once per order per process, even across
     * new fragment instances.
     */
    private static final Set<String> POINTS_DEDUCTED_ORDERS = new HashSet<>();
    private ImageLoader appState = ImageLoader.getInstance();
    private OrderPublishDetailsBinding2 binding;
    private OrderBean order;
    private PayResultReceiver payResultReceiver;
    private LocalBroadcastManager broadcastManager;
    private CountDownTimer2 countDownTimer;
    private TitleBar2 titleBar;

    /**
     * upgradeStatus holds the status last sent through ugradeOrders: 6 from confirmOrder and 2
     * from payHandlerStatus. orderHandler reads it to tell a receipt reply from a payment reply.
     * When autoRefreshFlag is 1, the next detail reply shows the coupon window, and
     * updateOrderStatus refetches instead of redrawing for the ToBeSend status.
     */
    private int upgradeStatus, autoRefreshFlag;
    /**
     * payWay keeps the pay type chosen in onChangePayway until the 4145 reply applies it. orderId
     * and userId come from the arguments and are used only while no bean is loaded. upgradeArg is
     * passed to ugradeOrders and is set to null before each payHandlerStatus call.
     */
    private String payWay, orderId, userId, upgradeArg;
    /**
     * Only ever set to true, by setWaitPayInfo or by the countdown's finish listener. From then on
     * displayBottomInfo keeps the pay bar hidden for unpaid orders in this fragment.
     */
    private boolean payExpired = false;
    /**
     * Set by PayResultReceiver so that it handles only one broadcast; toWxPay clears it so that
     * the broadcast answering that payment is processed.
     */
    private boolean paying = false;
    private boolean autoPay;
    /**
     * True while a detail, cancel or pay-reset request is out, and cleared at the end of
     * dispatchNetResponse. onOrderDiscussEvent skips its refetch while a request is still running.
     */
    private boolean requesting;// 标记是否请求网络

    private LoginBean loginUser;

    /**
     * With a null bean the bundle stays empty: initData then reads a null order, null ids and
     * autopay false, and initWidget fetches the detail with those null ids.
     */
    public static OrderDetailFragment2 newInstanceByBean(OrderBean bean, boolean autopay) {
        Bundle bundle = new Bundle();
        OrderDetailFragment2 fragment = new OrderDetailFragment2();
        if (bean != null) {
            bundle.putSerializable("order_bean", bean);
            bundle.putBoolean("autopay", autopay);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No bean is stored, so initWidget always fetches the detail by these ids and autoPay stays
     * false.
     */
    public static OrderDetailFragment2 newInstanceById(String orderId, String userId) {

        Bundle bundle = new Bundle();
        OrderDetailFragment2 fragment = new OrderDetailFragment2();
        bundle.putString("userid", userId);
        bundle.putString("orderid", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. Registering here lets onOrderDiscussEvent receive events for
        // as long as the view exists; onDestroy unregisters.
        binding = OrderPublishDetailsBinding2.inflate(inflater, null, false);
        View contentView = binding.getRoot();
        EventBus.getDefault().register(this);
        return contentView;
    }

    @Override
    public void initData() {
        super.initData();
        // Both factories set a bundle, so getArguments is non-null here; the bean and the ids are
        // alternatives, and which one is present decides the path initWidget takes.
        order = (OrderBean) getArguments().getSerializable("order_bean");
        // Cached login user, used for cancel, confirm and filling a missing order user_id.
        // payHandlerStatus later replaces it with the copy stored in preferences.
        loginUser = mAppcation.getLoginBean();
        orderId = getArguments().getString("orderid");
        userId = getArguments().getString("userid");
        autoPay = getArguments().getBoolean("autopay", false);
    }

    /**
     * Offers the cancel action in two cases: the status is ToBePay, or a loaded order whose status
     * is not 8 has pin_status 1 and DateUtils.remainingUntil(pin_end) does not return "false".
     * Every other case, including the -1 passed before any data arrives, gets a plain bar with the
     * right item hidden. Both cancel paths send cancelOrder with a last argument of 0, and the
     * reply comes back under tag 4613.
     */
    private void initTitleBar(int orderStatus) {
        if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {
            titleBar = TitleBarFactory.createCancelableTitleBar(getActivity());
            titleBar.setRightHidden(false);
            titleBar.setItemClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View v, Object... args) {
                    DialogHelper.showSimpleMessageDialog(mContext,
                            BaseApplication.screenWidth * 4 / 5, true,
                            true, "提示", "您是否取消该订单!", "确定", "取消",
                            -1, -1, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    // Disables the button so that a second confirm cannot send
                                    // another cancel; the 4613 branch of dispatchNetResponse
                                    // enables it again.
                                    titleBar.setRightEnabled(false);
                                    showProgressDialog("正在取消订单...");
                                    requesting = true;
                                    // order is read when the dialog is confirmed, so after
                                    // updateOrder the cancel uses the freshest bean.
                                    OrderRequestHelper.cancelOrder(OrderDetailFragment2.this, loginUser.id, order.orderid, 0);
                                }
                            }, null);
                }
            });
        } else if (order != null
                && orderStatus != 8
                && order.pin_status == 1
                && !"false".equals(DateUtils.remainingUntil(order.pin_end))) {
            titleBar = TitleBarFactory.createCancelableTitleBar(getActivity());
            titleBar.setRightHidden(false);
            titleBar.setItemClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View v, Object... args) {
                    DialogHelper.showSimpleMessageDialog(mContext,
                            BaseApplication.screenWidth * 4 / 5, true,
                            true, "提示", "您是否取消该订单!", "确定", "取消",
                            -1, -1, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    titleBar.setRightEnabled(false);
                                    showProgressDialog("正在取消订单...");
                                    requesting = true;
                                    OrderRequestHelper.cancelOrder(OrderDetailFragment2.this, loginUser.id, order.orderid, 0);
                                }
                            }, null);
                }
            });

        } else {
            titleBar = TitleBarFactory.createTitleBar(getActivity());
            titleBar.setRightHidden(true);
        }

        // Set on every branch, so the close button always goes through back() and returns the
        // current status to the caller.
        titleBar.setCloseListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... args) {
                back();
            }
        });
    }

    private void initProductInfoView() {
        binding.shop.productList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the order field at click time, so the ids follow the latest bean set by
                // updateOrder.
                OptimizationProductDetailsActivity.laucnherGroup(mContext, order.goods_publishid, order.goods_periodid);
            }
        });
    }

    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefreshLayout() {
        // Only pulling from the top refreshes; there is no load-more end.
        binding.orderRefreshlayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.orderRefreshlayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Prefers the loaded bean's ids and fills a missing user_id from the login user,
                // so the refresh request always carries an owner. With no bean yet, it uses the
                // argument ids.
                if (order != null) {
                    if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                        order.user_id = loginUser.id;
                    }
                    getOrderDetail(order.user_id, order.orderid);
                } else {
                    getOrderDetail(userId, orderId);
                }
            }
        });

    }

    /**
     * Every detail fetch passes the current autoRefreshFlag; the reply is handled under tag 70416
     * in dispatchNetResponse.
     */
    private void getOrderDetail(String userId, String orderId) {
        requesting = true;
        OptimizationRequestHelper.getGpinOrderDetail(OrderDetailFragment2.this, userId, orderId, autoRefreshFlag);
    }

    /**
     * Points orders (buy_type 1) always show the points name plus the pay suffix, whatever the
     * payway. Other orders do a linear search of the home payment list for an entry whose name
     * equals payway and return the title of the first match. With no match the result is a single
     * space, so the label shows only its prefix.
     */
    private String getPayWayName(String payway) {
        if (order.buy_type == 1) {
            return UploadPaths.getPointsName() + "支付";
        }

        List<AppPaymentEntity> paylist = mAppcation.getHomeResult().getmPaymentList();
        String payname = " ";
        for (int i = 0; i < paylist.size(); i++) {
            AppPaymentEntity entity = paylist.get(i);
            if (entity.name.equals(payway)) {
                payname = entity.title;
                break;
            }
        }
        return payname;
    }

    @Override
    public void initWidget(View parentView) {
        // Adds 10dp of padding on both sides of the submit button.
        int dpToPx = NavigationBarUtils.dpToPx(mContext, 10);
        ViewStyles.applyBackgroundPaddedRadius(binding.submitTv, 0, dpToPx, 0, dpToPx);

        initSwipeRefreshLayout();
        initProductInfoView();
        // Receivers are registered before any data is shown, so a payment started by autoToPay
        // below can already be heard.
        registerBroadReceiver();
        // There are three start paths. A bean with status ToBeSend and autoPay set is fetched
        // again with autoRefreshFlag 1. Any other bean is drawn at once and may start paying. No
        // bean gives a plain title bar while the detail is fetched by the argument ids.
        if (order != null) {
            if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                order.user_id = loginUser.id;
            }
            if (order != null && order.order_status == ProductOrderStatusType.ToBeSend.getPosition() &&  autoPay) {
                // 待发货且需自动支付时，先刷新订单详情
                autoRefreshFlag = 1;
                showProgressDialog();
                getOrderDetail(order.user_id, order.orderid);
            } else {
                initTitleBar(order.order_status);
                displayData(order);
                autoToPay(order);
            }
        } else {
            // -1 matches no status, so a plain bar shows until updateOrderStatus rebuilds it from
            // the fetched order.
            initTitleBar(-1);
            showProgressDialog();
            getOrderDetail(userId, orderId);
        }

        binding.takeawayOrderSenderChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatToCustomerService();
            }
        });
        binding.takeawayOrderSenderCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callToMerchant();
            }
        });

        // The same button pays or confirms receipt; toPay picks the action from the order status.
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });

        binding.llLogisticsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toLogisticsInfo();
            }
        });

        // orderDetailsChangeEnabled disables this layout for states where the pay way must not
        // change, so clicks are then ignored.
        binding.orderDetailsChangePaywayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangePayway();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1002 with RESULT_OK and a matching order id, posts event 4112 and switches
        // the local status to Applying without asking the server again.
        switch (requestCode) {
            case 1002:
                if (resultCode == android.app.Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String orderId = bundle.getString("orderid");
                        // Results carrying another order's id are ignored.
                        if (order.orderid.equals(orderId)) {
                            EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                            updateOrderStatus(ProductOrderStatusType.Applying.getPosition());
                        }
                    }
                }
                break;
        }

    }

    /**
     * 更改支付方式
     */
    public void onChangePayway() {
        // Opens the chooser with the current pay_way preselected. A request is sent only when a
        // different type is picked, and payWay is kept in the field because
        // changePaywaySetPayParameter applies it only after a successful 4145 reply.
        if (order == null) {
            return;
        }
        PayWayDialog2 dialog = new PayWayDialog2(mContext, order.pay_way);
        dialog.show();
        dialog.setListener(new PayWayDialog2.PayWayListener() {
            @Override
            public void onPayWayListener(PayWayEntity entity) {
                if (!order.pay_way.equals(entity.payType)) {
                    payWay = entity.payType;
                    showProgressDialog(PaymentMessages.changingPayment());
                    requesting = true;
                    OrderRequestHelper.orderPayReset(OrderDetailFragment2.this, loginUser.id, order.orderid, payWay);
                }
            }
        });
    }

    /**
     * The parameter holds a pay-way key. The layout is enabled first, then disabled again for the
     * cash and points keys; any other key leaves it usable.
     */
    private void hideChangePayWay(String shopId) {
        binding.orderDetailsChangePaywayLayout.setEnabled(true);

        if (shopId.equals(PayWayType.CASH_TYPE.getKey())) {// 现金支付
            orderDetailsChangeEnabled();
        } else if (shopId.equals(PayWayType.JIFEN_TYPE.getKey())) {// 积分支付
            orderDetailsChangeEnabled();
        }
    }

    /**
     * Order matters here. displayOrderStateInfo may set payExpired, which displayBottomInfo reads
     * next. displaySenderInfo runs after displayLogisticsInfo so that a sender block hides the
     * logistics row. displayToStore runs last and re-derives the QR and verify-code views from the
     * status.
     */
    private void displayData(OrderBean order) {
        displayOrderProductInfo(order);
        displayOrderStateInfo(order.order_status);
        displayLogisticsInfo(order.express_company, order.express_no);
        displaySenderInfo();
        displayBottomInfo(order.order_status, payExpired);
        displayToStore(order.shipping_way, order.verify_code, order.order_status);
    }

    private void displayLogisticsInfo(String expressCompany, String expressNo) {
        // The logistics row appears only when an express number exists; the company name is shown
        // as given, even if it is empty.
        if (!TextTimeUtils.isEmptyOrNull(expressNo)) {
            binding.llLogisticsInfo.setVisibility(View.VISIBLE);
            binding.tvLogisticsName.setText("物流名称: " + expressCompany);
            binding.tvLogisticsNumber.setText(Html.fromHtml(AppHelper.buildColoredText("物流编号: ", expressNo,
                    getResources().getColor(R.color.red_e9))));
        } else {
            binding.llLogisticsInfo.setVisibility(View.GONE);
        }
    }

    private void displayOrderProductInfo(OrderBean order) {
        if (order != null) {
            binding.shop.storeNameText.setText(getString(R.string.optimization_main_title));
            String goodsCount, actualFee;
            // Points orders show jfcount followed by the points name for both the item total and
            // the paid amount; other orders use the currency symbol with total_fee and actual_fee.
            if (order.buy_type == 1) {
                goodsCount = order.jfcount + UploadPaths.getPointsName();
                actualFee = order.jfcount + UploadPaths.getPointsName();
            } else {

                goodsCount = PriceFormatter.getCurrencySymbol() + order.total_fee;
                actualFee = PriceFormatter.getCurrencySymbol() + order.actual_fee;
            }

            binding.shop.freightMoneyText.setText("免运费");
            binding.shop.actualMoneyText.setText(Html.fromHtml(AppHelper.buildColoredText("实付款 ", actualFee,
                    getResources().getColor(R.color.red_fe))));
            binding.tvConsigneeName.setText("收货人: " + order.consignee);
            binding.tvPhone.setText(  "电  话: " +order.mobile);
            if (!TextTimeUtils.isEmptyOrNull(order.address)) {
                binding.tvAddress.setText(  "地  址: " +order.address.trim());
            } else {
                binding.tvAddress.setVisibility(View.GONE);
            }
            // shipping_way 1 labels the planned date and time as the arrival time. The group_buy
            // check runs second and writes the same view, so an order matching both shows the
            // validity label.
            if (order.shipping_way == 1) {
                if (!TextTimeUtils.isEmptyOrNull(order.planned_date)
                        && !TextTimeUtils.isEmptyOrNull(order.planned_time)) {
                    binding.tvEnterTime.setVisibility(View.VISIBLE);
                    binding.tvEnterTime.setText( "到店时间: "+order.planned_date + " " + order.planned_time);
                } else {
                    binding.tvEnterTime.setVisibility(View.GONE);
                }
            }
            if (order.group_buy == 1) {
                if (!TextTimeUtils.isEmptyOrNull(order.planned_date)
                        && !TextTimeUtils.isEmptyOrNull(order.planned_time)) {
                    binding.tvEnterTime.setVisibility(View.VISIBLE);
                    binding.tvEnterTime.setText("有效时间: "+ order.planned_date + " " + order.planned_time);
                } else {
                    binding.tvEnterTime.setVisibility(View.GONE);
                }
            }
            // The completion time is hidden for cash orders and whenever finishTime is empty.
            if (order.pay_way.equals(PayWayType.CASH_TYPE.getKey()) || TextTimeUtils.isEmptyOrNull(order.finishTime)) {
                binding.completeOrderTimeTv.setVisibility(View.GONE);
            } else {
                binding.completeOrderTimeTv.setVisibility(View.VISIBLE);
                binding.completeOrderTimeTv.setText("完成时间: " + order.finishTime);
            }
            if (!TextTimeUtils.isEmptyOrNull(order.add_time)) {
                binding.addOrderTimeTv.setVisibility(View.VISIBLE);
                binding.addOrderTimeTv.setText("下单时间: " + order.add_time);
            } else {
                binding.addOrderTimeTv.setVisibility(View.GONE);
            }


            // Collects the discount tags shown by TypeFlagAdapter: a spend-and-reduce tag with the
            // default type, a balance tag of type 3 and a coupon tag of type 2.
            List<TakeAwayTypeFlagEntity> wrapList = new ArrayList<>();
            // 添加满减类型
            if (order.deduct_cost != 0 && order.deduct_money != 0) {
                TakeAwayTypeFlagEntity flagEntity = new TakeAwayTypeFlagEntity();
                flagEntity.enoughMoney = order.deduct_cost + "";
                flagEntity.subtractMoney = order.deduct_money + "";
                wrapList.add(flagEntity);
            }
            // 添加余额
            if (order.balance != 0) {
                TakeAwayTypeFlagEntity flagEntity = new TakeAwayTypeFlagEntity();
                flagEntity.type = 3;
                flagEntity.subtractMoney = order.balance + "";
                wrapList.add(flagEntity);
            }
            // 添加优惠券
            if (!TextUtils.isEmpty(order.coupon_id) && !order.coupon_id.equals("0")) {
                TakeAwayTypeFlagEntity flagEntity = new TakeAwayTypeFlagEntity();
                flagEntity.type = 2;
                if (!TextUtils.isEmpty(order.coupon_type)) {
                    flagEntity.couponType = Integer.valueOf(order.coupon_type);
                }
                flagEntity.subtractMoney = order.coupon_fee;
                wrapList.add(flagEntity);
            }

            // 只返积分    order_status 1 2 3 5 6
            if ((order.order_status == 1 || order.order_status == 2 || order.order_status == 3 || order.order_status == 5 || order.order_status == 6)
                    && (order.return_cost == 0 || order.return_money == 0) && order.addJifen > 0) {
                binding.tvReachMoney.setText(Messages.orderRewardHint(order.addJifen));
                binding.tvReachMoney.setVisibility(View.VISIBLE);
            } else {
                StringBuilder builder = new StringBuilder();
                // 返满减
                if (order.return_cost != 0 && order.return_money != 0) {
                    builder.append("满");
                    builder.append(NumberFormats.formatDisplayPrice(order.return_cost + ""));
                    builder.append("返");
                    builder.append(NumberFormats.formatDisplayPrice(order.return_money + ""));
                    builder.append(PriceFormatter.getCurrencyUnit());
                    builder.append("优惠券,最高返");
                    builder.append(NumberFormats.formatDisplayPrice(order.return_money_max + ""));
                    builder.append(PriceFormatter.getCurrencyUnit());
                    builder.append(",下次购买即可使用!");
                    binding.tvReachMoney.setVisibility(View.VISIBLE);
                }

                // 返积分    order_status 1 2 3 5 6
                if ((order.order_status == 1 || order.order_status == 2 || order.order_status == 3 || order.order_status == 5 || order.order_status == 6)
                        && order.addJifen > 0) {
                    builder.append("\n");
                    builder.append(Messages.orderRewardHint(order.addJifen));
                }

                // An empty builder hides the view. A non-empty builder always holds the coupon
                // sentence, because the points-only case is taken by the first branch, and that
                // sentence already made the view visible.
                if (TextTimeUtils.isEmptyOrNull(builder.toString())) {
                    binding.tvReachMoney.setVisibility(View.GONE);
                } else {
                    binding.tvReachMoney.setText(builder.toString());
                }
            }

            TypeFlagAdapter adapter = new TypeFlagAdapter(mContext, wrapList);
            binding.shop.flagInfoList.setAdapter(adapter);

            // The change link starts visible and is hidden again by the branches below when the
            // pay way is locked.
            binding.changePayWayTv.setVisibility(View.VISIBLE);
            // Pay-way code 4 shows its looked-up name and locks changing. A zero actual_fee shows
            // balance payment and also locks. Every other case shows the looked-up name and lets
            // hideChangePayWay decide.
            if (order.pay_way.equals(PayWayType.fromCode(4).getKey())) {
                binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(order.pay_way));
                orderDetailsChangeEnabled();
            } else if (Double.valueOf(order.actual_fee) == 0) {
                binding.orderDetailsPayWayTv.setText("付款方式: " + "余额支付");
                orderDetailsChangeEnabled();
            } else {
                binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(order.pay_way));
                hideChangePayWay(order.pay_way);
            }
            binding.tvOrderNumber.setText("订单编号: " + order.order_no);
            // 发票信息以#分隔，第二段为抬头，第三段为税号
            if (!TextTimeUtils.isEmptyOrNull(order.invoice_title)) {
                // The title is split on "#": "p#Title" gives two parts and shows only the title;
                // "p#Title#TaxNo" gives three and also shows the tax number after the resource
                // label. Any other count hides both views.
                String[] invoArr = order.invoice_title.split("#");
                if (invoArr != null) {
                    if (invoArr.length == 2) {
                        binding.tvInvoiceTitle.setText("发票抬头: " + invoArr[1]);
                        binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
                        binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                    } else if (invoArr.length == 3) {
                        binding.tvInvoiceTitle.setText("发票抬头: " + invoArr[1]);
                        binding.tvInvoiceNumTitle.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + invoArr[2]);
                        binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
                        binding.tvInvoiceNumTitle.setVisibility(View.VISIBLE);
                    } else {
                        // 未知情况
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

            binding.tvMessage.setText("留  言: " + order.remarks);

            binding.shop.countMoneyText.setText(Html.fromHtml(AppHelper.buildColoredText("共" + order.goods_count + "件 ", goodsCount,
                    getResources().getColor(R.color.red_fe))));
            // Loads the goods picture into the shop header image through the shared ImageLoader
            // instance.
            appState.loadImageAdaptive(binding.shop.shopHeadImage, order.goods_pic);

            binding.shop.buyNumberText.setText("x" + order.goods_count);
            binding.shop.shopTitleText.setText(order.goods_name);
            binding.shop.priceText.setText(PriceFormatter.formatPrice(order.goods_price));

            // The evaluate icon is turned on only for an uncommented order with status 6; it is
            // hidden by event 4115 or by the upload receiver. The click listener is attached
            // whatever the icon's visibility.
            if (order.is_cmt == 0 && order.order_status == 6) {
                binding.shop.discussImage.setVisibility(View.VISIBLE);
            }
            binding.shop.discussImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The evaluation screen takes an order plus one line item, so a Sub is built
                    // from the order's single-goods fields; as an inner class it needs an
                    // OrderBean instance to be created.
                    OrderBean.Sub sub = new OrderBean().new Sub();
                    sub.goods_price = order.goods_price;
                    sub.goods_number = order.goods_count;
                    sub.goods_name = order.goods_name;
                    sub.picture1 = order.goods_pic;
                    sub.lineid = order.lineid;
                    EvaluateOrderActivity.launchActivity(mContext, order, sub);
                }
            });
        }
    }

    /**
     * Despite its name, this locks the pay way: it hides the change link and disables the layout,
     * so clicks on it do nothing.
     */
    private void orderDetailsChangeEnabled() {
        binding.changePayWayTv.setVisibility(View.GONE);
        binding.orderDetailsChangePaywayLayout.setEnabled(false);
    }

    /**
     * 显示商家收货信息
     *
     */
    private void displaySenderInfo() {
        // The sender block needs a sender with a non-empty id. Showing it also hides the logistics
        // row that displayLogisticsInfo may have just shown.
        if (order == null || order.sender == null || TextTimeUtils.isEmptyOrNull(order.sender.getId())) {
            binding.takeawayOrderSenderMain.setVisibility(View.GONE);
            return;
        }

        binding.takeawayOrderSenderMain.setVisibility(View.VISIBLE);
        binding.takeawayOrderSenderNickname.setText(order.sender.getNickName());
        binding.takeawayOrderSenderPhone.setText(order.sender.getPhone());
        binding.llLogisticsInfo.setVisibility(View.GONE);
    }

    private void displayOrderStateInfo(int orderStatus) {
        if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {
            setWaitPayInfo();
        } else {
            setPaySuccedInfo(orderStatus);
        }
    }

    /**
     * 显示底层布局信息
     */
    private void displayBottomInfo(int orderStatus, boolean isExpired) {
        // The bar starts hidden. An unpaid order shows it unless payment has expired, and a
        // shipped order relabels the submit button for confirming receipt and shows it.
        binding.bottomBuyLayout.setVisibility(View.GONE);
        if (orderStatus == ProductOrderStatusType.ToBePay.getPosition()) {
            if (!isExpired) {
                binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            }
        } else if (orderStatus == ProductOrderStatusType.Sended.getPosition()) {
            binding.submitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * DateUtils.remainingWithGrace returns "false" once the pay window from add_time has passed.
     * Otherwise it returns a numeric string, which is parsed as the countdown total and also
     * stored as the view tag.
     */
    private void setWaitPayInfo() {
        binding.time.rlCountDown.setVisibility(View.VISIBLE); // 显示付款倒计时
        binding.hint.rootView.setVisibility(View.GONE);
        String leftTime = DateUtils.remainingWithGrace(order.add_time);

        if (leftTime.equals("false")) {// 订单超时
            payExpired = true;
            binding.bottomBuyLayout.setVisibility(View.GONE);
            binding.tvOvertime.setVisibility(View.VISIBLE);
            binding.time.rlCountDown.setVisibility(View.GONE);
        } else {
            binding.time.rlCountDown.setVisibility(View.VISIBLE);
            binding.tvOvertime.setVisibility(View.GONE);
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            binding.time.tvCountDownTime.setTag(leftTime);
            // Every redraw through refresh or a status update comes back here, so the old timer is
            // cancelled; otherwise two timers would write the same view and both would fire
            // onFinish.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer2(Long.parseLong(leftTime), 10L, leftTime, 2);
            countDownTimer.start();
            countDownTimer.setTimeView(binding.time.tvCountDownTime);
            // On finish, payExpired is set and the state, bottom bar and to-store views are
            // redrawn. The state redraw calls setWaitPayInfo again, which checks the remaining
            // time once more, and displayBottomInfo now hides the pay bar.
            countDownTimer.setFinishListener(new CountDownTimer2.OnFinishListener() {
                @Override
                public void onFinish(String endTime) {
                    payExpired = true;
                    displayOrderStateInfo(order.order_status);
                    displayBottomInfo(order.order_status, payExpired);
                    displayToStore(order.shipping_way, order.verify_code, order.order_status);
                }
            });
        }
    }

    /**
     * 自动支付
     */
    private void autoToPay(OrderBean order) {
        // Starts payment only for an unpaid order opened with autopay; initWidget calls this after
        // the first draw.
        if (order != null && autoPay && order.order_status == ProductOrderStatusType.ToBePay.getPosition()) {
            toPay();
        }
    }

    /**
     * Both views start hidden and are shown only for ToBeSend or Cash orders with a non-zero
     * shipping_way; the verify code also needs a non-empty value.
     */
    private void displayToStore(int shipping_way, String verify_code, int order_status) {
        binding.tvOrderQr.setVisibility(View.GONE);
        binding.tvVerifyCode.setVisibility(View.GONE);

        if ((order_status == ProductOrderStatusType.ToBeSend.getPosition() || order_status == ProductOrderStatusType.Cash.getPosition()) && shipping_way > 0) {
            if (!TextUtils.isEmpty(verify_code)) {
                binding.tvVerifyCode.setVisibility(View.VISIBLE);
                binding.tvVerifyCode.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", verify_code,
                        getResources().getColor(R.color.red_df))));
            }
            binding.tvOrderQr.setVisibility(View.VISIBLE);
        }
    }

    private void setPaySuccedInfo(int orderStatus) {
        // For points orders seen for the first time in this process, jfcount is taken off the
        // cached score, floored at 0 and saved under APP_USER_KEY. Example: score "500" and
        // jfcount "300" store "200"; score "100" and jfcount "300" give -200, stored as "0". The
        // id is added to the set before parsing.
        if (PayWayType.JIFEN_TYPE.getKey().equals(order.pay_way) && POINTS_DEDUCTED_ORDERS.add(order.orderid)) {
            int jf_count = Integer.parseInt(mAppcation.getLoginBean().score) - Integer.parseInt(order.jfcount);
            if (jf_count < 0) {
                jf_count = 0;
            }
            // 积分支付相减
            mAppcation.getLoginBean().score = jf_count + "";
            mUserPreference.saveObject(mAppcation.getLoginBean(), "APP_USER_KEY");
        }

        binding.tvOvertime.setVisibility(View.GONE);
        binding.time.rlCountDown.setVisibility(View.GONE); // 隐藏付款倒计时
        binding.hint.rootView.setVisibility(View.VISIBLE);

        // ToBeSend and Cash share a branch. shipping_way 0 shows a group status from pin_status 1,
        // 2 or 3; any other value keeps the previous text. A non-zero shipping_way shows the QR
        // prompt and the verify code.
        if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() || orderStatus == ProductOrderStatusType.Cash.getPosition()) {
            if (order.shipping_way == 0) {// 拼团状态
                if (order.pin_status == 1) {
                    binding.hint.messageTitleTv.setText("拼团中");
                } else if (order.pin_status == 2) {
                    binding.hint.messageTitleTv.setText("已成团,待发货");
                } else if (order.pin_status == 3) {
                    binding.hint.messageTitleTv.setText("未成团");
                }
                binding.hint.messageFlagIv.setImageResource(R.mipmap.order_wait_send_img);
            } else {
                binding.hint.messageTitleTv.setText("您的订单已生效,请生成二维码让商家扫一扫");
                binding.hint.messageFlagIv.setImageResource(R.mipmap.order_wait_send_img);
                if (!TextUtils.isEmpty(order.verify_code)) {
                    binding.tvVerifyCode.setVisibility(View.VISIBLE);
                    binding.tvVerifyCode.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", order.verify_code,
                            getResources().getColor(R.color.red_df))));
                }
                binding.tvOrderQr.setVisibility(View.VISIBLE);
            }

            // The status icon gets a fixed 100dp height, aligned right with a 20dp margin; the
            // Cancel and Applying branches set no margin.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.messageFlagIv.setLayoutParams(params);
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Sended.getPosition()) {// 已发货
            binding.hint.messageTitleTv.setText("商家已发货,等待收货!");
            binding.hint.messageFlagIv.setImageResource(R.mipmap.order_wait_receiving_img);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.messageFlagIv.setLayoutParams(params);
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Finish.getPosition()) {
            binding.hint.messageTitleTv.setText("交易成功!");
            binding.hint.messageFlagIv.setImageResource(R.mipmap.order_buy_succed_img);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.messageFlagIv.setLayoutParams(params);
            orderDetailsChangeEnabled();

        } else if (orderStatus == ProductOrderStatusType.Cancel.getPosition()) { // 取消成功
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.messageFlagIv.setLayoutParams(params);
            binding.hint.messageTitleTv.setText("取消订单已完成");
            binding.hint.messageFlagIv.setImageResource(R.mipmap.order_buy_refund_img);
            orderDetailsChangeEnabled();
        } else if (orderStatus == ProductOrderStatusType.Applying.getPosition()) {// 申请中
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, NavigationBarUtils.dpToPx(mContext, 100));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.messageFlagIv.setLayoutParams(params);
            binding.hint.messageTitleTv.setText("取消订单申请中");
            binding.hint.messageFlagIv.setImageResource(R.mipmap.order_buy_refund_img);
            orderDetailsChangeEnabled();
        }

    }

    /**
     * A shipped order confirms receipt. Otherwise payment is routed by the Alipay, WeChat or
     * Stripe key, and any other pay way, such as cash or points, does nothing here.
     */
    public void toPay() {

        if (order == null) {
            return;
        }

        if (order.order_status == ProductOrderStatusType.Sended.getPosition()) {// 确认收货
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
     * 确认收货
     */
    private void confirmOrder() {
        // After the user confirms, upgradeStatus is set to 6 before the request, so orderHandler
        // treats the reply as a receipt confirmation.
        if (loginUser == null || order == null) {
            return;
        }
        DialogFactory.Dialogs.confirmOrderReceive(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                upgradeStatus = 6;
                ugradeOrders(order.orderid, loginUser.id, upgradeStatus, null);
            }
        });
    }

    /**
     * 微信支付
     */

    private void toWxPay() {
        // Copies the server-issued WeChat parameters, which changePaywaySetPayParameter replaces
        // after a pay-way change. Creating WeixinPayer starts the payment, and the result arrives
        // later as a broadcast to PayResultReceiver.
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin wx = entity.new Weixin();
        wx.setAppid(order.wx_appid);
        wx.setApikey(order.wx_apikey);
        wx.setNoncestr(order.wx_noncestr);
        wx.setPartnerid(order.wx_partnerid);
        wx.setPrepayid(order.wx_prepayid);
        wx.setSign(order.wx_sign);
        wx.setTimestamp(order.wx_timestamp);
        wx.setWxAppage(order.wxAppage);
        wx.setWxApplets(order.wxApplets);
        new WeixinPayer(mContext, order.shop_name, order.orderid, wx);

        // Cleared so that the receiver accepts the broadcast for this payment.
        paying = false;
    }

    /**
     * 支付宝
     */
    private void toAliPay() {
        // Maps order fields onto the Alipay request: the order id goes in as the remark, and
        // orderInfo is passed as the pay URL.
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
        AlipayHelper helper = new AlipayHelper(getActivity());
        helper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int code) {
                String message = "支付失败";
                // Code 6001 selects the cancel-specific message; every other failure code shows
                // the generic failure text.
                if (code == 6001) {
                    message = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定",
                        message, null);
            }

            @Override
            public void onPaySuccess(PayOrder payResult) {
                // Cleared so that ugradeOrders takes the plain upgrade branch.
                upgradeArg = null;
                payHandlerStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });


    }

    /**
     * 银行卡支付
     */
    private void toStripePay() {
        // Looks for the payment entries whose name is the Stripe key and builds a parameter object
        // from each one's publishable key and the order's actual fee.
        List<AppPaymentEntity> list = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity item : list) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(item.name)) {
                StripePayParam payParam = new StripePayParam();
                payParam.setAppKey(item.config.publishable_key);
                payParam.setMonkey(order.actual_fee + "");
            }
        }
    }

    /**
     * Reloads the user from preferences under APP_USER_KEY, the key setPaySuccedInfo writes, then
     * reports status 2. The retry dialog in orderHandler calls this again with the same state.
     */
    private void payHandlerStatus() {
        showProgressDialog(Messages.paymentConfirming());
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        upgradeStatus = 2;
        ugradeOrders(order.orderid, loginUser.id, upgradeStatus, upgradeArg);
    }

    @Override
    public void dispatchNetResponse(String flag, int reponseTag, String json, Object data) {
        // The progress dialog is closed for every tag. A flag of "500" means success, and "-1" is
        // reported as a network error for the detail reply.
        cancelProgressDialog();
        switch (reponseTag) {
            case 70416:// 拼团详情
                binding.orderRefreshlayout.onRefreshComplete();
                if ("500".equals(flag)) {
                    OrderBean order = (OrderBean) data;
                    if (autoRefreshFlag == 1) {// 显示优惠券弹框
                        // The flag is reset before updateOrder. Otherwise updateOrderStatus would
                        // see ToBeSend with flag 1 and refetch again on every reply, without end.
                        // The coupon window is shown at most once per trigger, and failures from
                        // casting the top activity are ignored.
                        autoRefreshFlag = 0;
                        if (order.coupons != null && !order.coupons.isEmpty()) {
                            mUserPreference.saveObject(order.coupons, "APP_COUPON_MESSAGE_KEY");
                            try {
                                ((BaseActivity) ActivityStack.getInstance().topActivity())
                                        .showCouponMessageWindow();
                            } catch (Exception e) {
                                // 弹框失败时忽略
                            }
                        }
                    }
                    // typeId is set to 2 on each freshly fetched bean before it replaces the
                    // current order.
                    order.typeId = 2;
                    updateOrder(order);
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {// 其它需要提示的flag们
                    // Failure flags other than "-1" hide the bottom bar, so no pay or confirm
                    // action stays on screen for an order that did not load.
                    binding.bottomBuyLayout.setVisibility(View.GONE);
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), data);
                }
                break;
            case 4613:
                // The cancel button is re-enabled whatever the result. On success, msg is itself a
                // JSON string holding order_desc. Any parse error shows the submit-failed message
                // instead.
                titleBar.setRightEnabled(true);
                try {
                    String message = new JSONObject(json).getString("msg");
                    if ("500".equals(flag)) {// 取消订单处理成功
                        String orderDesc = new JSONObject(message).getString("order_desc");
                        AppToast.showShort(mContext, orderDesc);
                        // Marks the order cancelled locally and posts event 4112 with its id.
                        updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
                        EventBus.getDefault().post(new BatteryPublishRecord(4112, order.orderid));
                    } else {
                        AppToast.showShort(mContext, message);
                    }
                } catch (Exception e) {
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
                break;
            case 4145:
                cancelProgressDialog();
                if ("500".equals(flag)) {
                    // A success flag still needs an OrderPayResetBean payload; without one, the
                    // change is reported as failed and the order is left as it was.
                    if (data == null || !(data instanceof OrderPayResetBean)) {
                        AppToast.showShort(mContext, PaymentMessages.changePaymentFailed());
                    } else {
                        changePaywaySetPayParameter((OrderPayResetBean) data);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, PaymentMessages.changePaymentFailed(), data);
                }
                break;
        }
        requesting = false;
    }

    /**
     * Replaces the pay way and every Alipay and WeChat credential, so the next toPay uses the new
     * type. Only the pay-way label is redrawn; the change link's state is not recomputed.
     */
    private void changePaywaySetPayParameter(OrderPayResetBean data) {
        order.pay_way = payWay;
        order.order_url = data.getOrderUrl();
        order.al_account = data.getAlAccount();
        order.al_partner_id = data.getAlPartnerId();
        order.al_public_key = data.getAlPublicKey();
        order.al_private_key = data.getAlPrivateKey();
        order.orderInfo = data.getAlOrderinfo();
        order.wx_prepayid = data.getWxPrepayid();
        order.wx_timestamp = data.getWxTimesTamp();
        order.wx_noncestr = data.getWxNonceStr();
        order.wx_appid = data.getWxAppId();
        order.wx_partnerid = data.getWxPartnerId();
        order.wx_apikey = data.getWxApiKey();
        order.wx_sign = data.getWxSign();
        order.wxAppage = data.wxAppage;
        order.wxApplets = data.wxApplets;
        order.setAl_type(data.getAl_type());

        binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(order.pay_way));
    }

    /**
     * 订单更新
     */
    private void updateOrder(OrderBean order) {
        // A null bean is ignored. Otherwise the field is replaced, so click listeners that read
        // order at click time see the new data.
        if (order != null) {
            this.order = order;
            updateOrderStatus(order.order_status);
        }
    }

    /**
     * 更新订单状态
     */
    private void updateOrderStatus(int orderStatus) {
        // After a payment success, orderHandler sets the flag to 1 and passes ToBeSend, which
        // leads here to a fresh detail fetch. Every other call sets the status on the loaded bean,
        // rebuilds the title bar and redraws, so order must already be loaded on that path.
        if (orderStatus == ProductOrderStatusType.ToBeSend.getPosition() &&  autoRefreshFlag == 1) {
            // 待发货且需刷新时，重新请求订单详情
            showProgressDialog();
            if (order != null) {
                if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                    order.user_id = loginUser.id;
                }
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
     * 微信支付回调处理
     */
    private void weixinPayToOrder(int code) {
        // Only codes 201 and 202 show a dialog; other codes only close the progress dialog.
        cancelProgressDialog();
        switch (code) {
            case 201:// 支付出错
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定",
                        "支付失败!", null);
                break;
            case 202:// 取消支付
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定",
                        "您取消了支付!", null);
                break;
        }
    }

    /**
     * Runs on the main thread. Event 4120 for this order refetches the detail, unless a request is
     * already out, filling a missing user_id first. Event 4115 hides the evaluate icon whichever
     * order it concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord event) {
        if (event == null) {
            return;
        }

        if (event.id == 4120) {// 评论成功
            if (order != null && !requesting) {
                if (order.orderid.equals(String.valueOf(event.text))) {
                    showProgressDialog();
                    if (TextTimeUtils.isEmptyOrNull(order.user_id)) {
                        if (loginUser != null) {
                            order.user_id = loginUser.id;
                        }
                    }
                    getOrderDetail(order.user_id, order.orderid);
                }
            }
        } else if (event.id == 4115) {
            binding.shop.discussImage.setVisibility(View.GONE);
        }
    }

    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A non-empty ActionConstants.payOrderId limits handling to that order; when it is
            // empty, any payment broadcast is accepted.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId)) {
                if (!ActionConstants.payOrderId.equals(order.orderid)) {// 不是当前订单的支付结果
                    return;
                }
            }
            if (paying) {// 防止重复处理
                return;
            }
            // Set before the code is read, so even an unknown code blocks further broadcasts until
            // toWxPay clears the flag.
            paying = true;
            int code = intent.getIntExtra("code", -1);
            switch (code) {
                case 200:// 支付成功，更新订单状态
                    upgradeArg = null;
                    payHandlerStatus();
                    break;
                case 201:// 支付出错
                case 202:// 取消支付
                    weixinPayToOrder(code);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: the timer is cancelled so onFinish cannot touch released views, and
        // pending handler messages are removed so late upgrade replies are dropped. Then both
        // receivers from registerBroadReceiver and the EventBus subscription are released.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        orderHandler.removeCallbacksAndMessages(null);
        broadcastManager.unregisterReceiver(payResultReceiver);
        broadcastManager.unregisterReceiver(uploadReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 注册广播接收器 (支付结果和图片上传)
     */
    private void registerBroadReceiver() {
        // Both filters go to the LocalBroadcastManager, so only broadcasts sent inside this app
        // process reach the receivers.
        IntentFilter filter = new IntentFilter(
                "csl.find.shop.pay.succed.broadcast");
        IntentFilter filter2 = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, filter);
        broadcastManager.registerReceiver(uploadReceiver, filter2);
    }


    /**
     * 修改订单状态进行处理
     */
    private Handler orderHandler = new Handler() {
        // Receives NetStatus replies from ugradeOrders and handles only tag 4133, telling a
        // receipt reply from a payment reply by upgradeStatus. The handler is created with the
        // fragment, on the looper of the thread that builds it.
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            if (status.reponseTag == 4133) {// 成功、失败回调
                if (upgradeStatus == 6) {// 确认收货回调
                    if ("500".equals(status.info)) {
                        try {
                            // On receipt success, msg is parsed into a TakeOrderStatusBean for the
                            // reward text. When that dialog closes, event 4114 is posted and the
                            // order is moved to Finish locally. A parse error only logs.
                            String message = new JSONObject(status.json).getString("msg");
                            TakeOrderStatusBean orderStatusBean = (TakeOrderStatusBean) JsonUtils.fromJson2(message, TakeOrderStatusBean.class);
                            DialogFactory.Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(orderStatusBean), new VoidCallback() {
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
                        AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), status.json);
                    }
                } else {// 付款回调
                    if ("500".equals(status.info)) {
                        // On payment success, event 4113 is posted. When the dialog closes, the
                        // flag is set to 1 and ToBeSend is passed, so updateOrderStatus refetches
                        // the detail instead of redrawing.
                        EventBus.getDefault().post(new BatteryPublishRecord(4113, order.orderid));
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "订单支付成功!", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                autoRefreshFlag = 1;// 时时刷新状态
                                updateOrderStatus(ProductOrderStatusType.ToBeSend.getPosition());
                            }
                        });
                    } else {
                        try {
                            // On payment failure, a retry dialog shows the server's msg (optString
                            // returns empty if it is missing), and a retry calls payHandlerStatus
                            // again.
                            final String message = new JSONObject(status.json).optString("msg");
                            DialogFactory.Dialogs.showRetryOrderDialog(mContext,
                                    new VoidCallback() {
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

    /**
     * 更新订单状态，确认收货与支付结果共用，根据status区分
     */
    private void ugradeOrders(String orderId, String userId, int status, String payArg) {
        // A non-empty payArg selects the variant that carries it; both variants deliver their
        // reply to orderHandler.
        if (!TextTimeUtils.isEmptyOrNull(payArg)) {
            OptimizationRequestHelper.upgradeGpinOrdersbbg(mActivity, orderId, userId, status, payArg, orderHandler);
        } else {
            OptimizationRequestHelper.upgradeGpinOrders(mActivity, orderId, userId, status, orderHandler);
        }
    }

    public void callToMerchant() {
        // Needs a sender phone. After the call dialog is confirmed, requestPhonePerssion runs with
        // the same number.
        if (order == null || TextUtils.isEmpty(order.sender.getPhone())) {
            return;
        }
        DialogFactory.Dialogs.showCallPhoneDialog(mContext, order.sender.getPhone(), new VoidCallback() {
            @Override
            public void onCallBack() {
                requestPhonePerssion(order.sender.getPhone());
            }
        });
    }

    public void chatToCustomerService() {
        // Needs a sender with a non-empty hxuname. ChatManager is initialised with the context
        // before the chat opens.
        if (order.sender == null || TextTimeUtils.isEmptyOrNull(order.sender.getHxuname())) {
            return;
        }

        ChatManager.getInstance().init(mContext);
        ChatManager.getInstance().openChat(order.sender.getHxuname(), false);
    }

    /**
     * 返回带回数据
     */

    private void back() {
        // Sends the current status and id back with RESULT_OK so the caller can update its list.
        // The activity finishes even when no order is loaded.
        if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("orderstatus", order.order_status);
            bundle.putString("orderid", order.orderid);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(android.app.Activity.RESULT_OK, intent);
        }

        getActivity().finish();
    }

    /**
     * 跳转到物流信息页面
     */
    public void toLogisticsInfo(){
        Bundle bundle = new Bundle();
        // String.valueOf turns null fields into the text "null" inside the built URL. The page
        // opens in WebViewActivity with sharing turned off.
        bundle.putString("uri_key", UrlBuilder.expressUrl(String.valueOf(order.express_type), String.valueOf(order.express_no)));
        bundle.putString("name", getString(R.string.title_webview_order_logistics));
        bundle.putBoolean("shareflag", false);
        Intent intent =new Intent();
        intent.putExtras(bundle);
        intent.setClass(getActivity(), WebViewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 图片上传完成更新操作
     */
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only upload results with status 2 and the ORDER task type hide the evaluate icon;
            // other uploads are ignored.
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem data = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (data.getStatus() == 2 && data.getType() == TaskType.ORDER.getCode()) {
                    if (data.getStatus() == 2) {
                        discussSuccedChangeState(data);
                    }
                }
            }
        }
    };

    /**
     * Only hides the evaluate icon; the upload item is not read.
     */
    private void discussSuccedChangeState(UploadItem data) {
        binding.shop.discussImage.setVisibility(View.GONE);
    }

}
