/*
 * Shows one express pickup order. It loads the order detail for the user id and order id carried
 * in the launching intent, binds status, contacts, prices, service, courier and order info into
 * the view binding, and turns the order status into a title-bar action and up to two bottom
 * buttons. Each server call goes out through ExpressHelper or CommonRequestHelper with this
 * activity as receiver. Each answer comes back through dispatchNetResponse, which switches on the
 * method id and then rebinds, opens a dialog or closes the screen. The orderDetail field is the
 * shared state: it stays null until the first detail response, is read by the user actions, and is
 * patched locally after a cancel or a receipt confirmation before the whole page is rebound.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsPayAgioActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.PrivacyCallBean;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderBean;
import com.talsara.wodeshaoyang.data.express.ExpressAddOrderEntity;
import com.talsara.wodeshaoyang.data.express.ExpressOrderDetailBean;
import com.talsara.wodeshaoyang.data.express.ExpressSiteBean;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.ExpressHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeawaySenderEntity;
import com.talsara.wodeshaoyang.enums.RunnerOrderStatusType;

import app.binding.ExpressActivityOrderDetailsBinding;
import app.bus.EventDispatcher;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.dialog.HintDialogs;
import app.event.BatteryPublishRecord;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for a single express order, opened through launcher; it also serves as the click listener
 * for the views registered in initWidget.
 */
public class ExpressOrderDetailsActivity extends BaseTitleBarActivity2 {

    /**
     * Created in setRootView; every bind method writes into it, so no bind may run before the
     * layout is inflated.
     */
    public ExpressActivityOrderDetailsBinding mViewBinding;

    /**
     * isrequest is set before each outgoing request and cleared at the end of dispatchNetResponse
     * for every method id. isRefresh is set when the user pulls to refresh.
     */
    public boolean isrequest, isRefresh;
    public String userId;//用户id
    /**
     * Filled from the login bean only when the courier phone is tapped; if no one is logged in it
     * keeps its previous value, possibly null.
     */
    public String currentUserId;
    public String orderId;

    /**
     * Null until a detail response delivers a non-null bean; the click handlers and the cancel,
     * confirm and delete responses read it.
     */
    public ExpressOrderDetailBean orderDetail;//订单详情

    /**
     * Held so the confirm callback inside dialPhone can dismiss the same dialog it was created
     * with.
     */
    public Dialog mCallDialog;


    /**
     * Shared by both cancel paths: the urgent-order confirmation and the confirmation shown after
     * the cancel count check. The answer arrives in the 618515 branch of dispatchNetResponse.
     */
    private void requsetCancleOrder(String orderid) {
        isrequest = true;
        showProgressDialog("订单取消中...");
        ExpressHelper.cancelOrder(this, userId, orderid);
    }

