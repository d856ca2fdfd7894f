/*
 * Shows the detail screen for one errand order and drives every action the customer can take on
 * it. requestOrderDetail starts an asynchronous helper request, and dispatchNetResponse receives
 * each result by request code. A successful detail result is stored in orderBean and drawn by
 * refreshOrderViews, which calls the bind methods in a fixed order. Bottom-button labels are set
 * in bindStatusInfo and read back in onActionButtonClick to choose the action. Action results and
 * EventBus records change the same orderBean in place, re-render it, and post records for other
 * screens. The flags requesting, pullRefreshing and couponCheckFlag coordinate these asynchronous
 * paths.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomOrderMessage;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.map.RunErrandsRideRouteActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.CreateChatGroupItem;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.SupportItem;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.DeliveryHelper;
import com.talsara.wodeshaoyang.data.helper.OrderRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAddOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderListBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;
import com.talsara.wodeshaoyang.enums.RunnerOrderStatusType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.adapter2.ForumPhotoGridAdapter;
import app.binding.RunerrandsActivityNewOrderDetailsBinding;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.config.AppConfig;
import app.event.BatteryPublishRecord;
import app.image.IntPair;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.ErrandTextUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every helper request here receives this activity as its first argument, and each result comes
 * back through dispatchNetResponse. A new request type therefore needs its own case there. Without
 * one, the default branch ignores the result and only clears the requesting flag.
 */
public class RunErrandsNewOrderDetailsActivity extends BaseTitleBarActivity2 {

    /**
     * Inflated in setRootView. initData and every bind method use it without a null check, so it
     * must exist before they run.
     */
    public RunerrandsActivityNewOrderDetailsBinding binding;
    /**
     * Null until the first detail result that carries a RunErrandsOrderBean. After that it is the
     * one in-memory order that result handlers and event handlers change before calling
     * refreshOrderViews. The click and chat entry points return early while it is still null.
     */
    public RunErrandsOrderBean orderBean;
    /**
     * Read from the "userid" extra and replaced in initData by the logged-in user's id when blank
     * or "0". It is sent with every request this screen makes.
     */
    public String userId;
    /**
     * True only while a pull-to-refresh detail request is pending. It keeps the current order on
     * screen instead of swapping in the empty or failure view. The detail-result branch clears it
     * after each result.
     */
    public boolean pullRefreshing;
    /**
     * Read from the "orderid" extra. It is used for every reload and to ignore EventBus records
     * whose text belongs to another order.
     */
    public String orderId;
    /**
     * Only launchWithStatus supplies this extra; through launcher it stays null. It is sent with
     * the detail request and compared in initData with the ToBeSend status value.
     */
    public String orderStatus;
    /**
     * Set to 1 means the next detail result should check for coupons the user can claim. It is
     * reset to 0 on the first successful result, so the coupon window opens at most once per
     * screen instance.
     */
    public int couponCheckFlag;
    /**
     * Set before each request and cleared at the end of dispatchNetResponse. Event 4120 checks it
     * so it does not start a second detail request while one is in flight.
     */
    public boolean requesting;

    /**
     * Shows a progress dialog and sends the cancel request. Its result is handled by the branch
     * that parses order_desc and then marks the order Canceled or Refund.
     */
    private void cancelOrderRequest(String orderId) {
        requesting = true;
        showProgressDialog("订单取消中...");
        OrderRequestHelper.cancelOrder(this, userId, orderId, 2);
    }

