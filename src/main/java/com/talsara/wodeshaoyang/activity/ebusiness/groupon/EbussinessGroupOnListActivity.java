/*
 * Lists group-buy coupon items page by page and takes the user through paying for one. `initView`
 * wires pull-to-refresh and scroll-to-end loading to `getData`, and `dispatchNetResponse` merges
 * each page into `groupOnList`, which the adapter shares. A tap stores `selectedPosition` and
 * requests the balance. The balance response opens `PaymentDialog`, and its `onPayment` records
 * `productId` and `payWay` before submitting the order. The order response either marks the item
 * bought at once or starts Alipay or WeChat Pay. Their outcomes arrive through the Alipay callback
 * or the local broadcast receiver and end in an order-status query that sets `buy_flag` on the
 * item at `selectedPosition`.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.groupon;

import app.ebusiness.GroupBuyAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listener.OnItemClickListener;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbBalanceBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbGroupOnListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.galvolio.VipPayParameterBean;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.dialog.DialogHelper;
import app.dialog.PaymentDialog;

import alipay.PayOrder;
import alipay.AlipayHelper;

import constants.ActionConstants;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.AppToast;

import app.strings.Messages;

import app.binding.GrouponBinding;

import app.util2.TextTimeUtils;

import app.callback.VoidCallback;

import app.strings.PaymentMessages;

import wxpay.WeixinPayer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class EbussinessGroupOnListActivity extends BaseTitleBarActivity2 {

    /**
     * View binding; null until `setRootView` runs, and `initView` reads it.
     */
    public GrouponBinding binding;
    public LoginBean loginBean;

    /**
     * Holds the same `groupOnList` instance, so every list change here must be followed by a
     * notify call on it.
     */
    public GroupBuyAdapter tagAdapter;

    public List<EbGroupOnListBean> groupOnList;

    /**
     * Zero-based page index. It is incremented before a load-more request and stepped back if that
     * request fails.
     */
    public int pageNo = 0;
    /**
     * Index into `groupOnList` of the item being bought. Set on tap and read by every later
     * payment step.
     */
    public int selectedPosition;
    /**
     * Ids already added, used to skip duplicates across pages. Cleared only when a successful page
     * 0 arrives.
     */
    public List loadedIds = new ArrayList<>();

    //记录上一次支付的商品id,接收支付回调时用于比对
    public String productId;

    //支付参数数据
    public VipPayParameterBean payParameter;

    //支付方式
    public String payWay;

    /**
     * Kept so `onDestroy` can unregister the same receiver instance.
     */
    public LocalBroadcastManager broadcastManager;
    public PayResultReceiver payResultReceiver;

    /**
     * `FLAG_ACTIVITY_NEW_TASK` lets a non-Activity context, such as the application, start this
     * screen.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, EbussinessGroupOnListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        groupOnList = new ArrayList<>();
        // May be null; `loadBalance` checks for that, while `getData`, `getSubmitPayOrderStatus`
        // and `submitGroupOnPay` read its fields directly.
        loginBean = BaseApplication.getInstance().getLoginBean();
        // Registered here and unregistered in `onDestroy`, so payment broadcasts reach only a live
        // instance.
        registerBroadReceiver();
    }

    @Override
    public void initWidget() {
        super.initWidget();  //调用父类初始化控件
        setTitleBar();
        initView();
    }

    /**
     * 根据返回的状态,提示支付失败或已取消支付
     */
    private void weixinPayToOrder(final int code) {
        // Closes the progress dialog for every code. Codes other than 201 and 202 show nothing
        // further.
        cancelProgressDialog();
        switch (code) {
            case 201:
                DialogHelper.showNonCancelableDialog(mContext,
                        "提示", "确定",
                        "支付失败!",
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }
                        });
                break;
            case 202:
                DialogHelper.showNonCancelableDialog(mContext,
                        "提示", "确定",
                        "您取消了支付!",
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }
                        });
                break;
        }

    }

    /**
     * Routes every network response by request code. A `headCode` of "500" is handled as success
     * and "-1" as a network error.
     */
    @Override
    public void dispatchNetResponse(String headCode, int requestCode,
                                    String message, Object result) {
        switch (requestCode) {
            // Page-list response. It stops the refresh spinner whatever the outcome.
            case 1310728:
                binding.refreshLayout.setRefreshing(false);
                if ("500".equals(headCode)) {
                    // A successful first page replaces the list, which is what makes
                    // pull-to-refresh reset it.
                    if (pageNo == 0) {
                        groupOnList.clear();
                        loadedIds.clear();
                    }
                    List<EbGroupOnListBean> list = (List<EbGroupOnListBean>) result;
                    if (result == null) {
                        list = new ArrayList();
                    }
                    // Adds only ids not seen before, so an item repeated on a later page shows
                    // once.
                    for (EbGroupOnListBean bean : list) {
                        if (!loadedIds.contains(bean.getId())) {
                            loadedIds.add(bean.getId());
                            groupOnList.add(bean);
                        }
                    }
                    // A page with fewer than 10 items sets state 2, and the scroll listener then
                    // stops loading. With 10 items it sets state 0, so reaching the end fetches
                    // the next page. For example, 7 items ends paging.
                    if (list.size() < 10) {
                        tagAdapter.setLoadState(2);
                    } else {
                        tagAdapter.setLoadState(0);
                    }
                    // The empty view shows only when the first page is empty; an empty later page
                    // keeps the existing rows.
                    if (list.size() == 0 && pageNo == 0) {
                        binding.noContentLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.noContentLayout.setVisibility(View.GONE);
                    }
                    tagAdapter.notifyDataSetChanged();
                } else if ("-1".equals(headCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                // A failed load-more undoes the increment and resets the state to 0. For example,
                // if page 3 fails, `pageNo` goes back to 2 and the next scroll to the end requests
                // page 3 again.
                if (!"500".equals(headCode) && pageNo > 0) {
                    pageNo--;
                    tagAdapter.setLoadState(0);
                }
                break;
            case 1310725:
                cancelProgressDialog();
                if ("500".equals(headCode)) {
                    // Stored because `getSubmitPayOrderStatus` later needs its `orderId`.
                    VipPayParameterBean bean = (VipPayParameterBean) result;
                    payParameter = bean;
                    if (payParameter == null) return;
                    // Order status "2" means no external payment step is needed: the item is
                    // marked bought at once. Any other status launches the payment app chosen in
                    // `payWay`. If it matches neither key, nothing happens.
                    if (payParameter.orderStatus.equals("2")) {
                        AppToast.showShort(mContext, "支付成功");
                        groupOnList.get(selectedPosition).setBuy_flag(1);
                        tagAdapter.notifyItemChanged(selectedPosition);
                    } else {
                        if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay)) {
                            payByAlipay(payParameter);
                        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
                            payByWeixin(payParameter);
                        }
                    }
                } else if ("-1".equals(headCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            case 1310724:
                cancelProgressDialog();
                if ("500".equals(headCode)) {
                    // Balance response; it opens the payment dialog for the item at
                    // `selectedPosition`.
                    EbBalanceBean bean = (EbBalanceBean) result;
                    showPaymentDialog(bean);
                } else if ("-1".equals(headCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            // Order-status query response. Only `order_status` 2 marks the item bought; a null
            // entity or any other status shows the failure dialog.
            case 4870:
                cancelProgressDialog();
                if ("500".equals(headCode)) {
                    ForumUpdateorderEntity entity = (ForumUpdateorderEntity) result;
                    if (entity != null && entity.getOrder_status() == 2) {
                        AppToast.showShort(mContext, "支付成功");
                        groupOnList.get(selectedPosition).setBuy_flag(1);
                        tagAdapter.notifyItemChanged(selectedPosition);
                    } else {
                        DialogHelper.showNonCancelableDialog(mContext,
                                "提示", "确定",
                                "支付失败!",
                                new VoidCallback() {
                                    @Override
                                    public void onCallBack() {

                                    }
                                });
                    }
                } else if ("-1".equals(headCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
        }
    }


    /**
     * Requests page `pageNo`. Callers set `pageNo` first: 0 on refresh, or incremented on
     * load-more.
     */
    private void getData() {
        EbussinessHelper.getGroupOnList(this, loginBean.userid, pageNo);
    }

    /**
     * Receives payment outcomes sent on the local broadcast action registered in
     * `registerBroadReceiver`.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            // When `ActionConstants.payKey` is set and differs from `productId`, the broadcast
            // concerns another product and is ignored. An empty or null key lets it through.
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payKey)) {
                if (!ActionConstants.payKey.equals(productId)) {
                    return;
                }
            }
            // A missing "code" extra yields -1, which, like any code other than 200, 201 and 202,
            // is ignored.
            int result = intent
                    .getIntExtra("code", -1);
            switch (result) {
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
     * Requires `payParameter` from an earlier successful pay-parameter response; its `orderId`
     * identifies the order to check.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        CouponRequestHelper.searchDepositorder(this, loginBean.id, payParameter.orderId, 13);
    }

    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        this.payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, filter);
    }


    /**
     * Copies the server's WeChat Pay fields into an inner `Weixin` object, which needs an
     * enclosing `AddOrderEntity` instance. `productId` is handed over too, the same value the
     * receiver compares against.
     */
    private void payByWeixin(VipPayParameterBean bean) {
        AddOrderEntity entity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = entity.new Weixin();
        weixin.setAppid(bean.wx_appid);
        weixin.setApikey(bean.wx_apikey);
        weixin.setNoncestr(bean.wx_noncestr);
        weixin.setPartnerid(bean.wx_partnerid);
        weixin.setPrepayid(bean.wx_prepayid);
        weixin.setSign(bean.wx_sign);
        weixin.setTimestamp(bean.wx_timestamp);
        weixin.setWxAppage(bean.wxAppage);
        weixin.setWxApplets(bean.wxApplets);
        new WeixinPayer(mContext, bean.orderName, productId, weixin);
    }

    /**
     * Alipay results come back through this callback rather than the broadcast. Success runs the
     * same status query as broadcast code 200.
     */
    private void payByAlipay(VipPayParameterBean bean) {
        PayOrder order = new PayOrder();
        order.setPayUrl(bean.aliPlayInfo);
        order.setPayType(bean.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(this);
        alipayHelper.pay2(order, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int failure) {
                String s = "支付失败";
                // Failure code 6001 shows the cancel text from resources; all other codes show the
                // generic failure text.
                if (failure == 6001) {
                    s = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", s,
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }
                        });
            }

            @Override
            public void onPaySuccess(PayOrder result) {
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    private void initView() {
        binding.refreshLayout
                .setColorSchemeResources(android.R.color.holo_blue_bright,
                        android.R.color.holo_green_light,
                        android.R.color.holo_orange_light);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EbussinessGroupOnListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is given the live list, so later changes to `groupOnList` are seen after
        // notify calls.
        tagAdapter = new GroupBuyAdapter(mContext, groupOnList);

        binding.recyclerView.setAdapter(tagAdapter);


        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against stale positions, such as a tap arriving after the list was
                // cleared.
                if (position < 0 || position >= groupOnList.size()) {
                    return;
                }
                selectedPosition = position;
                loadBalance();
            }
        });

        // Shows the spinner for the initial `getData` call at the end of this method; the list
        // response clears it.
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resetting to 0 makes the response replace the list rather than append to
                        // it.
                        pageNo = 0;
                        getData();
                    }
                });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisiblePosition;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Tracked on every scroll so the idle callback knows whether the last row is
                // visible.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //如果停止滑动，并且是最后一个界面，自动加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == tagAdapter.getItemCount()) {
                    //获取当前的加载状态
                    int currentState = tagAdapter.getLoadState();
                    if (currentState == 0) {
                        tagAdapter.setLoadState(1);
                        pageNo++;
                        getData();
                    }
                }
            }
        });

        // First page load; `pageNo` is still 0 here.
        getData();
    }

    @Override
    public void setRootView() {
        binding = GrouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 设置标题栏
     */
    private void setTitleBar() {
        setTitle("商品团购券合集");
    }

    private void loadBalance() {
        // Shows a progress dialog that the balance response branch closes. A null login sends an
        // empty id.
        showProgressDialog("获取配置中...");
        EbussinessHelper.getEbussinessBalance(this,
                loginBean != null ? loginBean.id : "");
    }

    /**
     * 显示支付界面
     */
    public void showPaymentDialog(EbBalanceBean bean) {
        // Title and price come from the item at `selectedPosition`; the balance fields are copied
        // unchanged from the server bean.
        String productTitle = "购买《" + groupOnList.get(selectedPosition).getName() + "》活动券";
        EbOrderPayBean entity = new EbOrderPayBean();
        entity.setActualFee(groupOnList.get(selectedPosition).getPrice());
        entity.redpercent = bean.getRedpercent();
        entity.redmax = bean.getRedmax();
        entity.balance = bean.getBalance();
        entity.cityBalance = bean.getCityBalance();
        entity.otherBalance = bean.getOtherBalance();
        entity.redmoney = bean.getRedmoney();
        new PaymentDialog(mContext, entity, 0, productTitle, new PaymentDialog.PaymentListener() {

            @Override
            public void onClose() {
                DialogHelper.showNonCancelableDialog(mContext,
                        "提示", "确定",
                        "您取消了支付!",
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }
                        });
            }

            @Override
            public void onPayment(String paykey, int payPrice, List paySource) {
                // `productId` and `payWay` are stored before the request because the pay-parameter
                // response and the broadcast receiver read them later.
                productId = String.valueOf(groupOnList.get(selectedPosition).getId());
                payWay = paykey;
                submitGroupOnPay(paykey, payPrice, paySource);
            }
        }).show();
    }

    /**
     * The `payWay` parameter hides the field of the same name; `onPayment` sets both to the same
     * key.
     */
    private void submitGroupOnPay(String payWay, int payPrice, List paySource) {
        //先判断是否微信支付，是否安装微信
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, null);
            // Without WeChat installed, this returns before any progress dialog or request, so the
            // user can pick another way.
            if (!iwxapi.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }

        }
        showProgressDialog("正在为您提交支付数据...");
        EbussinessHelper.getEbussinessGroupOnPay(this, String.valueOf(loginBean.id),
                String.valueOf(groupOnList.get(selectedPosition).getId()), payWay, payPrice, paySource);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where `initData` never registered the receiver.
        if (broadcastManager != null && payResultReceiver != null) {
            broadcastManager.unregisterReceiver(payResultReceiver);
        }
    }
}
