/*
 * Shows one order's details, keeps the view in step with the order's status, and drives payment,
 * cancellation and receipt confirmation. initData reads the arguments. initWidget then either
 * draws a passed OrderBean or fetches the order through getOrderDetail, whose reply arrives in
 * dispatchNetResponse and flows through updateOrder and updateOrderStatus into initTitleBar and
 * displayData. Payments start in toPay. Success comes from the AlipayHelper callback or from
 * WXPaySuccedReceiver, and leads to payHandlerStatus and ugradeOrders, whose reply is handled by
 * updateHandler; that handler sets payflag and triggers a fresh fetch. mOrderBean, payflag,
 * tempOrderStatus, isloading and iscallback are shared across these paths, and every listener
 * registered in inflaterView and initWidget is released in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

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
import android.widget.ScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationProductDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.CancelEntity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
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
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.adapter2.OrderGoodsAdapter;
import alipay.AlipayHelper;
import alipay.PayOrder;
import app.callback.VoidCallback;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.OrderPublishDetailsBinding;
import dialog.DialogHelper;
import app.dialog.PayWayDialog2;
import app.event.BatteryPublishRecord;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.takeaway.adapter.TypeFlagAdapter;
import titlebar.TitleBar2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.CountDownTimer2;
import app.util.JsonUtils;
import app.util.NumberFormats;
import utils.PhoneUtils;
import app.util.PriceFormatter;
import app.util.TitleBarFactory;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import constants.ActionConstants;
import wxpay.WeixinPayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

//优化版本订单详情
public class OrderListDetailsOptNormFragment extends BaseFragment {

    /**
     * Extra keys that back() puts into the result Intent, so the calling activity learns the
     * order's latest status and id.
     */
    public static final String DATA_ORDERID = "orderid";
    public static final String DATA_ORDERSTATUS = "orderstatus";
    /**
     * Request code for CancelOrderResultActivity; onActivityResult only acts on this code when the
     * result is RESULT_OK.
     */
    public static final int REQUESTCODE_CANCELORDER = 1002;//取消订单
    /**
     * Request code whose case in onActivityResult does nothing.
     */
    public static final int REQUESTCODE_STRIPE_PAY = 1001;//stripe支付

    private ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Becomes true once the payment window has expired, either when setWaitPayInfo finds no time
     * left or when the countdown finishes; displayBottomInfo then keeps the pay bar hidden.
     */
    private boolean isCountTimeEnd = false;//订单倒计时结束
    /**
     * setPaySuccedInfo runs on every redraw, so this flag limits the local score deduction to one
     * time per fragment.
     */
    private boolean isScoreDeducted = false;//本页面已扣减过本地积分

    private LoginBean mLoginBean;
    private OrderBean mOrderBean;
    private OrderGoodsAdapter mOrderAdapter;
    /**
     * The running payment countdown; setWaitPayInfo cancels and replaces it on each redraw, and
     * onDestroy cancels it.
     */
    private CountDownTimer2 time;
    /**
     * A value of 1 means the next order fetch follows a payment. It is sent with the detail
     * request, and the reply handler resets it to 0 after saving coupons and checking the
     * redirect. updateOrderStatus also refetches instead of redrawing while it is 1 and the status
     * is ToBeSend.
     */
    private int payflag;//支付跳转完成生效刷新订单
    /**
     * The status sent with the last upgrade request; updateHandler reads it to tell a receipt
     * confirmation (6) from a payment report (2).
     */
    private int tempOrderStatus;
    /**
     * The pay type picked in PayWayDialog2, kept until the reset reply arrives and
     * changePaywaySetPayParameter copies it into mOrderBean.
     */
    private String tempPayway;
    private WXPaySuccedReceiver wxPaySuccedReceiver;
    private TitleBar2 titleBar;
    /**
     * Set by the first pay broadcast that WXPaySuccedReceiver handles, so repeated broadcasts are
     * ignored; toWxPay clears it before the next attempt.
     */
    private boolean iscallback = false;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Order and user ids from the id-based factory; used for fetching whenever no OrderBean was
     * passed in.
     */
    private String porderId;
    private String puserId;
    /**
     * Passed to ugradeOrders; a non-empty value selects the bbg upgrade endpoint. The Alipay and
     * WeChat success paths null it before reporting.
     */
    private String mStripeToken;
    /**
     * True while a detail, cancel, pay-reset or upgrade request is outstanding;
     * onOrderDiscussEvent skips its refetch while it is set.
     */
    private boolean isloading = false;//数据加载过程中
    /**
     * Read from the "autopay" argument; it enables autoToPay and the one-time score deduction.
     */
    private boolean isAutoPay;//自动支付

    private OrderPublishDetailsBinding binding;
    /**
     * Loaded from preferences. Its id is the user id on cancel, confirm, pay-reset and upgrade
     * requests, and it fills a missing order user_id.
     */
    private UniLoginInfoBean mUniLoginBean;

    /**
     * Stores only the two ids, so initData leaves mOrderBean null and initWidget fetches the order
     * from the server.
     */
    public static OrderListDetailsOptNormFragment newInstance(String orderid,String userid) {
        OrderListDetailsOptNormFragment f = new OrderListDetailsOptNormFragment();
        Bundle b = new Bundle();
        b.putString("userid", userid);
        b.putString("orderid", orderid);
        f.setArguments(b);
        return f;
    }

    /**
     * With a null order the bundle stays empty, and the fragment then fetches with null ids and
     * autopay off, because getBoolean defaults to false.
     */
    public static OrderListDetailsOptNormFragment newInstance(OrderBean data, boolean autopay) {
        OrderListDetailsOptNormFragment f = new OrderListDetailsOptNormFragment();
        Bundle b = new Bundle();
        if (data != null) {
            b.putSerializable("order_bean", data);
            b.putBoolean("autopay", autopay);
        }
        f.setArguments(b);
        return f;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; the host attaches the returned root.
        binding  = OrderPublishDetailsBinding.inflate(inflater, null, false);
        RelativeLayout view = binding.getRoot();
        // The fragment subscribes to EventBus here so onOrderDiscussEvent receives events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the id-based factory was used, and that null chooses the fetch path in
        // initWidget.
        mOrderBean = (OrderBean) getArguments().getSerializable("order_bean");
        mLoginBean = mAppcation.getLoginUser();
        mUniLoginBean = (UniLoginInfoBean)mUserPreference.getObject("APP_UNI_USER_KEY");
        porderId = getArguments().getString("orderid");
        puserId = getArguments().getString("userid");
        isAutoPay = getArguments().getBoolean("autopay", false);
    }

    @Override
    public void initWidget(View rootView) {
        // 10dp converted to pixels and used as the top and bottom padding of the submit button.
        int margin = NavigationBarUtils.dpToPx(mContext, 10);
        ViewStyles.applyBackgroundPaddedRadius(binding.submitTv, 0, margin, 0, margin);
        initSwipeRefreshLayout();
        initProductInfoView();
        registerBroadReceiver();

        // A passed order never has an empty user_id after this point; the id from the login info
        // fills it.
        if (mOrderBean != null) {
            if(TextTimeUtils.isEmptyOrNull(mOrderBean.user_id)){
                mOrderBean.user_id = mUniLoginBean.getId();
            }
            // An auto-paid order that already reports ToBeSend is treated as just paid. payflag
            // becomes 1 and a fresh fetch runs the post-payment handling in dispatchNetResponse.
            if (mOrderBean != null && mOrderBean.order_status == ProductOrderStatusType.ToBeSend.getPosition() && isAutoPay) {
                payflag = 1;
                showProgressDialog();
                getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
            } else {
                // Otherwise the view is drawn from the passed bean right away, and autoToPay
                // starts payment only if the order still awaits payment.
                initTitleBar(mOrderBean.order_status);
                displayData(mOrderBean);
                autoToPay(mOrderBean);
            }
        } else {
            // -1 matches no status, so the title bar gets the default layout with its right button
            // hidden until the fetched order redraws it.
            initTitleBar(-1);
            showProgressDialog();
            getOrderDetail(puserId, porderId);
        }
        // The same button pays or confirms receipt, depending on the order status that toPay
        // checks.
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });

        binding.llLogisticsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogisticsInfo();
            }
        });

        binding.orderDetailsChangePaywayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangePayway();
            }
        });
    }


    /**
     * A null reply is ignored. Otherwise the server copy replaces mOrderBean as a whole, which
     * drops any local changes such as a filled user_id or reset pay parameters.
     */
    private void updateOrder(OrderBean data) {
        if (data != null) {
            mOrderBean = data;
            updateOrderStatus(mOrderBean.order_status);
        }
    }

    /**
     * Draws the panel for every status except awaiting payment. For an auto-paid points order,
     * jfcount is subtracted from the cached user score, floored at 0, and saved. For example,
     * score "120" with jfcount "50" stores "70", and jfcount "150" stores "0". A non-numeric
     * string makes Integer.parseInt throw NumberFormatException.
     */
    private void setPaySuccedInfo(int os) {
        if (isAutoPay && !isScoreDeducted && PayWayType.JIFEN_TYPE.getKey().equals(mOrderBean.pay_way)) {
            isScoreDeducted = true;
            int temp = Integer.parseInt(mAppcation.getLoginUser().score) - Integer.parseInt(mOrderBean.jfcount);
            if (temp < 0) {
                temp = 0;
            }
            mAppcation.getLoginUser().score = temp + "";
            mUserPreference.saveObject(mAppcation.getLoginUser(),"APP_USER_KEY");
        }

        // The countdown and overtime views only apply to unpaid orders, so they are hidden before
        // the status hint is shown.
        binding.tvOvertime.setVisibility(View.GONE);
        binding.time.rlCountDown.setVisibility(View.GONE);
        binding.hint.itemRootview.setVisibility(View.VISIBLE);
        // shipping_way 0 gets the waiting-for-shipment hint. Any other value gets the pickup hint,
        // the verify code when present, and the QR entry.
        if (os == ProductOrderStatusType.ToBeSend.getPosition() || os == ProductOrderStatusType.Cash.getPosition()) {
            if (mOrderBean.shipping_way == 0) {
                binding.hint.tvMessageTitle.setText("等待商家发货中...");
                binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_wait_send_img);
            } else {
                binding.hint.tvMessageTitle.setText("您的订单已生效,请生成二维码让商家扫一扫");
                binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_wait_send_img);
                if (!TextUtils.isEmpty(mOrderBean.verify_code)) {
                    binding.tvVerifyCode.setVisibility(View.VISIBLE);
                    binding.tvVerifyCode.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", mOrderBean.verify_code, getResources().getColor(R.color.red_df))));
                }
                binding.tvOrderQr.setVisibility(View.VISIBLE);
            }

            // The status image is 100dp high and aligned right with a 20dp right margin; the
            // Cancel and Applying branches set the same size without the margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100)
            );
            layoutParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            binding.hint.ivMessageFlag.setLayoutParams(layoutParams);

            // Once an order has moved past payment, its pay method can no longer be changed, so
            // every handled branch disables that row.
            orderDetailsChangeEnabled();
        } else if (os == ProductOrderStatusType.Sended.getPosition()) {
            binding.hint.tvMessageTitle.setText("商家已发货,等待收货!");
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_wait_receiving_img);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100)
            );
            layoutParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.ivMessageFlag.setLayoutParams(layoutParams);

            orderDetailsChangeEnabled();
        } else if (os == ProductOrderStatusType.Finish.getPosition()) {
            binding.hint.tvMessageTitle.setText("交易成功!");
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_buy_succed_img);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100)
            );
            layoutParams.rightMargin = NavigationBarUtils.dpToPx(mContext, 20);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.ivMessageFlag.setLayoutParams(layoutParams);

            orderDetailsChangeEnabled();
        } else if (os == ProductOrderStatusType.Cancel.getPosition()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100)
            );
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.ivMessageFlag.setLayoutParams(layoutParams);

            binding.hint.tvMessageTitle.setText("取消订单已完成");
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_buy_refund_img);

            orderDetailsChangeEnabled();
        } else if (os == ProductOrderStatusType.Applying.getPosition()) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    NavigationBarUtils.dpToPx(mContext, 100)
            );
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            binding.hint.ivMessageFlag.setLayoutParams(layoutParams);

            binding.hint.tvMessageTitle.setText("取消订单申请中");
            binding.hint.ivMessageFlag.setImageResource(R.mipmap.order_buy_refund_img);
            orderDetailsChangeEnabled();
        }
    }

    /**
     * Shows the payment countdown. DateUtils.remainingWithGrace returns the string "false" once
     * the order's time is up; otherwise it returns a number string that is parsed as the timer
     * length.
     */
    private void setWaitPayInfo() {
        binding.time.rlCountDown.setVisibility(View.VISIBLE);
        binding.hint.itemRootview.setVisibility(View.GONE);
        String time = DateUtils.remainingWithGrace(mOrderBean.add_time);

        // An expired order hides the pay bar and countdown and shows the overtime notice;
        // isCountTimeEnd stays true for later redraws.
        if (time.equals("false")) {
            isCountTimeEnd = true;
            binding.bottomBuyLayout.setVisibility(View.GONE);
            binding.tvOvertime.setVisibility(View.VISIBLE);
            binding.time.rlCountDown.setVisibility(View.GONE);
        } else {
            binding.time.rlCountDown.setVisibility(View.VISIBLE);
            binding.tvOvertime.setVisibility(View.GONE);
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            // The remaining value is kept as the tag of the time view and is also given to the
            // timer as its starting text.
            binding.time.tvCountDownTime.setTag(time);
            // Each redraw reaches this point, so the old timer is cancelled first so that timers
            // never stack on the same view.
            if (this.time != null) {
                this.time.cancel();
            }
            this.time = new CountDownTimer2(Long.parseLong(time), 10, time, 2);
            this.time.start();
            this.time.setTimeView(binding.time.tvCountDownTime);
            // When time runs out the status, bottom bar and pickup views are redrawn. With
            // isCountTimeEnd now true, displayBottomInfo keeps the pay bar hidden for an unpaid
            // order.
            this.time.setFinishListener(new CountDownTimer2.OnFinishListener() {
                @Override
                public void onFinish(String currentTime) {
                    isCountTimeEnd = true;
                    displayOrderStateInfo(mOrderBean.order_status);
                    displayBottomInfo(mOrderBean.order_status, isCountTimeEnd);
                    displayToStore(mOrderBean.shipping_way, mOrderBean.verify_code, mOrderBean.order_status);
                }
            });
        }
    }

    /**
     * Builds the title bar for a status. An order whose ordernum is "0" and whose status is
     * ToBeSend opens the order list on its ToBeSend tab and finishes the host activity, but the
     * title bar is still built afterwards.
     */
    private void initTitleBar(int os) {
        if (os != -1) {
            if ("0".equals(mOrderBean.ordernum) && os == ProductOrderStatusType.ToBeSend.getPosition()) {
                OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBeSend.getPosition());
                getActivity().finish();
            }
        }
        // For unpaid orders, the right button asks for confirmation and then cancels directly
        // through cancelOrderUni; the reply comes back in dispatchNetResponse under tag 4613.
        if (os == ProductOrderStatusType.ToBePay.getPosition()) {
            titleBar = TitleBarFactory.createWithRightButton(getActivity());
            titleBar.setRightHidden(false);
            titleBar.setItemClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View v, Object... params) {
                    DialogHelper.showSimpleMessageDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "提示", "您是否取消该订单!", "确定", "取消", -1, -1, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // The button stays disabled until the 4613 reply re-enables it, so a
                            // second cancel cannot be sent while the first is pending.
                            titleBar.setRightEnabled(false);
                            showProgressDialog("正在取消订单...");
                            isloading = true;
                            OrderRequestHelper.cancelOrderUni(OrderListDetailsOptNormFragment.this, mUniLoginBean.getId(), mOrderBean.orderid, 0);
                        }
                    }, null);
                }
            });
        } else if (os == ProductOrderStatusType.ToBeSend.getPosition() || os == ProductOrderStatusType.Cash.getPosition() || os == ProductOrderStatusType.Sended.getPosition()) {
            titleBar = TitleBarFactory.createWithRightButton(getActivity());
            titleBar.setRightHidden(false);
            titleBar.setItemClickListener(new TitleBar2.ItemClickListener() {
                @Override
                public void onClick(View v, Object... params) {
                    CancelEntity cancelEntity = new CancelEntity();
                    cancelEntity.setOrderId(mOrderBean.orderid);
                    cancelEntity.setUserId(mUniLoginBean.getId());
                    CancelOrderResultActivity.launchActivityForResult(OrderListDetailsOptNormFragment.this, cancelEntity, REQUESTCODE_CANCELORDER);
                }
            });
        } else {
            // Every other status, including -1 before loading, gets a bar without the right
            // button.
            titleBar = TitleBarFactory.createDefault(getActivity());
            titleBar.setRightHidden(true);
        }
        // Closing goes through back() so the caller still receives the status extras.
        titleBar.setCloseListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... params) {
                back();
            }
        });
    }

    /**
     * 获取订单详情
     * @param puserId 用户id
     * @param porderId 订单id
     */
    private void getOrderDetail(String puserId, String porderId) {
        // The reply arrives in dispatchNetResponse under tag 70417. payflag is sent along so the
        // server-side request can tell a post-payment fetch from a plain one.
        isloading = true;
        OptimizationRequestHelper.getOrderDetailUni(OrderListDetailsOptNormFragment.this, puserId, porderId, payflag);
    }

    private void initSwipeRefreshLayout() {
        // The list refreshes only by pulling down from the top; each refresh refetches the order
        // by its own ids or by the argument ids.
        binding.orderRefreshLayout.setAutoRefresh();
        binding.orderRefreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.orderRefreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if(mOrderBean != null){
                    // The same user_id fill as in initWidget, because a server copy can replace
                    // the bean with an empty user_id.
                    if(TextTimeUtils.isEmptyOrNull(mOrderBean.user_id)){
                        mOrderBean.user_id = mUniLoginBean.getId();
                    }
                    getOrderDetail(mOrderBean.user_id,mOrderBean.orderid);
                }else{
                    getOrderDetail(puserId,porderId);
                }

            }
        });

    }

    /**
     * The order of calls matters. displayBottomInfo runs after the status panel and has the final
     * say on the pay bar, and displayToStore runs last and has the final say on the QR and
     * verify-code views that setPaySuccedInfo may have shown.
     */
    private void displayData(OrderBean data) {
        displayOrderProductInfo(data);
        displayOrderStateInfo(data.order_status);
        displayLogisticsInfo(data.express_company, data.express_no);
        displayBottomInfo(data.order_status, isCountTimeEnd);
        displayToStore(data.shipping_way, data.verify_code, data.order_status);
    }

    /**
     * 到店取货 二维码展示
     *
     * @param shippingWay 1 到店
     * @param verifyCode  验证码
     */
    private void displayToStore(int shippingWay, String verifyCode, int status) {
        // Both views are hidden first, so only ToBeSend or Cash orders with a shipping_way above 0
        // show the pickup code.
        binding.tvOrderQr.setVisibility(View.GONE);
        binding.tvVerifyCode.setVisibility(View.GONE);
        if (status == ProductOrderStatusType.ToBeSend.getPosition() ||
                status == ProductOrderStatusType.Cash.getPosition()) {
            if(shippingWay > 0){
                if (!TextUtils.isEmpty(verifyCode)) {
                    binding.tvVerifyCode.setVisibility(View.VISIBLE);
                    binding.tvVerifyCode.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", verifyCode, getResources().getColor(R.color.red_df))));
                }
                binding.tvOrderQr.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The pay bar shows only for an unpaid order whose time has not run out, or for a shipped
     * order, where the button text becomes confirm receipt.
     */
    private void displayBottomInfo(int os, boolean isCountTimeEnd) {
        // 隐藏底部布局
        binding.bottomBuyLayout.setVisibility(View.GONE);
        if (os == ProductOrderStatusType.ToBePay.getPosition()) {
            if (!isCountTimeEnd) {
                binding.bottomBuyLayout.setVisibility(View.VISIBLE);
            }
        } else if (os == ProductOrderStatusType.Sended.getPosition()) {
            binding.submitTv.setText(mContext.getResources().getString(R.string.order_confirm_receipt));
            binding.bottomBuyLayout.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 显示订单状态信息
     * @param os 订单状态
     */
    private void displayOrderStateInfo(int os) {
        // An unpaid order gets the countdown; every other status gets the result panel from
        // setPaySuccedInfo.
        if (os == ProductOrderStatusType.ToBePay.getPosition()) {
            setWaitPayInfo();
        } else {
            setPaySuccedInfo(os);
        }
    }

    /**
     * The logistics row, and with it the click to toLogisticsInfo, appears only when an express
     * number is present.
     */
    private void displayLogisticsInfo(String expressCompany, String expressNo) {
        if (!TextTimeUtils.isEmptyOrNull(expressNo)) {
            binding.llLogisticsInfo.setVisibility(View.VISIBLE);
            binding.tvLogisticsName.setText("物流名称: " + expressCompany);
            binding.tvLogisticsNumber.setText(Html.fromHtml(AppHelper.buildColoredText("物流编号: ", expressNo, getResources().getColor(R.color.red_e9))));
        } else {
            binding.llLogisticsInfo.setVisibility(View.GONE);
        }
    }

    private void displayOrderProductInfo(OrderBean data) {
        if(data!=null){
            binding.shop.tvStoreName.setText(getString(R.string.optimization_main_title));
            String totalPrice = "";
            String actualPrice = "";
            // For a buy_type of 1 both the total and the amount paid are shown in points with the
            // points name; other buy types are prefixed with the currency symbol.
            if (data.buy_type == 1) {
                totalPrice = data.jfcount + UploadPaths.getPointsName();
                //积分购买时实付款显示所花积分
                actualPrice = data.jfcount + UploadPaths.getPointsName();
            } else {
                totalPrice = PriceFormatter.currencySymbol() + data.total_fee;
                actualPrice = PriceFormatter.currencySymbol() + data.actual_fee;
            }
            // The item count is taken from the size of sub; if sub is null the total line keeps
            // its previous text.
            if (data.sub != null) {
                binding.shop.tvCountMoney.setText(Html.fromHtml(AppHelper.buildColoredText("共" + data.sub.size() + "件 ", totalPrice, getResources().getColor(R.color.red_fe))));
            }
            // A shipping_fee that parses to 0.0, such as "0.00", shows the free-shipping text,
            // while "5" shows the currency symbol followed by 5. A non-numeric value makes
            // Double.valueOf throw.
            if (data.shipping_way == 1) {//运费
                binding.shop.tvFreightMoney.setVisibility(View.GONE);
            } else {
                binding.shop.tvFreightMoney.setVisibility(View.VISIBLE);
                if (!TextTimeUtils.isEmptyOrNull(data.shipping_fee) && Double.valueOf(data.shipping_fee) == 0.0) {
                    binding.shop.tvFreightMoney.setText("免运费");
                } else {
                    binding.shop.tvFreightMoney.setText(Html.fromHtml(AppHelper.buildColoredText("运费 ", (PriceFormatter.currencySymbol() + data.shipping_fee), getResources().getColor(R.color.red_fe))));
                }
            }
            binding.shop.tvActualMoney.setText(Html.fromHtml(AppHelper.buildColoredText("实付款 ", actualPrice, getResources().getColor(R.color.red_fe))));
            binding.tvConsigneeName.setText("收货人: " + data.consignee);
            binding.tvPhone.setText("电  话: " + data.mobile);
            // A missing address hides the row; nothing here shows it again on later redraws.
            if (!TextTimeUtils.isEmptyOrNull(data.address)) {
                binding.tvAddress.setText("地  址: " + data.address.trim());
            } else {
                binding.tvAddress.setVisibility(View.GONE);
            }

            // Pickup orders show their arrival time. Group-buy orders reuse the same view with a
            // validity label, and since that check runs second, its label wins when both apply.
            if (data.shipping_way == 1) {
                if (!TextTimeUtils.isEmptyOrNull(data.planned_date) && !TextTimeUtils.isEmptyOrNull(data.planned_time)) {
                    binding.tvEnterTime.setVisibility(View.VISIBLE);
                    binding.tvEnterTime.setText("到店时间: " + data.planned_date + " " + data.planned_time);
                } else {
                    binding.tvEnterTime.setVisibility(View.GONE);
                }
            }

            if (data.group_buy == 1) {
                if (!TextTimeUtils.isEmptyOrNull(data.planned_date) && !TextTimeUtils.isEmptyOrNull(data.planned_time)) {
                    binding.tvEnterTime.setVisibility(View.VISIBLE);
                    binding.tvEnterTime.setText("有效时间: " + data.planned_date + " " + data.planned_time);
                } else {
                    binding.tvEnterTime.setVisibility(View.GONE);
                }
            }

            // The completion time is hidden for cash payments and whenever finishTime is empty.
            if (data.pay_way.equals(PayWayType.CASH_TYPE.getKey()) || TextTimeUtils.isEmptyOrNull(data.finishTime)) {
                binding.completeOrderTimeTv.setVisibility(View.GONE);
            } else {
                binding.completeOrderTimeTv.setVisibility(View.VISIBLE);
                binding.completeOrderTimeTv.setText("完成时间: " + data.finishTime);
            }

            if (TextTimeUtils.isEmptyOrNull(data.add_time)) {
                binding.addOrderTimeTv.setVisibility(View.GONE);
            } else {
                binding.addOrderTimeTv.setVisibility(View.VISIBLE);
                binding.addOrderTimeTv.setText("下单时间: " + data.add_time);
            }

            // Builds up to three discount tags: a threshold discount when both deduct fields are
            // nonzero, the account balance used (type 3), and a coupon (type 2) when coupon_id is
            // neither empty nor "0". A non-numeric coupon_type makes Integer.valueOf throw.
            List<TakeAwayTypeFlagEntity> flags = new ArrayList<>();
            if (data.deduct_cost != 0.0 && data.deduct_money != 0.0) {
                TakeAwayTypeFlagEntity e = new TakeAwayTypeFlagEntity();
                e.enoughMoney = data.deduct_cost + "";
                e.subtractMoney = data.deduct_money + "";
                flags.add(e);
            }

            if (data.balance != 0.0) {//使用账户余额
                TakeAwayTypeFlagEntity e = new TakeAwayTypeFlagEntity();
                e.type = 3;
                e.subtractMoney = data.balance + "";
                flags.add(e);
            }

            if (!TextUtils.isEmpty(data.coupon_id) && !data.coupon_id.equals("0")) {
                TakeAwayTypeFlagEntity e = new TakeAwayTypeFlagEntity();
                e.type = 2;
                if (!TextUtils.isEmpty(data.coupon_type)) {
                    e.couponType = Integer.valueOf(data.coupon_type);
                }
                e.subtractMoney = data.coupon_fee;
                flags.add(e);
            }

            //带返现下次使用  返现
            if ((data.order_status == 1 || data.order_status == 2 || data.order_status == 3 || data.order_status == 5 || data.order_status == 6) && (data.return_cost == 0.0 || data.return_money == 0.0) && data.addJifen > 0) {
                binding.tvReachMoney.setText(Messages.orderRewardHint(data.addJifen));
                binding.tvReachMoney.setVisibility(View.VISIBLE);
            } else {
                // Otherwise a cash-back sentence is built when both return fields are nonzero. For
                // example, return_cost 100.0 with return_money 10.0 gives 满, the formatted 100, 返,
                // the formatted 10, the currency unit and the maximum refund. The points hint
                // follows on a new line for the same statuses.
                StringBuilder money = new StringBuilder();
                if (data.return_cost != 0.0 && data.return_money != 0.0) {
                    money.append("满");
                    money.append(NumberFormats.formatDisplayPrice(data.return_cost + ""));
                    money.append("返");
                    money.append(NumberFormats.formatDisplayPrice(data.return_money + ""));
                    money.append(PriceFormatter.currencyUnit());
                    money.append("优惠券,最高返");
                    money.append(NumberFormats.formatDisplayPrice(data.return_money_max + ""));
                    money.append(PriceFormatter.currencyUnit());
                    money.append(",下次购买即可使用!");
                    binding.tvReachMoney.setVisibility(View.VISIBLE);
                }
                // 送积分
                if ((data.order_status == 1 || data.order_status == 2 || data.order_status == 3 || data.order_status == 5 || data.order_status == 6) && data.addJifen > 0) {
                    money.append("\n");
                    money.append(Messages.orderRewardHint(data.addJifen));
                }

                // An empty builder hides the row; otherwise the built text replaces the old one.
                if (TextTimeUtils.isEmptyOrNull(money.toString())) {
                    binding.tvReachMoney.setVisibility(View.GONE);
                } else {
                    binding.tvReachMoney.setText(money.toString());
                }
            }

            // A new adapter is built on each redraw, so the tags always match the current bean.
            TypeFlagAdapter flagAdapter = new TypeFlagAdapter(mContext, flags);
            binding.shop.lvFlagInfo.setAdapter(flagAdapter);

            // The change label is shown by default and is hidden again in each case where the pay
            // method is fixed.
            binding.changePayWayTv.setVisibility(View.VISIBLE);

            // The pay type with code 4 and orders whose actual_fee parses to 0.0 cannot change
            // method. The zero-fee case is labelled as a balance payment regardless of pay_way.
            if (data.pay_way.equals(PayWayType.fromCode(4).getKey())) {
                binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(data.pay_way));
                orderDetailsChangeEnabled();
            } else if (Double.valueOf(data.actual_fee) == 0.0) {
                binding.orderDetailsPayWayTv.setText("付款方式: " + "余额支付");
                orderDetailsChangeEnabled();
            } else {
                binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(data.pay_way));
                hideChangePayWay(data.pay_way);
            }
            binding.tvOrderNumber.setText("订单编号: " + data.order_no);
            // invoice_title is split on "#". For example, "a#Title" shows the title "Title"
            // without a tax number, "a#Title#123" shows both, and any other part count hides both
            // rows.
            if (!TextTimeUtils.isEmptyOrNull(data.invoice_title)) {
                String[] invoiceTitles = data.invoice_title.split("#");
                if (invoiceTitles != null) {// 1:发票抬头 2:税号
                    if (invoiceTitles.length == 2) {
                        binding.tvInvoiceTitle.setText("发票抬头: " + invoiceTitles[1]);
                        binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
                        binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                    } else if (invoiceTitles.length == 3) {
                        binding.tvInvoiceTitle.setText("发票抬头: " + invoiceTitles[1]);
                        binding.tvInvoiceNumTitle.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + invoiceTitles[2]);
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

            binding.tvMessage.setText("留  言: " + data.remarks);
            // The goods list adapter wraps the whole order, and item clicks read mOrderBean.sub by
            // the clicked position.
            mOrderAdapter = new OrderGoodsAdapter(data);
            binding.shop.lvBuyGood.setAdapter(mOrderAdapter);

        }
    }
    //改变支付方式
    private void hideChangePayWay(String payWay) {
        // The row is re-enabled first because an earlier redraw may have disabled it; cash and
        // points methods then disable it again.
        binding.orderDetailsChangePaywayLayout.setEnabled(true);
        if (payWay.equals(PayWayType.CASH_TYPE.getKey())) {
            orderDetailsChangeEnabled();
        } else if (payWay.equals(PayWayType.JIFEN_TYPE.getKey())) {
            orderDetailsChangeEnabled();
        }
    }

    //支付方式不能修改
    private void orderDetailsChangeEnabled() {
        // Hides the change label and disables the row's click, so onChangePayway cannot be reached
        // through it.
        binding.changePayWayTv.setVisibility(View.GONE);
        binding.orderDetailsChangePaywayLayout.setEnabled(false);
    }

    private void initProductInfoView() {
        // A typeid of 0 opens the general product page and 2 opens the timed product page; clicks
        // on any other type do nothing.
        binding.shop.lvBuyGood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //按商品类型(0/2)进入对应详情界面
                OrderBean.Sub data = mOrderBean.sub.get(position);
                if (data.typeid == 0) {
                    OptimizationProductDetailsActivity.laucnherGeneral(mContext, String.valueOf(data.id));
                } else if (data.typeid == 2) {
                    OptimizationProductDetailsActivity.laucnherTime(mContext, String.valueOf(data.id), "" + String.valueOf(time));
                }
            }
        });
    }

    /**
     * Both receivers listen only to broadcasts sent through LocalBroadcastManager, one for pay
     * results and one for upload tasks, and onDestroy unregisters both.
     */
    private void registerBroadReceiver() {
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        IntentFilter uploadIntentFilter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        wxPaySuccedReceiver = new WXPaySuccedReceiver();
        localBroadcastManager.registerReceiver(wxPaySuccedReceiver, intentFilter);
        localBroadcastManager.registerReceiver(msgReceiver, uploadIntentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cancel request code is acted on. A RESULT_OK for this same order posts event
        // 4112 and switches the view to the applying state.
        switch (requestCode) {
            case REQUESTCODE_STRIPE_PAY:
                break;
            // 完成取消订单申请
            case REQUESTCODE_CANCELORDER:
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String orderid = bundle.getString("orderid");
                        if (mOrderBean.orderid.equals(orderid)) {
                            EventBus.getDefault().post(new BatteryPublishRecord(4112, mOrderBean.orderid));
                            // Applying only redraws locally: the status is set, and the title bar
                            // falls back to the default without the right button.
                            updateOrderStatus(ProductOrderStatusType.Applying.getPosition());
                        }
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * 去支付
     */
    public void toPay() {
        // Nothing happens before an order is loaded. Shipped orders confirm receipt, and other
        // orders pay by their pay_way; a pay_way matching none of the three keys does nothing.
        if (mOrderBean == null) {
            return;
        }
        // 无需支付 确认收货
        if (mOrderBean.order_status == ProductOrderStatusType.Sended.getPosition()) {
            confirmOrder();
        } else {
            if (PayWayType.ALIPAY_TYPE.getKey().equals(mOrderBean.pay_way)) {
                toAliPay();
            } else if (PayWayType.WEIXIN_TYPE.getKey().equals(mOrderBean.pay_way)) {
                toWxPay();
            } else if (PayWayType.STRIPE_TYPE.getKey().equals(mOrderBean.pay_way)) {
                toStripePay();
            }
        }
    }

    /**
     * 支付宝
     */
    private void toAliPay() {
        // All payment parameters come from mOrderBean, either as fetched or as overwritten by
        // changePaywaySetPayParameter after a method change.
        PayOrder payOrder = new PayOrder();
        payOrder.setSeller(mOrderBean.al_account);
        payOrder.setPrivateKey(mOrderBean.al_private_key);
        payOrder.setPayTime(mOrderBean.add_time);
        payOrder.setRemark(mOrderBean.orderid);
        payOrder.setOrderNo(mOrderBean.order_no);
        payOrder.setPartner(mOrderBean.al_partner_id);
        payOrder.setNotifyUrl(mOrderBean.order_url);
        payOrder.setTotalFee(mOrderBean.actual_fee);
        payOrder.setToken(mOrderBean.al_public_key);
        payOrder.setBody(mOrderBean.order_name);
        payOrder.setSubject(mOrderBean.order_name);
        payOrder.setPayUrl(mOrderBean.orderInfo);
        payOrder.setPayType(mOrderBean.getAl_type());
        AlipayHelper helper = new AlipayHelper(getActivity());
        helper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder payOrder) {
                // Clearing the token makes the status upgrade use the plain endpoint.
                mStripeToken = null;
                payHandlerStatus();
            }

            @Override
            public void onPayFailre(int code) {
                // Code 6001 shows the string resource for a cancelled payment; any other code
                // shows a generic failure message.
                String message = code == 6001 ? getResources().getString(R.string.alipay_cancel_pay) : "支付失败";
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", message, null);
            }

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast; the order status is left unchanged until a
                // later refresh.
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    /**
     * Stripe支付参数
     */
    private void toStripePay() {
        List<AppPaymentEntity> paymentEntities = mAppcation.getAppConfig().getmPaymentList();
        for (AppPaymentEntity en : paymentEntities) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(en.name)) {
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(en.config.publishable_key);
                stripePayParam.setMonkey(mOrderBean.actual_fee);
            }
        }
    }

    /**
     * 微信支付
     */
    private void toWxPay() {
        // Copies the WeChat parameters from the bean and hands them, with the shop name and order
        // id, to WeixinPayer; the outcome is handled by WXPaySuccedReceiver.
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = entity.new Weixin();
        weixin.setAppid(mOrderBean.wx_appid);
        weixin.setApikey(mOrderBean.wx_apikey);
        weixin.setNoncestr(mOrderBean.wx_noncestr);
        weixin.setPartnerid(mOrderBean.wx_partnerid);
        weixin.setPrepayid(mOrderBean.wx_prepayid);
        weixin.setSign(mOrderBean.wx_sign);
        weixin.setTimestamp(mOrderBean.wx_timestamp);
        weixin.setWxAppage(mOrderBean.wxAppage);
        weixin.setWxApplets(mOrderBean.wxApplets);
        new WeixinPayer(mContext, mOrderBean.shop_name, mOrderBean.orderid, weixin);
        // Clearing the flag lets WXPaySuccedReceiver handle exactly one broadcast for this payment
        // attempt.
        iscallback = false;
    }

    /**
     * 确认收货
     */
    private void confirmOrder() {
        // Both login beans and the order must be present; otherwise the call returns without
        // showing a dialog.
        if (mLoginBean == null || mOrderBean == null) {
            return;
        }
        if (mUniLoginBean == null) {
            return;
        }
        // 修改订单
        PhoneUtils.Dialogs.confirmOrderReceive(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                showProgressDialog();
                // Status 6 is sent, and tempOrderStatus keeps it so updateHandler takes the
                // receipt-confirmation branch.
                tempOrderStatus = 6;
                ugradeOrders(mOrderBean.orderid, mUniLoginBean.getId(), tempOrderStatus, null);
            }
        });
    }

    /**
     * 订单状态修改
     *
     * @param orderid 订单id
     * @param token 用户id
     * @param orderStatus 订单状态
     * @param stripeToken 不为空时走stripe支付的修改接口
     */
    private void ugradeOrders(String orderid, String token, int orderStatus, String stripeToken) {
        // Replies go to updateHandler, not to dispatchNetResponse; isloading is cleared there.
        isloading = true;
        if (!TextTimeUtils.isEmptyOrNull(stripeToken)) {
            OptimizationRequestHelper.upgradeOrdersbbgUni(this.mActivity, orderid, token, orderStatus, stripeToken, updateHandler);
        } else {
            OptimizationRequestHelper.upgradeOrdersUni(this.mActivity, orderid, token, orderStatus, updateHandler);
        }
    }

    /**
     * When an order is loaded, its status and id are returned with RESULT_OK. The host activity
     * finishes in every case.
     */
    private void back() {
        if (mOrderBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(DATA_ORDERSTATUS, mOrderBean.order_status);
            bundle.putString(DATA_ORDERID, mOrderBean.orderid);
            Intent it = new Intent();
            it.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, it);
        }
        getActivity().finish();
    }

    /**
     * Routes the back press through back() so the result extras are set.
     */
    public void onBackPressed() {
        back();
    }

    /**
     * ToBeSend with payflag 1 means a payment has just been reported, so the order is refetched
     * instead of redrawn. Every other case sets the status on the current bean, rebuilds the title
     * bar, redraws, and may redirect to the order list. The else branch assumes mOrderBean is not
     * null.
     */
    private void updateOrderStatus(int os) {
        if (os == ProductOrderStatusType.ToBeSend.getPosition() && payflag == 1) {
            showProgressDialog();
            if (mOrderBean != null) {
                // 手动给mOrderBean.user_id赋值
                if(TextTimeUtils.isEmptyOrNull(mOrderBean.user_id)){
                    mOrderBean.user_id = mUniLoginBean.getId();
                }
                getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
            } else {
                getOrderDetail(puserId, porderId);
            }
        } else {
            mOrderBean.order_status = os;
            initTitleBar(os);
            displayData(mOrderBean);

            if ("0".equals(mOrderBean.ordernum) && os == ProductOrderStatusType.ToBeSend.getPosition()) {
                OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBeSend.getPosition());
                getActivity().finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord msgEvent) {
        // Event 4120 for this order refetches it unless another request is already pending.
        if (msgEvent != null && msgEvent.id == 4120) {
            if (mOrderBean != null && !isloading) {
                if (mOrderBean.orderid.equals(String.valueOf(msgEvent.text))) {
                    showProgressDialog();
                    if (TextTimeUtils.isEmptyOrNull(mOrderBean.user_id) && mUniLoginBean != null) {
                        mOrderBean.user_id = mUniLoginBean.getId();
                    }
                    getOrderDetail(mOrderBean.user_id, mOrderBean.orderid);
                }
            }
        } else if (msgEvent != null && msgEvent.id == 4115) {
            if (mOrderBean != null && mOrderBean.sub != null) {
                for (int i = 0; i < mOrderBean.sub.size(); i++) {
                    if (mOrderBean.sub.get(i).lineid.equals(msgEvent.text)) {
                        mOrderBean.sub.get(i).is_cmt = 1;
                    }

                }
                if (mOrderAdapter != null) {
                    mOrderAdapter.notifyDataSetChanged();
                }
            }
            // With no lines nothing more is checked; otherwise the activity finishes once no line
            // has is_cmt 0. For example, with three lines, two already commented, an event for the
            // third finishes it.
            if (mOrderBean == null || mOrderBean.sub == null) {
                return;
            }
            boolean isCmtAll = true;
            for (int i = 0; i < mOrderBean.sub.size(); i++) {
                if (mOrderBean.sub.get(i).is_cmt == 0) {
                    isCmtAll = false;
                    break;
                }
            }
            if (isCmtAll) {
                getActivity().finish();
            }
        }
    }

    //处理微信支付后的逻辑
    public class WXPaySuccedReceiver extends BroadcastReceiver {
        /**
         * Created only inside this fragment, in registerBroadReceiver.
         */
        private WXPaySuccedReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty ActionConstants.payOrderId accepts the broadcast; a set id that differs
            // from this order's id makes it ignored.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId) && !ActionConstants.payOrderId.equals(mOrderBean.orderid)) {
                return;
            }
            // Only the first broadcast after toWxPay is processed. The flag is set before the code
            // is read, so an unknown code, including the default -1, also consumes it.
            if (iscallback) {
                return;
            }
            iscallback = true;
            int errCode = intent.getIntExtra("code", -1);
            switch (errCode) {
                // Code 200 reports the payment to the server; 201 and 202 show the failure or
                // cancel dialog.
                case 200://支付成功

                    mStripeToken = null;
                    payHandlerStatus();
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
     * Reloads both login beans from preferences, then sends status 2 with the current Stripe
     * token. The retry dialog in updateHandler calls this method again.
     */
    private void payHandlerStatus(){
        showProgressDialog(Messages.paymentConfirming());
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mUniLoginBean = (UniLoginInfoBean)mUserPreference.getObject("APP_UNI_USER_KEY");
        tempOrderStatus = 2;
        ugradeOrders(mOrderBean.orderid, mUniLoginBean.getId(), tempOrderStatus, mStripeToken);
    }

    //微信支付失败或取消
    private void weixinPayToOrder(int errCode) {
        // Any progress dialog still showing is closed before the result dialog appears.
        cancelProgressDialog();
        switch (errCode) {
            case 201://支付失败

                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", null);
                break;
            case 202://取消

                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", null);
                break;
        }
    }

    /**
     * 更改支付方式
     */
    public void onChangePayway() {
        // The dialog opens with the current method. Picking the same method does nothing; a
        // different one is kept in tempPayway and sent to the server, and the reply arrives under
        // tag 4145.
        if (mOrderBean == null) {
            return;
        }
        PayWayDialog2 payWayDialog = new PayWayDialog2(mContext, mOrderBean.pay_way);
        payWayDialog.show();
        payWayDialog.setListener(new PayWayDialog2.PayWayListener() {
            @Override
            public void onPayWayListener(PayWayEntity entity) {
                if (!mOrderBean.pay_way.equals(entity.payType)) {
                    tempPayway = entity.payType;
                    showProgressDialog(PaymentMessages.changingPayment());
                    isloading = true;
                    OrderRequestHelper.orderPayResetUni(OrderListDetailsOptNormFragment.this, mUniLoginBean.getId(), mOrderBean.orderid, tempPayway);
                }
            }
        });
    }

    /**
     * Receives the results of ugradeOrders. The no-argument Handler constructor binds it to the
     * Looper of the thread that creates the fragment.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            isloading = false;
            // msg.obj is cast to NetStatus, and only reponseTag 4133 is handled.
            NetStatus status = (NetStatus) msg.obj;
            if (status.reponseTag == 4133) {
                // For a receipt confirmation the "msg" field of the reply is parsed as
                // TakeOrderStatusBean to build the reward text. After the dialog, event 4114 is
                // posted and the view switches to Finish. A JSON error only prints a stack trace
                // and shows no dialog.
                if (tempOrderStatus == 6) {
                    if ("500".equals(status.info)) {
                        JSONObject object;
                        try {
                            object = new JSONObject(status.json);
                            String sign = object.getString("msg");
                            TakeOrderStatusBean pay = (TakeOrderStatusBean) JsonUtils.fromJson2(sign, TakeOrderStatusBean.class);
                            String tips = PaymentMessages.takeOrderRewardText(pay);
                            PhoneUtils.Dialogs.showSignSuccess(mContext, tips, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    EventBus.getDefault().post(new BatteryPublishRecord(4114, mOrderBean.orderid));
                                    updateOrderStatus(ProductOrderStatusType.Finish.getPosition());
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), status.json);
                    }
                } else {
                    // For a payment report the "500" reply posts event 4113 and shows a success
                    // dialog. Closing it sets payflag to 1, so updateOrderStatus refetches the
                    // order instead of redrawing.
                    if ("500".equals(status.info)) {
                        EventBus.getDefault().post(new BatteryPublishRecord(4113, mOrderBean.orderid));
                        DialogHelper.showNonCancelableDialog(
                                mContext,
                                "提示",
                                "确定",
                                "订单支付成功!",
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        payflag = 1;
                                        updateOrderStatus(ProductOrderStatusType.ToBeSend.getPosition());
                                    }
                                });
                    } else {
                        // Any other reply shows the server's "msg" in a retry dialog, and a retry
                        // runs payHandlerStatus again.
                        JSONObject jsonObj = null;
                        try {
                            jsonObj = new JSONObject(status.json);
                            final String msgG = jsonObj.optString("msg");
                            PhoneUtils.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    payHandlerStatus();
                                }
                            } ,msgG);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    @Override
    public void dispatchNetResponse(String info, int reponseTag,
                                    String json, Object data) {
        cancelProgressDialog();
        // Handles three replies: order detail (70417), pay-method reset (4145) and cancel (4613).
        // Any other tag only closes the dialog and clears isloading.
        switch (reponseTag) {
            case 70417:
                binding.orderRefreshLayout.onRefreshComplete();
                if ("500".equals(info)) {
                    // When payflag is 1 it is cleared first, so only this reply runs the
                    // post-payment steps: coupons are saved when present, the order list opens for
                    // a ToBeSend order with ordernum "0", and the current activity tries to show
                    // its coupon window, with any exception ignored.
                    OrderBean data1 = (OrderBean) data;
                    if (payflag == 1) {
                        payflag = 0;
                        List<CouponPackageBean> coupons = data1.coupons;
                        if (coupons != null && !coupons.isEmpty()) {
                            mUserPreference.saveObject(data1.coupons,"APP_COUPON_MESSAGE_KEY");
                        }
                        if ("0".equals(mOrderBean.ordernum) && data1.order_status == ProductOrderStatusType.ToBeSend.getPosition()) {
                            OrderListActivity.lanuchActivity(mContext, ProductOrderStatus.ToBeSend.getPosition());
                            getActivity().finish();
                        }

                        try {
                            BaseActivity activity = (BaseActivity) ActivityStack.getInstance().currentActivity();
                            activity.showCouponMessageWindow();
                        }catch (Exception e){}
                    }
                    // typeId is set on the fresh bean before it replaces mOrderBean.
                    data1.typeId = 1;
                    // Because payflag is already 0, a ToBeSend status here is redrawn rather than
                    // fetched again, which ends the fetch-after-payment cycle.
                    updateOrder(data1);
                } else if ("-1".equals(info)) {
                    // "-1" shows a network error; any other failure also hides the pay bar.
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    binding.bottomBuyLayout.setVisibility(View.GONE);
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), data);
                }
                break;
            case 4145:
                cancelProgressDialog();
                if ("500".equals(info)) {
                    // Only an OrderPayResetBean payload is applied; any other payload counts as a
                    // failed change.
                    if (data != null && data instanceof OrderPayResetBean) {
                        changePaywaySetPayParameter((OrderPayResetBean) data);
                    } else {
                        AppToast.showShort(mContext, PaymentMessages.changePaymentFailed());
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext, PaymentMessages.changePaymentFailed(), data);
                }
                break;
            //取消订单
            case 4613:
                // The cancel button is re-enabled whatever the outcome.
                titleBar.setRightEnabled(true);
                JSONObject jsonObj = null;
                try {
                    // The reply's "msg" is itself JSON, and its "order_desc" is shown as a toast.
                    // The view then switches to Cancel and event 4112 is posted. Any parse error
                    // falls through to the generic failure toast.
                    jsonObj = new JSONObject(json);
                    final String msg = jsonObj.getString("msg");
                    if ("500".equals(info)) {

                        String order_desc = new JSONObject(msg).getString("order_desc");

                        AppToast.showShort(mContext, order_desc);
                        updateOrderStatus(ProductOrderStatusType.Cancel.getPosition());
                        EventBus.getDefault().post(new BatteryPublishRecord(4112, mOrderBean.orderid));
                    } else {
                        AppToast.showShort(mContext, msg);
                    }
                } catch (Exception e) {
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
                break;
        }
        // Cleared for every tag, so onOrderDiscussEvent can refetch again.
        isloading = false;
    }

    private void autoToPay(OrderBean data) {
        // Auto-pay starts only for an order still awaiting payment; other statuses are only drawn.
        if (data != null && isAutoPay) {
            if (data.order_status == ProductOrderStatusType.ToBePay.getPosition()) {
                toPay();
            }
        }
    }

    // 更换支付方式后更新支付参数
    private void changePaywaySetPayParameter(OrderPayResetBean changeOrder) {
        // Copies every Alipay and WeChat parameter from the reset reply, so the next toPay uses
        // the new method's values. Only the pay-method label is redrawn.
        mOrderBean.pay_way = tempPayway;
        mOrderBean.order_url = changeOrder.getOrderUrl();
        mOrderBean.al_account = changeOrder.getAlAccount();
        mOrderBean.al_partner_id = changeOrder.getAlPartnerId();
        mOrderBean.al_public_key = changeOrder.getAlPublicKey();
        mOrderBean.orderInfo = changeOrder.getAlOrderinfo();
        mOrderBean.al_private_key = changeOrder.getAlPrivateKey();
        mOrderBean.wx_prepayid = changeOrder.getWxPrepayid();
        mOrderBean.wx_timestamp = changeOrder.getWxTimesTamp();
        mOrderBean.wx_noncestr = changeOrder.getWxNonceStr();
        mOrderBean.wx_appid = changeOrder.getWxAppId();
        mOrderBean.wx_partnerid = changeOrder.getWxPartnerId();
        mOrderBean.wx_apikey = changeOrder.getWxApiKey();
        mOrderBean.wx_sign = changeOrder.getWxSign();
        mOrderBean.wxAppage = changeOrder.wxAppage;
        mOrderBean.wxApplets = changeOrder.wxApplets;
        mOrderBean.setAl_type(changeOrder.getAl_type());
        binding.orderDetailsPayWayTv.setText("付款方式: " + getPayWayName(mOrderBean.pay_way));
    }

    /**
     * Points purchases (buy_type 1) show the points name followed by 支付. Other purchases look up
     * the config entry whose name equals the pay type and use its title, falling back to a single
     * space when none matches.
     */
    private String getPayWayName(String payway) {
        String payName = " ";
        if (mOrderBean.buy_type != 1) {
            List<AppPaymentEntity> paymentList = mAppcation.getAppConfig().getmPaymentList();
            for (int i = 0; i < paymentList.size(); i++) {
                AppPaymentEntity paymentEntity = paymentList.get(i);
                if (paymentEntity.name.equals(payway)) {
                    payName = paymentEntity.title;
                    break;
                }
            }
        } else {
            payName = UploadPaths.getPointsName() + "支付";
        }
        return payName;
    }

    public void toLogisticsInfo() {
        Bundle b = new Bundle();
        // String.valueOf turns a null express number into the text "null" inside the URL.
        String url = UrlBuilder.expressUrl(String.valueOf(mOrderBean.express_type),String.valueOf(mOrderBean.express_no));
        // The logistics page opens in WebViewActivity with sharing turned off.
        b.putString("uri_key", url);
        b.putString("name", getString(R.string.title_webview_order_logistics));
        b.putBoolean("shareflag", false);
        Intent it = new Intent();
        it.putExtras(b);
        it.setClass(getActivity(), WebViewActivity.class);
        getActivity().startActivity(it);
    }
    private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An upload broadcast with status 2 for an order task marks the uploaded item's goods
            // line as commented.
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem type = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (type.getStatus() == 2 && type.getType() == TaskType.ORDER.getCode()) {
                    if (type.getStatus() == 2) {
                        discussSuccedChangeState(type);
                    }
                }
            }
        }
    };
    /**
     * Matches goods lines on bbsforumid and sets is_cmt to 1. Unlike event 4115, it never finishes
     * the activity.
     */
    private void discussSuccedChangeState(UploadItem itme) {
        if (itme != null && mOrderBean != null && mOrderBean.sub != null) {
            for (int i = 0; i < mOrderBean.sub.size(); i++) {
                if (mOrderBean.sub.get(i).lineid.equals(itme.getBean().bbsforumid)) {
                    mOrderBean.sub.get(i).is_cmt = 1;
                }

            }
            mOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Tearing down in this order stops the countdown, drops pending replies so they cannot
        // touch destroyed views, and removes both receivers and the EventBus subscription
        // registered at creation.
        super.onDestroy();

        if (time != null) {
            time.cancel();
        }

        updateHandler.removeCallbacksAndMessages(null);
        localBroadcastManager.unregisterReceiver(wxPaySuccedReceiver);
        localBroadcastManager.unregisterReceiver(msgReceiver);
        EventBus.getDefault().unregister(this);
    }
}
