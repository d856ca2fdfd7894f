/*
 * Shows one express-send order and drives the actions a user can take on it: loading and
 * pull-to-refresh, cancel, delete, confirm receipt, paying a fee difference, privacy calls, and
 * order or courier chat. Each action sends an ExpressHelper or CommonRequestHelper request with
 * this activity as the receiver. Every reply comes back through dispatchNetResponse, which
 * switches on the request code, updates the shared orderDetail and re-runs bindOrderDetail. The
 * bind methods rebuild the screen from orderDetail.order_status, and the title text and
 * bottom-button labels they set decide what the click handlers do next. Payment results arrive
 * from the Alipay callback or from a local broadcast, and both lead to a pay-status query followed
 * by a reload.
 */
package com.talsara.wodeshaoyang.activity.express.send;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.binding.ExpressSendOrderDetailsBinding;
import app.chat3.ChatManager;
import app.util.Dialogs.DialogHelper;
import app.dialog.PayWayDialog;
import app.dialog.AlertDialogUtil;
import app.callback.VoidCallback;
import app.event.BatteryPublishRecord;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import alipay.AlipayHelper;
import alipay.PayOrder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomOrderMessage;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsPayAgioActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressOrderStateActivity;
import com.talsara.wodeshaoyang.activity.express.ExpressPayActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.CreateChatGroupItem;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.SupportItem;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressSiteBean;
import com.talsara.wodeshaoyang.data.express.send.ExpressSendOrderDetailBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.home.RechargeVipPayBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.RunnerOrderStatusType;

import java.util.ArrayList;

import wxpay.WeixinPayer;
import payment.ActionConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state between requests and replies lives in public fields: requests are fired from click
 * handlers and dialogs, and their results are applied later in dispatchNetResponse on the same
 * orderDetail instance.
 */
public class ExpressSendOrderDetailsActivity extends BaseTitleBarActivity2 {

    /**
     * Created in setRootView; initWidget and every bind method write through it, so it must exist
     * before initWidget runs.
     */
    public ExpressSendOrderDetailsBinding binding;