    /**
     * Unlike cancelOrder and deleteOrder, the action callback goes in the second callback slot of
     * showRunErrandsDialog. It requests status 6, the value bindStatusInfo draws as completed. The
     * matching result branch then sets the Finish status locally and shows the reward summary.
     */
    private void showConfirmReceiptDialog() {
        DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_finish_content),
                getString(R.string.runerrands_dialog_errorly_btn),
                getString(R.string.runerrands_dialog_ok_btn), null, new VoidCallback() {
                    public void onCallBack() {
                        showProgressDialog("确认收货中...");
                        requesting = true;
                        DeliveryHelper.updateRunnerOrderStatus(RunErrandsNewOrderDetailsActivity.this, userId, orderBean.getOrderId(), 6);
                    }
                }).show();
    }

    /**
     * Status 1 gets the plain cancel prompt and every other status gets the waiting prompt. Both
     * confirm through cancelOrderRequest. The result branch makes the same status-1 check, adding
     * VIP type 3, to decide whether the outcome is Canceled or Refund.
     */
    private void cancelOrder() {
        if (orderBean.getOrderStatus() == 1) {
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_no_cancel_btn), new VoidCallback() {
                        public void onCallBack() {
                            cancelOrderRequest(orderBean.getOrderId());
                        }
                    }, null
            ).show();
        } else {
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_waiting_content),
                    getString(R.string.runerrands_dialog_no_waiting_btn),
                    getString(R.string.runerrands_dialog_waiting_btn), new VoidCallback() {
                        public void onCallBack() {
                            cancelOrderRequest(orderBean.getOrderId());
                        }
                    }, null
            ).show();
        }
    }

    /**
     * Same as launcher, but also passes orderStatus; when it equals the ToBeSend value, initData
     * turns on the one-time coupon check. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start
     * the screen. FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of this
     * screen in the task.
     */
    public static void launchWithStatus(Context context, String userId, String orderId, String orderStatus) {
        Intent intent = new Intent(context, RunErrandsNewOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userId);
        intent.putExtra("orderid", orderId);
        intent.putExtra("orderStatus", orderStatus);
        context.startActivity(intent);
    }

    /**
     * One-to-one chat with the assigned runner. It returns without feedback when the order, the
     * sender, or the sender's hxuname is missing. ChatManager is initialised before each open. The
     * second argument is false here and true in the group path of startGroupChat.
     */
    private void startChatWithSender() {
        if (orderBean == null)
            return;

        TakeawaySenderEntity sender = orderBean.getSender();

        if (sender == null || TextTimeUtils.isEmptyOrNull(sender.getHxuname()))
            return;

        ChatManager.getInstance().init(mContext);
        ChatManager.getInstance().openChatInternal(
                sender.getHxuname(),
                false,
                "order",
                buildChatMessage(),
                false
        );
    }

    /**
     * Copies only the fields the pay screen needs into a new RunErrandsAddOrderBean. GetTime holds
     * the local time the detail result arrived, stamped in dispatchNetResponse, not a server
     * value.
     */
    private void goToPay() {
        RunErrandsAddOrderBean addOrderBean = new RunErrandsAddOrderBean();
        addOrderBean.setOrderId(orderBean.getOrderId());
        addOrderBean.setOrderNo(orderBean.getOrderNo());
        addOrderBean.setAddTime(orderBean.getAddTime());
        addOrderBean.setFaddress(orderBean.getFaddress());
        addOrderBean.setFcontact(orderBean.getFcontact());
        addOrderBean.setFmobile(orderBean.getFmobile());
        addOrderBean.setTaddress(orderBean.getTaddress());
        addOrderBean.setTcontact(orderBean.getTcontact());
        addOrderBean.setTmobile(orderBean.getTmobile());
        addOrderBean.setOrderType(orderBean.getOrderType());
        addOrderBean.setCountdown(orderBean.getCountdown());
        addOrderBean.setGetTime(orderBean.getGetTime());
        addOrderBean.setActualFee(orderBean.getActualFee());

        RunErrandsNewPayActivity.launch(mContext, addOrderBean);
    }

    /**
     * Sends no orderStatus extra, so orderStatus stays null and the coupon check in initData never
     * turns on for this entry point.
     */
    public static void launcher(Context context, String userid, String orderid) {
        Intent intent = new Intent(context, RunErrandsNewOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userid);
        intent.putExtra("orderid", orderid);

        context.startActivity(intent);
    }

    /**
     * Retry from the failure view: shows the loading state again and repeats the detail request
     * with the same ids.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        requestOrderDetail(userId, orderId);
    }

    /**
     * Chooses between group chat, single chat and a request to the server, and may run twice. The
     * support-check result and the group-creation result both call it again once the missing data
     * is stored. For example, with tab index -1 the first call only asks for support. The result
     * sets the index, and the second call reaches the group_enable checks.
     */
    public final void startGroupChat() {
        // 先校验订单数据是否存在，存在才继续，否则静默返回
        if (orderBean == null) {
            return;
        }

        if (BaseApplication.getInstance().getTabIndex() == -1) {
            // 未获取到支持信息先获取再操作
            showProgressDialog();
            CommonRequestHelper.checkChatSupport(this);

        } else {
            // A tab index of 0 forces group_enable to 0 on the local order. Later calls on this
            // order then take the single-chat path without checking again.
            if (BaseApplication.getInstance().getTabIndex() == 0) {
                // 不支持群聊时关闭群聊功能
                orderBean.setGroup_enable(0);
            }

            if (orderBean.getGroup_enable() == 0) {
                // 未开启群聊功能，使用单聊模式
                if (orderBean.getSender() != null &&
                        !TextTimeUtils.isEmptyOrNull(orderBean.getSender().getHxuname())) {
                    startChatWithSender();
                } else {
                    AppToast.showShort(mContext, "暂不支持此功能，请打电话给客服吧");
                }

            } else if (TextTimeUtils.isEmptyOrNull(orderBean.getGroup_id())) {
                // 未获取过群号，请求服务器创建群组
                showProgressDialog();
                // Integer.parseInt needs the order id to be a plain decimal integer; any other
                // text throws NumberFormatException here. The group id from the result is stored
                // on orderBean, so the next call opens the chat directly.
                CommonRequestHelper.chatCreateGroup(this, userId, Integer.parseInt(orderBean.getOrderId()), 2, null);

            } else {
                // 直接打开群聊页面
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChatInternal(
                        orderBean.getGroup_id(),
                        true,
                        "order",
                        buildChatMessage(),
                        false
                );
            }
        }
    }

    /**
     * The price is turned into text with Java's default double conversion before formatting, so
     * 12.5 goes in as "12.5" and 3 as "3.0". The result is the currency symbol, a space, then the
     * formatted number.
     */
    public final String formatPrice(double price) {
        return PriceFormatter.getCurrencySymbol() + " " + NumberFormats.formatDisplayPrice(price + "");
    }

    /**
     * Orders with orderFrom 4 or 5 and torderStatus 1 get only an information dialog and are not
     * deleted. torderStatus becomes 1 in the response branch that posts record 4121. All other
     * orders get a confirm dialog that sends the delete request. On success that request posts a
     * record and closes the screen.
     */
    public final void deleteOrder() {
        if ((orderBean.getOrderFrom() == 4 || orderBean.getOrderFrom() == 5) && orderBean.getTorderStatus() == 1) {
            DialogHelper.Dialogs.showKnownMessage(
                    mContext,
                    getString(R.string.runerrands_ele_appeal)
            ).show();
        } else {
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_order_del_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_errorly_btn), new VoidCallback() {
                        public void onCallBack() {
                            showProgressDialog("订单删除中...");
                            requesting = true;
                            RunErrandsHelper.getRunnerOrderDelete(RunErrandsNewOrderDetailsActivity.this, userId, orderBean.getOrderId());
                        }
                    }, null
            ).show();
        }

    }

    /**
     * Types 1 and 3 share the start and end icons, and type 2 uses the buy icon for the start
     * point. Any other type, such as 4, leaves the icons from the previous render unchanged.
     */
    public final void bindAddressInfo(RunErrandsOrderBean orderBean) {
        // 订单类型图标
        switch (orderBean.getOrderType()) {
            case 1:
                binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_start));
                binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                break;

            case 2:
                binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_buy));
                binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                break;

            case 3:
                binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_start));
                binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                break;
        }
        // 起点联系人信息
        if (TextTimeUtils.isEmptyOrNull(orderBean.getFmobile())) {
            binding.sendPhoneTv.setVisibility(View.GONE);
        } else {
            binding.sendPhoneTv.setVisibility(View.VISIBLE);
            binding.sendPhoneTv.setText(orderBean.getFmobile());
        }
        if (TextTimeUtils.isEmptyOrNull(orderBean.getFcontact())) {
            binding.sendNameTv.setVisibility(View.GONE);
        } else {
            binding.sendNameTv.setVisibility(View.VISIBLE);
            binding.sendNameTv.setText(orderBean.getFcontact());
        }
        // 终点联系人信息
        if (TextTimeUtils.isEmptyOrNull(orderBean.getTmobile())) {
            binding.getPhoneTv.setVisibility(View.GONE);
        } else {
            binding.getPhoneTv.setVisibility(View.VISIBLE);
            binding.getPhoneTv.setText(orderBean.getTmobile());
        }
        if (TextTimeUtils.isEmptyOrNull(orderBean.getTcontact())) {
            binding.getNameTv.setVisibility(View.GONE);
        } else {
            binding.getNameTv.setVisibility(View.VISIBLE);
            binding.getNameTv.setText(orderBean.getTcontact());
        }
        // 地址信息
        binding.sendAddressTv.setText(orderBean.getFaddress());
        // The destination line is Taddress with Vaddress appended after a single space when
        // present. For example, "North Gate" and "Room 302" become "North Gate Room 302"; with no
        // Vaddress only "North Gate" is shown.
        StringBuilder builder = new StringBuilder();
        builder.append(orderBean.getTaddress());

        if (!TextTimeUtils.isEmptyOrNull(orderBean.getVaddress())) {
            builder.append(" " + orderBean.getVaddress());
        }
        binding.getAddressTv.setText(builder.toString());

    }

    /**
     * The only re-render entry point. Each bind method sets both visibility and text, so calling
     * it again after a local change to orderBean gives a consistent screen. The title's right text
     * becomes the delete label only at status 6 and is not cleared here for other statuses.
     */
    public final void refreshOrderViews(RunErrandsOrderBean orderBean) {

        // 订单状态信息
        bindStatusInfo(orderBean);
        // 语音、文字内容
        bindVoiceAndPictures(orderBean);
        // 地址信息
        bindAddressInfo(orderBean);
        // 价格信息
        bindPriceInfo(orderBean);
        // 根据类型，显示特有布局内容 注意内部涉及到跑腿员信息
        bindOrderTypeViews(orderBean);
        // 订单编号、下单时间、付款方式
        bindOrderNumberInfo(orderBean);

        // Status 6 is the value bindStatusInfo draws as completed. The title-bar click calls
        // deleteOrder whatever this text shows.
        if (orderBean.getOrderStatus() == 6) {
            setRightTxt("删除");
        }
    }

    /**
     * Overwrites the fee label initData set from the build code: order_buy_type 2 shows the
     * service-fee label and anything else the delivery-fee label. The runner block is bound before
     * the type-specific layouts, and order types outside 1 to 4 get no extra layout.
     */
    public final void bindOrderTypeViews(RunErrandsOrderBean orderBean) {
        if (orderBean.getOrder_buy_type() == 2) {
            binding.shippingFee769.setText("服务费");
        } else {
            binding.shippingFee769.setText("配送费");
        }

        // 跑腿员信息
        bindSenderInfo(orderBean);

        // 不同类型订单额外布局
        switch (orderBean.getOrderType()) {
            case 1:
                RunErrandsNewOrderDetailsActivity.this.bindDeliverOrderViews(orderBean);
                break;
            case 2:
                RunErrandsNewOrderDetailsActivity.this.bindBuyOrderViews(orderBean);
                break;
            case 3:
                RunErrandsNewOrderDetailsActivity.this.bindVipOrderViews(orderBean);
                break;
            case 4:
                RunErrandsNewOrderDetailsActivity.this.bindServiceOrderViews(orderBean);
                break;
        }
    }

    /**
     * A voice path takes priority: the voice view replaces the goods-name text. Without one, the
     * name is shown for every type except 3 and hidden when empty. The picture grid is decided
     * separately, so voice and pictures can appear together.
     */
    public final void bindVoiceAndPictures(RunErrandsOrderBean orderBean) {
        if (!TextTimeUtils.isEmptyOrNull(orderBean.getVoicePath())) {
            binding.goodsNameTv.setVisibility(View.GONE);
            binding.voiceview.setVisibility(View.VISIBLE);

            // 语音控件加载
            binding.voiceview.setVoice(
                    orderBean.getVoicePath(),
                    null,
                    ErrandTextUtils.parseSegmentId(orderBean.getVoicePath()),
                    false
            );
        } else {
            // 商品名称内容
            if (!TextTimeUtils.isEmptyOrNull(orderBean.getOrderName()) && orderBean.getOrderType() != 3) {
                binding.voiceview.setVisibility(View.GONE);
                binding.goodsNameTv.setVisibility(View.VISIBLE);
                if (orderBean.getOrderType() == 1) {
                    // Delivery orders (type 1) add a tab and the formatted run weight after the
                    // goods name; other types show the name alone.
                    binding.goodsNameTv.setText(orderBean.getOrderName() + "\t" + ErrandTextUtils.formatWeight(orderBean.getRunWeight()));
                } else {
                    binding.goodsNameTv.setText(orderBean.getOrderName());
                }
            } else {
                binding.voiceview.setVisibility(View.GONE);
                binding.goodsNameTv.setVisibility(View.GONE);
            }
        }

        // 图片内容
        if (orderBean.getOrderPicture() != null && !orderBean.getOrderPicture().isEmpty()) {
            binding.photoRecordingGv.setVisibility(View.VISIBLE);
            //初始化图片
            List<String> imgsList = new ArrayList<>();

            // The grid shows thumbnails by appending ".thumb.jpg" to each stored picture URL. The
            // adapter also receives the original URLs through setImageUrls.
            for (int m = 0; m < orderBean.getOrderPicture().size(); m++) {
                imgsList.add(orderBean.getOrderPicture().get(m) + ".thumb.jpg");
            }
            // Fits five square cells across the screen after 62dp of margins. For example, a
            // 1080px screen at density 3 gives 62dp = 186px, so (1080 - 186) / 5 = 178.8,
            // truncated to 178px per cell.
            int ivWidth = (int) ((NavigationBarUtils.getScreenWidth(RunErrandsNewOrderDetailsActivity.this)
                    - AppHelper.dpToPx(RunErrandsNewOrderDetailsActivity.this, 62.0F)) / 5.0F);
            IntPair forumPublishItemSize = new IntPair(ivWidth, ivWidth);

            ForumPhotoGridAdapter adapter = new ForumPhotoGridAdapter(RunErrandsNewOrderDetailsActivity.this, imgsList, true, forumPublishItemSize);
            adapter.setImageUrls(orderBean.getOrderPicture());
            binding.photoRecordingGv.setAdapter(adapter);
        } else {
            binding.photoRecordingGv.setVisibility(View.GONE);
        }
    }

    public final void bindOrderNumberInfo(RunErrandsOrderBean orderBean) {
        // 订单号信息
        binding.orderNoTv.setText(RunErrandsNewOrderDetailsActivity.this.getString(R.string.runerrands_order_number, orderBean.getOrderNo()));
        binding.addOrderTimeTv.setText(RunErrandsNewOrderDetailsActivity.this.getString(R.string.runerrands_order_add_time, orderBean.getAddTime()));

        // VIP类型以及待支付订单隐藏付款方式
        if (orderBean.getOrderType() == 3 || (orderBean.getOrderStatus() == 1
                && orderBean.getSenderStatus() == 0)) {
            binding.payWayTv.setVisibility(View.GONE);
        } else {
            // These checks read the orderBean field, not the parameter. Every caller shown passes
            // that same field, so they are the same object. The fees are compared as exact
            // doubles: totalFee 12.0 and balance 12.0 select the balance label.
            if (this.orderBean.getTotalFee() == this.orderBean.getBalance()) {
                // 全部使用余额支付
                binding.payWayTv.setText(
                        RunErrandsNewOrderDetailsActivity.this.getString(R.string.runerrands_order_payment_way, "账户余额")
                );
                binding.payWayTv.setVisibility(View.VISIBLE);
            } else if (this.orderBean.getActualFee() > 0 &&
                    !TextTimeUtils.isEmptyOrNull(this.orderBean.getPayWay()) &&
                    !this.orderBean.getPayWay().equals("nopay")) {
                if (this.orderBean.getPayWay().equals("weixin")) {
                    binding.payWayTv.setVisibility(View.VISIBLE);
                    binding.payWayTv.setText(
                            RunErrandsNewOrderDetailsActivity.this.getString(R.string.runerrands_order_payment_way, "微信支付")
                    );
                } else if (this.orderBean.getPayWay().equals("alipay")) {
                    binding.payWayTv.setVisibility(View.VISIBLE);
                    binding.payWayTv.setText(
                            RunErrandsNewOrderDetailsActivity.this.getString(R.string.runerrands_order_payment_way, "支付宝")
                    );
                } else if (this.orderBean.getPayWay().equals("stripe")) {
                    binding.payWayTv.setVisibility(View.VISIBLE);
                    binding.payWayTv.setText(
                            RunErrandsNewOrderDetailsActivity.this.getString(R.string.runerrands_order_payment_way, "stripe支付")
                    );
                } else {
                    binding.payWayTv.setVisibility(View.GONE);
                }
            } else {
                binding.payWayTv.setText(
                        RunErrandsNewOrderDetailsActivity.this.getString(R.string.runerrands_order_payment_way, "账户余额")
                );
                binding.payWayTv.setVisibility(View.VISIBLE);
            }
        }

        // 订单备注
        if (TextTimeUtils.isEmptyOrNull(orderBean.getRemarks())) {
            binding.remarkRl.setVisibility(View.GONE);
        } else {
            binding.remarkRl.setVisibility(View.VISIBLE);
            binding.remarkTv.setText(orderBean.getRemarks());
        }
    }

    /**
     * VIP orders (type 3) price the order from totalFee, possibly times a quantity. Other types
     * show base plus weight plus distance fees as the subtotal. The extra rows for reward, tip,
     * special fee, coupon and first-order discount are each shown only when positive. The quantity
     * badge is hidden first and shown again only in the unaccepted VIP case.
     */
    public final void bindPriceInfo(RunErrandsOrderBean orderBean) {
        // 基础费用
        binding.numTv.setVisibility(View.GONE);
        if (orderBean.getOrderType() == 3) {
            if (orderBean.getBaseFee() > 0) {
                if (orderBean.getVipFeeType() == 1) {
                    binding.totalMoneyTv.setText(getString(R.string.runerrands_order_total_pay,
                            formatPrice(orderBean.getTotalFee())));
                } else {
                    if (orderBean.getSenderStatus() == 0) {
                        binding.numTv.setText("x" + orderBean.getOrdercnt());
                        binding.numTv.setVisibility(View.VISIBLE);
                        // An unaccepted VIP order is shown as unit price times count. For example,
                        // totalFee 12.5 with ordercnt 3 gives a total of 37.5 and a "x3" badge,
                        // while the base-fee row still shows the unit price 12.5.
                        double actualPay = NumberFormats.multiply6(orderBean.getTotalFee(), orderBean.getOrdercnt());
                        binding.totalMoneyTv.setText(getString(R.string.runerrands_order_total_pay,
                                formatPrice(actualPay)));
                    } else {
                        binding.totalMoneyTv.setText(
                                getString(R.string.runerrands_order_total_pay,
                                        formatPrice(orderBean.getTotalFee()))
                        );
                    }
                }
                binding.bfeeTv.setText(formatPrice(orderBean.getTotalFee()));
                binding.bfeeRl.setVisibility(View.VISIBLE);
            } else {
                binding.bfeeRl.setVisibility(View.GONE);
            }
        } else {
            // 小计费用
            double subTotal = NumberFormats.add2(
                    NumberFormats.add2(orderBean.getBaseFee(), orderBean.getwFee()),
                    orderBean.getdFee());
            binding.bfeeTv.setText(formatPrice(subTotal));

            // 总计费用
            binding.totalMoneyTv.setText(getString(R.string.runerrands_order_total_pay,
                    formatPrice(orderBean.getTotalFee())));
        }

        // 奖励金额
        if (orderBean.getReward_money() > 0) {
            binding.rewardMoneyTv.setText(formatPrice(orderBean.getReward_money()));
            binding.rewardRl.setVisibility(View.VISIBLE);
        } else {
            binding.rewardRl.setVisibility(View.GONE);
        }

        // 小费
        if (orderBean.getTipFee() <= 0) {
            binding.tipFeeRl.setVisibility(View.GONE);
        } else {
            binding.tipFeeRl.setVisibility(View.VISIBLE);
            binding.tipFeeTv.setText(formatPrice(orderBean.getTipFee()));
        }

        if (orderBean.getsFee() <= 0) {
            binding.speciallyFeeRl.setVisibility(View.GONE);
        } else {
            binding.speciallyFeeRl.setVisibility(View.VISIBLE);
            binding.speciallyFeeTv.setText(formatPrice(orderBean.getsFee()));
        }

        // 首单减免
        binding.firstFeeRl.setVisibility(View.GONE);

        // 优惠券
        binding.couponFeeRl.setVisibility(View.GONE);

        // Actual pay is totalFee minus each positive discount, never below zero. For example,
        // total 10 with coupon 6 and first-order 5 gives 10 - 6 - 5 = -1, shown as 0. With no
        // discounts the actual-pay line is hidden.
        if (orderBean.getCouponFee() > 0 || orderBean.getFirstFee() > 0) {
            binding.actuallyMoneyTv.setVisibility(View.VISIBLE);
            // 实付费用
            double actualPay = orderBean.getTotalFee();

            if (orderBean.getCouponFee() > 0) {
                binding.couponFeeRl.setVisibility(View.VISIBLE);
                binding.couponFeeTv.setText("-" + formatPrice(orderBean.getCouponFee()));
                actualPay = NumberFormats.subtract3(actualPay, orderBean.getCouponFee());
            }

            if (orderBean.getFirstFee() > 0) {
                binding.firstFeeRl.setVisibility(View.VISIBLE);
                binding.firstFeeTv.setText("-" + formatPrice(orderBean.getFirstFee()));
                actualPay = NumberFormats.subtract3(actualPay, orderBean.getFirstFee());
            }

            if (actualPay < 0) {
                actualPay = 0;
            }

            binding.actuallyMoneyTv.setText(getString(R.string.runerrands_order_actual_pay,
                    formatPrice(actualPay)));

        } else {
            binding.firstFeeRl.setVisibility(View.GONE);
            binding.couponFeeRl.setVisibility(View.GONE);
            binding.actuallyMoneyTv.setVisibility(View.GONE);
        }
    }

    /**
     * The runner row appears only once senderStatus is at least 1 and a sender object exists. The
     * chat icon also needs a non-empty hxuname, the same requirement startChatWithSender checks.
     */
    public final void bindSenderInfo(RunErrandsOrderBean orderBean) {
        // 跑腿员信息
        if (orderBean.getSenderStatus() >= 1 && orderBean.getSender() != null) { //已接单
            binding.senderRl.setVisibility(View.VISIBLE);
            binding.senderNameTv.setText(orderBean.getSender().getNickName());

            if (!TextTimeUtils.isEmptyOrNull(orderBean.getSender().getHxuname())) {
                binding.senderChatIv.setVisibility(View.VISIBLE);
            } else {
                binding.senderChatIv.setVisibility(View.GONE);
            }

        } else {
            binding.senderRl.setVisibility(View.GONE);
        }
    }

    /**
     * Branches are tried in order. Statuses 8, 10, 11, 9 and 7 are matched before any senderStatus
     * test, so they win whatever the runner state. Button 1's white background and dark text are
     * restored first because several branches make it transparent with white text. If no branch
     * matches, the texts and buttons from the previous render stay on screen.
     */
    public final void bindStatusInfo(RunErrandsOrderBean orderBean) {
        // 标签栏
        binding.orderBtnTv1.setBackgroundColor(getResources().getColor(R.color.white));
        binding.orderBtnTv1.setTextColor(getResources().getColor(R.color.base_txt_one_color));

        // 内容
        if (orderBean.getOrderStatus() == 8) { //已取消
            binding.orderStateTv.setText("取消/退款：已取消");
            if (TextTimeUtils.isEmptyOrNull(orderBean.getRefuse_reason())) {
                binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            } else {
                binding.orderStateDescribeTv.setText("取消原因：" + orderBean.getRefuse_reason());
            }
            binding.orderStateImg.setImageDrawable(
                    mContext.getDrawable(R.mipmap.runerrands_order_state_cancel)
            );

            binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_order_del));
            binding.orderBtnTv1.setVisibility(View.VISIBLE);

            // Only type 2 offers the reorder button next to delete. For other types, delete is the
            // single button and takes the transparent style.
            if (orderBean.getOrderType() == 2) {
                binding.orderBtnTv2.setText(
                        mContext.getString(R.string.runerrands_order_single_again)
                );
                binding.orderBtnTv2.setVisibility(View.VISIBLE);
            } else {
                binding.orderBtnTv2.setVisibility(View.GONE);
                ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                binding.orderBtnTv1.setTextColor(
                        mContext.getColor(R.color.white)
                );
            }
        } else if (orderBean.getOrderStatus() == 10 ||
                orderBean.getOrderStatus() == 11) { //退款中
            binding.orderStateTv.setText("退款中");
            binding.orderStateDescribeTv.setText("系统正在退款中，请注意查收");
            binding.orderStateImg.setImageDrawable(
                    mContext.getDrawable(R.mipmap.runerrands_order_state_refund)
            );

            binding.orderBtnTv1.setVisibility(View.GONE);
            binding.orderBtnTv2.setVisibility(View.GONE);
        } else if (orderBean.getOrderStatus() == 9) { // 待支付重量差价
            binding.orderStateTv.setText("待支付");

            binding.orderStateDescribeTv.setText("成功支付重量差价后，跑腿小哥才能取件哦");

            binding.orderStateImg.setImageDrawable(
                    mContext.getDrawable(R.mipmap.runerrands_order_state_payment)
            );

            binding.orderBtnTv1.setVisibility(View.GONE);
            binding.orderBtnTv2.setText(
                    mContext.getString(R.string.runerrands_order_pay_spread)
            );
            binding.orderBtnTv2.setVisibility(View.VISIBLE);
        } else if (orderBean.getOrderStatus() == 7) { // 取消中
            binding.orderStateTv.setText("取消中");
            binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            binding.orderStateImg.setImageDrawable(
                    mContext.getDrawable(R.mipmap.runerrands_order_state_cancel)
            );

            binding.orderBtnTv1.setVisibility(View.GONE);
            binding.orderBtnTv2.setText(
                    mContext.getString(R.string.runerrands_order_check_schedule)
            );
            binding.orderBtnTv2.setVisibility(View.VISIBLE);
        } else if (orderBean.getSenderStatus() == 0
                && orderBean.getOrderStatus() == 1) { //待支付
            binding.orderStateTv.setText("待支付");
            binding.orderStateImg.setImageDrawable(
                    mContext.getDrawable(R.mipmap.runerrands_order_state_payment)
            );
            binding.orderStateDescribeTv.setText("若超过15分钟未支付，订单将自动取消");

            binding.orderBtnTv1.setText(
                    mContext.getString(R.string.runerrands_cancel_order_label)
            );
            binding.orderBtnTv1.setVisibility(View.VISIBLE);

            binding.orderBtnTv2.setText(
                    mContext.getString(R.string.runerrands_order_once_go_pay)
            );
            binding.orderBtnTv2.setVisibility(View.VISIBLE);
        } else if (orderBean.getSenderStatus() == 0
                && (orderBean.getOrderStatus() == 2 || orderBean.getOrderStatus() == 3)) {
            binding.orderStateTv.setText("待接单");
            binding.orderStateDescribeTv.setText("系统正在安排配送员接单");
            binding.orderStateImg.setImageDrawable(
                    mContext.getDrawable(R.mipmap.runerrands_order_state_receiving)
            );

            binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_cancel_order_label));
            binding.orderBtnTv1.setVisibility(View.VISIBLE);
            if (orderBean.getOrderType() == 3) {
                binding.orderBtnTv2.setVisibility(View.GONE);
                ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                binding.orderBtnTv1.setTextColor(
                        getResources().getColor(R.color.white)
                );
            } else {
                binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_add_tip));
                binding.orderBtnTv2.setVisibility(View.VISIBLE);
            }

        } else if (orderBean.getSenderStatus() == 1) {
            binding.orderStateTv.setText("待取件");
            binding.orderStateDescribeTv.setText("跑腿小哥正在配送中");
            binding.orderStateImg.setImageDrawable(
                    mContext.getDrawable(R.mipmap.runerrands_order_state_take)
            );

            binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            binding.orderBtnTv1.setVisibility(View.VISIBLE);
            if (orderBean.getOrderType() == 3) {
                binding.orderBtnTv2.setVisibility(View.GONE);
                ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                binding.orderBtnTv1.setTextColor(
                        mContext.getColor(R.color.white)
                );
            } else {
                binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_add_tip));
                binding.orderBtnTv2.setVisibility(View.VISIBLE);
            }
        } else if (orderBean.getSenderStatus() == 2 && (orderBean.getOrderStatus() == 2
                || orderBean.getOrderStatus() == 3
                || orderBean.getOrderStatus() == 5)) {

            binding.orderStateTv.setText("待送达");
            binding.orderStateDescribeTv.setText("跑腿小哥正在配送中");
            binding.orderStateImg.setImageDrawable(
                    mContext.getDrawable(R.mipmap.runerrands_order_state_wait_delivery)
            );

            binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            binding.orderBtnTv1.setVisibility(View.VISIBLE);
            if (orderBean.getOrderType() == 3) {
                binding.orderBtnTv2.setVisibility(View.GONE);
                ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                binding.orderBtnTv1.setTextColor(
                        mContext.getColor(R.color.white)
                );
            } else {
                binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_add_tip));
                binding.orderBtnTv2.setVisibility(View.VISIBLE);
            }
        } else if (orderBean.getSenderStatus() == 3 && orderBean.getOrderStatus() != 6) {

            binding.orderStateTv.setText("已送达");
            binding.orderStateDescribeTv.setText("请及时确认收货");

            binding.orderStateImg.setImageDrawable(
                    mContext.getDrawable(R.mipmap.runerrands_order_state_delivery)
            );

            if (orderBean.getOrderType() == 3) {
                binding.orderBtnTv2.setVisibility(View.GONE);
                ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                binding.orderBtnTv1.setTextColor(
                        mContext.getColor(R.color.white)
                );
            } else {
                binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_add_tip));
                binding.orderBtnTv2.setVisibility(View.VISIBLE);
            }

            binding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_order_check_schedule));
            binding.orderBtnTv1.setVisibility(View.VISIBLE);
            binding.orderBtnTv2.setText(
                    mContext.getString(R.string.runerrands_order_confirm_receipt)
            );
            binding.orderBtnTv2.setVisibility(View.VISIBLE);
        } else if (orderBean.getOrderStatus() == 6) {
            binding.orderStateTv.setText("已完成");
            binding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));

            binding.orderStateImg.setImageDrawable(
                    mContext.getDrawable(R.mipmap.runerrands_order_state_finish)
            );

            // The review label is a literal, not a resource. onActionButtonClick compares against
            // the same literal, so both must change together.
            if (orderBean.getIsCmt() == 0) {
                // 未评论状态显示评论按钮
                binding.orderBtnTv1.setText("评价打赏");
                binding.orderBtnTv1.setVisibility(View.VISIBLE);
            } else {
                binding.orderBtnTv1.setVisibility(View.GONE);
            }

            if (orderBean.getOrderType() == 2) {
                binding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_single_again));
                binding.orderBtnTv2.setVisibility(View.VISIBLE);
            } else {
                binding.orderBtnTv2.setVisibility(View.GONE);
                ViewStyles.applyTransparentBackground(binding.orderBtnTv1);
                binding.orderBtnTv1.setTextColor(
                        mContext.getColor(R.color.white)
                );
            }
        }
    }

    /**
     * The pending status and coupon flag travel with every detail request, including pull
     * refreshes and retries. The coupon flag is 0 after the first successful result.
     */
    public final void requestOrderDetail(String userId, String orderId) {
        requesting = true;
        RunErrandsHelper.getRunnerOrderDetail(this, userId, orderId, orderStatus, couponCheckFlag);
    }

    /**
     * The message's orderType is always 2, while the order's own type goes in run_order_type. The
     * first order picture, if any, becomes prodImg. Integer.parseInt requires a numeric order id,
     * as in startGroupChat.
     */
    public final CustomOrderMessage buildChatMessage() {
        new CustomOrderMessage();
        CustomOrderMessage msg = new CustomOrderMessage();
        msg.orderId = Integer.parseInt(orderBean.getOrderId());
        msg.orderNo = orderBean.getOrderNo();
        msg.addTime = orderBean.getAddTime();
        if (orderBean.getOrderPicture() != null && orderBean.getOrderPicture().size() > 0) {
            msg.prodImg = orderBean.getOrderPicture().get(0);
        }
        msg.orderType = 2;
        msg.senderStatus = orderBean.getSenderStatus();
        msg.orderStatus = orderBean.getOrderStatus();
        msg.fAddress = orderBean.getFaddress();
        msg.tAddress = orderBean.getTaddress();
        msg.run_order_type = orderBean.getOrderType();
        msg.order_buy_type = orderBean.getOrder_buy_type();
        return msg;
    }

    /**
     * Buy orders hide the pickup time, the extra-info block and the pickup code. Distance is
     * hidden when buying nearby (buyNear 1) or when order_buy_type is 2; otherwise it is formatted
     * from bscope and bdist.
     */
    public final void bindBuyOrderViews(RunErrandsOrderBean orderBean) {
        binding.deliveryLl.setVisibility(View.VISIBLE);

        binding.getGoodsTimeTv.setVisibility(View.GONE);
        binding.extraInfoLayout.setVisibility(View.GONE);
        binding.getCodeTv.setVisibility(View.GONE);

        // 送货时间
        if (TextTimeUtils.isEmptyOrNull(orderBean.getNeedTime())) {
            binding.sendGoodsTimeTv.setVisibility(View.GONE);
        } else {
            binding.sendGoodsTimeTv.setVisibility(View.VISIBLE);
            binding.sendGoodsTimeTv.setText(getString(R.string.runerrands_order_send_goods_time, orderBean.getNeedTime()));
        }

        // 送货码
        if (TextTimeUtils.isEmptyOrNull(orderBean.getAcceptCode())) {
            binding.sendCodeTv.setVisibility(View.GONE);
        } else {
            binding.sendCodeTv.setVisibility(View.VISIBLE);
            binding.sendCodeTv.setText(getString(R.string.runerrands_order_send_goods_code, orderBean.getAcceptCode()));
        }

        // 是否就近购买
        if (orderBean.getBuyNear() == 1) {
            // 就近购买
            binding.distanceTv.setVisibility(View.GONE);
        } else {
            if (orderBean.getOrder_buy_type() == 2) {
                binding.distanceTv.setVisibility(View.GONE);
            } else {
                binding.distanceTv.setVisibility(View.VISIBLE);
                String distance = ErrandTextUtils.formatDistance(orderBean.getBscope(), orderBean.getBdist());
                binding.distanceTv.setText(getString(R.string.runerrands_order_delivery_distance, distance));
            }

        }
    }

    /**
     * In every branch, "500" is the result code treated as success, and "-1" gets the
     * network-error text where it is handled separately. The requesting flag is cleared after the
     * switch for every request code, including ones that fall to default.
     */
    @Override
    public void dispatchNetResponse(String resultcode, int reqCode, String respDes, Object netJsonArrayStr) {
        switch (reqCode) {
            case 71432:
                // The pull-to-refresh animation and the loading state end before the result is
                // checked, so neither is left running on failure.
                binding.refreshLayout.onRefreshComplete();
                loadSuccess();
                if ("500".equals(resultcode)) {
                    if (netJsonArrayStr instanceof RunErrandsOrderBean) {
                        orderBean = (RunErrandsOrderBean) netJsonArrayStr;
                        // getTime is stamped with the device's current time in yyyy-MM-dd HH:mm:ss
                        // format each time the detail arrives. goToPay later passes it on.
                        orderBean.setGetTime(DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        // 待配送订单只检查一次可领取的券
                        if (couponCheckFlag == 1) {
                            couponCheckFlag = 0;
                            List<CouponPackageBean> coupons = orderBean.coupons;
                            if (coupons != null && !coupons.isEmpty()) {
                                // 存入缓存
                                mUserPreference.saveObject(orderBean.coupons, "APP_COUPON_MESSAGE_KEY");
                                // 在当前顶层页面弹出领券窗口
                                try {
                                    // The top activity is cast to BaseActivity. A
                                    // ClassCastException or null pointer here is caught and
                                    // logged, so the order still renders below.
                                    BaseActivity baseActivity = (BaseActivity) ActivityStack.getInstance().currentActivity();
                                    baseActivity.showCouponMessageWindow();
                                } catch (Exception e) {
                                    Logger.logError(e.toString());
                                }
                            }
                        }
                        refreshOrderViews(orderBean);
                    } else {
                        // During a pull refresh the current content stays on screen instead of the
                        // empty state.
                        if (!pullRefreshing) {
                            loadNoData();
                        }
                    }
                } else if ("-1".equals(resultcode)) {
                    if (!pullRefreshing) {
                        loadFailure();
                    }
                } else {
                    if (!pullRefreshing) {
                        // Other result codes show the no-data view with the payload's text when
                        // there is one.
                        if (netJsonArrayStr != null) {
                            loadNoData(netJsonArrayStr.toString());
                        } else {
                            loadNoData();
                        }
                    }
                }
                // Cleared after every detail result so the next failure outside a pull refresh
                // shows its view again.
                pullRefreshing = false;
                break;
            case 4613:
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    JSONObject jsonObject;
                    // respDes is JSON whose msg field is itself a JSON string, for example
                    // {"msg":"{\"order_desc\":\"...\"}"}. order_desc is shown as a toast. If
                    // either parse fails, the exception is logged and the order is neither changed
                    // nor re-rendered.
                    try {
                        jsonObject = new JSONObject(respDes);
                        String obj = jsonObject.getString("msg");
                        JSONObject object = new JSONObject(obj);
                        AppToast.showShort(RunErrandsNewOrderDetailsActivity.this, object.getString("order_desc"));
                        // Mirrors cancelOrder: an unpaid order (status 1) or a VIP order becomes
                        // Canceled and posts 4112. Any other order becomes Refund and posts 4119.
                        if (orderBean.getOrderStatus() == 1
                                || orderBean.getOrderType() == 3) {
                            EventBus.getDefault().post(
                                    new BatteryPublishRecord(4112,
                                            orderBean.getOrderId()));
                            orderBean.setOrderStatus(RunnerOrderStatusType.Canceled.getCode());

                        } else {
                            EventBus.getDefault().post(
                                    new BatteryPublishRecord(4119,
                                            orderBean.getOrderId()));
                            orderBean.setOrderStatus(RunnerOrderStatusType.Refund.getCode());
                        }
                        refreshOrderViews(orderBean);

                    } catch (Exception e) {
                        Logger.logError(e.toString());
                    }

                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.getDefaultErrorText(), respDes);
                }
                break;

            // After a successful delete, a record is posted for other screens and this screen
            // closes. Failures keep the screen open and show a toast.
            case 71431:
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    EventBus.getDefault().post(
                            new BatteryPublishRecord(4118, orderBean.getOrderId()));
                    finish();
                } else if ("-1".equals(resultcode)) {
                    AppToast.showShort(mActivity, Messages.getNetworkErrorText());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.getDefaultErrorText(), respDes);
                }
                break;
            case 4611:
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    TakeOrderStatusBean result = (TakeOrderStatusBean) netJsonArrayStr;
                    if (null != result) {
                        // 拼接确认收货后的奖励提示
                        StringBuilder builder = new StringBuilder();
                        // Builds the reward summary line by line. For example, coupon_count 2 with
                        // coupon_money "5" gives the gift-coupon line with the formatted amount,
                        // currency unit and count 2. add_jifen 10 adds a points line. If every
                        // reward is zero, the dialog text is empty.
                        if (result.coupon_count != 0 && !TextUtils.isEmpty(result.coupon_money)) {
                            builder.append("已赠送您");
                            builder.append(NumberFormats.formatDisplayPrice(result.coupon_money));
                            builder.append(PriceFormatter.getCurrencyUnit());
                            builder.append("优惠劵");
                            builder.append(result.coupon_count);
                            builder.append("张!\n");
                        }
                        if (result.add_jifen > 0) {
                            builder.append("增加");
                            builder.append(result.add_jifen);
                            builder.append(UploadPaths.getPointsName());
                            builder.append("\n");
                        }
                        if (result.add_empiric > 0) {
                            builder.append("增加");
                            builder.append(result.add_empiric);
                            builder.append("经验");
                        }
                        if (result.add_money > 0.0) {
                            builder.append("首单奖励");
                            builder.append(result.add_money);
                            builder.append(UploadPaths.getMoneyUnit());
                        }
                        // toverTime is set in epoch seconds: now plus 432000 seconds, which is
                        // five days. The status becomes Finish before the re-render so
                        // bindStatusInfo draws the completed branch.
                        orderBean.setToverTime((System.currentTimeMillis() / 1000) + 432000);
                        orderBean.setOrderStatus(RunnerOrderStatusType.Finish.getCode());
                        refreshOrderViews(orderBean);
                        // 通知其它页面订单已完成
                        EventBus.getDefault().post(
                                new BatteryPublishRecord(4114,
                                        orderBean.getOrderId()));

                        // 弹框提示消息
                        DialogHelper.Dialogs.showSuccessMessage(mContext, builder.toString(),
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                    }
                                });

                    } else {
                        AppHelper.showJsonMessageToast(mActivity,
                                Messages.getDefaultErrorText(), respDes);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.getDefaultErrorText(), respDes);
                }
                break;

            // A successful privacy-call result opens the dial dialog with the returned
            // PrivacyCallBean. Any other payload type is shown as an error toast.
            case 19:
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    if (netJsonArrayStr instanceof PrivacyCallBean) {
                        DialogHelper.Dialogs.showDialPhoneDialog(mContext,
                                getSupportFragmentManager(),
                                (PrivacyCallBean) netJsonArrayStr);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity,
                                Messages.getDefaultErrorText(), respDes);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.getDefaultErrorText(), respDes);
                }
                break;

            // The new group's hxuname is stored as the order's group id. The second call to
            // startGroupChat then finds a non-empty id and opens the group chat directly.
            case 1376264:
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    if (netJsonArrayStr instanceof CreateChatGroupItem) {
                        orderBean.setGroup_id(
                                ((CreateChatGroupItem) netJsonArrayStr).hxuname
                        );
                        startGroupChat();
                    }
                } else if (resultcode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.getNetworkErrorText());
                } else {
                    AppHelper.showToastOrFallback(
                            mContext,
                            Messages.getDefaultErrorText(),
                            netJsonArrayStr
                    );
                }
                break;

            // Any outcome other than a successful SupportItem stores 0. The second call to
            // startGroupChat then moves on to the single-chat path instead of asking for support
            // again.
            case 1376263:
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    if (netJsonArrayStr instanceof SupportItem) {
                        BaseApplication.getInstance().setTabIndex(
                                ((SupportItem) netJsonArrayStr).support
                        );
                    } else {
                        BaseApplication.getInstance().setTabIndex(0);
                    }
                } else {
                    BaseApplication.getInstance().setTabIndex(0);
                }

                // 再次进入判断环节
                startGroupChat();
                break;

            // Setting torderStatus to 1 makes deleteOrder show the information dialog for orders
            // with orderFrom 4 or 5. The record posted here lets other screens update too.
            case 71445:
                cancelProgressDialog();
                if ("500".equals(resultcode)) {
                    orderBean.setTorderStatus(1);
                    EventBus.getDefault().post(
                            new BatteryPublishRecord(4121, orderBean.getOrderId()));
                    refreshOrderViews(orderBean);
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.getDefaultErrorText(), respDes);
                }
                break;

            default:
                break;
        }
        // Runs after every branch so requesting is false once any result has been handled.
        requesting = false;
    }

    /**
     * Service orders (type 4) swap the route, goods and delivery blocks for the help block. It
     * shows need time, jfcount in minutes, the destination address, and the contact with the
     * phone.
     */
    public final void bindServiceOrderViews(RunErrandsOrderBean data) {
        binding.routeInfoLayout.setVisibility(View.GONE);
        binding.goodsInfoLayout.setVisibility(View.GONE);
        binding.deliveryLl.setVisibility(View.GONE);
        binding.rlHelpInfo.setVisibility(View.VISIBLE);
        binding.tvServiceTime.setText("服务时间：" + data.getNeedTime());
        binding.tvServiceDate.setText("服务时长：" + data.getJfcount() + "分钟");
        binding.serviceAddress.setText("服务地点：" + data.getTaddress());
        binding.tvHelpContact.setText(data.getTcontact() + " " + data.getTmobile());
    }

    /**
     * Delivery orders start with the distance and both codes visible, then hide each one whose
     * value is empty or zero. Every refresh therefore ends with the rows that match the current
     * data.
     */
    public final void bindDeliverOrderViews(RunErrandsOrderBean orderBean) {
        binding.extraInfoLayout.setVisibility(View.GONE);

        binding.deliveryLl.setVisibility(View.VISIBLE);
        binding.distanceTv.setVisibility(View.VISIBLE);

        binding.getCodeTv.setVisibility(View.VISIBLE);
        binding.sendCodeTv.setVisibility(View.VISIBLE);

        // 取货时间
        if (TextTimeUtils.isEmptyOrNull(orderBean.getBookTime())) {
            binding.getGoodsTimeTv.setVisibility(View.GONE);
        } else {
            binding.getGoodsTimeTv.setVisibility(View.VISIBLE);
            binding.getGoodsTimeTv.setText(getString(R.string.runerrands_order_get_goods_time, orderBean.getBookTime()));
        }

        // 送货时间
        if (TextTimeUtils.isEmptyOrNull(orderBean.getNeedTime())) {
            binding.sendGoodsTimeTv.setVisibility(View.GONE);
        } else {
            binding.sendGoodsTimeTv.setVisibility(View.VISIBLE);
            binding.sendGoodsTimeTv.setText(getString(R.string.runerrands_order_send_goods_time, orderBean.getNeedTime()));
        }

        // 配送距离
        if (orderBean.getBdist() == 0) {
            binding.distanceTv.setVisibility(View.GONE);
        } else {
            binding.distanceTv.setVisibility(View.VISIBLE);
            String distance = ErrandTextUtils.formatDistance(orderBean.getBscope(), orderBean.getBdist());
            binding.distanceTv.setText(getString(R.string.runerrands_order_delivery_distance, distance));
        }

        // 取件码
        if (TextTimeUtils.isEmptyOrNull(orderBean.getPickupCode())) {
            binding.getCodeTv.setVisibility(View.GONE);
        } else {
            binding.getCodeTv.setVisibility(View.VISIBLE);
            binding.getCodeTv.setText(getString(R.string.runerrands_order_get_goods_code, orderBean.getPickupCode()));
        }

        // 送货码
        if (TextTimeUtils.isEmptyOrNull(orderBean.getAcceptCode())) {
            binding.sendCodeTv.setVisibility(View.GONE);
        } else {
            binding.sendCodeTv.setVisibility(View.VISIBLE);
            binding.sendCodeTv.setText(getString(R.string.runerrands_order_send_goods_code, orderBean.getAcceptCode()));
        }
    }

    /**
     * Every optional row is hidden first and then turned back on only by the checks below, so VIP
     * renders do not keep rows from an earlier render. vipFeeType 1 shows distance, using the
     * unknown placeholder when bdist is 0.
     */
    public final void bindVipOrderViews(RunErrandsOrderBean orderBean) {
        binding.getGoodsTimeTv.setVisibility(View.GONE);
        binding.extraInfoLayout.setVisibility(View.GONE);
        binding.sendGoodsTimeTv.setVisibility(View.GONE);
        binding.distanceTv.setVisibility(View.GONE);
        binding.getCodeTv.setVisibility(View.GONE);
        binding.deliveryLl.setVisibility(View.GONE);

        // 送货距离
        if (orderBean.getVipFeeType() == 1) {
            binding.deliveryLl.setVisibility(View.VISIBLE);
            binding.distanceTv.setVisibility(View.VISIBLE);

            // 距离未知
            if (orderBean.getBdist() == 0) {
                binding.distanceTv.setText(
                        getString(R.string.runerrands_order_delivery_distance, "暂未知")
                );
            } else {
                String distance = ErrandTextUtils.formatDistance(orderBean.getBscope(), orderBean.getBdist());
                binding.distanceTv.setText(
                        getString(R.string.runerrands_order_delivery_distance, distance)
                );
            }
        }

        // 送货码
        if (orderBean.getSenderStatus() >= 1 && orderBean.getSender() != null &&
                !TextTimeUtils.isEmptyOrNull(orderBean.getSender().getId())) {
            if (TextTimeUtils.isEmptyOrNull(orderBean.getAcceptCode())) {
                binding.sendCodeTv.setVisibility(View.GONE);
            } else {
                binding.deliveryLl.setVisibility(View.VISIBLE);
                binding.sendCodeTv.setVisibility(View.VISIBLE);
                binding.sendCodeTv.setText(getString(R.string.runerrands_order_send_goods_code, orderBean.getAcceptCode()));
            }
        } else {
            binding.sendCodeTv.setVisibility(View.GONE);
        }

        // 需要时间
        if (!TextTimeUtils.isEmptyOrNull(orderBean.getNeedTime())) {
            binding.needtimeTv.setVisibility(View.VISIBLE);
            binding.needtimeTv.setText("需要时间: " + orderBean.getNeedTime());
        } else {
            binding.needtimeTv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化下拉刷新
     */
    public final void initRefresh() {
        // Pulls from the top only. onRefresh sets pullRefreshing before the request so a failed
        // refresh keeps the current order on screen.
        binding.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.refreshLayout.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener() {
                    @Override
                    public void onRefresh(PullToRefreshBase refreshView) {
                        pullRefreshing = true;
                        requestOrderDetail(userId, orderId);
                    }
                }
        );
    }

    /**
     * Reads the launch extras, fills in a missing user id, and sets up the button style, coupon
     * flag and fee label. It uses binding, so the layout must already be inflated.
     */
    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userid");
        orderId = getIntent().getStringExtra("orderid");
        orderStatus = getIntent().getStringExtra("orderStatus");
        // 用户ID为空则从本地取值
        if (TextTimeUtils.isEmptyOrNull(userId) || userId.equals("0")) {
            userId = BaseApplication.getInstance().getLoginBean().id;
        }
        // 处理全透明按钮
        ViewStyles.applyTransparentBackground(binding.orderBtnTv2);

        // 待配送订单在加载详情后检查是否有可领取的券
        if (("" + RunnerOrderStatusType.ToBeSend.getValue()).equals(orderStatus)) {
            couponCheckFlag = 1;
        }
        // This build-code label is only a placeholder until the first render, when
        // bindOrderTypeViews replaces it based on order_buy_type.
        if (AppConfig.buildCode == 769) {
            binding.shippingFee769.setText("服务费：");
        } else {
            binding.shippingFee769.setText("配送费：");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registered before the first request so records posted while the detail loads are
        // received. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.takeaway_order_details_title));
        //初始化下拉刷新
        initRefresh();
        loading();
        // The title's right action always goes to deleteOrder, whatever the right text shows.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                deleteOrder();
            }
        });
        requestOrderDetail(userId, orderId);

        binding.orderStateRl.setOnClickListener(this);
        binding.senderPhoneTv.setOnClickListener(this);
        binding.orderBtnTv1.setOnClickListener(this);
        binding.orderBtnTv2.setOnClickListener(this);
        binding.senderChatIv.setOnClickListener(this);

        // 是否开启 IM
        if (UploadPaths.isAppOutdated() ||
                BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 ||
                BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0) {
            binding.senderChatIv.setVisibility(View.GONE);
            binding.supportChatLl.setVisibility(View.GONE);
        }
        binding.supportTelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeFuActivity.launcher(mContext, "0");
            }
        });
        binding.supportChatLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startGroupChat();
            }
        });
    }

    /**
     * 底部按钮通用点击处理
     */
    public final void onActionButtonClick(View view) {
        String text = ((TextView) view).getText().toString();
        if (getString(R.string.runerrands_cancel_order_label).equals(text)) {
            cancelOrder();
        } else if (getString(R.string.runerrands_order_go_pay).equals(text)) {
            goToPay();
        } else if (getString(R.string.runerrands_order_once_go_pay).equals(text)) {
            goToPay();
        } else if (getString(R.string.runerrands_order_pay_spread).equals(text)) {
            // The pay-difference and add-tip actions open the same screen and differ only in the
            // fixed second argument. Add-tip also passes the order type.
            RunErrandsPayAgioActivity.launch(mContext, orderBean.getOrderId(),
                    2, orderBean.getOrderName());
        } else if (getString(R.string.runerrands_order_add_tip).equals(text)) {
            RunErrandsPayAgioActivity.launchWithOrderType(mContext, orderBean.getOrderId(),
                    1, orderBean.getOrderName(), orderBean.getOrderType());
        } else if (getString(R.string.runerrands_order_check_schedule).equals(text)) {
            RunErrandsRideRouteActivity.laucnher(mContext, orderBean.getOrderId());
        } else if (getString(R.string.runerrands_order_confirm_receipt).equals(text)) {
            showConfirmReceiptDialog();
        } else if ("评价打赏".equals(text)) {
            RunErrandsOrderEvaluationActivity.start7(mContext, orderBean);
        } else if (getString(R.string.runerrands_order_single_again).equals(text)) {
            // Type 2 orders reopen the main map with the old order id. Other types rebuild a new
            // draft from this order's content below.
            if (orderBean.getOrderType() == 2) {//代买订单
                RunErrandsMainMapActivity.launcher(mContext, orderBean.getOrderId());
            } else {
                // 以原订单内容重新下单
                RunErrandsOrderListBean item = new RunErrandsOrderListBean();
                // The draft gets a placeholder id from the current time in milliseconds and the
                // current time as add time, so it is not tied to the old order.
                item.setOrderId(System.currentTimeMillis() + "");
                item.setAddTime(DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"));
                ArrayList<ForumPublishContentImgsItem> imgItems = new ArrayList<>();
                if (orderBean.getOrderPicture() != null && orderBean.getOrderPicture().size() > 0) {
                    for (int m = 0; m < orderBean.getOrderPicture().size(); m++) {
                        ForumPublishContentImgsItem photo = new ForumPublishContentImgsItem();
                        photo.setServerPic(orderBean.getOrderPicture().get(m));
                        photo.setLocalPic(orderBean.getOrderPicture().get(m));
                        photo.setLocalthbPic(orderBean.getOrderPicture().get(m));
                        imgItems.add(photo);
                    }
                }
                // One blank picture item is added when fewer than five pictures were copied. For
                // example, 3 pictures become 4 items, while 5 pictures get no extra item.
                if (imgItems.size() < 5) {
                    ForumPublishContentImgsItem zeroItem = new ForumPublishContentImgsItem();
                    imgItems.add(zeroItem);
                }
                item.setImgItems(imgItems);
                item.setOrderStatus(100);
                item.setOrderType(100);
                item.setRemarks(orderBean.getRemarks());
                item.setRunvip(1);
                // The weight flag is 1 for any non-zero run weight. The weight text itself is
                // copied only when the weight is positive.
                item.setWeight(orderBean.getRunWeight() != 0 ? 1 : 0);
                if (orderBean.getRunWeight() > 0) {
                    item.setWightInfo(orderBean.getRunWeight() + "");
                }

                // The old destination is carried over only when both latitude and longitude are
                // non-zero.
                if (orderBean.getLatitude() != 0 && orderBean.getLongitude() != 0) {
                    TakeAwayAddressBean takeAwayAddressBean = new TakeAwayAddressBean();
                    takeAwayAddressBean.latitude = orderBean.getLatitude() + "";
                    takeAwayAddressBean.longitude = orderBean.getLongitude() + "";
                    takeAwayAddressBean.address = orderBean.getTaddress();
                    item.setSendAddress(takeAwayAddressBean);
                }

                item.setOrderNumber(1);
                item.setArea(orderBean.getTag_id()); // 区域
                item.setPickupPrompt(1);
                item.setSendAddressDetail("");
                Intent intent = new Intent(mContext, RunErrandsMainMapActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("jumpType", "1");
                intent.putExtra("orderBean", item);
                mContext.startActivity(intent);
            }
        } else if (getString(R.string.runerrands_order_del).equals(text)) {
            deleteOrder();
        }
    }

    /**
     * Routes clicks by view id. Every branch except the runner-chat icon returns early while
     * orderBean is null; startChatWithSender has its own null check.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.order_state_rl) {
            if (orderBean == null) {
                return;
            }
            RunErrandsOrderStateActivity.launcher(mContext, orderBean.getOrderId());
        } else if (id == R.id.sender_phone_tv) {
            if (orderBean == null) {
                return;
            }
            showProgressDialog();
            // Requests a privacy number for the runner; the dial dialog opens from the
            // privacy-call result branch in dispatchNetResponse.
            CommonRequestHelper.privacyCall(this, userId, orderBean.getSender().getId(), 4);
        } else if (id == R.id.sender_chat_iv) {
            startChatWithSender();
        } else if (id == R.id.order_btn_tv1 || id == R.id.order_btn_tv2) {
            if (orderBean == null) {
                return;
            }
            onActionButtonClick(v);
        }

    }

    /**
     * Unregistered after the base class's onDestroy, matching the registration in initWidget.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles records on the main thread and ignores records whose text is not this screen's
     * orderId. Each record id either changes orderBean locally and re-renders, or, for 4120,
     * reloads the whole detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunOrderStateEvent(BatteryPublishRecord event) {
        if (event == null) {
            return;
        }

        if (event.text.equals(orderId)) {
            double oldFee;
            if (event.id == 4112) {//通知仅取消订单
                orderBean.setOrderStatus(RunnerOrderStatusType.Canceled.getCode());
                refreshOrderViews(orderBean);
            } else if (event.id == 4113) { // 支付成功，按支付方式显示
                // The re-render runs first and the payment label is set afterwards. Otherwise
                // bindOrderNumberInfo would redraw the label from the stored payWay, which does
                // not yet reflect this payment. A note value that is not one of the three
                // recognised strings shows the balance label.
                orderBean.setOrderStatus(RunnerOrderStatusType.ToBeSend.getCode());
                refreshOrderViews(orderBean);
                if ("weixin".equals(event.note)) {
                    binding.payWayTv.setVisibility(View.VISIBLE);
                    binding.payWayTv.setText(
                            RunErrandsNewOrderDetailsActivity.this.getString(R.string.runerrands_order_payment_way, "微信支付")
                    );
                } else if ("alipay".equals(event.note)) {
                    binding.payWayTv.setVisibility(View.VISIBLE);
                    binding.payWayTv.setText(
                            RunErrandsNewOrderDetailsActivity.this.getString(R.string.runerrands_order_payment_way, "支付宝")
                    );
                } else if ("stripe".equals(event.note)) {
                    binding.payWayTv.setVisibility(View.VISIBLE);
                    binding.payWayTv.setText(
                            RunErrandsNewOrderDetailsActivity.this.getString(R.string.runerrands_order_payment_way, "stripe支付")
                    );
                } else {
                    binding.payWayTv.setVisibility(View.VISIBLE);
                    binding.payWayTv.setText(
                            RunErrandsNewOrderDetailsActivity.this.getString(R.string.runerrands_order_payment_way, "账户余额")
                    );
                }
            } else if (event.id == 4116) {
                // The paid amount is added to the stored tip. For example, tip 2 plus 3 gives 5.
                // The re-render then shows the tip row because it is positive.
                oldFee = NumberFormats.add2(orderBean.getTipFee(), event.amount);
                orderBean.setTipFee(oldFee);
                refreshOrderViews(orderBean);
            } else if (event.id == 4117) {
                // A paid weight difference is added to difFee, and the status moves back to
                // ToBeSend so the awaiting-difference state is no longer shown.
                oldFee = NumberFormats.add2(orderBean.getDifFee(), event.amount);
                orderBean.setDifFee(oldFee);
                orderBean.setOrderStatus(RunnerOrderStatusType.ToBeSend.getCode());
                refreshOrderViews(orderBean);
            } else if (event.id == 4115) {
                orderBean.setIsCmt(1);
                refreshOrderViews(orderBean);
            } else if (event.id == 4120) {
                // 正在请求时不重复拉取订单详情
                if (!requesting) {
                    loading();
                    requestOrderDetail(userId, orderId);
                }
            }
        }
    }

    /**
     * Inflates the view binding and sets its root as the content view. The binding field is then
     * ready for initData, initWidget and every bind method.
     */
    @Override
    public void setRootView() {
        binding = RunerrandsActivityNewOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
