/*
 * Shows one express pickup order and runs every follow-up action on it: cancelling, revoking a
 * cancel request, confirming receipt, deleting, paying an extra fee, rating, calling and chatting.
 * Each request helper is handed this activity, and its reply comes back through
 * dispatchNetResponse keyed by a numeric type. The parsed SpeedExpressOrderDetailBean is kept in
 * orderDetail and pushed through bindOrderDetail, which redraws every section. Most action replies
 * change orderDetail in place and rebind it rather than reloading. Bottom buttons are told apart
 * by their text, so bindOrderStatus decides which action a tap runs.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.OrderDetailsBinding2;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import dialog.DialogHelper;
import app.dialog.PayWayDialog;
import app.dialog3.CancelReasonDialog;
import app.express.CancelTimesAdapter;
import app.express.SpeedDetailAdapter;
import app.image.IntPair;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.takeaway.adapter.OrderTrackAdapter;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import util.CountdownTimer;
import util.DialogUtils;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.chat3.ChatManager;
import app.event.BatteryPublishRecord;
import alipay.AlipayHelper;
import alipay.PayOrder;
import forum.adapter.PublishImageAdapter;
import app.image2.ImageLoader;
import wxpay.WeixinPayer;
import payment.ActionConstants;
import bus.EventBus;
import broadcast.LocalBroadcastManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomOrderMessage;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsPayAgioActivity;
import com.talsara.wodeshaoyang.activity.takeaway.OrderTrackListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.CreateChatGroupItem;
import com.talsara.wodeshaoyang.data.PayStatus;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.SupportItem;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.express.CancelTimesEntity;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressShopBean;
import com.talsara.wodeshaoyang.data.express.ExpressSiteBean;
import com.talsara.wodeshaoyang.data.express.SpeedDetailExpressEntity;
import com.talsara.wodeshaoyang.data.express.SpeedExpressOrderDetailBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.home.RechargeVipPayBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.RunnerOrderStatusType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the BaseTitleBarActivity2 hooks setRootView, initData and initWidget; every server
 * reply for this screen arrives through the overridden dispatchNetResponse.
 */
public class SpeedExpressOrderDetailsActivity extends BaseTitleBarActivity2 {

    /**
     * Set in setRootView; every bind method and listener writes through it.
     */
    public OrderDetailsBinding2 binding;
    /**
     * Timer for the extra-fee payment window; startCountDown replaces it on every bind and
     * onDestroy cancels it.
     */
    public CountdownTimer countDownTimer;
    /**
     * Intent extra keys shared by launcher and initData, so both sides stay in step only through
     * these constants.
     */
    private static final String EXTALL_ORDER_ID = "orderid";
    private static final String EXTALL_UER_ID = "userid";
    /**
     * orderId from the launch intent is used only to fetch the detail; later actions use
     * orderDetail.orderid from the server reply, and userId falls back to the logged-in user.
     */
    public String orderId, userId;
    /**
     * Last detail received; it is null until the first detail reply and is changed in place by
     * action replies before rebinding. cancelOrder, showExtraFeePay and the preview clicks read it
     * without a null check, so they must run only after a detail has been bound.
     */
    public SpeedExpressOrderDetailBean orderDetail;
    public OrderTrackAdapter remarkAdapter;
    /**
     * payWay is the key picked in PayWayDialog and chooses Alipay or WeChat in the 618553 reply;
     * PayResultReceiver compares payCode with ActionConstants.PAY_CODE.
     */
    public String payWay, payCode;
    /**
     * Extra-fee payment data stored by the 618553 reply; getSubmitPayOrderStatus reads its
     * order_id, so this must be set before that call.
     */
    public RechargeVipPayBean payInfo;
    public PayResultReceiver payReceiver;
    public LocalBroadcastManager broadcastManager;
    /**
     * requesting is set before action requests and cleared at the end of every dispatchNetResponse
     * call; submitting is set by pull-to-refresh.
     */
    public boolean requesting, submitting;
    /**
     * Raw list of ForumPublishContentImgsItem passed to imageAdapter and read by the grid click
     * handler; bindOrderInfo refills this same list and then notifies the adapter.
     */
    public List imageList;
    /**
     * Square cell size of the proof image grid, computed once in initData.
     */
    public int imageWidth, imageHeight;
    public PublishImageAdapter imageAdapter;
    public String currentUserId;
    /**
     * Built lazily in cancelOrder and reused; the cancel reply dismisses it and sets it back to
     * null, so the next cancel builds a fresh one.
     */
    public CancelReasonDialog cancelDialog;

    /**
     * Chooses between a direct chat with the courier and an order group chat. The tab index in
     * BaseApplication caches the server's answer: -1 means unknown, so this method asks the server
     * and returns, and the 1376263 reply stores the answer and calls it again. A cached 0 forces
     * the courier chat by clearing group_enable on the detail.
     */
    private void startChat() {
        if (orderDetail == null) {
            return;
        }
        if (BaseApplication.getInstance().getTabIndex() == -1) {
            showProgressDialog();
            CommonRequestHelper.checkChatSupport(this);
            return;
        } else if (BaseApplication.getInstance().getTabIndex() == 0) {
            orderDetail.group_enable = 0;
        }
        if (orderDetail.group_enable == 0) {//联系配送员
            TakeawaySenderEntity sender = orderDetail.sender;
            if (sender == null || TextTimeUtils.isEmptyOrNull(sender.getHxuname())) {
                AppToast.showShort(mContext, "暂不支持此功能，请打电话给客服吧");
            } else {
                chatWithSender();
            }
        } else {//加入群聊
            // With no group yet, a group is created first; the 1376264 reply stores its id in
            // group_id and calls startChat again, which then opens it. Integer.parseInt needs a
            // numeric orderid.
            if (TextTimeUtils.isEmptyOrNull(orderDetail.group_id)) {
                showProgressDialog();
                CommonRequestHelper.chatCreateGroup(SpeedExpressOrderDetailsActivity.this, userId, Integer.parseInt(orderDetail.orderid), 6, null);
            } else {
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChatInternal(orderDetail.group_id, true, "order", buildChatMessage(), false);
            }
        }
    }