    /**
     * 跳转此页面
     */
    public static void launcher(Context context, String userId, String orderId) {
        // The extras keys "userid" and "orderid" are the ones initData reads back.
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance in the task.
        Intent mIntent = new Intent(context, ExpressSendOrderDetailsActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mIntent.putExtra("userid", userId);
        mIntent.putExtra("orderid", orderId);
        context.startActivity(mIntent);
    }

    //----------------------------------------------------------------------------------------------

    public boolean refreshing, requesting;       //数据加载中
    /**
     * userId may be replaced in initData by the logged-in id. orderId is only used for the detail
     * request; later actions take orderDetail.orderid from the reply instead.
     */
    public String userId, orderId;
    /**
     * Filled from the login bean when the courier phone is tapped; if no login bean exists it
     * keeps its previous value, which is null on the first tap.
     */
    public String privacyUserId;
    /**
     * Built once in initWidget; bindStatusView reuses confirmButtonBackground for the status-5
     * confirm-receipt button.
     */
    public GradientDrawable confirmButtonBackground;
    public GradientDrawable cancelButtonBackground;

    /**
     * Null until the first successful detail reply. Reply handlers change it in place
     * (order_status, group_id) and then rebind, so the screen reflects local edits before any
     * reload.
     */
    public ExpressSendOrderDetailBean orderDetail;
    /**
     * Both are set together when a pay type is picked in showPayWayDialog. In the pay-order reply,
     * payWay chooses between Alipay and WeChat; PaySuccessReceiver compares payChannel with
     * ActionConstants.expectedPayChannel.
     */
    public String payWay, payChannel;      //payWay 支付平台     payChannel 支付渠道
    /**
     * Set only by bindPriceInfo, and only when the order carries both pay_orderid and
     * difference_money; showPayWayDialog does nothing while it is empty.
     */
    public String differenceMoney;
    /**
     * Sent with the pay-status query in getSubmitPayOrderStatus; it is copied from
     * orderDetail.pay_orderid in bindPriceInfo.
     */
    public String payOrderId;
    /**
     * 支付下单返回的数据
     */
    public RechargeVipPayBean payBean;

    //支付结果广播
    public androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager;
    /**
     * Registered in registerBroadReceiver from initWidget and unregistered in onDestroy through
     * the same localBroadcastManager.
     */
    public PaySuccessReceiver receiver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        super.initData();
        // These keys match the extras written by launcher; a missing extra reads back as null.
        userId = getIntent().getStringExtra("userid");
        orderId = getIntent().getStringExtra("orderid");

        // An empty, null or "0" user id falls back to the logged-in user. For example,
        // launcher(ctx, "0", id) ends up querying with the login bean's id.
        if (TextTimeUtils.isEmptyOrNull(userId) || userId.equals("0")) {
            userId = BaseApplication.getInstance().getLoginBean().id;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Registered before any payment can start, so a WeChat result broadcast is caught for the
        // whole life of the screen.
        registerBroadReceiver();
        SkinTheme.getInstance().getThemeColor();
        int txtColor = mContext.getResources().getColor(R.color.base_txt_three_color);
        // corner is 4 dp converted to pixels and is used for all four corners of both button
        // drawables; bdColor holds 0.5 dp converted to pixels and goes into the second slot of the
        // cancel drawable.
        int corner = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0F);
        int bdColor = NavigationBarUtils.dpToPx(mContext, 0.5f);

        int buttonRedColor = mContext.getResources().getColor(com.talsara.wodeshaoyang.R.color.color_FF2414);
        // The confirm background is the solid red colour with every other colour slot left at 0
        // and the same radius on each corner.
        confirmButtonBackground = DrawableFactory.createRoundDrawable(buttonRedColor, 0, 0, 0, 0, corner, corner, corner, corner);
        binding.orderBtnTv2.setBackground(confirmButtonBackground);
        cancelButtonBackground = DrawableFactory.createRoundDrawable(0, bdColor, txtColor, 0, 0, corner, corner, corner, corner);
        binding.orderBtnTv1.setBackground(cancelButtonBackground);

        setTitle(getString(R.string.takeaway_order_details_title));
        setupPullToRefresh();
        // Shows the loading state; the detail reply calls loadSuccess before it shows data, an
        // empty state or a failure.
        loading();

        // The action depends on the text bindStatusView put in the title bar: status 2 shows
        // "取消订单" and cancels, while 8 and 6 show "删除" and delete. Other statuses and a null
        // orderDetail make the tap do nothing.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail != null) {
                    if (orderDetail.order_status == 2) {
                        cancelOrder();  //取消订单
                    } else if (orderDetail.order_status == 8
                            || orderDetail.order_status == 6) {
                        deleteOrder();  //删除订单
                    }
                }
            }
        });

        binding.rlExpressSendStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindExpressInfo enables this row only when orderDetail.express is present, so
                // the progress screen is opened with a loaded order.
                ExpressSendOrderProgressActivity.openExpressProgress(mContext, orderDetail);
            }
        });

        // First detail request; its reply is handled under code 618532, which binds the order or
        // shows an empty or failure state.
        loadOrderDetail(userId, orderId);
        // These views share the activity's onClick, which dispatches by view id; the fee row's
        // root is matched as R.id.fee.
        binding.orderStateRl.setOnClickListener(this);
        binding.senderPhoneTv.setOnClickListener(this);
        binding.orderBtnTv1.setOnClickListener(this);
        binding.orderBtnTv2.setOnClickListener(this);
        binding.senderChatIv.setOnClickListener(this);
        binding.voucherIv.setOnClickListener(this);
        binding.feeBinding.root.setOnClickListener(this);

        // Chat is hidden when the app is outdated, when icpFlag is 1 or more, or when chatFlag is
        // 0. bindSenderInfo applies the inverse test, so the courier chat icon stays hidden after
        // every rebind under the same settings.
        if(UploadPaths.isAppOutdated()|| BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag()>=1
                        ||BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag()==0){
            binding.senderChatIv.setVisibility(View.GONE);
            binding.supportChatLl.setVisibility(View.GONE);
        }
        binding.supportTelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeFuActivity.launcher(mContext,"0");

            }
        });
        binding.supportChatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startOrderChat may first query chat support or create a group chat before it
                // opens anything; see the replies 1376263 and 1376264.
                startOrderChat();
            }
        });
    }

    /**
     * 取消快送订单
     */
    private void cancelExpressOrder(String orderId) {
        // requesting stays true until dispatchNetResponse finishes handling any reply; the
        // progress dialog is closed by the reply branch.
        requesting = true;
        showProgressDialog("订单取消中...");
        ExpressHelper.expressSendCancelOrder(this, userId, orderId);
    }

    /**
     * 加载订单详情
     */
    private void loadOrderDetail(String userId, String orderId) {
        requesting = true;
        // The request always sends the field this.userId and the given orderId; the reply arrives
        // under code 618532.
        ExpressHelper.sendExpressOrderDetail(this, this.userId, orderId);
    }

    /**
     * 查询支付状态
     */
    private void getSubmitPayOrderStatus() {
        // Called after Alipay reports success or after a broadcast with code 200. It needs
        // payOrderId from bindPriceInfo and a loaded orderDetail.
        showProgressDialog();
        ExpressHelper.sendExpressPaystatus(this, payOrderId, orderDetail.orderid, BaseApplication.getInstance().getLoginUserId());
    }

    /**
     * 设置视图
     */
    public final void bindOrderDetail(ExpressSendOrderDetailBean orderDetail) {
        // The order of these calls matters. bindStatusView sets visibilities per status first;
        // bindExpressInfo can then hide rlExpressSendStatus when there is no tracking entry, and
        // bindSenderInfo decides the chat icon last.
        bindStatusView(orderDetail);        //订单状态
        bindAddressInfo(orderDetail);       //地址信息
        bindPriceInfo(orderDetail);         //费用信息
        bindExpressInfo(orderDetail);       //快递信息
        bindSenderInfo(orderDetail);        //配送员信息
        bindOrderInfo(orderDetail);         //订单信息
    }

    /**
     * 订单状态
     */
    public final void bindStatusView(ExpressSendOrderDetailBean orderDetail) {
        // Everything a status branch may show is reset first, so a rebind after a status change
        // leaves no stale buttons or title text. A status matched by no branch, such as 0, ends
        // with both buttons hidden and no right text.
        binding.serviceOrderTimeTv.setVisibility(View.GONE);
        setRightTxt("");
        binding.orderBtnTv1.setTextColor(getResources().getColor(R.color.base_txt_three_color));
        binding.orderBtnTv1.setVisibility(View.GONE);
        binding.orderBtnTv2.setVisibility(View.GONE);
        // Statuses follow the existing comments: 8 cancelled, 7 refunding, 1 unpaid, 2 awaiting
        // acceptance, 3 awaiting pickup, 4 awaiting dispatch, 5 dispatched, 6 completed. Cancelled
        // orders get "删除" in the title so the title click deletes.
        if (orderDetail.order_status == 8) {                   //已取消
            binding.orderStateTv.setText("取消/退款：已取消");
            if (TextTimeUtils.isEmptyOrNull(orderDetail.cancel_msg)) {
                binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            } else {
                binding.orderStateDescribeTv.setText("取消原因：" + orderDetail.cancel_msg);
            }
            binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_cancel));
            binding.deliveryJiTimeTv.setVisibility(View.GONE);
            binding.deliveryJiFeeTv.setVisibility(View.VISIBLE);
            binding.deliveryNameTv.setVisibility(View.VISIBLE);
            binding.deliverySendOrderNoTv.setVisibility(View.GONE);
            binding.rlExpressSendStatus.setVisibility(View.GONE);
            setRightTxt("删除");
        } else if (orderDetail.order_status == 7) {       //退款中
            binding.orderStateTv.setText("退款中");
            binding.orderStateDescribeTv.setText("系统正在退款中，请注意查收");
            binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_cancel));
            binding.deliveryJiTimeTv.setVisibility(View.GONE);
            binding.deliveryJiFeeTv.setVisibility(View.VISIBLE);
            binding.deliveryNameTv.setVisibility(View.VISIBLE);
            binding.deliverySendOrderNoTv.setVisibility(View.VISIBLE);
            binding.rlExpressSendStatus.setVisibility(View.VISIBLE);
        } else if (orderDetail.order_status == 1) {      //待支付
            binding.orderStateTv.setText("待支付");
            binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_payment));
            binding.orderStateDescribeTv.setText("若超过15分钟未支付，订单将自动取消");
            binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_once_go_pay));
            binding.orderBtnTv2.setVisibility(View.VISIBLE);
            binding.deliveryJiTimeTv.setVisibility(View.VISIBLE);
            binding.deliveryJiFeeTv.setVisibility(View.GONE);
            binding.deliveryNameTv.setVisibility(View.GONE);
            binding.deliverySendOrderNoTv.setVisibility(View.GONE);
            binding.rlExpressSendStatus.setVisibility(View.GONE);
        } else if (orderDetail.order_status == 2) {     //待接单
            binding.orderStateTv.setText("待接单");
            binding.serviceOrderTimeTv.setVisibility(View.GONE);
            binding.orderStateDescribeTv.setText("系统正在安排配送员接单");
            binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_receiving));
            binding.deliveryJiTimeTv.setVisibility(View.VISIBLE);
            binding.deliveryJiFeeTv.setVisibility(View.GONE);
            binding.deliveryNameTv.setVisibility(View.GONE);
            binding.deliverySendOrderNoTv.setVisibility(View.GONE);
            binding.rlExpressSendStatus.setVisibility(View.GONE);
        } else if (orderDetail.order_status == 3) {     //待取件
            binding.orderStateTv.setText("待取件");
            binding.serviceOrderTimeTv.setVisibility(View.GONE);
            binding.orderStateDescribeTv.setText("配送员正在飞速赶来");
            binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_take));
            binding.deliveryJiTimeTv.setVisibility(View.VISIBLE);
            binding.deliveryJiFeeTv.setVisibility(View.GONE);
            binding.deliveryNameTv.setVisibility(View.GONE);
            binding.deliverySendOrderNoTv.setVisibility(View.GONE);
            binding.rlExpressSendStatus.setVisibility(View.GONE);
        } else if (orderDetail.order_status == 4) {       //待寄件
            binding.orderStateTv.setText("待寄件");
            binding.serviceOrderTimeTv.setVisibility(View.GONE);
            binding.orderStateDescribeTv.setText("跑腿小哥正在为您寄件");
            binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_wait_delivery));
            binding.deliveryJiTimeTv.setVisibility(View.VISIBLE);
            binding.deliveryJiFeeTv.setVisibility(View.GONE);
            binding.deliveryNameTv.setVisibility(View.GONE);
            binding.deliverySendOrderNoTv.setVisibility(View.GONE);
            binding.rlExpressSendStatus.setVisibility(View.GONE);
        } else if (orderDetail.order_status == 5) {    //已寄件
            binding.orderStateTv.setText("已寄件");
            binding.serviceOrderTimeTv.setVisibility(View.GONE);
            binding.orderStateDescribeTv.setText("请及时确认完成");
            binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_delivery));
            // Only status 5 shows a button on the left with the red confirm background and white
            // text. handleOrderButtonClick acts on it only if this label equals the
            // runerrands_order_confirm_receipt string.
            binding.orderBtnTv1.setText("确认收货");
            binding.orderBtnTv1.setVisibility(View.VISIBLE);
            binding.orderBtnTv1.setTextColor(getResources().getColor(R.color.white));
            binding.orderBtnTv1.setBackground(confirmButtonBackground);
            binding.orderBtnTv2.setVisibility(View.GONE);
            binding.deliveryJiTimeTv.setVisibility(View.GONE);
            binding.deliveryJiFeeTv.setVisibility(View.VISIBLE);
            binding.deliveryNameTv.setVisibility(View.VISIBLE);
            binding.deliverySendOrderNoTv.setVisibility(View.VISIBLE);
            binding.rlExpressSendStatus.setVisibility(View.VISIBLE);
        } else if (orderDetail.order_status == 6) {        //已完成
            // Completed orders, like cancelled ones, show "删除" in the title bar, which the title
            // listener maps to deleteOrder.
            binding.orderStateTv.setText("已完成");
            setRightTxt("删除");
            binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            binding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_finish));
            binding.orderBtnTv2.setVisibility(View.GONE);
            binding.deliveryJiTimeTv.setVisibility(View.GONE);
            binding.deliveryJiFeeTv.setVisibility(View.VISIBLE);
            binding.deliveryNameTv.setVisibility(View.VISIBLE);
            binding.deliverySendOrderNoTv.setVisibility(View.VISIBLE);
            binding.rlExpressSendStatus.setVisibility(View.VISIBLE);
        }
        // These checks run after the chain and override it. For status 1 the left button shows the
        // cancel label and the right one "立即支付"; handleOrderButtonClick matches both by text.
        if (orderDetail.order_status == 1) {
            binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            binding.orderBtnTv1.setVisibility(View.VISIBLE);
            binding.orderBtnTv2.setText("立即支付");
            binding.orderBtnTv2.setVisibility(View.VISIBLE);
        }
        // While waiting for acceptance, cancelling is offered only through the title text, so both
        // bottom buttons are hidden again here.
        if (orderDetail.order_status == 2) {     //待接单
            setRightTxt("取消订单");
            binding.orderBtnTv1.setVisibility(View.GONE);
            binding.orderBtnTv2.setVisibility(View.GONE);
        }

    }

    /**
     * 地址信息
     */
    public final void bindAddressInfo(ExpressSendOrderDetailBean orderDetail) {
        // The tmobile and tcontact rows hide when their value is empty or null. faddress,
        // taddress, fcontact and fmobile are written unconditionally.
        if (TextTimeUtils.isEmptyOrNull(orderDetail.tmobile)) {
            //电话未显示
            binding.sendPhoneTv.setVisibility(View.GONE);
        } else {
            //电话显示
            binding.sendPhoneTv.setVisibility(View.VISIBLE);
            binding.sendPhoneTv.setText(orderDetail.tmobile);
        }
        if (TextTimeUtils.isEmptyOrNull(orderDetail.tcontact)) {
            //姓名未显示
            binding.sendNameTv.setVisibility(View.GONE);
        } else {
            //姓名显示
            binding.sendNameTv.setVisibility(View.VISIBLE);
            binding.sendNameTv.setText(orderDetail.tcontact);
        }
        binding.getAddressTv.setText(orderDetail.faddress);
        binding.sendAddressTv.setText(orderDetail.taddress);
        binding.getNameTv.setText(orderDetail.fcontact);
        binding.getPhoneTv.setText(orderDetail.fmobile);
    }

    /**
     * 费用信息
     */
    public final void bindPriceInfo(ExpressSendOrderDetailBean orderDetail) {
        // Fees are numbers turned into strings with + "" before formatting. The first-order fee
        // row and the actuallyMoney text are always hidden here.
        binding.bfeeTv.setText(PriceFormatter.formatPrice(orderDetail.total_fee + ""));
        binding.firstFeeRl.setVisibility(View.GONE);
        if (orderDetail.coupon_fee > 0) { //优惠券优惠
            binding.couponFeeRl.setVisibility(View.VISIBLE);
            binding.couponFeeTv.setText("-" + PriceFormatter.formatPrice(orderDetail.coupon_fee + ""));
            // The actual-pay line shows total minus coupon. For example, total_fee 20.0 and
            // coupon_fee 5.0 give 15.0; a coupon_fee of 0 or less skips the subtraction and shows
            // total_fee.
            double afterCoupon = NumberFormats.subtract3(orderDetail.total_fee, orderDetail.coupon_fee);
            binding.totalMoneyTv.setText(getString(R.string.runerrands_order_actual_pay, PriceFormatter.formatPrice(afterCoupon + "")));
        } else {
            binding.totalMoneyTv.setText(getString(R.string.runerrands_order_actual_pay, PriceFormatter.formatPrice(orderDetail.total_fee + "")));
            binding.couponFeeRl.setVisibility(View.GONE);
        }
        binding.actuallyMoneyTv.setVisibility(View.GONE);
        // The difference-fee row appears only when both pay_orderid and difference_money are
        // non-empty. Both values are copied into fields because showPayWayDialog and the
        // pay-status query read them later.
        if (!TextTimeUtils.isEmptyOrNull(orderDetail.pay_orderid) && !TextTimeUtils.isEmptyOrNull(orderDetail.difference_money)) {      //显示差价信息
            binding.feeBinding.root.setVisibility(View.VISIBLE);
            differenceMoney = orderDetail.difference_money;
            payOrderId = orderDetail.pay_orderid;
            binding.feeBinding.tvDifferenceMoney.setText(PriceFormatter.formatPrice(differenceMoney));
        } else {
            binding.feeBinding.root.setVisibility(View.GONE);
        }
    }

    /**
     * 快递信息
     */
    public final void bindExpressInfo(ExpressSendOrderDetailBean orderDetail) {
        // String concatenation turns a null field into the text "null" after the label.
        binding.deliveryServiceTv.setText("快递服务: " + orderDetail.express_name);
        binding.deliveryGoodsInfoTv.setText("物品信息: " + orderDetail.thing_name);
        binding.deliverySpecialTv.setText("特别说明: " + orderDetail.remark);
        binding.deliveryJiTimeTv.setText("取件时间: " + orderDetail.doortime);
        binding.deliveryJiFeeTv.setText("寄件费用: " + PriceFormatter.formatPrice(orderDetail.express_fee));
        // With express data present, the tracking row is enabled, shows the arrow and the s of the
        // first entry of express.l. A null or empty list hides the row, even for statuses where
        // bindStatusView showed it.
        if (orderDetail.express != null) {
            binding.rlExpressSendStatus.setEnabled(true);
            binding.ivArrow.setVisibility(View.VISIBLE);
            binding.deliveryNameTv.setText("所寄快递: " + orderDetail.express.en);
            if (orderDetail.express.l != null && orderDetail.express.l.size() > 0) {
                binding.deliverySendOrderStatusTv.setText(orderDetail.express.l.get(0).s);
            } else {
                binding.rlExpressSendStatus.setVisibility(View.GONE);
            }
        } else {
            // Without express data the row is only disabled and its arrow hidden; whether the row
            // is visible is left as bindStatusView set it.
            binding.rlExpressSendStatus.setEnabled(false);
            binding.ivArrow.setVisibility(View.GONE);
            binding.deliveryNameTv.setText("所寄快递: ");
        }

        binding.deliverySendOrderNoTv.setText("快递单号: " + orderDetail.express_no);
        binding.deliverySendOrderTimeTv.setText(orderDetail.doortime);
    }

    /**
     * 配送员信息
     */
    public final void bindSenderInfo(ExpressSendOrderDetailBean orderDetail) {
        // The courier block needs a sender with a non-empty id. The chat icon also needs a
        // non-empty hxuname and passes the same app checks used in initWidget.
        if (orderDetail.sender != null && !TextTimeUtils.isEmptyOrNull(orderDetail.sender.getId())) {
            binding.senderRl.setVisibility(View.VISIBLE);
            binding.senderNameTv.setText(orderDetail.sender.getNickName());
            if (!TextTimeUtils.isEmptyOrNull(orderDetail.sender.getHxuname())) {     //显示联系他按钮
                if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() < 1
                   && BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() != 0) {
                    binding.senderChatIv.setVisibility(View.VISIBLE);
                } else {
                    binding.senderChatIv.setVisibility(View.GONE);
                }
            } else {
                //不显示联系他按钮
                binding.senderChatIv.setVisibility(View.GONE);
            }
        } else {
            binding.senderRl.setVisibility(View.GONE);
        }
    }

    /**
     * 订单信息
     */
    public final void bindOrderInfo(ExpressSendOrderDetailBean orderDetail) {
        binding.orderNoTv.setText(getString(R.string.runerrands_order_number, orderDetail.order_no));
        // add_time is in seconds and is multiplied to milliseconds. The 1000L makes the product
        // long, so a seconds value such as 2,000,000,000 does not overflow int.
        binding.addOrderTimeTv.setText(getString(R.string.runerrands_order_add_time, DateUtils2.formatDateTime(orderDetail.add_time * 1000L)));
        // The payment method is hidden for unpaid orders and whenever pay_way is empty.
        if (orderDetail.order_status == 1) {
            binding.payWayTv.setVisibility(View.GONE);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(orderDetail.pay_way)) {
                binding.payWayTv.setVisibility(View.VISIBLE);
                binding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, orderDetail.pay_way));
            } else {
                binding.payWayTv.setVisibility(View.GONE);
            }
        }
        // remarkTv gets "无" or the remark, but its row and the voucher image are hidden on every
        // bind.
        binding.remarkRl.setVisibility(View.GONE);
        if (TextTimeUtils.isEmptyOrNull(orderDetail.remark)) {
            binding.remarkTv.setText("无");
        } else {
            binding.remarkTv.setText(orderDetail.remark);
        }
        binding.voucherIv.setVisibility(View.GONE);
    }

    /**
     * 构造一个用于跳转聊天页面的订单对象
     */
    private CustomOrderMessage buildChatMessage() {
        CustomOrderMessage message = new CustomOrderMessage();
        // orderid must parse as an int; Integer.parseInt throws NumberFormatException otherwise,
        // including for null.
        message.orderId = Integer.parseInt(orderDetail.orderid);
        message.orderNo = orderDetail.order_no;
        message.addTime = DateUtils2.formatDateTime(orderDetail.add_time * 1000L);
        message.prodImg = orderDetail.order_picture;
        // The same 5 is passed as the type argument to chatCreateGroup in startOrderChat.
        message.orderType = 5;
        // senderStatus maps order statuses as 3 to 1, 4 to 2, and 5 or 6 to 3, with every other
        // status left at 0. For example, status 4 gives senderStatus 2.
        message.senderStatus = 0;
        if (orderDetail.order_status == 3) {
            message.senderStatus = 1;
        }
        if (orderDetail.order_status == 4) {
            message.senderStatus = 2;
        }
        if (orderDetail.order_status == 5 || orderDetail.order_status == 6) {
            message.senderStatus = 3;
        }
        // orderStatus copies order_status except 3 and 4, which become 5. So status 4 sends
        // orderStatus 5, while status 6 sends 6.
        message.orderStatus = orderDetail.order_status;
        if (orderDetail.order_status == 3 || orderDetail.order_status == 4) {
            message.orderStatus = 5;
        }
        message.shopName = orderDetail.express_name;
        // The price is the whole total_fee as a string, and the order always counts as one item.
        message.prodPrice = orderDetail.total_fee + "";
        message.tAddress = orderDetail.taddress;
        message.goodsNum = 1;
        message.prodName = orderDetail.thing_name;
        return message;
    }

    /**
     * 下拉刷新
     */
    private void setupPullToRefresh() {
        // Only pulling from the top refreshes. The listener sets refreshing and repeats the detail
        // request; the 618532 reply calls onRefreshComplete.
        binding.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                refreshing = true;
                loadOrderDetail(userId, orderId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each id maps to a view registered in initWidget. Branches that need order data check
        // orderDetail for null first.
        int i = v.getId();
        if (i == R.id.order_state_rl) {//订单状态
            if (orderDetail != null)
                ExpressOrderStateActivity.launcher(mContext, orderDetail.orderid, true);
        } else if (i == R.id.sender_phone_tv) {//配送员电话
            // A privacy-number request is made only for an order with a courier id. The progress
            // dialog shown here is closed in reply branch 19.
            if (orderDetail != null && orderDetail.sender != null && !TextTimeUtils.isEmptyOrNull(orderDetail.sender.getId())) {
                showProgressDialog();
                if (mAppcation.getLoginBean() != null)
                    privacyUserId = mAppcation.getLoginBean().id;
                CommonRequestHelper.privacyCall(this, privacyUserId, orderDetail.sender.getId(), 7);   //隐私号码请求
            }
        } else if (i == R.id.sender_chat_iv) {//配送员咨询
            startSenderChat();
        } else if (i == R.id.order_btn_tv1 || i == R.id.order_btn_tv2) {//底部按钮
            // The bottom buttons are told apart by their text, not their id; see
            // handleOrderButtonClick.
            if (orderDetail != null)
                handleOrderButtonClick(v);
        } else if (i == R.id.voucher_iv) {//配送小票
        } else if (i == R.id.fee) {
            // The fee row opens the pay-way dialog, which does nothing unless bindPriceInfo stored
            // a difference amount.
            showPayWayDialog();
        }
    }

    @Override
    public void setRootView() {
        // Runs before initWidget reads binding; the inflated root becomes the content view.
        binding = ExpressSendOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 处理底部按钮点击事件
     */
    private void handleOrderButtonClick(View view) {
        // The action is chosen by comparing the button's label with string resources, so the
        // labels bindStatusView sets must equal one of them for a tap to do anything. Both pay
        // labels lead to goToExpressPay, and a label that matches nothing is ignored.
        String s = ((TextView) view).getText().toString();
        if (getString(R.string.runerrands_cancel_order_label).equals(s)) {  //取消订单
            cancelOrder();
        } else if (getString(R.string.runerrands_order_go_pay).equals(s)) {
            goToExpressPay();
        } else if (getString(R.string.runerrands_order_once_go_pay).equals(s)) {  //未支付直接去支付
            goToExpressPay();
        } else if (getString(R.string.runerrands_order_pay_spread).equals(s)) {
            // The pay-spread label opens a separate screen with the order id, order number and the
            // constant 2.
            RunErrandsPayAgioActivity.launch(mContext, orderDetail.orderid, 2, orderDetail.order_no);
        } else if (getString(R.string.runerrands_order_confirm_receipt).equals(s)) { //确认收货
            confirmReceipt();           //订单确认收货
        } else if (getString(R.string.runerrands_order_appraisal).equals(s)) {  //评价订单
        } else if ("删除".equals(s)) {  //删除订单
            deleteOrder();
        }
    }

    /**
     * 跳转到快递支付界面
     */
    private void goToExpressPay() {
        // A pay request is rebuilt from the loaded detail: mergeFlag 0, the server countdown as
        // downtime, total_fee as fee and add_time as getTime.
        ExpressAddOrderBean expressAddOrderBean = new ExpressAddOrderBean();
        expressAddOrderBean.orderId = orderDetail.orderid;
        expressAddOrderBean.orderNo = orderDetail.order_no;
        expressAddOrderBean.mergeFlag = 0;
        expressAddOrderBean.downtime = orderDetail.countdown;
        expressAddOrderBean.fee = orderDetail.total_fee;
        expressAddOrderBean.getTime = orderDetail.add_time;

        // A single entity carries only the express company name as its point, since the detail
        // reply has no more site data.
        ArrayList<ExpressAddOrderEntity> list = new ArrayList<>();
        ExpressAddOrderEntity expressAddOrderEntity = new ExpressAddOrderEntity();
        ExpressSiteBean.ExpressSiteItem expressSiteItem = new ExpressSiteBean.ExpressSiteItem();
        expressSiteItem.sname = orderDetail.express_name;
        expressAddOrderEntity.setExpressPoint(expressSiteItem);
        list.add(expressAddOrderEntity);

        // The receiver's address, mobile and contact go into the address bean. The sender's
        // address, contact and mobile are passed as separate arguments.
        TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
        addressBean.address = orderDetail.taddress;
        addressBean.mobile = orderDetail.tmobile;
        addressBean.contact = orderDetail.tcontact;
        ExpressPayActivity.launchExpressSend(mContext, expressAddOrderBean, null, addressBean, 0, true, orderDetail.faddress, orderDetail.fcontact, orderDetail.fmobile);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public void dispatchNetResponse(String status, int what, String msg, final Object bean) {
        // super handles the reply first. requesting is cleared after the switch for every code,
        // including codes no case handles.
        super.dispatchNetResponse(status, what, msg, bean);
        switch (what) {
            case 618532://订单详情
                // The refresh spinner and loading state end for every detail reply, whatever its
                // outcome.
                binding.refreshLayout.onRefreshComplete();
                loadSuccess();
                // "500" is treated as success throughout this method and "-1" as a network
                // failure. Any other status shows the bean's text as the empty-state message when
                // a bean is present.
                if ("500".equals(status)) {
                    orderDetail = (ExpressSendOrderDetailBean) bean;
                    if (orderDetail != null) {
                        bindOrderDetail(orderDetail);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(status)) {
                    loadFailure();
                } else {
                    if (bean != null) {
                        loadNoData(bean.toString());
                    } else {
                        loadNoData();
                    }
                }
                break;
            // Builds the reward text from the reply. For example, coupon_count 2 with coupon_money
            // "5" gives "已赠送您", the formatted 5, the currency symbol and "优惠劵2张!"; integral,
            // experience and first-order money lines follow when above 0. With no reward, the
            // dialog shows an empty message.
            case 618531:
                Log.i("dispatchNetResponse", "dispatchNetResponse: ");
                cancelProgressDialog();
                if (status.equals("500")) {
                    TakeOrderStatusBean takeOrderStatusBean = (TakeOrderStatusBean) bean;
                    if (takeOrderStatusBean != null) {
                        StringBuilder sb = new StringBuilder();
                        if (takeOrderStatusBean.coupon_count != 0 && !TextUtils.isEmpty(takeOrderStatusBean.coupon_money)) {
                            sb.append("已赠送您");
                            sb.append(NumberFormats.formatDisplayPrice(takeOrderStatusBean.coupon_money));
                            sb.append(PriceFormatter.getCurrencySymbol());
                            sb.append("优惠劵").append(takeOrderStatusBean.coupon_count).append("张!\n");
                        }

                        //增加积分显示
                        if (takeOrderStatusBean.add_jifen > 0) {
                            sb.append("增加").append(takeOrderStatusBean.add_jifen).append(UploadPaths.getPointsName()).append("\n");
                        }

                        //增加经验值显示
                        if (takeOrderStatusBean.add_empiric > 0) {
                            sb.append("增加").append(takeOrderStatusBean.add_empiric).append("经验");
                        }

                        if (takeOrderStatusBean.add_money > 0) {
                            sb.append("首单奖励").append(takeOrderStatusBean.add_money).append(UploadPaths.getMoneyName());
                        }
                        // The order is marked as the Finish status locally and rebound right away.
                        // It is posted on the default EventBus as 4114 with the order id, and then
                        // refreshLayout is asked to auto refresh.
                        orderDetail.order_status = RunnerOrderStatusType.Finish.getPosition();
                        bindOrderDetail(orderDetail);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4114, orderDetail.orderid));

                        DialogHelper.showMessageDialog(mContext, sb.toString(), new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }
                        });
                        binding.refreshLayout.setAutoRefresh();
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // msg is JSON whose "msg" field is itself a JSON string, so it is parsed twice. cnum
            // and unum are compared: with cnum 3 and unum 1, the confirm dialog shows 2 remaining
            // and its confirm button calls cancelExpressOrder. With unum 3 or more, only a
            // blocking notice appears.
            case 618502://取消订单
                cancelProgressDialog();
                if ("500".equals(status)) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        msg = jsonObject.optString("msg");


                        JSONObject object = new JSONObject(msg);
                        int integer = object.optInt("cnum");
                        int time = object.optInt("unum");
                        if (time >= integer) {
                            AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "好的", "您本月剩余可取消订单次数为0，本月不可再取消订单，如有疑问，请联系客服人员！", new VoidCallback() {
                                @Override
                                public void onCallBack() {

                                }
                            });
                        } else {
                            DialogHelper.showConfirmDialog(mContext, getString(R.string.runerrands_dialog_express_order_cancel_content, integer - time + ""), "残忍取消", getString(R.string.runerrands_dialog_no_cancel_btn),
                                    new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            cancelExpressOrder(orderDetail.orderid);
                                        }
                                    }, null)
                                    .show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // The nested "msg" JSON carries order_desc and order_status. The toast prefers
            // order_desc, then "申请取消中" for 7, otherwise "已经取消". The new status is stored and
            // rebound, with event 4112 posted for 8 and 4119 for anything else.
            case 618515:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.optString("msg");
                        JSONObject object = new JSONObject(content);
                        String orderDesc = object.optString("order_desc");
                        int orderStatus = object.optInt("order_status");
                        if (!TextTimeUtils.isEmptyOrNull(orderDesc)) {
                            AppToast.showShort(this, orderDesc);
                        } else if (orderStatus == 7) {
                            AppToast.showShort(this, "申请取消中");
                        } else {
                            AppToast.showShort(this, "已经取消");
                        }
                        if (orderStatus == 8) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4112, orderDetail.orderid));
                            orderDetail.order_status = orderStatus;
                        } else {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4119, orderDetail.orderid));
                            orderDetail.order_status = orderStatus;
                        }
                        bindOrderDetail(orderDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // On success, event 4118 is posted with the order id and the screen closes, so no
            // rebind happens.
            case 618516:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4118, orderDetail.orderid));
                    finish();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // Handled exactly like 618515: nested JSON, toast choice, event 4112 or 4119, then a
            // local status update and rebind.
            case 618533:
                Log.i("dispatchNetResponse", "dispatchNetResponse: ");
                cancelProgressDialog();
                if ("500".equals(status)) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        String content = jsonObject.optString("msg");
                        JSONObject object = new JSONObject(content);
                        String orderDesc = object.optString("order_desc");
                        int orderStatus = object.optInt("order_status");
                        if (!TextTimeUtils.isEmptyOrNull(orderDesc)) {
                            AppToast.showShort(this, orderDesc);
                        } else if (orderStatus == 7) {
                            AppToast.showShort(this, "申请取消中");
                        } else {
                            AppToast.showShort(this, "已经取消");
                        }
                        if (orderStatus == 8) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4112, orderDetail.orderid));
                            orderDetail.order_status = orderStatus;
                        } else {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4119, orderDetail.orderid));
                            orderDetail.order_status = orderStatus;
                        }
                        bindOrderDetail(orderDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // Handled like 618516: on success, event 4118 is posted and the activity finishes.
            case 618534:
                Log.i("dispatchNetResponse", "dispatchNetResponse: ");
                cancelProgressDialog();
                if ("500".equals(status)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4118, orderDetail.orderid));
                    finish();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // Stores the chat-support value as the global tab index, or 0 on failure or an
            // unexpected bean, then retries startOrderChat. A stored 0 sends that retry down the
            // courier-chat path.
            case 1376263:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (bean instanceof SupportItem) {
                        BaseApplication.getInstance().setTabIndex(((SupportItem) bean).support);
                    } else {
                        BaseApplication.getInstance().setTabIndex(0);
                    }
                } else {
                    BaseApplication.getInstance().setTabIndex(0);
                }

                startOrderChat();
                break;
            // Saves the created group's hxuname as orderDetail.group_id and retries
            // startOrderChat, which then opens the group chat because group_id is no longer empty.
            case 1376264:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (bean instanceof CreateChatGroupItem) {
                        orderDetail.group_id = ((CreateChatGroupItem) bean).hxuname;
                        startOrderChat();
                    }
                } else if (status.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bean);
                }
                break;
            // Same handling as 618531: build the reward text, mark the order finished locally,
            // rebind, post 4114, show the dialog and ask for an auto refresh.
            case 618500:
                cancelProgressDialog();
                if (status.equals("500")) {
                    TakeOrderStatusBean takeOrderStatusBean = (TakeOrderStatusBean) bean;
                    if (takeOrderStatusBean != null) {
                        StringBuilder sb = new StringBuilder();
                        if (takeOrderStatusBean.coupon_count != 0 && !TextUtils.isEmpty(takeOrderStatusBean.coupon_money)) {
                            sb.append("已赠送您");
                            sb.append(NumberFormats.formatDisplayPrice(takeOrderStatusBean.coupon_money));
                            sb.append(PriceFormatter.getCurrencySymbol());
                            sb.append("优惠劵").append(takeOrderStatusBean.coupon_count).append("张!\n");
                        }

                        //增加积分显示
                        if (takeOrderStatusBean.add_jifen > 0) {
                            sb.append("增加").append(takeOrderStatusBean.add_jifen).append(UploadPaths.getPointsName()).append("\n");
                        }

                        //增加经验值显示
                        if (takeOrderStatusBean.add_empiric > 0) {
                            sb.append("增加").append(takeOrderStatusBean.add_empiric).append("经验");
                        }

                        if (takeOrderStatusBean.add_money > 0) {
                            sb.append("首单奖励").append(takeOrderStatusBean.add_money).append(UploadPaths.getMoneyName());
                        }
                        orderDetail.order_status = RunnerOrderStatusType.Finish.getPosition();
                        bindOrderDetail(orderDetail);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryPublishRecord(4114, orderDetail.orderid));

                        DialogHelper.showMessageDialog(mContext, sb.toString(), new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }
                        });
                        binding.refreshLayout.setAutoRefresh();
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // A success reply carrying a PrivacyCallBean opens the privacy-call dialog; any other
            // bean or status shows the operation-failed toast.
            case 19:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    if (bean instanceof PrivacyCallBean) {
                        PrivacyCallBean privacyCallBean = (PrivacyCallBean) bean;
                        DialogHelper.showPrivacyCallDialog(mContext, getSupportFragmentManager(), privacyCallBean);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // A confirmed payment reloads the detail, so the difference-fee row and status come
            // from the server again.
            case 618537:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    AppToast.showShort(mContext, "支付成功");
                    loadOrderDetail(BaseApplication.getInstance().getLoginUserId(), orderDetail.orderid);
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            // The pay-order reply is stored in payBean and handed to the SDK that matches payWay.
            // A payWay matching neither key, or a null bean, does nothing further.
            case 618536:
                cancelProgressDialog();
                cancelProgressDialog();
                if (status.equals("500")) {
                    payBean = (RechargeVipPayBean) bean;
                    if (payBean != null) {
                        if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay)) {
                            startAlipayPay(payBean);
                        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
                            startWeixinPay(payBean);
                        }
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
        }
        requesting = false;
    }

    private void startAlipayPay(RechargeVipPayBean bean) {
        // order_id travels as the remark string, the order number and fee come from the pay reply,
        // and orderInfo is the pay URL given to AlipayHelper.
        PayOrder payOrder = new PayOrder();
        payOrder.setRemark(bean.order_id + "");
        payOrder.setOrderNo(bean.order_no);
        payOrder.setTotalFee(bean.order_fee);
        payOrder.setBody("快递费");
        payOrder.setSubject("快递费");
        payOrder.setPayUrl(bean.orderInfo);
        payOrder.setPayType(bean.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(ExpressSendOrderDetailsActivity.this);
        alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(final PayOrder payOrder) {
                // Alipay success is not trusted alone; the order's pay status is queried from the
                // server before anything changes on screen.
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, CommonToasts.rechargeConfirming());
            }

            @Override
            public void onPayFailre(int resultCode) {
                String msg;
                // Any result code other than 6001 shows the generic "支付失败" notice.
                if (resultCode == 6001) {//手动取消
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    msg = "支付失败";
                }
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", msg, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
            }
        });
    }

    private void weixinPayToOrder(int code) {
        // Closes any progress dialog left by the payment request; codes other than 201 and 202
        // show nothing more.
        cancelProgressDialog();
        switch (code) {
            case 201://支付失败
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
                break;
            case 202://支付取消
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 去订单聊天界面，需要时先查询聊天支持或创建群聊
     */
    private void startOrderChat() {
        // Steps run in order and each can stop early. A tab index of -1 first asks the server for
        // chat support. Index 0 forces group_enable to 0, which routes to courier chat or a toast.
        // Otherwise a missing group_id creates the group first, and only then is the group chat
        // opened.
        if (orderDetail == null) {
            return;
        }
        if (BaseApplication.getInstance().getTabIndex() == -1) {
            showProgressDialog();
            CommonRequestHelper.checkChatSupport(this);
            return;
        }
        if (BaseApplication.getInstance().getTabIndex() == 0) {
            orderDetail.group_enable = 0;
        }
        if (orderDetail.group_enable == 0) {
            TakeawaySenderEntity sender = orderDetail.sender;
            if (sender != null && !TextTimeUtils.isEmptyOrNull(sender.getHxuname())) {
                startSenderChat();
            } else {
                AppToast.showShort(mContext, "暂不支持此功能，请打电话给客服吧");
            }
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(orderDetail.group_id)) {
            showProgressDialog();
            // orderid must parse as an int here too. The reply under 1376264 stores the group id
            // and calls this method again.
            CommonRequestHelper.chatCreateGroup(this, userId, Integer.parseInt(orderDetail.orderid), 5, null);
            return;
        }
        // The chat manager is initialised before each open; the order card built from the current
        // detail is attached to the chat.
        ChatManager.getInstance().init(mContext);
        ChatManager.getInstance().openChatInternal(orderDetail.group_id, true, "order", buildChatMessage(), false);
    }

    /**
     * 去配送员聊天界面
     */
    private void startSenderChat() {
        if (orderDetail == null) {
            return;
        }
        // Does nothing unless the courier has a non-empty hxuname; the conversation is keyed by
        // that name.
        if (orderDetail.sender != null && !TextTimeUtils.isEmptyOrNull(orderDetail.sender.getHxuname())) {
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChatInternal(orderDetail.sender.getHxuname(), false, "order", buildChatMessage(), false);
        }
    }

    private void submitPayOrder() {
        // For WeChat, the app must be installed before any pay request is sent; otherwise a hint
        // is shown and nothing is requested.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
            if (!msgApi.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog("正在为您提交支付数据...");
        // Sends the order id, pay_orderid from the detail and the chosen payWay; the reply is
        // handled in the branch that reads RechargeVipPayBean.
        ExpressHelper.sendExpressPayorder(this, BaseApplication.getInstance().getLoginUserId(), orderDetail.orderid, orderDetail.pay_orderid, payWay, 2);
    }

    public final void showPayWayDialog() {
        // The dialog shows the stored difference amount. Choosing a type stores payChannel and
        // payWay before submitPayOrder reads them.
        if (!TextTimeUtils.isEmptyOrNull(differenceMoney)) {
            PayWayDialog payWayDialog = new PayWayDialog(mContext, differenceMoney, new PayWayDialog.PayWayListener() {
                @Override
                public void onPayTypeSelected(String payType) {
                    payChannel = "eb100101010";
                    payWay = payType;
                    submitPayOrder();
                }

                @Override
                public void onClose() {
                    // Closing without choosing only shows a notice; no request is sent.
                    AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                        @Override
                        public void onCallBack() {

                        }
                    });
                }
            });
            payWayDialog.show();
        }
    }

    private void startWeixinPay(RechargeVipPayBean payBean) {
        // Every WeChat pay field from the server reply is copied into a Weixin object. The
        // WeixinPayer instance is not kept; results are handled by PaySuccessReceiver's broadcast
        // codes.
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = entity.new Weixin();
        weixin.setAppid(payBean.wx_appid);
        weixin.setApikey(payBean.wx_apikey);
        weixin.setNoncestr(payBean.wx_noncestr);
        weixin.setPartnerid(payBean.wx_partnerid);
        weixin.setPrepayid(payBean.wx_prepayid);
        weixin.setSign(payBean.wx_sign);
        weixin.setTimestamp(payBean.wx_timestamp);
        weixin.setWxAppage(payBean.wxAppage);
        weixin.setWxApplets(payBean.wxApplets);
        new WeixinPayer(mContext, "快递费", payChannel, weixin);
    }

    private void registerBroadReceiver() {
        // Only broadcasts with this action reach PaySuccessReceiver; they are local to the app
        // process through LocalBroadcastManager.
        final IntentFilter mReceiverFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(mContext);
        receiver = new PaySuccessReceiver();
        localBroadcastManager.registerReceiver(receiver, mReceiverFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initWidget, so no broadcast reaches a destroyed
        // screen.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    public class PaySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no expected channel set, every broadcast is handled. When one is set, it must
            // equal this screen's payChannel. For example, an expected channel that differs from
            // payChannel makes the receiver return without acting.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.expectedPayChannel) && !ActionConstants.expectedPayChannel.equals(payChannel)) {
                //如果期望支付渠道和广播内部的支付渠道不同 不刷新界面
                return;
            }
            // A missing "code" extra reads as -1, which matches no case and is ignored. 200
            // queries the pay status, while 201 and 202 show the failure or cancel notice.
            int payCode = intent.getIntExtra("code", -1);
            switch (payCode) {
                case 201://支付失败
                    weixinPayToOrder(201);
                    break;
                case 200://支付成功
                    getSubmitPayOrderStatus();
                    break;
                case 202://取消支付
                    weixinPayToOrder(202);
                    break;
            }
        }
    }

    private void cancelOrder() {
        // Confirming in this dialog sends the cancel request directly; the cancel-count check in
        // branch 618502 leads to the same cancelExpressOrder call.
        DialogHelper.showConfirmDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content), getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_no_cancel_btn),
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        cancelExpressOrder(orderDetail.orderid);
                    }
                }, null)
                .show();
    }

    /**
     * 确认收货
     */
    private void confirmReceipt() {
        // The confirm action is the second callback, attached to the second button; it asks the
        // server to set the order to 6, the completed value bindStatusView uses.
        DialogHelper.showConfirmDialog(mContext, "确认要收货码", getString(R.string.runerrands_dialog_errorly_btn), getString(R.string.runerrands_dialog_ok_btn),
                null, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog("确认收货中...");
                        requesting = true;
                        ExpressHelper.updateExpressSendOrderStatus(ExpressSendOrderDetailsActivity.this, userId, orderDetail.orderid, 6);
                    }
                })
                .show();

    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // After confirmation the delete request is sent with the current user id and the loaded
        // order id, so orderDetail must be non-null when the dialog is shown.
        DialogHelper.showConfirmDialog(mContext, getString(R.string.runerrands_dialog_order_del_content), getString(R.string.runerrands_dialog_ok_btn), getString(R.string.runerrands_dialog_errorly_btn),
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog("订单删除中...");
                        requesting = true;
                        ExpressHelper.sendExpressOrderDelete(ExpressSendOrderDetailsActivity.this, userId, orderDetail.orderid);
                    }
                }, null)
                .show();
    }
}