    /**
     * Asks for confirmation first; the status update with value 9 is sent only from the dialog
     * callback, and its answer is handled in the 618500 branch.
     */
    private void ordherReceiving() {
        DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                getString(R.string.runerrands_dialog_order_finish_content),
                getString(R.string.runerrands_dialog_errorly_btn),
                getString(R.string.runerrands_dialog_ok_btn),
                null, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog("确认收货中...");
                        isrequest = true;
                        // 9 is also the status that bindStatus shows as completed, so the request
                        // moves the order to that state.
                        ExpressHelper.updateRunnerOrderStatus(ExpressOrderDetailsActivity.this, userId, orderDetail.orderid, 9, 0);

                    }
                }).show();
    }

    /**
     * Deletion waits for the user to confirm in the dialog; a successful answer in the 618516
     * branch posts an event and closes this screen.
     */
    private void deleteOrder() {
        DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                getString(R.string.runerrands_dialog_order_del_content),
                getString(R.string.runerrands_dialog_ok_btn),
                getString(R.string.runerrands_dialog_errorly_btn),
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog("订单删除中...");
                        isrequest = true;
                        ExpressHelper.expressOrderDelete(ExpressOrderDetailsActivity.this, userId, orderDetail.orderid);
                    }
                },
                null
        ).show();
    }

    /**
     * Shared by the first load in initWidget and by pull-to-refresh; the answer is handled in the
     * 618501 branch, which also ends the refresh spinner.
     */
    private void loadOrderDetail(String userId, String orderid) {
        isrequest = true;
        ExpressHelper.getExpressOrderDetail(this, userId, orderid);
    }

    private void initPullToRefresh() {
        // Only pulling from the top is allowed, which is the single gesture that reloads the
        // detail.
        mViewBinding.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mViewBinding.refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                //下拉刷新
                isRefresh = true;
                loadOrderDetail(userId, orderId);
            }
        });
    }

    /**
     * 按钮事件
     *
     * @param v 被点击的按钮
     */
    private void buttonAction(View v) {
        // Dispatch goes by the button's visible text, not by its id, so the texts bindStatus sets
        // on orderBtnTv1 and orderBtnTv2 must come from the same string resources compared here; a
        // text with no match does nothing.
        String value = ((TextView) v).getText().toString();
        if (getString(R.string.runerrands_cancel_order_label).equals(value)) {//取消
            cancelOrder();
        } else if (getString(R.string.runerrands_order_go_pay).equals(value)) {
            // Both pay labels lead to the same payment flow; bindStatus sets the once_go_pay text
            // for status 1.
            goToPay();
        } else if (getString(R.string.runerrands_order_once_go_pay).equals(value)) {
            goToPay();
        } else if (getString(R.string.runerrands_order_pay_spread).equals(value)) {
            // Opens the price-difference payment screen with the order id, the fixed value 2 and
            // the order name.
            RunErrandsPayAgioActivity.launch(mContext, orderDetail.orderid, 2, orderDetail.orderName);
        } else if (getString(R.string.runerrands_order_confirm_receipt).equals(value)) {
            ordherReceiving();
        } else if (getString(R.string.runerrands_order_appraisal).equals(value)) {
            ExpressOrderEvaluationActivity.launch(mContext, orderDetail);
        } else if (getString(R.string.runerrands_order_del).equals(value)) {
            deleteOrder();
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {

        // Urgent orders (isUrgent 1) are cancelled straight after a confirmation. Other orders
        // first ask the server how many cancellations remain, and the 618502 branch decides
        // whether to offer the cancel at all.
        if (orderDetail.isUrgent == 1) {
            DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                    getString(R.string.runerrands_dialog_order_cancel_content),
                    getString(R.string.runerrands_dialog_ok_btn),
                    getString(R.string.runerrands_dialog_no_cancel_btn),
                    new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            requsetCancleOrder(orderDetail.orderid);
                        }
                    },
                    null
            ).show();
        } else {
            //普通快递
            isrequest = true;
            showProgressDialog();
            ExpressHelper.getExpressCancelNum(this, userId);
        }
    }

    /**
     * 去支付
     */
    private void goToPay() {
        // Rebuilds the payment input from the loaded detail instead of a fresh order: order id,
        // number, times and totalFee as the fee, with mergeFlag 0.
        ExpressAddOrderBean expressAddOrderBean = new ExpressAddOrderBean();
        expressAddOrderBean.orderId = orderDetail.orderid;
        expressAddOrderBean.orderNo = orderDetail.orderNo;
        expressAddOrderBean.mergeFlag = 0;
        expressAddOrderBean.downtime = orderDetail.downtime;
        expressAddOrderBean.fee = orderDetail.totalFee;
        expressAddOrderBean.getTime = orderDetail.getTime;

        // The payment screen takes a list of order entities; here it holds exactly one, whose
        // express point carries only the express name.
        ArrayList<ExpressAddOrderEntity> list = new ArrayList<>();

        ExpressAddOrderEntity returnOrderEntity = new ExpressAddOrderEntity();
        ExpressSiteBean.ExpressSiteItem expressSiteItem = new ExpressSiteBean.ExpressSiteItem();

        expressSiteItem.sname = orderDetail.expressName;
        returnOrderEntity.setExpressPoint(expressSiteItem);

        list.add(returnOrderEntity);


        // The receiver address passed on is assembled from the order's t-prefixed address, mobile
        // and contact fields.
        TakeAwayAddressBean address = new TakeAwayAddressBean();

        address.address = orderDetail.taddress;
        address.mobile = orderDetail.tmobile;
        address.contact = orderDetail.tcontact;

        ExpressPayActivity.launch(mContext, expressAddOrderBean, list, address);
    }

    /**
     * 跳转到此页面Launcher
     *
     * @param context mContext
     * @param userId  用户id
     * @param orderId orderId
     */
    public static void launcher(Context context, String userId, String orderId) {

        // FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-activity context.
        // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing instance in the
        // task.
        Intent intent = new Intent(context, ExpressOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra keys "userid" and "orderid" must match the ones initData reads.
        intent.putExtra("userid", userId);
        intent.putExtra("orderid", orderId);
        context.startActivity(intent);
    }

    /**
     * 联系电话
     *
     * @param phone 电话号码
     */
    private void dialPhone(final String phone) {
        // The field is assigned from the return value, and the callback dismisses that stored
        // dialog before requesting the phone permission for the number.
        mCallDialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
            @Override
            public void onCallBack() {
                mCallDialog.dismiss();
                requestPhonePerssion(phone);
            }
        });
    }

    /**
     * 绑定订单联系信息
     *
     * @param data 数据信息
     */
    public final void bindContactInfo(ExpressOrderDetailBean data) {
        // Empty or null values hide their view, so a stale number or name from an earlier bind
        // never stays on screen.
        if (TextTimeUtils.isEmptyOrNull(data.tmobile)) {
            mViewBinding.sendPhoneTv.setVisibility(View.GONE);
        } else {
            mViewBinding.sendPhoneTv.setVisibility(View.VISIBLE);
            mViewBinding.sendPhoneTv.setText(data.tmobile);
        }
        if (TextTimeUtils.isEmptyOrNull(data.tcontact)) {
            mViewBinding.sendNameTv.setVisibility(View.GONE);
        } else {
            mViewBinding.sendNameTv.setVisibility(View.VISIBLE);
            mViewBinding.sendNameTv.setText(data.tcontact);
        }

        // The pickup line shows the express name and the send line shows taddress.
        mViewBinding.getAddressTv.setText(data.expressName);
        mViewBinding.sendAddressTv.setText(data.taddress);
    }


    /**
     * 绑定订单详情
     *
     * @param data 订单详情
     */
    public final void bindOrderDetail(ExpressOrderDetailBean data) {

        // The order of calls matters: bindStatus hides serviceOrderTimeTv, and bindOrderInfo,
        // running later, sets its final visibility from ntime.
        bindStatus(data);

        bindContactInfo(data);

        bindPriceInfo(data);

        bindServiceInfo(data);

        bindSenderInfo(data);

        bindOrderInfo(data);
    }

    /**
     * 服务信息
     *
     * @param data 订单详情
     */
    public final void bindServiceInfo(final ExpressOrderDetailBean data) {

        // isUrgent 1 chooses the urgent pickup label; any other value shows the normal pickup
        // label.
        if (data.isUrgent == 1) {
            //加急
            mViewBinding.deliveryTypeTv.setText("配送类型：加急代取");
        } else {
            //普通
            mViewBinding.deliveryTypeTv.setText("配送类型：代取快递");
        }

        mViewBinding.goodsTypeTv.setText("物品重量：" + data.weight);

        // A pickup count of 0 or less hides the count line instead of showing "0件".
        if (data.ocnt > 0) {
            //取件数量
            mViewBinding.deliveryCountTv.setVisibility(View.VISIBLE);
            mViewBinding.deliveryCountTv.setText("取件数量：" + data.ocnt + "件");
        } else {
            mViewBinding.deliveryCountTv.setVisibility(View.GONE);
        }

        // The support row appears only when serviceTel is 1. Its number comes from the
        // application's home result both when bound and again when tapped.
        if (data.serviceTel == 1) {
            //联系客服
            mViewBinding.kefuRl.setVisibility(View.VISIBLE);
            mViewBinding.kefuPhoneTv.setText(BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
            mViewBinding.kefuPhoneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialPhone(BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
                }
            });

        } else {
            mViewBinding.kefuRl.setVisibility(View.GONE);
        }

    }

    /**
     * 订单信息
     *
     * @param data 订单详情
     */
    public final void bindOrderInfo(ExpressOrderDetailBean data) {

        // addTime and ntime are multiplied by 1000L to turn seconds into milliseconds. The long
        // literal keeps the product from overflowing an int; for example 1,700,000,000 × 1000 is
        // far above the int range.
        mViewBinding.orderNoTv.setText(getString(R.string.runerrands_order_number, data.orderNo));

        mViewBinding.addOrderTimeTv.setText(getString(R.string.runerrands_order_add_time, DateUtils2.formatDateTime(data.addTime * 1000L)));

        // ntime of 0 or below means there is no delivery time yet, so the line is hidden; this
        // overrides the visibility bindStatus set earlier.
        if (data.ntime > 0) {
            mViewBinding.serviceOrderTimeTv.setVisibility(View.VISIBLE);
            mViewBinding.serviceOrderTimeTv.setText(getString(R.string.runerrands_order_delivery_time, DateUtils2.formatDateTime(data.ntime * 1000L)));
        } else {
            mViewBinding.serviceOrderTimeTv.setVisibility(View.GONE);
        }


        // No payment method is shown for status 1, which is unpaid; for other statuses it is shown
        // only when payWayText is non-empty.
        if (data.orderStatus == 1) {
            //待支付
            mViewBinding.payWayTv.setVisibility(View.GONE);
        } else {
            if (!TextTimeUtils.isEmptyOrNull(data.payWayText)) {
                mViewBinding.payWayTv.setVisibility(View.VISIBLE);
                mViewBinding.payWayTv.setText(getString(R.string.runerrands_order_payment_way, data.payWayText));
            } else {
                mViewBinding.payWayTv.setVisibility(View.GONE);
            }
        }


        // The remark row is always visible, and an empty remark shows "无" rather than a blank row.
        mViewBinding.remarkRl.setVisibility(View.VISIBLE);
        if (TextTimeUtils.isEmptyOrNull(data.remarks)) {
            mViewBinding.remarkTv.setText("无");
        } else {
            mViewBinding.remarkTv.setText(data.remarks);
        }


        mViewBinding.voucherTv.setText(data.remarksPickup);

        // The voucher image view is shown only when there is an image address; tapping it opens
        // previewImage with that address.
        if (!TextTimeUtils.isEmptyOrNull(data.remarksImg)) {
            mViewBinding.voucherIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(mViewBinding.voucherIv, data.remarksImg);
        } else {
            mViewBinding.voucherIv.setVisibility(View.GONE);
        }
    }

    /**
     * 金额信息
     *
     * @param data 订单详情
     */
    public final void bindPriceInfo(ExpressOrderDetailBean data) {
        // The fee line and the total line both show totalFee; discounts are shown separately
        // below.
        mViewBinding.bfeeTv.setText(PriceFormatter.formatPrice("" + data.totalFee));

        mViewBinding.totalMoneyTv.setText(getString(R.string.runerrands_order_total_pay, PriceFormatter.formatPrice("" + data.totalFee)));

        // Both discount rows are hidden first, and each is shown again only when its amount is
        // positive.
        mViewBinding.firstFeeRl.setVisibility(View.GONE);
        mViewBinding.couponFeeRl.setVisibility(View.GONE);

        // The actual-pay line appears only when at least one discount is positive, so m is always
        // set by one of the two branches below before it is shown.
        if (data.couponFee > 0 || data.firstfee > 0) {
            mViewBinding.actuallyMoneyTv.setVisibility(View.VISIBLE);
            //实际支付金额
            double m = 0;
            if (data.couponFee > 0) {
                //优惠金额
                mViewBinding.couponFeeRl.setVisibility(View.VISIBLE);
                mViewBinding.couponFeeTv.setText("-" + PriceFormatter.formatPrice("" + data.couponFee));

                // With a coupon, m becomes subtract3 of totalFee and couponFee; the first-order
                // branch then starts from this m.
                m = NumberFormats.subtract3(data.totalFee, data.couponFee);
            }

            if (data.firstfee > 0) {
                //首单立减
                mViewBinding.firstFeeRl.setVisibility(View.VISIBLE);
                mViewBinding.firstFeeTv.setText("-" + PriceFormatter.formatPrice("" + data.firstfee));

                // The base depends on whether a coupon was applied. With couponFee 0 and firstfee
                // 5 the call starts from totalFee, not from m, which is still 0 here. With both
                // discounts, the second deduction starts from the coupon result.
                m = NumberFormats.subtract3(data.couponFee > 0 ? m : data.totalFee, data.firstfee);
            }

            // A negative result is clamped so the actual payment never shows below zero, for
            // example when the discounts together exceed the total.
            if (m < 0) {
                m = 0;
            }

            mViewBinding.actuallyMoneyTv.setText(getString(R.string.runerrands_order_actual_pay, PriceFormatter.formatPrice("" + m)));
        } else {
            //非首单 且无优惠
            mViewBinding.firstFeeRl.setVisibility(View.GONE);
            mViewBinding.couponFeeRl.setVisibility(View.GONE);
            mViewBinding.actuallyMoneyTv.setVisibility(View.GONE);
        }

    }

    /**
     * 配送员信息
     *
     * @param data 订单详情
     */
    public final void bindSenderInfo(ExpressOrderDetailBean data) {

        // The courier block exists only when the order has a sender; the chat icon also needs a
        // non-empty hxuname, which onClick uses to open the chat.
        if (data.sender != null) {
            mViewBinding.senderRl.setVisibility(View.VISIBLE);
            mViewBinding.senderNameTv.setText(data.sender.getNickName());

            if (!TextTimeUtils.isEmptyOrNull(data.sender.getHxuname())) {
                mViewBinding.senderChatIv.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.senderChatIv.setVisibility(View.GONE);
            }

        } else {
            mViewBinding.senderRl.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定订单状态
     *
     * @param data 订单详情
     */
    public final void bindStatus(ExpressOrderDetailBean data) {

        // Every visible part that status controls is reset first, because this method runs again
        // on the same views after a refresh, cancel or confirm. A branch therefore only has to
        // switch on what its status needs.
        mViewBinding.serviceOrderTimeTv.setVisibility(View.GONE);

        setRightTxt("");
        mViewBinding.orderBtnTv1.setTextColor(getResources().getColor(R.color.base_txt_one_color));
        mViewBinding.orderBtnTv1.setVisibility(View.GONE);
        mViewBinding.orderBtnTv2.setVisibility(View.GONE);

        // Status 8 is shown as cancelled and offers "删除" in the title bar, which the right-click
        // listener maps to deleteOrder.
        if (data.orderStatus == 8) {
            //已取消
            mViewBinding.orderStateTv.setText("已取消");
            mViewBinding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            mViewBinding.orderStateImg.setImageDrawable(getResources().getDrawable(R.mipmap.runerrands_order_state_cancel));
            setRightTxt("删除");
        } else if (data.orderStatus == 7) {
            //取消中
            mViewBinding.orderStateTv.setText("取消中");
            mViewBinding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            mViewBinding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_cancel));


        } else if (data.orderStatus == 1) {
            //创建订单 待支付
            mViewBinding.orderStateTv.setText("待支付");
            mViewBinding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_payment));
            mViewBinding.orderStateDescribeTv.setText("若超过15分钟未支付，订单将自动取消");

            mViewBinding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_once_go_pay));
            mViewBinding.orderBtnTv2.setVisibility(View.VISIBLE);
        } else if (data.orderStatus == 2
                || data.orderStatus == 3
                || data.orderStatus == 4
                || data.orderStatus == 5) {
            //待送达
            mViewBinding.orderStateTv.setText("待送达");
            mViewBinding.serviceOrderTimeTv.setVisibility(View.VISIBLE);
            mViewBinding.orderStateDescribeTv.setText("配送员正在配送中");
            mViewBinding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_wait_delivery));
        } else if (data.orderStatus == 6) {
            //已送达
            mViewBinding.orderStateTv.setText("已送达");
            mViewBinding.orderStateDescribeTv.setText("请及时确认收货");
            mViewBinding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_delivery));

            //确认收货
            mViewBinding.orderBtnTv2.setText(mContext.getString(R.string.runerrands_order_confirm_receipt));
            mViewBinding.orderBtnTv2.setVisibility(View.VISIBLE);
        } else if (data.orderStatus == 9) {
            //已完成
            mViewBinding.orderStateTv.setText("已完成");
            setRightTxt("删除");

            mViewBinding.orderStateDescribeTv.setText("感谢使用" + getString(R.string.app_name));
            mViewBinding.orderStateImg.setImageDrawable(getDrawable(R.mipmap.runerrands_order_state_finish));

            // The rating button appears only for a completed urgent order that has not been rated
            // yet (isCmt 0).
            if (data.isCmt == 0 && data.isUrgent == 1) {
                mViewBinding.orderBtnTv1.setText(mContext.getString(R.string.runerrands_order_appraisal));
                mViewBinding.orderBtnTv1.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.orderBtnTv1.setVisibility(View.GONE);
            }

            mViewBinding.orderBtnTv2.setVisibility(View.GONE);
        }

        // Runs after the branches, so for status 1 or 2 the title action is always "取消订单"; this
        // matches the statuses the right-click listener treats as cancellable.
        if (data.orderStatus == 1 || data.orderStatus == 2) {
            setRightTxt("取消订单");
        }
    }

    @Override
    public void dispatchNetResponse(final String code, final int mothed, final String response, final Object dataObject) {
        // The base class sees the response first. isrequest is cleared after the switch for every
        // method id, including ones not handled here.
        super.dispatchNetResponse(code, mothed, response, dataObject);
        switch (mothed) {
//            取消次数查询----------------------------------------
            case 618502:
                cancelProgressDialog();
                // Code "500" is treated as success here. The response's msg field is itself a JSON
                // string, so it is parsed a second time to read cnum and unum.
                if ("500".equals(code)) {
                    try {
                        String msg = new JSONObject(response).optString("msg");
                        JSONObject jsonObject = new JSONObject(msg);
                        int cnum = jsonObject.optInt("cnum");
                        int unum = jsonObject.optInt("unum");
                        // When unum reaches cnum no cancel is offered. Otherwise the remaining
                        // count cnum minus unum fills the dialog text; for example cnum 3 and unum
                        // 1 gives "2".
                        if (unum >= cnum) {
                            //可取消订单次数为0
                            HintDialogs.showNonCancelableDialog(mContext, "提示", "好的",
                                    "您本月剩余可取消订单次数为0，本月不可再取消订单，如有疑问，请联系客服人员！",
                                    new VoidCallback() {
                                        @Override
                                        public void onCallBack() {

                                        }
                                    });

                        } else {
                            //取消订单
                            DialogHelper.Dialogs.showRunErrandsDialog(mContext,
                                    getString(R.string.runerrands_dialog_express_order_cancel_content, (cnum - unum) + ""),
                                    "残忍取消",
                                    getString(R.string.runerrands_dialog_no_cancel_btn),
                                    new VoidCallback() {
                                        @Override
                                        public void onCallBack() {
                                            requsetCancleOrder(orderDetail.orderid);
                                        }
                                    },
                                    null
                            ).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppToast.showShort(mActivity, Messages.networkError());
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);
                }
                break;
//            订单详情----------------------------------------
            case 618501:
                // The refresh spinner stops and the loading state ends before the code is checked,
                // so a failed reload does not leave the page spinning.
                mViewBinding.refreshLayout.onRefreshComplete();
                loadSuccess();
                if ("500".equals(code)) {
                    orderDetail = (ExpressOrderDetailBean) dataObject;
                    if (orderDetail != null) {
                        bindOrderDetail(orderDetail);
                    } else {
                        // A success without a bean shows the empty page; any code other than "500"
                        // or "-1" shows the empty page with dataObject's text when present.
                        loadNoData();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure();
                } else {
                    if (dataObject != null) {
                        loadNoData(dataObject.toString());
                    } else {
                        loadNoData();
                    }
                }

                break;
//            电话获取----------------------------------------
            case 19:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // The dial dialog needs a PrivacyCallBean; any other payload, even with code
                    // "500", falls back to the failure toast.
                    if (dataObject instanceof PrivacyCallBean) {
                        DialogHelper.Dialogs.showDialPhoneDialog(mContext, getSupportFragmentManager(), (PrivacyCallBean) dataObject);
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);
                }
                break;
//            确认收货----------------------------------------
            case 618500:
                cancelProgressDialog();
                if (code.equals("500")) {

                    TakeOrderStatusBean data = (TakeOrderStatusBean) dataObject;
                    if (data != null) {

                        // The success message collects only the rewards that are present: a coupon
                        // line when both the count and the amount are set, then points, experience
                        // and first-order money when each is above zero.
                        StringBuilder msg = new StringBuilder();
                        if (data.coupon_count != 0 && !TextUtils.isEmpty(data.coupon_money)) {
                            msg.append("已赠送您").append(NumberFormats.formatDisplayPrice(data.coupon_money)).append(PriceFormatter.getCurrencyUnit()).append("优惠劵").append(data.coupon_count).append("张!\n");
                        }
                        if (data.add_jifen > 0) {
                            msg.append("增加").append(data.add_jifen).append(UploadPaths.getPointsName()).append("\n");
                        }
                        if (data.add_empiric > 0) {
                            msg.append("增加").append(data.add_empiric).append("经验");
                        }
                        if (data.add_money > 0) {
                            msg.append("首单奖励").append(data.add_money).append(UploadPaths.getMoneyName());
                        }


                        // The status is set to Finish locally so the page updates at once, then an
                        // auto-refresh reloads the real detail from the server.
                        orderDetail.orderStatus = RunnerOrderStatusType.Finish.getPosition();
                        bindOrderDetail(orderDetail);
                        // The event carries 4114 and the order id to other listeners on the bus.
                        EventDispatcher.getDefault().post(new BatteryPublishRecord(4114, orderDetail.orderid));
                        DialogHelper.Dialogs.showSuccessMessage(mContext, msg.toString(), new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                        mViewBinding.refreshLayout.setAutoRefresh();
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);
                }
                break;
//            删除取消订单----------------------------------------
            case 618516:
                cancelProgressDialog();

                if ("500".equals(code)) {
                    // The event with 4118 is posted before finish, so listeners learn of the
                    // deletion while this screen closes.
                    EventDispatcher.getDefault().post(new BatteryPublishRecord(4118, orderDetail.orderid));
                    finish();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);
                }
                break;
//            取消订单----------------------------------------
            case 618515:
                cancelProgressDialog();

                if ("500".equals(code)) {
                    try {

                        // As in the count check, msg holds a nested JSON object. A parse failure
                        // is only printed, leaving the status and the page as they were.
                        JSONObject jsonObject = new JSONObject(new JSONObject(response).optString("msg"));
                        String string = jsonObject.optString("order_desc");
                        int status = jsonObject.optInt("order_status");
                        // A server-provided order_desc takes priority for the toast; without it,
                        // order_status 7 and any other value get their own fixed texts.
                        if (!TextTimeUtils.isEmptyOrNull(string)) {
                            AppToast.showShort(this, string);
                        } else {
                            if (status == 7) {
                                AppToast.showShort(this, "申请取消中");
                            } else {
                                AppToast.showShort(this, "已经取消");
                            }
                        }
                        // order_status 8 完成取消  7申请中
                        if (status == 8) {
                            EventDispatcher.getDefault().post(new BatteryPublishRecord(4112, orderDetail.orderid));
                            orderDetail.orderStatus = status;
                        } else {
                            EventDispatcher.getDefault().post(new BatteryPublishRecord(4119, orderDetail.orderid));
                            orderDetail.orderStatus = status;
                        }

                        bindOrderDetail(orderDetail);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), response);
                }

                break;
        }

        isrequest = false;
    }

    /**
     * 用图片查看器 详细看图片
     *
     * @param position 当前图片位置
     * @param image    图片地址
     */
    public final void previewImage(int position, String image) {
        // Empty or null addresses are ignored. Otherwise a one-item list is built, with the same
        // address used as thumbnail and full image.
        if (TextTimeUtils.isEmptyOrNull(image)) {
            return;
        }
        ArrayList<PhotoItem> list = new ArrayList<>();
        PhotoItem photoItem = new PhotoItem();
        photoItem.setThb_url(image);
        photoItem.setUrl(image);
        list.add(photoItem);
        ActivityLauncher.showImages(mContext, list, position);
    }

    @Override
    public void initData() {
        super.initData();
        // These keys are the ones launcher writes; the ids are used by the first detail load in
        // initWidget.
        userId = getIntent().getStringExtra("userid");
        orderId = getIntent().getStringExtra("orderid");
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The pay-side button gets a rounded drawable in the theme color, and the other button one
        // built with the tertiary text color and a 0.5dp value. The dp values are converted to
        // pixels so the corners scale with screen density.
        int color = SkinTheme.getInstance().getThemeColor();
        int color_three = mContext.getResources().getColor(R.color.base_txt_three_color);
        int dp4 = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0f);
        int dp1 = NavigationBarUtils.dpToPx(mContext, 0.5f);
        GradientDrawable drawable = DrawableFactory.createRoundDrawable(color, 0, 0, 0,
                0, dp4, dp4, dp4,
                dp4);
        mViewBinding.orderBtnTv2.setBackground(drawable);


        GradientDrawable drawable1 = DrawableFactory.createRoundDrawable(
                0,
                dp1,
                color_three,
                0,
                0, dp4,
                dp4, dp4,
                dp4);
        mViewBinding.orderBtnTv1.setBackground(drawable1);


        setTitle(getString(R.string.takeaway_order_details_title));
        initPullToRefresh();
        // The loading state is shown before the detail request; the 618501 branch replaces it with
        // content, an empty page or a failure page.
        loading();
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                //取消订单
                if (orderDetail != null) {

                    if (orderDetail.orderStatus == 1 || orderDetail.orderStatus == 2) {
                        cancelOrder();
                    } else if (orderDetail.orderStatus == 8 || orderDetail.orderStatus == 9) {
                        deleteOrder();
                    }
                }
            }
        });

        loadOrderDetail(userId, orderId);

        // These views are routed through this activity's onClick, which tells them apart by view
        // id.
        mViewBinding.orderStateRl.setOnClickListener(this);
        mViewBinding.senderPhoneTv.setOnClickListener(this);

        mViewBinding.orderBtnTv1.setOnClickListener(this);
        mViewBinding.orderBtnTv2.setOnClickListener(this);

        mViewBinding.senderChatIv.setOnClickListener(this);
        mViewBinding.voucherIv.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_state_rl) {
            //订单详情
            if (orderDetail != null) {
                ExpressOrderStateActivity.launcher(mContext, orderDetail.orderid);
            }
        } else if (v.getId() == R.id.sender_phone_tv) {
            //电话
            if (orderDetail != null && orderDetail.sender != null && !TextTimeUtils.isEmptyOrNull(orderDetail.sender.getId())) {
                showProgressDialog();

                if (mAppcation.getLoginBean() != null) {
                    currentUserId = mAppcation.getLoginBean().id;
                }
                // The current user id comes from the login bean when one exists; 6 is passed as
                // the fixed call type for this screen.
                CommonRequestHelper.privacyCall(this, currentUserId, orderDetail.sender.getId(), 6);
            }

        } else if (v.getId() == R.id.sender_chat_iv) {
            //配送员聊天
            TakeawaySenderEntity sender = orderDetail.sender;
            if (sender != null && !TextTimeUtils.isEmptyOrNull(sender.getHxuname())) {
                // The chat manager is initialised with this context before opening the chat by the
                // sender's hxuname.
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChat(sender.getHxuname(), false);
            }

        } else if (v.getId() == R.id.order_btn_tv1 || v.getId() == R.id.order_btn_tv2) {
            //btn
            if (orderDetail != null) {
                buttonAction(v);
            }

        } else if (v.getId() == R.id.voucher_iv) {
            //凭证
            previewImage(0, orderDetail.remarksImg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void setRootView() {
        // The binding is created and set as the content view here; the views it holds are the ones
        // every bind method and click registration use.
        mViewBinding = ExpressActivityOrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }


}