    //确认收货
    private void showConfirmReceiptDialog() {
        // Confirmation before finishing the order; the callback passed as the last argument sends
        // speedOrderEnd, whose reply arrives as type 618561 and marks the order finished.
        DialogUtils.Dialogs.showRunErrandsDialog(mContext,
                getString(R.string.speed_express_dialog_order_finish_content),
                getString(R.string.runerrands_dialog_errorly_btn),
                getString(R.string.runerrands_dialog_ok_btn),
                null,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog("确认收货中...");
                        requesting = true;
                        ExpressHelper.speedOrderEnd(SpeedExpressOrderDetailsActivity.this, userId, orderDetail.orderid);
                    }
                }).show();
    }


    //取消订单
    private void cancelOrder() {
        // The cancel flow depends on the status: unpaid orders (1) get a plain confirmation,
        // orders with a pending cancel request (7) get the revoke dialog, and all others open the
        // reason picker. Each path ends in a request whose reply is handled in
        // dispatchNetResponse.
        if (orderDetail.orderStatus == 1) {
            DialogUtils.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_no_cancel_btn),
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            cancelSpeedOrder(orderDetail.orderid, "");
                        }
                    }, null).show();
        } else if (orderDetail.orderStatus == 7) {
            // The dialog is four fifths of the screen wide, e.g. 864 px on a 1080 px screen.
            // Confirming sends cancelRevokeOrder, whose reply arrives as type 4615 and rebinds the
            // page with the status it returns.
            DialogHelper.showMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5,
                    true, true, "温馨提示", "撤回申请后，订单将恢复到正常状态，平台将继续为您服务(每个订单仅可撤回1次)。",
                    "确定撤回", "不撤回", -1, -1, 3, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            //撤回申请
                            showProgressDialog("订单取消申请撤回中...");
                            requesting = true;
                            OrderRequestHelper.cancelRevokeOrder(SpeedExpressOrderDetailsActivity.this, userId, orderDetail.orderid, 7);
                        }
                    },
                    null);
        } else {
            if (cancelDialog == null) {
                cancelDialog = new CancelReasonDialog();
                cancelDialog.setListener(new CancelReasonDialog.ReasonListener() {
                    @Override
                    public void onReasonSelected(int pos, String reason) {
                        // Position 0 of the reason list only closes the dialog; any other position
                        // sends the chosen reason text with the cancel request.
                        if (pos == 0) {
                            cancelDialog.dismiss();
                        } else {
                            cancelSpeedOrder(orderDetail.orderid, reason);
                        }
                    }
                });
            }
            cancelDialog.show(this.getSupportFragmentManager(), "cancelDialog");
        }
    }

    /**
     * Confirms deletion; on success the delete reply (type 71448 or 618516) posts an event and
     * closes this screen.
     */
    private void confirmDeleteOrder(){
        DialogUtils.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_del_content),
                getString(R.string.runerrands_dialog_ok_btn),
                getString(R.string.runerrands_dialog_errorly_btn),
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog("订单删除中...");
                        requesting = true;
                        RunErrandsHelper.getSpeedExpressOrderDelete(SpeedExpressOrderDetailsActivity.this, userId, orderDetail.orderid);
                    }
                }, null).show();
    }

    //获取补单支付状态
    private void getSubmitPayOrderStatus() {
        // Asks the server whether the extra-fee payment went through, using the order_id held in
        // payInfo; the reply arrives as type 618560.
        showProgressDialog();
        ExpressHelper.speedExtraPayStatus(this, BaseApplication.getInstance().getLoginUserId(), String.valueOf(payInfo.order_id));
    }



    /**
     * Opens this screen for an order. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it,
     * and FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task forward by clearing the
     * activities above it. An empty or "0" userid is replaced with the logged-in user in initData.
     */
    public static void launcher(Context context, String userid, String orderid) {
        Intent it = new Intent(context, SpeedExpressOrderDetailsActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra(EXTALL_UER_ID, userid);
        it.putExtra(EXTALL_ORDER_ID, orderid);
        context.startActivity(it);
    }


    //请求
    private void requestOrderDetail(String userId, String orderId) {
        // The reply arrives as type 618549, which binds the detail and ends the pull-to-refresh
        // animation.
        requesting = true;
        ExpressHelper.getSpeedExpressOrderDetail(SpeedExpressOrderDetailsActivity.this, userId, orderId);
    }

    /**
     * Builds the order card that is sent into the chat. Server times are in seconds and are
     * multiplied by 1000 before formatting, e.g. addTime 60 becomes 60000 ms. The shop logo is
     * added only when present, and the shop name falls back to an empty string.
     */
    private CustomOrderMessage buildChatMessage() {
        CustomOrderMessage message = new CustomOrderMessage();
        message.orderId = Integer.parseInt(orderDetail.orderid);
        message.orderNo = orderDetail.orderNo;
        message.addTime = DateUtils2.formatDateTime(orderDetail.addTime * 1000L);
        if (orderDetail.shop != null && !TextTimeUtils.isEmptyOrNull(orderDetail.shop.getLogos())) {
            message.prodImg = orderDetail.shop.getLogos();
        }
        message.orderType = 4;
        message.senderStatus = orderDetail.sender_status;
        message.orderStatus = orderDetail.orderStatus;
        message.shopName = orderDetail.shop != null ? orderDetail.shop.getTitle() : "";
        message.prodPrice = orderDetail.totalFee + "";
        message.tAddress = orderDetail.taddress;
        // Sums getN() over the express entries whose getN() is positive and joins their getT()
        // values with commas. For entries with getN() 2, 0 and 1, the total is 3 and only the
        // first and third getT() values appear. orderDetail.express must not be null here.
        int num = 0;
        String name = "";
        for (SpeedDetailExpressEntity item : orderDetail.express) {
            if (item.getN() > 0) {
                num += item.getN();
                if (TextTimeUtils.isEmptyOrNull(name)) {
                    name = item.getT();
                } else {
                    name = name + "," + item.getT();
                }
            }
        }
        message.goodsNum = num;
        message.prodName = name;

        return message;
    }

    //刷新
    private void setupRefresh() {
        // Pulling down from the top reloads the whole detail; the 618549 reply calls
        // onRefreshComplete to stop the indicator.
        binding.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                submitting = true;
                requestOrderDetail(userId, orderId);
            }
        });
    }

    //点击底部按钮
    private void handleBottomButton(View view) {
        // Buttons are told apart by their current text, which bindOrderStatus sets from string
        // resources, so renaming a label changes both sides. Text that matches none of these does
        // nothing, and both pay labels open the same payment screen.
        TextView tv = (TextView) view;
        String text = tv.getText().toString();
        if (getString(R.string.runerrands_cancel_order_label).equals(text)) {
            cancelOrder();
        } else if (getString(R.string.runerrands_order_go_pay).equals(text)) {
            openExpressPay();
        } else if (getString(R.string.runerrands_order_once_go_pay).equals(text)) {
            openExpressPay();
        } else if (getString(R.string.runerrands_order_pay_spread).equals(text)) {
            RunErrandsPayAgioActivity.launch(mContext, orderDetail.orderid, 2, orderDetail.orderName);
        } else if (getString(R.string.runerrands_order_confirm_receipt).equals(text)) {
            showConfirmReceiptDialog();
        } else if (getString(R.string.runerrands_order_appraisal).equals(text)) {
            SpeedExpressOrderEvaluationActivity.start10(mContext, orderDetail);
        } else if (getString(R.string.runerrands_order_del).equals(text)) {
            confirmDeleteOrder();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Sets userId and orderId, which initWidget passes to the first detail request.
        userId = getIntent().getStringExtra(EXTALL_UER_ID);
        orderId = getIntent().getStringExtra(EXTALL_ORDER_ID);
        // A missing user id or the literal "0" falls back to the logged-in user's id.
        if (TextTimeUtils.isEmptyOrNull(userId) || userId.equals("0")) {
            userId = BaseApplication.getInstance().getLoginBean().id;
        }
        imageList = new ArrayList();
        // The cell side is the screen width less a 100 dp margin, converted with AppHelper.dpToPx,
        // split into three. If the margin comes to 300 px on a 1080 px screen, each square cell is
        // 260 px.
        imageWidth = imageHeight = (int) ((NavigationBarUtils.getScreenWidth(mContext) - AppHelper.dpToPx(mContext, 100)) / 3.0f);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registered before any payment can start, so a pay result broadcast has a listener;
        // onDestroy unregisters it.
        registerBroadReceiver();//注册广播接收器
        int themeColor = SkinTheme.getInstance().getThemeColor();
        int txt3Color = mContext.getColor(R.color.base_txt_three_color);
        int strokeWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4);
        int strokeWidth1 = NavigationBarUtils.dpToPx(mContext, 0.5f);
        // The second bottom button gets a filled background in the theme color and the first an
        // outlined one in the tertiary text color. Both take the same four 4 dp values.
        GradientDrawable drawableCart = DrawableFactory.createRoundDrawable(themeColor,
                0, 0, 0, 0, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        binding.orderBtnTv2.setBackground(drawableCart);
        GradientDrawable drawableBuy = DrawableFactory.createRoundDrawable(0,
                strokeWidth1, txt3Color, 0, 0,
                strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        binding.orderBtnTv1.setBackground(drawableBuy);
        //标题栏
        setTitle(getString(R.string.takeaway_order_details_title));
        setupRefresh();
        loading();
        // The title-bar right action follows the checks bindOrderStatus uses for the right text.
        // Statuses 1 and 2, or 7 while revokeNo is 0, go to cancelOrder, which chooses between
        // cancel and revoke. Statuses 8 and 9 go to deletion.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                if (orderDetail != null) {
                    if (orderDetail.orderStatus == 1//待支付
                            || orderDetail.orderStatus == 2
                            || (orderDetail.orderStatus == 7 && orderDetail.revokeNo == 0)) {
                        cancelOrder();
                    } else if (orderDetail.orderStatus == 8//已取消
                            || orderDetail.orderStatus == 9) {
                        confirmDeleteOrder();
                    }
                }
            }
        });

        // First load; the result comes back through dispatchNetResponse as type 618549.
        requestOrderDetail(userId, orderId);
        //事件
        binding.orderStateRl.setOnClickListener(this);
        binding.senderPhoneTv.setOnClickListener(this);
        binding.orderBtnTv1.setOnClickListener(this);
        binding.orderBtnTv2.setOnClickListener(this);
        binding.senderChatIv.setOnClickListener(this);
        binding.senderEndPicIv.setOnClickListener(this);
        binding.senderGetPicIv.setOnClickListener(this);
        binding.lookMoreTv.setOnClickListener(this);

        // imageList is handed to the adapter here; bindOrderInfo later clears and refills it and
        // calls notifyDataSetChanged.
        imageAdapter = new PublishImageAdapter((Activity) mContext, imageList, new IntPair(imageWidth, imageHeight), 1);
        binding.infoImgGv.setAdapter(imageAdapter);
        binding.infoImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a cell opens the viewer on the whole imageList, starting at the tapped
                // position.
                ActivityLauncher.showForumImages(mContext, imageList, position);
            }
        });
        // The chat entry points are hidden when the app is flagged outdated, getIcpFlag is 1 or
        // more, or getChatFlag is 0; bindSenderInfo applies the same test again after each load.
        if (UploadPaths.isAppOutdated() || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1
                || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            binding.senderChatIv.setVisibility(View.GONE);
            binding.supportChatLl.setVisibility(View.GONE);
        }
        binding.supportTelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeFuActivity.launcher(mContext, "0");
            }
        });

        binding.supportChatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startChat();
            }
        });
    }

    //联系人信息
    public final void bindContactInfo(SpeedExpressOrderDetailBean detail) {
        // Phone and name rows are hidden when empty rather than shown blank. The pickup address
        // shows the shop title and is left as it was when there is no shop.
        if (TextTimeUtils.isEmptyOrNull(detail.tmobile)) {
            binding.sendPhoneTv.setVisibility(View.GONE);
        } else {
            binding.sendPhoneTv.setVisibility(View.VISIBLE);
            binding.sendPhoneTv.setText(detail.tmobile);
        }
        if (TextTimeUtils.isEmptyOrNull(detail.tcontact)) {
            binding.sendNameTv.setVisibility(View.GONE);
        } else {
            binding.sendNameTv.setVisibility(View.VISIBLE);
            binding.sendNameTv.setText(detail.tcontact);
        }
        if (detail.shop != null) {
            binding.getAddressTv.setText(detail.shop.getTitle());
        }
        binding.sendAddressTv.setText(detail.taddress);
    }

    public final void bindOrderDetail(SpeedExpressOrderDetailBean detail) {
        // Stamps the client time in seconds on the detail before binding; openExpressPay later
        // copies this getTime into the payment bean. Order matters: bindOrderStatus hides
        // serviceOrderTimeTv and may show it again, but bindOrderInfo runs later and sets its
        // final visibility from ntime.
        detail.getTime = System.currentTimeMillis() / 1000;
        bindOrderStatus(detail);
        bindContactInfo(detail);
        bindExpressList(detail);
        bindFeeInfo(detail);
        bindExtraInfo(detail);
        bindSenderInfo(detail);
        bindOrderInfo(detail);
    }

    public final void bindExtraInfo(SpeedExpressOrderDetailBean detail) {

    }


    //快递信息
    public final void bindExpressList(SpeedExpressOrderDetailBean detail) {
        // A new layout manager and adapter are set on every bind, so rebinding after an action
        // replaces the whole list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.expressInfoRv.setLayoutManager(layoutManager);
        SpeedDetailAdapter orderDetailAdapter = new SpeedDetailAdapter(detail.express);
        binding.expressInfoRv.setAdapter(orderDetailAdapter);

        // The 4 bit of order_flag marks an extra fee to pay; order_flag 5 has both the 4 and the 1
        // bit set, so the urgent fee row and this pay row both appear. The label shows extra_fee
        // through CouponHelper.trimDecimal, and the countdown restarts on each bind.
        if ((detail.order_flag & 4) == 4) {
            //需要额外补充费用
            binding.toPayLl.setVisibility(View.VISIBLE);
            binding.toPayLl.setOnClickListener(this);
            binding.toPayTv.setText("去支付" + CouponHelper.trimDecimal(String.valueOf(detail.extra_fee)) + "元 ");
            startCountDown(detail);
        } else {
            binding.toPayLl.setVisibility(View.GONE);
        }
        // The after-sales section appears only for a non-empty cancel_times list.
        List<CancelTimesEntity> afterSaleList = detail.cancel_times;
        if (afterSaleList != null && afterSaleList.size() > 0) {
            binding.recordLl.setVisibility(View.VISIBLE);
            binding.afterSalesRecordRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            CancelTimesAdapter saleAdapter = new CancelTimesAdapter(detail.cancel_times);
            binding.afterSalesRecordRv.setAdapter(saleAdapter);
        } else {
            binding.recordLl.setVisibility(View.GONE);
        }

        // Builds a local history for compensation: one line for the user's request, plus one for
        // the platform payout when status is 2, or for the rejection with reject_marks when status
        // is 3. Every line carries request_time, so status 2 gives two lines, with the request
        // amount and the payout amount.
        if (detail.compensate != null && detail.compensate.status > 0) {
            List<CancelTimesEntity> entityList = new ArrayList<>();
            CancelTimesEntity entity = new CancelTimesEntity();
            entity.s = "用户发起赔付，金额" + CouponHelper.trimDecimal(String.valueOf(detail.compensate.request_fee)) + "元";
            entity.t = detail.compensate.request_time;
            entityList.add(entity);
            if (detail.compensate.status == 2){//平台赔付
                CancelTimesEntity entity1 = new CancelTimesEntity();
                entity1.s = "平台赔付，金额" + CouponHelper.trimDecimal(String.valueOf(detail.compensate.real_fee)) + "元";
                entity1.t = detail.compensate.request_time;
                entityList.add(entity1);
            }
            if (detail.compensate.status == 3){//拒绝赔付
                CancelTimesEntity entity2 = new CancelTimesEntity();
                entity2.s = "平台拒绝赔付(" + detail.compensate.reject_marks + ")";
                entity2.t = detail.compensate.request_time;
                entityList.add(entity2);
            }
            binding.compensateLl.setVisibility(View.VISIBLE);
            binding.compensateRecordRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            CancelTimesAdapter compensateAdapter = new CancelTimesAdapter(entityList);
            binding.compensateRecordRv.setAdapter(compensateAdapter);
        }
    }


    //費用信息
    public final void bindFeeInfo(SpeedExpressOrderDetailBean detail) {
        // The pickup fee is what subtract3 returns for totalFee against the sum of the urgent,
        // distance and basic fees; with urgent_fee 3, distance_fee 2 and basics_fee 5, the second
        // argument is 10.
        double bfee = NumberFormats.subtract3(detail.totalFee,
                (detail.urgent_fee + detail.distance_fee + detail.basics_fee));
        binding.pickUpFeeTv.setText(PriceFormatter.format(bfee + ""));
        // The 1 bit of order_flag decides which fee fills the shared row: the urgent fee with its
        // label when set, otherwise the basic fee. The row is visible in both cases.
        if ((detail.order_flag & 1) == 1) {//加急
            binding.urgentServiceFeeTv.setText(PriceFormatter.format(detail.urgent_fee + ""));
            binding.urgentServiceFeeTitleTv.setText("加急服务费：");
            binding.urgentServiceFeeRl.setVisibility(View.VISIBLE);
        } else {
            binding.urgentServiceFeeTv.setText(PriceFormatter.format(detail.basics_fee + ""));
            binding.urgentServiceFeeTitleTv.setText("基础服务费：");
            binding.urgentServiceFeeRl.setVisibility(View.VISIBLE);
        }
        if (detail.distance_fee > 0) {
            binding.distanceFeeTv.setText(PriceFormatter.format(detail.distance_fee + ""));
            binding.distanceFeeRl.setVisibility(View.VISIBLE);
        } else {
            binding.distanceFeeRl.setVisibility(View.GONE);
        }


        // Both bfeeTv and the total line show totalFee, before any discount.
        binding.bfeeTv.setText(PriceFormatter.format(detail.totalFee + ""));
        binding.totalMoneyTv.setText(getString(R.string.runerrands_order_total_pay,
                PriceFormatter.format(detail.totalFee + "")));

        binding.firstFeeRl.setVisibility(View.GONE);
        binding.couponFeeRl.setVisibility(View.GONE);
        // The coupon and first-order discounts chain through subtract3: with both present,
        // firstfee is applied to the coupon result, otherwise to totalFee. With couponFee 0 and
        // firstfee 2, firstfee is taken from totalFee. A result below zero is shown as 0, and the
        // actual-pay line is hidden when neither discount applies.
        if (detail.couponFee > 0 || detail.firstfee > 0) {
            binding.actuallyMoneyTv.setVisibility(View.VISIBLE);
            double actualPayMoney = 0;
            if (detail.couponFee > 0) {
                binding.couponFeeRl.setVisibility(View.VISIBLE);
                binding.couponFeeTv.setText("-" + PriceFormatter.format(detail.couponFee + ""));
                actualPayMoney = NumberFormats.subtract3(detail.totalFee, detail.couponFee);
            }
            if (detail.firstfee > 0) {
                binding.firstFeeRl.setVisibility(View.VISIBLE);
                binding.firstFeeTv.setText("-" + PriceFormatter.format(detail.firstfee + ""));
                actualPayMoney = NumberFormats.subtract3(detail.couponFee > 0 ? actualPayMoney : detail.totalFee, detail.firstfee);
            }
            if (actualPayMoney < 0) actualPayMoney = 0;
            binding.actuallyMoneyTv.setText(getString(R.string.runerrands_order_actual_pay,
                    PriceFormatter.format(actualPayMoney + "")));
        } else {
            binding.firstFeeRl.setVisibility(View.GONE);
            binding.couponFeeRl.setVisibility(View.GONE);
            binding.actuallyMoneyTv.setVisibility(View.GONE);
        }
    }

    //配送员信息
    public final void bindSenderInfo(SpeedExpressOrderDetailBean detail) {
        // The courier row needs a sender with a non-empty id. The chat icons also need the
        // sender's hxuname and the same global checks as initWidget, and are made visible again
        // when all of them pass, so this overrides the earlier hiding either way.
        if (detail.sender != null && !TextTimeUtils.isEmptyOrNull(detail.sender.getId())) {
            binding.senderRl.setVisibility(View.VISIBLE);
            binding.senderNameTv.setText(detail.sender.getNickName());
            if (TextTimeUtils.isEmptyOrNull(detail.sender.getHxuname())
                    || UploadPaths.isAppOutdated()
                    || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1
                    || BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
                binding.senderChatIv.setVisibility(View.GONE);
                binding.supportChatLl.setVisibility(View.GONE);
            } else {
                binding.senderChatIv.setVisibility(View.VISIBLE);
                binding.supportChatLl.setVisibility(View.VISIBLE);
            }
            binding.deliveryLl.setVisibility(View.VISIBLE);
            binding.deliveryDivider.setVisibility(View.VISIBLE);
        } else {
            binding.senderRl.setVisibility(View.GONE);
            // Without a courier, the delivery section still shows once sender_status is above 0.
            if (detail.sender_status == 0) {
                binding.deliveryLl.setVisibility(View.GONE);
                binding.deliveryDivider.setVisibility(View.GONE);
            } else {
                binding.deliveryLl.setVisibility(View.VISIBLE);
                binding.deliveryDivider.setVisibility(View.VISIBLE);
            }
        }

        // Each time row appears once sender_status passes its stage: accept time above 0, pickup
        // time above 1, end time above 2. The shop time row also needs a positive shop_time.
        // sender_status 2 shows the accept and pickup times but not the end time. Times are in
        // seconds and scaled by 1000 for formatting.
        if (detail.sender_status > 0) {
            binding.senderAcceptTimeRl.setVisibility(View.VISIBLE);
            binding.senderAcceptTimeTv.setText(DateUtils2.formatDateTime(detail.accept_time * 1000L));
        } else {
            binding.senderAcceptTimeRl.setVisibility(View.GONE);
        }

        if (detail.sender_status > 1) {
            binding.senderGetTimeRl.setVisibility(View.VISIBLE);
            binding.senderGetTimeTv.setText(DateUtils2.formatDateTime(detail.get_time * 1000L));
        } else {
            binding.senderGetTimeRl.setVisibility(View.GONE);
        }

        if (detail.sender_status > 0 && detail.shop_time > 0) {
            binding.senderShopTimeRl.setVisibility(View.VISIBLE);
            binding.senderShopTimeTv.setText(DateUtils2.formatDateTime(detail.shop_time * 1000L));
        } else {
            binding.senderShopTimeRl.setVisibility(View.GONE);
        }

        if (detail.sender_status > 2) {
            binding.senderEndTimeRl.setVisibility(View.VISIBLE);
            binding.senderEndTimeTv.setText(DateUtils2.formatDateTime(detail.end_time * 1000L));
        } else {
            binding.senderEndTimeRl.setVisibility(View.GONE);
        }

        // The photo area is hidden only when both photos are empty; otherwise each photo and its
        // caption are shown or hidden on their own, and a tap on either opens previewImage.
        if (TextTimeUtils.isEmptyOrNull(detail.get_pic) &&
                TextTimeUtils.isEmptyOrNull(detail.end_pic)) {
            binding.senderPicRl.setVisibility(View.GONE);
        } else {
            binding.senderPicRl.setVisibility(View.VISIBLE);
            if (TextTimeUtils.isEmptyOrNull(detail.get_pic)) {
                binding.senderGetPicIv.setVisibility(View.GONE);
                binding.senderGetPicTv.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().loadImageAdaptive(binding.senderGetPicIv, detail.get_pic);
                binding.senderGetPicIv.setVisibility(View.VISIBLE);
                binding.senderGetPicTv.setVisibility(View.VISIBLE);
            }
            if (TextTimeUtils.isEmptyOrNull(detail.end_pic)) {
                binding.senderEndPicIv.setVisibility(View.GONE);
                binding.senderEndPicTv.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().loadImageAdaptive(binding.senderEndPicIv, detail.end_pic);
                binding.senderEndPicIv.setVisibility(View.VISIBLE);
                binding.senderEndPicTv.setVisibility(View.VISIBLE);
            }
        }
    }

    //订单状态信息
    public final void bindOrderStatus(SpeedExpressOrderDetailBean detail) {
        // Every bind first resets the status-dependent widgets: the right text is cleared, both
        // bottom buttons are hidden, the first button's text color is reset and the reservation
        // label is hidden. Without this, a rebind after a status change would keep the old
        // buttons.
        binding.serviceOrderTimeTv.setVisibility(View.GONE);
        setRightTxt("");
        binding.orderBtnTv1.setTextColor(mContext.getColor(R.color.base_txt_one_color));
        binding.orderBtnTv1.setVisibility(View.GONE);
        binding.orderBtnTv2.setVisibility(View.GONE);
        binding.orderReserveTv.setVisibility(View.GONE);
        // The statuses are checked in order and at most one branch runs. A status not listed here,
        // e.g. 9, or 3 with sender_status 3, keeps only the reset state.
        if (detail.orderStatus == 8) {//已取消
            binding.orderStateTv.setText("取消/退款：已取消");
            if (!TextTimeUtils.isEmptyOrNull(detail.cancel_msg)) {
                binding.orderStateDescribeTv.setText("取消原因：" + detail.cancel_msg);
            } else {
                binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            }
            binding.orderStateImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_state_cancel));
            setRightTxt("删除");
        } else if (detail.orderStatus == 7) {//取消中
            binding.orderStateTv.setText("取消中");
            binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            binding.orderStateImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_state_cancel));
        } else if (detail.orderStatus == 1) {//待支付
            binding.orderStateTv.setText("待支付");
            binding.orderStateImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_state_payment));
            binding.orderStateDescribeTv.setText("若超过15分钟未支付，订单将自动取消");
            binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_once_go_pay));
            binding.orderBtnTv2.setVisibility(View.VISIBLE);
        } else if ((detail.orderStatus == 2
                || detail.orderStatus == 3
                || detail.orderStatus == 5
        ) && detail.sender_status < 3) {
            if (detail.sender_status == 0) {//等待接单
                String text = "等待配送员接单";
                // The 0x8000 bit adds the expected delivery day, taken from ntime in seconds, to
                // the text and shows the reservation label.
                if ((detail.order_flag & 0X8000) == 0X8000) {//预计送达
                    text = "等待配送员接单" + "【预计" +
                            DateUtils2.formatRelativeDay(detail.ntime * 1000L) + "送达】";
                    binding.orderReserveTv.setVisibility(View.VISIBLE);
                }
                binding.orderStateTv.setText("等待接单");
                binding.orderStateDescribeTv.setText(text);
            } else if (detail.sender_status == 1) {
                binding.orderStateTv.setText("等待取件");
                binding.orderStateDescribeTv.setText("配送员正在赶往站点路上");
            } else {
                binding.orderStateTv.setText("等待送达");
                binding.orderStateDescribeTv.setText("配送员正在配送中");
            }
            binding.serviceOrderTimeTv.setVisibility(View.VISIBLE);
            binding.orderStateImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_state_wait_delivery));
        } else if (detail.orderStatus == 5
                && detail.sender_status == 3) {
            binding.orderStateTv.setText("已送达");
            binding.orderStateDescribeTv.setText("请及时确认收货");
            binding.orderStateImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_state_delivery));
            //确认收货
            binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
            binding.orderBtnTv2.setVisibility(View.VISIBLE);
        } else if (detail.orderStatus == 6) {//已完成
            binding.orderStateTv.setText("已完成");
            setRightTxt("删除");
            binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            binding.orderStateImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_state_finish));
            // The rating button appears only when isCmt is 0 and isUrgent is 1; handleBottomButton
            // matches its text to open the evaluation screen.
            if(detail.isCmt == 0 && detail.isUrgent == 1) {
                binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_order_appraisal));
                binding.orderBtnTv1.setVisibility(View.VISIBLE);
            }else{
                binding.orderBtnTv1.setVisibility(View.GONE);
            }
            binding.orderBtnTv2.setVisibility(View.GONE);
        }

        // These run after the status branches and overwrite the right text: cancel for statuses 1
        // and 2, and revoke for status 7 while revokeNo is 0, matching the checks in the title-bar
        // listener.
        if (detail.orderStatus == 1
                || detail.orderStatus == 2) {
            setRightTxt("取消订单");
        }

        if(detail.orderStatus == 7 && detail.revokeNo == 0) {
            setRightTxt("撤回申请");
        }
    }


    //订单信息
    public final void bindOrderInfo(SpeedExpressOrderDetailBean detail) {
        // The format strings take the order number and the times; addTime and ntime are in seconds
        // and scaled to milliseconds.
        binding.orderNoTv.setText(getString(R.string.runerrands_order_number, detail.orderNo));
        binding.addOrderTimeTv.setText(getString(R.string.runerrands_order_add_time,
                DateUtils2.formatDateTime(detail.addTime * 1000L)));
        if (detail.ntime > 0) {
            binding.serviceOrderTimeTv.setVisibility(View.VISIBLE);
            binding.serviceOrderTimeTv.
                    setText(getString(R.string.runerrands_order_delivery_time,
                            DateUtils2.formatDateTime(detail.ntime * 1000L)));
        } else {
            binding.serviceOrderTimeTv.setVisibility(View.GONE);
        }
        // The pay method is hidden for unpaid orders. payWayText holds a decimal integer read as
        // bit flags, and the lowest set bit among the first five wins. For example, 6 (binary 110)
        // has bit 0 clear and bit 1 set, so it shows WeChat, and 8 shows balance. A value with
        // none of these bits shows an empty method name, and Integer.parseInt throws on
        // non-numeric text.
        if(detail.orderStatus == 1) {
            binding.payWayTv.setVisibility(View.GONE);
        }else {
            if (!TextTimeUtils.isEmptyOrNull(detail.payWayText)) {
                binding.payWayTv.setVisibility(View.VISIBLE);
                int payWayFlag = Integer.parseInt(detail.payWayText);
                String payWay = "";
                if ((payWayFlag & 1) == 1) {
                    payWay = "支付宝";
                } else if (((payWayFlag >> 1) & 1) == 1) {
                    payWay = "微信";
                } else if (((payWayFlag >> 2) & 1) == 1) {
                    payWay = "线下";
                } else if (((payWayFlag >> 3) & 1) == 1) {
                    payWay = "余额";
                } else if (((payWayFlag >> 4) & 1) == 1) {
                    payWay = "红包";
                }
                binding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, payWay));
            } else {
                binding.payWayTv.setVisibility(View.GONE);
            }
        }
        //备注
        binding.remarkRl.setVisibility(View.VISIBLE);
        if (TextTimeUtils.isEmptyOrNull(detail.remarks)) {
            binding.remarkTv.setText("无");
        } else {
            binding.remarkTv.setText(detail.remarks);
        }
        //凭证文本
        binding.voucherTv.setText(detail.remarksPickup);

        //图片
        if (detail.fprove_imgs != null && detail.fprove_imgs.size() > 0) {
            binding.infoImgGv.setVisibility(View.VISIBLE);
            imageList.clear();
            for (String url : detail.fprove_imgs) {
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setLocalPic(url);
                item.setLocalthbPic(url);
                imageList.add(item);
            }
            imageAdapter.notifyDataSetChanged();
        } else {
            binding.infoImgGv.setVisibility(View.GONE);
        }

        // The track preview shows at most three entries. With four or more, lookMoreTv is shown
        // and opens the full list in OrderTrackListActivity, so five entries show the first three
        // plus the link.
        if (detail.remark_list != null && detail.remark_list.size() > 0) {
            binding.orderTrackLl.setVisibility(View.VISIBLE);
            List trackList = new ArrayList();
            if (detail.remark_list.size() <= 3) {
                binding.lookMoreTv.setVisibility(View.GONE);
                trackList.addAll(detail.remark_list);
            } else {
                binding.lookMoreTv.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    trackList.add(detail.remark_list.get(i));
                }
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.recyclerviewOrderTrack.setLayoutManager(linearLayoutManager);
            remarkAdapter = new OrderTrackAdapter(trackList);
            binding.recyclerviewOrderTrack.setAdapter(remarkAdapter);
        } else {
            binding.orderTrackLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void dispatchNetResponse(String caoType, int type, String msg, Object item) {
        // Every reply passes through here. caoType "500" is handled as success and "-1" as a
        // network failure; other values show the server message. requesting is cleared after every
        // type, unknown ones included.
        super.dispatchNetResponse(caoType, type, msg, item);
        switch (type) {
            // Both cancel reply types share this handling. The reply body is JSON whose "msg"
            // field is itself a JSON string, so it is parsed twice to reach order_desc and
            // order_status. order_desc is shown when present; otherwise status 7 shows a pending
            // notice and any other status shows a cancelled notice.
            case 618515://取消
            case 618551:
                cancelProgressDialog();
                if ("500".equals(caoType)) {
                    // Closing the reason dialog and dropping it means the next cancel creates a
                    // fresh one.
                    if (cancelDialog != null && cancelDialog.isVisible()) {
                        cancelDialog.dismiss();
                        cancelDialog = null;
                    }
                    try {
                        JSONObject json = new JSONObject(msg);
                        String jsons = json.optString("msg");
                        json = new JSONObject(jsons);
                        String mesg = json.optString("order_desc");
                        int orderStatus = json.optInt("order_status");
                        if (!TextTimeUtils.isEmptyOrNull(mesg)) {
                            AppToast.showShort(this, mesg);
                        } else {
                            if (orderStatus == 7) {
                                AppToast.showShort(this, "申请取消中");
                            } else {
                                AppToast.showShort(this, "已经取消");
                            }
                        }
                        // Status 8 and other statuses post BatteryPublishRecord events with
                        // different codes; in either case the new status is stored and the page
                        // rebinds locally without reloading.
                        if(orderStatus == 8){//成功取消
                            EventBus.getDefault().post(new BatteryPublishRecord(4112,
                                    orderDetail.orderid));
                            orderDetail.orderStatus = orderStatus;
                        }else{
                            EventBus.getDefault().post(new BatteryPublishRecord(4119,
                                    orderDetail.orderid));
                            orderDetail.orderStatus = orderStatus;
                        }
                        bindOrderDetail(orderDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // The refresh stops and the loading state ends before the result is checked. A null
            // detail shows the empty state, "-1" shows the failure view, and other codes show the
            // payload text as the empty message.
            case 618549://订单详细
                binding.refreshLayout.onRefreshComplete();
                loadSuccess();
                if ("500".equals(caoType)) {
                    orderDetail = (SpeedExpressOrderDetailBean) item;
                    if (orderDetail != null) {
                        bindOrderDetail(orderDetail);
                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(caoType)) {
                    loadFailure();
                } else {
                    if (item != null) {
                        loadNoData(item.toString());
                    } else {
                        loadNoData();
                    }
                }
                break;
            // Group creation reply: the new group's hxuname becomes group_id and startChat runs
            // again, this time opening the group. A payload of any other class is ignored.
            case 1376264://创建聊天群
                cancelProgressDialog();
                if ("500".equals(caoType)) {
                    if (item instanceof CreateChatGroupItem) {
                        orderDetail.group_id = ((CreateChatGroupItem) item).hxuname;
                        startChat();
                    }
                } else if (caoType.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), item);
                }
                break;
            // Extra-fee pay data: it is stored in payInfo for the later status query and handed to
            // the SDK that matches payWay. An unmatched payWay or a null payload does nothing
            // further.
            case 618553://补单支付数据
                cancelProgressDialog();
                if (caoType.equals("500")) {
                    payInfo = (RechargeVipPayBean) item;
                    if (payInfo != null) {
                        if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay)) {//调起支付宝支付
                            payWithAlipay(payInfo);
                        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {//调起微信支付
                            payWithWeixin(payInfo);
                        }
                    }
                } else if ("-1".equals(caoType)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            // On delete success, an event with orderid is posted and the screen closes;
            // orderDetail must be set by then.
            case 71448://删除
            case 618516://删除
                cancelProgressDialog();
                if ("500".equals(caoType)) {
                    EventBus.getDefault().post(new BatteryPublishRecord(4118,
                            orderDetail.orderid));
                    finish();
                } else if ("-1".equals(caoType)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // Receipt confirmed: the status is set locally to RunnerOrderStatusType.Finish and
            // bound at once, then setAutoRefresh triggers a reload that replaces it with the
            // server copy.
            case 618561://已完结
                cancelProgressDialog();
                if (caoType.equals("500")) {
                    orderDetail.orderStatus = RunnerOrderStatusType.Finish.getPosition();
                    bindOrderDetail(orderDetail);
                    EventBus.getDefault().post(new BatteryPublishRecord(4114,
                            orderDetail.orderid));
                    DialogUtils.Dialogs.showSuccessMessage(mContext, "签收成功", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                        }
                    });
                    binding.refreshLayout.setAutoRefresh();//刷新
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // An order_status of 1 in PayStatus is taken as paid and reloads the detail, so the
            // extra-fee row follows the server; any other value shows a failure toast.
            case 618560://补单支付状态
                cancelProgressDialog();
                if ("500".equals(caoType)) {
                    PayStatus status = (PayStatus) item;
                    if (status.order_status == 1) {
                        AppToast.showShort(mContext, "支付成功");
                        requestOrderDetail(BaseApplication.getInstance().getLoginUserId(), orderDetail.orderid);
                    } else {
                        AppToast.showShort(mContext, "支付失败");
                    }
                } else if ("-1".equals(caoType)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            // cnum is the cancel allowance and unum the count already used. With cnum 3 and unum
            // 1, the value 2 goes into the confirmation text; with unum 3, the blocking dialog
            // appears instead. Confirming cancels with an empty reason.
            case 618502://取消次数
                cancelProgressDialog();
                if ("500".equals(caoType)) {
                    try {
                        JSONObject json = new JSONObject(msg);
                        String jsons = json.optString("msg");
                        json = new JSONObject(jsons);
                        int cnum = json.optInt("cnum");     //总的取消次数
                        int unum = json.optInt("unum");    //已经取消的次数

                        if (unum >= cnum) {
                            //已经超了取消限制
                            DialogHelper.showNonCancelableDialog(mContext, "提示",
                                    "好的", "您本月剩余可取消订单次数为0，本月不可再取消订单，如有疑问，请联系客服人员！", new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                        }
                                    });
                        } else {
                            DialogUtils.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_express_order_cancel_content,(cnum - unum)+ ""),
                                    "残忍取消",
                                    getString(R.string.runerrands_dialog_no_cancel_btn),
                                    new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            cancelSpeedOrder(orderDetail.orderid, "");
                                        }
                                    }, null).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if ("-1".equals(caoType)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // Revoke reply: the same double-parsed JSON as the cancel reply. The returned
            // order_status replaces the local one and the page rebinds.
            case 4615://撤回取消申请
                cancelProgressDialog();
                if ("500".equals(caoType)) {
                    try {
                        JSONObject json = new JSONObject(msg);
                        String jsons = json.optString("msg");
                        json = new JSONObject(jsons);
                        int orderStatus = json.optInt("order_status");
                        AppToast.showShort(this, "撤回取消申请成功");
                        EventBus.getDefault().post(new BatteryPublishRecord(4131,
                                orderDetail.orderid));
                        orderDetail.orderStatus = orderStatus;
                        bindOrderDetail(orderDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // Privacy call reply: a PrivacyCallBean opens the dial dialog; any other payload or
            // outcome shows the failure message.
            case 19://隐私号拨打
                cancelProgressDialog();
                if ("500".equals(caoType)) {
                    if (item instanceof PrivacyCallBean) {
                        DialogUtils.Dialogs.showDialPhoneDialog(mContext, getSupportFragmentManager(), (PrivacyCallBean) item);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            // Chat support reply: the support value, or 0 on any failure, becomes the cached tab
            // index. startChat then no longer sees -1 and goes on instead of asking again.
            case 1376263://聊天支持
                cancelProgressDialog();
                if ("500".equals(caoType)) {
                    if (item instanceof SupportItem) {
                        BaseApplication.getInstance().setTabIndex(((SupportItem) item).support);
                    } else {
                        BaseApplication.getInstance().setTabIndex(0);
                    }
                } else {
                    BaseApplication.getInstance().setTabIndex(0);
                }
                startChat();
                break;
            default:
                break;
        }
        requesting = false;
    }

    /**
     * Opens a direct chat with the courier's hxuname, attaching the same order card as the group
     * chat; without a courier account it does nothing.
     */
    private void chatWithSender() {
        if (orderDetail == null) return;
        if (orderDetail.sender != null && !TextTimeUtils.isEmptyOrNull(orderDetail.sender.getHxuname())) {
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChatInternal(orderDetail.sender.getHxuname(), false, "order", buildChatMessage(), false);
        }
    }


    /**
     * Listens on the local broadcast manager for the pay-result action; PayResultReceiver handles
     * each broadcast.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payReceiver, filter);
    }

    /**
     * Builds the Alipay order from the extra-fee data, with order_id carried as the remark.
     * Success asks the server for the payment status before reloading. Failure code 6001 shows the
     * cancel message from resources, other failures show a generic one, and a pending result only
     * shows a toast.
     */
    private void payWithAlipay(RechargeVipPayBean info) {
        PayOrder payOrder = new PayOrder();
        payOrder.setRemark(info.order_id + "");
        payOrder.setOrderNo(info.order_no);
        payOrder.setTotalFee(info.order_fee);
        payOrder.setBody("代取快递额外费用");
        payOrder.setSubject("代取快递额外费用");
        payOrder.setPayUrl(info.orderInfo);
        payOrder.setPayType(info.getAl_type());
        new AlipayHelper(this).pay2(payOrder, new AlipayHelper.PayCallback() {

            @Override
            public void onPaySuccess(PayOrder data) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayFailre(int code) {
                String message = code == 6001 ? getResources().getString(R.string.alipay_cancel_pay) : "支付失败";
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", message, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, CommonToasts.rechargeConfirming());
            }
        });
    }

    /**
     * Builds a minimal payment bean from the detail so SpeedExpressPayActivity can pay an unpaid
     * order. It holds mergeFlag 0, totalFee as both fee and order_fee, the countdown and the
     * getTime of the last bind, a single entry with expressName and the shop title, and the
     * receiver's address, phone and contact.
     */
    private void openExpressPay() {
        ExpressAddOrderBean orderBean = new ExpressAddOrderBean();
        orderBean.orderId = orderDetail.orderid;
        orderBean.orderNo = orderDetail.orderNo;
        orderBean.mergeFlag = 0;
        orderBean.countdown = orderDetail.countdown;
        orderBean.order_fee = orderBean.fee = orderDetail.totalFee;
        orderBean.getTime = orderDetail.getTime;

        ArrayList<ExpressAddOrderEntity> images = new ArrayList<>();
        ExpressAddOrderEntity entity = new ExpressAddOrderEntity();
        ExpressSiteBean.ExpressSiteItem item = new ExpressSiteBean.ExpressSiteItem();
        item.sname = orderDetail.expressName;
        ExpressShopBean expressShopBean = new ExpressShopBean();
        if (orderDetail.shop != null) {
            expressShopBean.setTitle(orderDetail.shop.getTitle());
        }
        entity.setSelectExpressShopBean(expressShopBean);
        entity.setExpressPoint(item);
        images.add(entity);

        TakeAwayAddressBean addressBean = new TakeAwayAddressBean();
        addressBean.address = orderDetail.taddress;
        addressBean.mobile = orderDetail.tmobile;
        addressBean.contact = orderDetail.tcontact;

        SpeedExpressPayActivity.launch(mContext, orderBean, images, addressBean);

    }

    //查看图片
    private void previewImage(int position, String url) {
        // Opens a one-image viewer; empty or null URLs are ignored, so a tap on a missing photo
        // does nothing.
        if (!TextTimeUtils.isEmptyOrNull(url)) {
            ArrayList<PhotoItem> images = new ArrayList<>();
            PhotoItem item = new PhotoItem();
            item.setThb_url(url);
            item.setUrl(url);
            images.add(item);
            ActivityLauncher.showImages(mContext, images, position);
        }
    }

    //微信支付
    private void payWithWeixin(RechargeVipPayBean info) {
        // Copies the WeChat pay fields from the server reply into the SDK bean and passes payCode
        // along; PayResultReceiver compares ActionConstants.PAY_CODE against the same payCode
        // field.
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = entity.new Weixin();
        weixin.setAppid(info.wx_appid);
        weixin.setApikey(info.wx_apikey);
        weixin.setNoncestr(info.wx_noncestr);
        weixin.setPartnerid(info.wx_partnerid);
        weixin.setPrepayid(info.wx_prepayid);
        weixin.setSign(info.wx_sign);
        weixin.setTimestamp(info.wx_timestamp);
        weixin.setWxAppage(info.wxAppage);
        weixin.setWxApplets(info.wxApplets);
        new WeixinPayer(mContext, "代取快递额外费用", payCode, weixin);

    }


    /**
     * Handles pay-result broadcasts. When ActionConstants.PAY_CODE is non-empty and differs from
     * payCode, the broadcast is dropped. Code 200 queries the server status, and 201 and 202 show
     * the failure and cancel dialogs; a missing code reads as -1 and, like any other code, is
     * ignored.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.PAY_CODE) && !ActionConstants.PAY_CODE.equals(payCode)) {//不是同一次支付则忽略
                return;
            }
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
            }
        }
    }


    /**
     * Closes any progress dialog, then shows a dialog for failure (201) or for cancellation by the
     * user (202).
     */
    private void weixinPayToOrder(int code) {
        cancelProgressDialog();
        if (code == 201) {
            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                @Override
                public void onCallBack() {

                }
            });
        } else if (code == 202) {
            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                @Override
                public void onCallBack() {

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Click dispatch for the views registered in initWidget and bindExpressList; the bottom
     * buttons are ignored until a detail has loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_pay_ll://去支付
                showExtraFeePay();
                break;
            case R.id.order_btn_tv1://底部按钮1
            case R.id.order_btn_tv2://底部按钮2
                if (orderDetail != null) {
                    handleBottomButton(v);
                }
                break;
            case R.id.sender_phone_tv: //联系配送员
                // The privacy call uses the logged-in user's id when one is available; otherwise
                // currentUserId keeps its previous value. The reply arrives as type 19.
                if (orderDetail != null && orderDetail.sender != null
                        && !TextTimeUtils.isEmptyOrNull(orderDetail.sender.getId())) {
                    showProgressDialog();
                    if (mAppcation.getLoginBean() != null) {
                        currentUserId = mAppcation.getLoginBean().id;
                    }
                    CommonRequestHelper.privacyCall(this,
                            currentUserId,
                            orderDetail.sender.getId(),
                            6);
                }
                break;
            case R.id.sender_chat_iv://与配送员聊天
                chatWithSender();
                break;
            // The full track list is opened with the orderid parsed as an int, so orderid must be
            // an integer string.
            case R.id.look_more_tv://查看全部
                if (orderDetail != null)
                    OrderTrackListActivity.
                            launcher(mContext, Integer.parseInt(orderDetail.orderid),
                                    7);
                break;
            case R.id.voucher_iv: //预览凭证
                previewImage(0, orderDetail.remarksImg);
                break;
            case R.id.sender_get_pic_iv://取货图片
                previewImage(0, orderDetail.get_pic);
                break;

            case R.id.sender_end_pic_iv://送达图片
                previewImage(0, orderDetail.end_pic);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before teardown so its listener stops writing to views; the
        // receiver is unregistered after super.onDestroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        if (broadcastManager != null && payReceiver != null) {
            broadcastManager.unregisterReceiver(payReceiver);
        }
    }


    /**
     * Paying by WeChat requires the WeChat app; without it a toast is shown and nothing is sent.
     * Otherwise the extra-pay request goes out with payWay, and its reply arrives as type 618553.
     */
    public final void submitPay() {
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay) && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
        } else {
            showProgressDialog("正在为您提交支付数据...");
            ExpressHelper.speedExtraPay(SpeedExpressOrderDetailsActivity.this,
                    BaseApplication.getInstance().getLoginUserId(),
                    orderDetail.orderid, payWay);
        }
    }


    //补单支付
    public final void showExtraFeePay() {
        // Only a positive extra_fee opens the pay-method dialog. Picking a method sets payCode and
        // payWay before submitPay reads them; closing the dialog shows a cancelled notice.
        if (orderDetail.extra_fee > 0) {
            new PayWayDialog(mContext, String.valueOf(orderDetail.extra_fee), new PayWayDialog.PayWayListener() {
                @Override
                public void onPayTypeSelected(String payType) {
                    payCode = "eb100101010";
                    payWay = payType;
                    submitPay();
                }

                @Override
                public void onClose() {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                        }
                    });
                }
            }).show();
        }
    }

    /**
     * Shared by every cancel path, and its reply is handled by the cancel case in
     * dispatchNetResponse. An empty reason is sent when no reason dialog was used.
     */
    public final void cancelSpeedOrder(String orderId, String cancelReason) {
        requesting = true;
        showProgressDialog("订单取消中...");
        ExpressHelper.speedCancelOrder(SpeedExpressOrderDetailsActivity.this, userId,
                orderId, cancelReason);
    }

    //开启倒计时
    public final void startCountDown(SpeedExpressOrderDetailBean detail) {
        // A running timer is cancelled first, so a rebind never leaves two timers writing the same
        // digits. countdown is in seconds, so 900 becomes 900000 ms.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountdownTimer(detail.countdown * 1000L, 10L);
        countDownTimer.start();
        countDownTimer.setListener(new CountdownTimer.TickListener() {
            @Override
            public void onCountdown(int min1, int min2, int sec1, int sec2) {
                binding.min1Tv.setText(min1 + "");
                binding.min2Tv.setText(min2 + "");
                binding.sec1Tv.setText(sec1 + "");
                binding.sec2Tv.setText(sec2 + "");
                // When all four digits reach zero, the timer stops and the digits and colon are
                // hidden.
                if (min1 == 0 && min2 == 0 && sec1 == 0 && sec2 == 0) {
                    countDownTimer.cancel();
                    binding.min1Tv.setVisibility(View.GONE);
                    binding.min2Tv.setVisibility(View.GONE);
                    binding.maohaoTv.setVisibility(View.GONE);
                    binding.sec1Tv.setVisibility(View.GONE);
                    binding.sec2Tv.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void setRootView() {
        // Creates the binding that every other method writes through and makes its root the
        // content view.
        binding = OrderDetailsBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }
}
