/*
 * Runs an order confirmation and payment screen for an existing shop order. It shows a delivery,
 * pick-up or virtual-goods address block, lists the orders, fetches shipping quotes, totals the
 * price, sends the order update and then drives payment. Requests go out through EbussinessHelper,
 * and each reply comes back into dispatchNetResponse, which switches on the request code. That
 * handler moves the flow on: from shipping quote to order placement, then pay parameters, then the
 * payment app, then a server status check. Alipay reports through a callback, while WeChat results
 * arrive as a local broadcast caught by PayResultReceiver. Fields such as orderList,
 * deliveryAddress, buyNumAction, payOrderBean, payParameter and currentOrderId carry state between
 * these asynchronous steps, so each step relies on the earlier ones having filled them.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import app.ebusiness.SubmitOrderAdapter2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAddressShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbAgainBuyBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbCouponLabelBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdShippingListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbShippingBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitCommodityEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbSubmitOrderMainBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.enums.PayWayType;

import dialog.AlertDialogUtil;
import app.dialog.DeliveryTimeDialog;
import app.dialog.PaymentDialog;

import app.binding.SubmitOrderBinding;
import app.span.TagSpan;
import app.event.UserSummary;
import app.callback.VoidCallback;
import app.map.MessageUtils;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.PriceFormatter;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import alipay.AlipayHelper;
import alipay.PayOrder;
import popup.CouponDescriptionPopup;
import wxpay.WeixinPayer;
import constants.ActionConstants;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @name 电商--确认订单并支付
 */

public class EBussinessContinuePayOrderActivity extends BaseTitleBarActivity2 {

    /**
     * True while the first shipping quote runs as the page's initial load. Failed replies then go
     * to the loading view instead of a toast, and addAndSubNum skips its own progress dialog.
     */
    public boolean isLoading;
    // 订单数据
    public EbSubmitOrderMainBean submitOrderMain;
    // 订单列表
    public List<EbSubmitOrderBean> orderList;
    public SubmitOrderBinding binding;
    public SubmitOrderAdapter2 adapter;
    public String userId;
    // 运费
    public String countShippingFee;
    /**
     * Empty or "0" means the ordinary flow; any other value sends every success path to the group
     * page instead of the normal success page.
     */
    public String noteId; // 拼团id
    // 修改数量的商品
    public EbSubmitCommodityEntity selectedCommodity;
    // 是否需要选择配送方式
    public boolean allowShippingChoice = true;
    // 增加/减少商品数量，1:增加,2:减少
    public int buyNumAction = -1;
    // 收货地址
    public TakeAwayAddressBean deliveryAddress;
    // 当前订单id
    public String currentOrderId = "";
    // 优惠券标签
    public static EbCouponLabelBean couponLabel;
    // 虚拟商品下单
    public boolean hasVirtualGoods = false;
    // 不需要填写收货地址
    public boolean noAddressRequired = false;
    // 无收货地址时为1
    public int deliveryTypeFlag = 0;

    /**
     * The receiver is registered in initWidget and unregistered in onDestroy; both fields are set
     * together in registerBroadReceiver.
     */
    public LocalBroadcastManager localBroadcastManager;
    public PayResultReceiver payResultReceiver;
    // 下单后的订单信息
    public EbOrderPayBean payOrderBean;
    // 选择发票的订单位置
    public int selectedOrderIndex = -1;
    /**
     * Filled by the pay-parameter reply. getSubmitPayOrderStatus reads its orderId, payType and
     * mergeFlag, so a status check depends on this reply having arrived.
     */
    public EbPayParameterBean payParameter;
    /**
     * Payment method key chosen in the payment dialog. The pay-parameter reply compares it with
     * the Alipay and WeChat keys to decide which payer to start.
     */
    public String payType;
    // 最终确认后的提交订单的下单返回的订单信息
    public List<EbOrderStatus> orderStatusList;


    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the loading-failure view restarts the shipping quote in loading mode.
        initLoading();
    }

    private void initLoading() {
        // isLoading is set before the request goes out, so a failed reply shows in the loading
        // view rather than as a toast.
        isLoading = true;
        loading();
        addAndSubNum();
    }


    @Override
    public void dispatchNetResponse(String responseCode, int requestCode, String responseMsg, Object object) {
        // The base class sees each reply first, then this switch matches the request code. Here
        // "500" is the success code and "-1" a network failure; any other code shows the server's
        // message.
        super.dispatchNetResponse(responseCode, requestCode, responseMsg, object);
        Logger.logError("================dispatchNetResponse=============responsecode=" + responseCode);
        switch (requestCode) {
            // Order placement reply. It stores the payment bean and refreshes orderStatusList,
            // then goes straight on when nothing is owed or opens the payment dialog.
            case 1151000:
                Logger.logError("================单个商品下单==============");
                // The progress dialog is closed before any branch, so early returns never leave it
                // spinning.
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    payOrderBean = (EbOrderPayBean) object;
                    // A success reply without a bean ends the flow here with nothing shown.
                    if (payOrderBean == null) {
                        return;
                    }
                    noteId = payOrderBean.getNoteId();
                    // Cleared before refilling so statuses from an earlier attempt never mix with
                    // this one.
                    orderStatusList.clear();
                    if (payOrderBean.getOrder() != null) {
                        orderStatusList.addAll(payOrderBean.getOrder());
                    }
                    if (payOrderBean.getPayFlag() == 0) { // 无需支付
                        // 判断是否是拼团，去拼团成功页面
                        if (TextTimeUtils.isEmptyOrNull(noteId) || "0".equals(noteId)) {
                            jumpOrderPage();
                        } else {
                            // Group orders open the group page with the first order status; this
                            // relies on the reply carrying at least one order.
                            SpellGroupSucceedActivity.launchActivity(mContext, orderStatusList.get(0), noteId, true);
                        }
                    } else {
                        // Payment cannot go on without a configured payment list in the home data,
                        // so the user is told to contact support and the flow stops.
                        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null
                                || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
                            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
                            return;
                        }
                        boolean isHasObject = false;
                        // isHasObject is true when balance or red money is already applied; for
                        // example, usedBalance 5 with usedRedMoney 0 gives true.
                        if (payOrderBean.usedBalance > 0 || payOrderBean.usedRedMoney > 0) {
                            isHasObject = true;
                        }
                        boolean isBalanceZero = false;
                        // 若平台余额，城市余额，红包全部为0
                        if (payOrderBean.balance == 0 && payOrderBean.redmoney == 0 && payOrderBean.cityBalance == 0) {
                            isBalanceZero = true;
                        }
                        // The third argument is 1 when all three balances are zero or some balance
                        // is already used, and 0 otherwise. For example, balance 0, redmoney 0 and
                        // cityBalance 3 with nothing used give 0.
                        new PaymentDialog(mContext, payOrderBean, (isBalanceZero || isHasObject) ? 1 : 0, null, new PaymentDialog.PaymentListener() {

                            @Override
                            public void onPayment(String payType, int balanceType, List otherTypes) {
                                if (payOrderBean.getOrder() != null) {
                                    // currentOrderId takes the first order's id so that this
                                    // order's payment broadcast passes the filter in
                                    // PayResultReceiver. Without orders it takes the fixed string
                                    // below.
                                    currentOrderId = payOrderBean.getOrder().get(0).getOrderId();
                                } else {
                                    currentOrderId = "eb100101010";
                                }
                                // Stored on the activity because the later pay-parameter reply
                                // picks Alipay or WeChat by this key.
                                EBussinessContinuePayOrderActivity.this.payType = payType;
                                onPay(payOrderBean, payType, balanceType, otherTypes);
                            }

                            @Override
                            public void onClose() {
                                // Closing the payment dialog counts as a cancel. The dialog cannot
                                // be dismissed and leads to the order page through jumpOrderPage.
                                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        jumpOrderPage();
                                    }
                                });
                            }
                        }).show();
                    }
                } else if ("-1".equals(responseCode)) {
                    // Network failures only toast here, so the user stays on the screen and can
                    // submit again.
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseMsg);
                }
                break;
            // Payment status reply. On success it opens the group page or the normal success page
            // and closes this screen.
            case 1151016:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    AppToast.showShort(mContext, "支付成功!");
                    EbOrderStatus orderStatus = null;
                    // When the object is not an EbOrderStatus, null goes on to the success page.
                    if (object != null && object instanceof EbOrderStatus) {
                        orderStatus = (EbOrderStatus) object;
                    }
                    if (TextTimeUtils.isEmptyOrNull(noteId) || "0".equals(noteId)) {
                        EBussinessPaySucceedActivity.launchSuccedActivity(mContext, payOrderBean, orderStatus);
                    } else {
                        SpellGroupSucceedActivity.launchActivity(mContext, orderStatus, noteId, true);
                    }
                    // Finishing after the launch takes this confirmation screen off the back
                    // stack.
                    finish();
                } else if ("-1".equals(responseCode)) {
                    // Both failure branches show the same non-cancelable dialog and send the user
                    // to the order page.
                    AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                } else {
                    AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            jumpOrderPage();
                        }
                    });
                }
                break;
            case 1151008: // 获取支付参数(调起支付)
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    payParameter = (EbPayParameterBean) object;
                    if (payParameter == null) {
                        return;
                    }
                    // orderId为0表示无需第三方支付，跳转到支付成功页
                    if ("0".equals(payParameter.orderId)) {
                        // Without a group id, the first status goes to the normal success page.
                        // With one, the first status takes the server's new order id and source
                        // before the group page opens.
                        if (TextTimeUtils.isEmptyOrNull(noteId) || "0".equals(noteId)) {
                            EBussinessPaySucceedActivity.launchSuccedActivity(mContext, payOrderBean, orderStatusList.get(0));
                        } else {
                            orderStatusList.get(0).setOrderId(payParameter.orderIdNew);
                            orderStatusList.get(0).setOrderSource(payParameter.orderSource);
                            SpellGroupSucceedActivity.launchActivity(mContext, orderStatusList.get(0), noteId, true);
                        }
                        finish();
                    } else {
                        // 启动第三方支付
                        if (PayWayType.ALIPAY_TYPE.getKey().equals(payType)) { // 支付宝支付
                            toAliPay(payParameter);
                        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
                            toWxPay(payParameter);
                        }
                    }

                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseMsg);
                }
                break;
            // Shipping quote reply. It maps shipping options onto commodities and orders, settles
            // the address, applies any pending quantity change and recomputes the totals.
            case 1151001: // 获取店铺配送方式
                Logger.logError("================获取店铺配送方式==============");
                cancelProgressDialog();
                if ("500".equals(responseCode)) {// 获取成功
                    loadSuccess();
                    // Cleared on success, so failures of later quotes show as toasts rather than
                    // in the loading view.
                    this.isLoading = false;
                    EbAddressShippingBean ebAddressShippingBean = (EbAddressShippingBean) object;
                    if (ebAddressShippingBean == null) return;
                    // 获取商品对应的可选择运输方式的商品参数信息
                    Map<String, List<EbShippingBean>> shippingFeeInfoArray = new HashMap<>();
                    List<EbProdShippingListBean> shipList = ebAddressShippingBean.shippingList;
                    if (shipList != null && !shipList.isEmpty()) {
                        for (int i = 0; i < ebAddressShippingBean.shippingList.size(); i++) {
                            EbProdShippingListBean shippingListBean = ebAddressShippingBean.shippingList.get(i);
                            shippingFeeInfoArray.put(shippingListBean.shopId, shippingListBean.shipping);
                        }
                        // Every order and commodity has its shipping state cleared first, so
                        // options from a previous quote never survive this one.
                        for (int sort = 0; sort < submitOrderMain.getOrderList().size(); sort++) {
                            EbSubmitOrderBean orderBean = submitOrderMain.getOrderList().get(sort);
                            orderBean.setShippingBean(null);
                            EbShippingBean miniShippingBean = null;
                            for (int i = 0; i < orderBean.getCommodity().size(); i++) {
                                EbSubmitCommodityEntity commodityEntity = orderBean.getCommodity().get(i);
                                commodityEntity.setShippingList(null);
                                commodityEntity.setShippingSel(null);
                                // Looked up with the commodity id. Commodities with no matching
                                // key end up with no shipping list and no selection.
                                List<EbShippingBean> shippingSetList = shippingFeeInfoArray.get(commodityEntity.getCommodityId());
                                if (shippingSetList != null) {
                                    // 超出配送范围
                                    if (shippingSetList.get(0).isClose == 1) {
                                        // 该商品超出配送范围，整个订单都不能配送
                                        orderBean.setIsClose(1);
                                        // Only the first option is checked for isClose. A closed
                                        // option becomes the selection for both the order and the
                                        // commodity, and submit later refuses when the first order
                                        // is closed.
                                        orderBean.setShippingBean(shippingSetList.get(0));
                                        commodityEntity.setShippingSel(shippingSetList.get(0));
                                    } else {
                                        // 选择运输方式与商品的关系
                                        if (allowShippingChoice) {
                                            // Only the single-order, single-commodity case reaches
                                            // here. The full list is offered, and its first entry
                                            // becomes the order's default.
                                            commodityEntity.setShippingList(shippingSetList);
                                            // 默认选择第一个运输方式
                                            orderBean.setShippingBean(shippingSetList.get(0));
                                        } else {
                                            // 多家店铺或多件商品不支持选择配送方式，取最短时长的运输方式
                                            List<EbShippingBean> newShippingList = new ArrayList<>();
                                            // Each commodity gets only its first option. The order
                                            // takes the first option with the smallest
                                            // shippingTime across its commodities; for example,
                                            // times 48 and 24 give 24. Ties keep the earlier
                                            // option because the comparison is strict.
                                            newShippingList.add(shippingSetList.get(0));
                                            commodityEntity.setShippingList(newShippingList);
                                            if (miniShippingBean == null) {
                                                miniShippingBean = shippingSetList.get(0);
                                            } else {
                                                if (miniShippingBean.shippingTime > shippingSetList.get(0).shippingTime) {
                                                    miniShippingBean = shippingSetList.get(0);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Set only in the restricted case; in the choice case the order keeps
                            // the default assigned inside the loop.
                            if (miniShippingBean != null) {
                                orderBean.setShippingBean(miniShippingBean);
                            }
                        }
                    }
                    // A nonzero flag means the request went out without a known address. The
                    // server's address is adopted. If the server has none and none is held, the
                    // add-address screen opens for a result and the rest of this reply is skipped,
                    // so fees and totals wait for the next quote.
                    if (deliveryTypeFlag != 0) {
                        TakeAwayAddressBean addressBean = ebAddressShippingBean.addressdata;
                        if (addressBean != null) {
                            deliveryAddress = addressBean;
                            setAddressInfo(deliveryAddress);
                        } else if (deliveryAddress == null) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("submit_address", true);
                            ActivityLauncher.startActivityForResultWithBundle(this, EBussinessAddAddressActivity.class, bundle, 1110);
                            return;
                        }
                    }
                    // The fee is taken from the reply even when no shipping list came back.
                    countShippingFee = ebAddressShippingBean.shippingFee;
                    submitOrderMain.setCountShippingFee(countShippingFee);
                    // The pending change is applied only now that the server has quoted the new
                    // quantity. For example, buyNum 3 with action 2 becomes 2, and buyNum 1 with
                    // action 2 stays 1, matching the count sent in the request.
                    if (selectedCommodity != null) {
                        if (buyNumAction == 1) {
                            int buyNum = selectedCommodity.getBuyNum() + 1;
                            selectedCommodity.setBuyNum(buyNum);
                        } else if (buyNumAction == 2) {
                            int buyNum = selectedCommodity.getBuyNum() - 1 >= 1 ? selectedCommodity.getBuyNum() - 1 : 1;
                            selectedCommodity.setBuyNum(buyNum);
                        }
                        if (buyNumAction != -1) {
                            // When a change was pending, an event carrying the cart id and the new
                            // count is posted on the default EventBus.
                            EventBus.getDefault().post(new UserSummary(1118211, selectedCommodity.getCartId(), selectedCommodity.getBuyNum()));
                        }
                    }
                    calculationCountMoney();
                    // Redraws the list, since the loops above changed the shipping fields on the
                    // shared order beans.
                    adapter.notifyDataSetChanged();
                } else if ("-1".equals(responseCode)) {
                    // On failure the pending change is dropped and the count stays as it was.
                    buyNumAction = -1;
                    if (isLoading) {
                        loadFailure();
                    } else {
                        AppToast.showShort(mContext, Messages.networkError());
                    }
                } else {
                    buyNumAction = -1;
                    if (isLoading) {
                        if (object != null) {
                            // A non-null object's text goes to the loading view in place of the
                            // generic failure message.
                            loadFailure(object.toString());
                        } else {
                            loadFailure();
                        }

                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseMsg);
                    }
                }
                break;
        }
    }

    /**
     * Reads the order bean and decides whether shipping choice and an address are needed. It then
     * wires the adapter and its listeners, and either totals at once for free shipping or starts
     * the first shipping quote. It reads binding, so setRootView must have run first.
     */
    @Override
    public void initWidget() {
        Logger.logError("================EBussinessContinuePayOrderActivity=============确认订单================");
        super.initWidget();
        setTitle("确认订单");
        // The intent must carry the bean under "order_data", which is the key
        // launchEbContinuePayActivity uses.
        submitOrderMain = (EbSubmitOrderMainBean) getIntent().getSerializableExtra("order_data");
        couponLabel = submitOrderMain.getCoupon_label();
        userId = BaseApplication.getInstance().getLoginBean().id;
        if (submitOrderMain != null) {
            noteId = submitOrderMain.getNoteId();
        }
        // Registered here and released in onDestroy.
        registerBroadReceiver();
        orderList = new ArrayList<EbSubmitOrderBean>();
        orderStatusList = new ArrayList<EbOrderStatus>();
        adapter = new SubmitOrderAdapter2(mContext, orderList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.orderInfoLv.setLayoutManager(manager);
        if (submitOrderMain != null) {
            if (submitOrderMain.getOrderList() != null) {
                if (submitOrderMain.getOrderList().size() > 0) {
                    // orderList holds references to the bean's own order objects, so the shipping
                    // handler's edits through submitOrderMain show up in the adapter.
                    orderList.addAll(submitOrderMain.getOrderList());
                    // 确定是否可选择配送方式
                    if (submitOrderMain.getOrderList().size() >= 2) {
                        // 两个及以上订单不可选择配送方式
                        allowShippingChoice = false;
                    }
                    // Only the first order is inspected. Two or more commodities there also turn
                    // off shipping choice; for example, one order with 3 commodities gives false.
                    List<EbSubmitCommodityEntity> commodity = orderList.get(0).getCommodity();
                    if (commodity != null) {
                        if (commodity.size() > 0) {
                            if (commodity.size() >= 2 && allowShippingChoice) {
                                allowShippingChoice = false;
                            }
                            // 虚拟商品下单的处理
                            if (commodity.get(0).getCommodityType() != 0) {
                                // A non-zero type on the first commodity marks the whole page as
                                // virtual: no address is needed, and the adapter hides its
                                // estimate and special rows.
                                hasVirtualGoods = true;
                                noAddressRequired = true;
                                adapter.setHideEstimate(true);
                                adapter.setHideSpecial(noAddressRequired);
                            }
                        }
                    }
                }
            }
        }
        addHeadView();
        addFooterView();

        adapter.setCouponDescriptionListener(new SubmitOrderAdapter2.CouponDescriptionListener() {
            @Override
            public void onShowCouponDescription() {
                new CouponDescriptionPopup(mActivity).show(binding.orderInfoLv);
            }

            @Override
            public void popWindow(String countFeeDetail) {
            }
        });
        binding.orderInfoLv.setAdapter(adapter);
        // The clicked view's tag carries the order index. The delivery-time dialog edits that
        // order bean, and the list redraws when the dialog reports back.
        adapter.setSendTimeClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int sort = ((Integer) view.getTag()).intValue();
                EbSubmitOrderBean ebSubmitOrderBean = orderList.get(sort);
                new DeliveryTimeDialog(mContext, ebSubmitOrderBean, new DeliveryTimeDialog.OnDeliveryTimeListener() {
                    @Override
                    public void onDeliveryTimeListener(EbSubmitOrderBean ebSubmitOrderBean) {
                        adapter.notifyDataSetChanged();
                    }
                }).show();
            }
        });
        adapter.setInvoiceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Free shipping skips the quote request and uses the bean's own fee, so isLoading stays
        // false and no loading view appears.
        if (submitOrderMain != null && submitOrderMain.isShippingFree()) {// 免运费
            isLoading = false;
            countShippingFee = submitOrderMain.getCountShippingFee();
            calculationCountMoney();
        } else {
            initLoading();
        }
        // Submitting rebuilds the order update from the current list and address each time.
        binding.submitOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Creates the view binding that initWidget and every display method read.
     */
    @Override
    public void setRootView() {
        binding = SubmitOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * 页面头部，地址信息
     */
    private void addHeadView() {
        Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView============1====");
        // An address with no mobile or contact is treated as pick-up. Otherwise it becomes
        // deliveryAddress, whose id the shipping quote later sends.
        if (submitOrderMain != null) {
            Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView==========ebSubmitOrderBean=" + submitOrderMain.toString());
            Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView============12===ebSubmitOrderBean.getAddress()=" + submitOrderMain.getAddress());
            if (submitOrderMain.getAddress() == null || TextTimeUtils.isEmptyOrNull(submitOrderMain.getAddress().mobile) || TextTimeUtils.isEmptyOrNull(submitOrderMain.getAddress().contact)) {
                Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView============15====");
                showPickUpAddress(submitOrderMain);
            } else {
                Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView============13====");
                deliveryAddress = submitOrderMain.getAddress();
                showDeliveryAddress(submitOrderMain);
                Logger.logError("================EBussinessContinuePayOrderActivity=============addHeadView============14====");
            }
        }
    }

    /**
     * 自提地址显示
     */
    public final void showPickUpAddress(EbSubmitOrderMainBean ebSubmitOrderBean) {
        // The add and delivery blocks are hidden first. If the self address is missing, only the
        // name and mobile fields are filled and no block is made visible.
        binding.address.llAddAddress.setVisibility(View.GONE);
        binding.address.llDeliveryAddress.setVisibility(View.GONE);
        LoginBean user = BaseApplication.getInstance().getLoginBean();
        if (user != null) {
            binding.address.tvSelfPickUpConsignee.setText(user.nickname);
            binding.address.tvSelfPickUpConsigneePhone.setText(user.mobile);
            binding.address.tvViticalConsignee.setText(user.nickname);
            binding.address.tvViticalMobile.setText(user.mobile);
        }
        // Name and mobile are filled first. The pick-up details appear only when the self
        // address exists.
        if (ebSubmitOrderBean == null) return;
        EbAgainBuyBean.Selfaddress selfaddress = ebSubmitOrderBean.getSelfAddress();
        if (selfaddress == null) return;
        // 虚拟商品显示方法
        if (ebSubmitOrderBean.getOrderList() != null
                && ebSubmitOrderBean.getOrderList().size() > 0
                && ebSubmitOrderBean.getOrderList().get(0) != null
                && ebSubmitOrderBean.getOrderList().get(0).getCommodity() != null
                && ebSubmitOrderBean.getOrderList().get(0).getCommodity().size() > 0
                && ebSubmitOrderBean.getOrderList().get(0).getCommodity().get(0).getCommodityType() != 0) { // 虚拟商品
            // A non-zero type on the first order's first commodity shows the virtual block.
            // Otherwise the pick-up block shows, with its address selector hidden.
            binding.address.llVitical.setVisibility(View.VISIBLE);
        } else {
            binding.address.llSelfPickUp.setVisibility(View.VISIBLE);
            binding.address.tvSelfPickUpSelectAddress.setVisibility(View.GONE);
        }
        // The pick-up address, hours and phone are filled for both the virtual and the pick-up
        // cases.
        binding.address.tvSelfPickUpAddress.setText(selfaddress.getAddress());
        binding.address.tvSelfPickUpTime.setText(selfaddress.getBussinesstime());
        binding.address.tvSelfPickUpPhone.setText(selfaddress.getMobile());
    }

    /**
     * @des 显示送货地址
     */
    public final void setAddressInfo(TakeAwayAddressBean takeAwayAddressBean) {
        // Shows a chosen delivery address. It is called after an add-address result and when the
        // shipping reply supplies an address.
        binding.address.llDeliveryAddress.setVisibility(View.VISIBLE);
        binding.address.llAddAddress.setVisibility(View.GONE);
        StringBuilder sbDeliver = new StringBuilder();
        sbDeliver.append("收货人:" + takeAwayAddressBean.contact);
        binding.address.consigneeNameTv.setText(sbDeliver);
        String defaultFlagv = "";
        // The default tag is six characters: a space, two characters and three spaces. The spans
        // cover positions 0 to 4, so the 12dip size and the tag colours sit on the first four
        // characters, and the last two spaces stay plain.
        if (takeAwayAddressBean.defaultFlag == 1) {
            defaultFlagv = " 默认   ";
        } else {
            defaultFlagv = "";
        }
        SpannableString ss = new SpannableString(defaultFlagv);
        if (!TextUtils.isEmpty(defaultFlagv)) {
            binding.address.labelTv.setVisibility(View.VISIBLE);
            // The true argument makes the size dip rather than pixels.
            AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);
            ss.setSpan(textSize, 0, defaultFlagv.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TagSpan(mContext.getResources().getColor(R.color.red_fe), 0xffffffff), 0, defaultFlagv.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.address.labelTv.setText(ss);
        } else {
            binding.address.labelTv.setVisibility(View.GONE);
        }
        // An empty mobile leaves whatever text the view already held.
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.mobile)) {
            binding.address.addressPhoneTv.setText(takeAwayAddressBean.mobile);
        }
        // Non-empty parts are joined with single spaces. For example, province "P", city "C" and
        // detailaddr "D" give "P C D", and an address with no detail ends in a space.
        StringBuilder sb = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.province)) {
            sb.append(takeAwayAddressBean.province);
            sb.append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.city)) {
            sb.append(takeAwayAddressBean.city);
            sb.append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.district)) {
            sb.append(takeAwayAddressBean.district);
            sb.append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.address)) {
            sb.append(takeAwayAddressBean.address);
            sb.append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.detailaddr)) {
            sb.append(takeAwayAddressBean.detailaddr);
        }
        binding.address.addressDescTv.setText(sb.toString());
    }

    /**
     * Uses the same layout as setAddressInfo, but reads the address from submitOrderMain; the
     * parameter serves only the null check and the virtual-goods test.
     */
    public final void showDeliveryAddress(EbSubmitOrderMainBean ebSubmitOrderBean) {
        if (ebSubmitOrderBean == null) return;
        TakeAwayAddressBean takeAwayAddressBean = submitOrderMain.getAddress();
        if (takeAwayAddressBean == null) return;
        binding.address.llAddAddress.setVisibility(View.GONE);
        binding.address.llSelfPickUp.setVisibility(View.GONE);
        // 虚拟商品显示方法
        if (ebSubmitOrderBean.getOrderList() != null
                && ebSubmitOrderBean.getOrderList().size() > 0
                && ebSubmitOrderBean.getOrderList().get(0) != null
                && ebSubmitOrderBean.getOrderList().get(0).getCommodity() != null
                && ebSubmitOrderBean.getOrderList().get(0).getCommodity().size() > 0
                && ebSubmitOrderBean.getOrderList().get(0).getCommodity().get(0).getCommodityType() != 0) { // 虚拟商品
            // Virtual orders show the logged-in user's nickname and mobile in place of a
            // consignee.
            binding.address.llVitical.setVisibility(View.VISIBLE);
            LoginBean user = BaseApplication.getInstance().getLoginBean();
            if (user != null) {
                binding.address.tvViticalConsignee.setText(user.nickname);
                binding.address.tvViticalMobile.setText(user.mobile);
            }
        } else {
            binding.address.llDeliveryAddress.setVisibility(View.VISIBLE);
        }
        Logger.logError("==============setAddressInfo========================");
        // The consignee, tag and address text are filled even for virtual goods, where the
        // delivery block stays hidden.
        StringBuilder sbDeliver = new StringBuilder();
        sbDeliver.append("收货人:" + takeAwayAddressBean.contact);
        binding.address.consigneeNameTv.setText(sbDeliver);
        String defaultFlagv = "";
        if (takeAwayAddressBean.defaultFlag == 1) {
            defaultFlagv = " 默认   ";
        } else {
            defaultFlagv = "";
        }
        SpannableString ss = new SpannableString(defaultFlagv);
        if (!TextUtils.isEmpty(defaultFlagv)) {
            binding.address.labelTv.setVisibility(View.VISIBLE);
            AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);
            ss.setSpan(textSize, 0, defaultFlagv.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TagSpan(mContext.getResources().getColor(R.color.red_fe), 0xffffffff), 0, defaultFlagv.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.address.labelTv.setText(ss);
        } else {
            binding.address.labelTv.setVisibility(View.GONE);
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.mobile)) {
            binding.address.addressPhoneTv.setText(takeAwayAddressBean.mobile);
        }
        StringBuilder sb = new StringBuilder();
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.province)) {
            sb.append(takeAwayAddressBean.province);
            sb.append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.city)) {
            sb.append(takeAwayAddressBean.city);
            sb.append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.district)) {
            sb.append(takeAwayAddressBean.district);
            sb.append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.address)) {
            sb.append(takeAwayAddressBean.address);
            sb.append(" ");
        }
        if (!TextTimeUtils.isEmptyOrNull(takeAwayAddressBean.detailaddr)) {
            sb.append(takeAwayAddressBean.detailaddr);
        }
        binding.address.addressDescTv.setText(sb.toString());
    }


    /**
     * @des 提交订单支付
     */
    public final void onPay(EbOrderPayBean data, String type, int code, List otherTypeList) {

        // Sends the chosen payment for all orders in data. For WeChat it first checks that the app
        // is installed and stops with a hint if it is not, before any progress dialog opens.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(type)) {
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            //微信不存在则直接返回
            if (!api.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog("正在为您提交订单支付数据...");
        // Each order becomes an object with order_id and order_source. A failed put is logged, and
        // the partly filled object is still added.
        JSONArray jsonArray = new JSONArray();
        List<EbOrderStatus> list = data.getOrder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("order_id", list.get(i).getOrderId());
                    jsonObject.put("order_source", list.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                jsonArray.put(jsonObject);
            }
        }
        boolean balanceFlag = false;
        boolean uisngOtherCity = false;
        boolean usingOtherTypes = false;
        boolean useRed = false;
        // code is a bit set from the payment dialog: 1 balance, 2 red money, 4 city balance, 8
        // other types. Later bits override earlier ones: code 5 sends balance 0 and city 1, code
        // 13 sends only other types plus nothing else, and code 3 sends balance and red money.
        if ((code & 1) == 1) {
            balanceFlag = true;
        }
        if ((code & 2) == 2) {
            useRed = true;
        }
        if ((code & 4) == 4) {
            //现住城市余额
            balanceFlag = false;
            uisngOtherCity = true;
        }
        if ((code & 8) == 8) {
            //其它类型余额
            uisngOtherCity = false;
            usingOtherTypes = true;
        }
        // Each flag goes out as 0 or 1, along with the order type from data.
        EbussinessHelper.submitMerceOrderPay(EBussinessContinuePayOrderActivity.this, jsonArray, data.getOrderType(), type, userId, balanceFlag ? 1 : 0, uisngOtherCity ? 1 : 0, usingOtherTypes ? 1 : 0, useRed ? 1 : 0, otherTypeList);

    }

    /**
     * @des 提交订单
     */
    @SuppressWarnings("ConstantConditions")
    private void submit() {
        // Nothing is sent for an empty list, and a closed first order blocks submission with a
        // toast.
        if (orderList.size() == 0) return;
        if (orderList.get(0).getIsClose() == 1) {
            AppToast.showShort(mContext, "店铺暂停营业，无法为您发货!");
            return;
        }
        String userName = "";
        String mobile = "";
        String latitude = "";
        String longitude = "";
        String addressId = "";
        String provinceId = "";
        String cityId = "";
        String districtId = "";
        String addressInfo = "";
        // 电子券不需要送货地址
        if (noAddressRequired) {
            // Virtual orders send the login nickname and mobile with all address fields empty.
            LoginBean user = BaseApplication.getInstance().getLoginBean();
            if (user != null) {
                userName = user.nickname;
                mobile = user.mobile;
            }
        } else {
            if (submitOrderMain != null)
                if (submitOrderMain.getAddress() != null) {
                    // Ids are compared as strings. The same id as the order's original address
                    // sends the full address fields with an empty addressId. A different chosen
                    // address sends only its id. With no deliveryAddress, every address field
                    // stays empty.
                    if (deliveryAddress != null && ("" + deliveryAddress.address_id).equals(("" + submitOrderMain.getAddress().address_id))) {// 一样的地址，直接提交
                        provinceId = "" + deliveryAddress.provinceId;
                        cityId = "" + deliveryAddress.cityId;
                        districtId = "" + deliveryAddress.districtId;
                        addressInfo = "" + deliveryAddress.address;
                        latitude = "" + deliveryAddress.latitude;
                        longitude = "" + deliveryAddress.longitude;
                        userName = "" + deliveryAddress.contact;
                        mobile = "" + deliveryAddress.mobile;
                    } else if (deliveryAddress != null) {
                        addressId = "" + deliveryAddress.address_id;
                    }
                }
        }
        showProgressDialog("正在为您提交订单中...");
        EbSubmitOrderBean o = orderList.get(0);
        String invoiceName = "";
        // The invoice text comes from the first order only. Title "T" with number "N" gives "T/N",
        // a title alone gives "T", and no title gives "" even when a number is set.
        if (!TextTimeUtils.isEmptyOrNull(o.getInvoiceTitle())) {
            invoiceName += o.getInvoiceTitle();
            if (!TextTimeUtils.isEmptyOrNull(o.getInvoiceNo())) {
                invoiceName += "/";
                invoiceName += o.getInvoiceNo();
            }
        }
        JSONArray jsonArray = new JSONArray();
        EbSubmitOrderBean modifyOrder = null;
        try {
            // Every commodity of every order becomes an object with id set to its order line id
            // and n set to its count. modifyOrder ends up as the last order in the list, and its
            // id, source, expected date and time, and remark go with the request.
            for (int i = 0; i < orderList.size(); i++) {
                EbSubmitOrderBean ebSubmitOrderBean = orderList.get(i);
                modifyOrder = ebSubmitOrderBean;
                List<EbSubmitCommodityEntity> commodityListEntity = ebSubmitOrderBean.getCommodity();
                for (int y = 0; y < commodityListEntity.size(); y++) {
                    EbSubmitCommodityEntity entity = commodityListEntity.get(y);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id", entity.getOrderLineId());
                    jsonObject.put("n", entity.getBuyNum());
                    jsonArray.put(jsonObject);
                }
            }
        } catch (JSONException e) {
            Logger.logError(e.toString());
        } catch (Exception e) {
            Logger.logError("多商品下单解析错误!");
        }
        // When no order bean was reached, the user gets a toast and nothing is sent.
        if (modifyOrder == null) {
            MessageUtils.showToastText(mContext, "下单数据错误");
            return;
        }
        showProgressDialog();
        EbussinessHelper.updateSubmitOrder(this, modifyOrder.getOrderId(), modifyOrder.getOrderSource(), jsonArray, 0, invoiceName, modifyOrder.getExpectDate(), modifyOrder.getExpectTime(), modifyOrder.getRemark(), addressId, userName, mobile, userId, provinceId, cityId, districtId, addressInfo, latitude, longitude);
    }

    /**
     * Recomputes the footer and bottom totals from orderList, countShippingFee, and the bean's
     * coupon and first-buy amounts. Example: lines of 2 × 10.00 and 1 × 5.50 with fee "6" and
     * coupon 3 give goods 25.50, total 31.50 and a shown total of 28.50.
     */
    private void calculationCountMoney() {
        if (orderList == null) {
            return;
        }
        double countMoney = 0.00;
        int countGoods = 0;
        for (int i = 0; i < orderList.size(); i++) {
            EbSubmitOrderBean bean = orderList.get(i);
            List<EbSubmitCommodityEntity> commodityList = bean.getCommodity();
            for (int j = 0; j < commodityList.size(); j++) {
                EbSubmitCommodityEntity commodityEntity = commodityList.get(j);
                // The goods count is the sum of buyNum across all lines, whatever the pricing
                // branch.
                countGoods += commodityEntity.getBuyNum();
                double money = 0.00;
                // Group type 3 with no group id and no repeat buy charges one unit fewer; for
                // example, 3 units at 10.00 give 20.00. This branch needs isAgainBuy false, so the
                // ternary always takes buyNum - 1. The footer shows the free-charge note under the
                // same test.
                if (submitOrderMain != null && submitOrderMain.getGroupType() == 3 && (TextTimeUtils.isEmptyOrNull(noteId) || "0".equals(noteId)) && !submitOrderMain.isAgainBuy()) {
                    money = NumberFormats.multiply5(submitOrderMain.isAgainBuy() ? commodityEntity.getBuyNum() : commodityEntity.getBuyNum() - 1, commodityEntity.getPrice());
                } else if (submitOrderMain.getGroupType() == 5) {
                    countMoney = commodityEntity.getPrice();
                    money = 0.00;
                } else {
                    money = NumberFormats.multiply5(commodityEntity.getBuyNum(), commodityEntity.getPrice());
                }

                countMoney = NumberFormats.add2(countMoney, money);
            }
        }
        binding.footer.intoalNumTv.setText("共计" + countGoods + "件商品");
        String price = PriceFormatter.getMoneySymbol() + NumberFormats.formatDisplayPrice(countMoney + "");
        binding.footer.intoalPriceTv.setText(price);
        if (submitOrderMain == null || submitOrderMain.getGroupType() != 5) {
            // Shipping is added except for type 5, and an empty fee counts as 0. Note that the
            // goods total shown above excludes it.
            countMoney = NumberFormats.add2(countMoney, Double.parseDouble(TextTimeUtils.isEmptyOrNull(countShippingFee) ? "0" : countShippingFee));
        }
        binding.footer.freightPriceTv.setText(PriceFormatter.getMoneySymbol() + NumberFormats.formatDisplayPrice(countShippingFee + ""));
        // An icon appears next to the freight title only when the fee parses to more than zero.
        if (!TextTimeUtils.isEmptyOrNull(countShippingFee)) {
            if (Double.parseDouble(countShippingFee) <= 0) {
                binding.footer.freightTitleTv.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawableRight = mContext.getDrawable(R.mipmap.icon_coupon_description);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                binding.footer.freightTitleTv.setCompoundDrawables(null, null, drawableRight, null);
            }
        } else {
            binding.footer.freightTitleTv.setCompoundDrawables(null, null, null, null);
        }
        // The coupon is subtracted first, then the first-buy reward, each only when positive.
        if (submitOrderMain.getCoupon_money() > 0) { // 若有优惠券优惠部分
            countMoney = NumberFormats.subtract3(countMoney, submitOrderMain.getCoupon_money());
        }
        if (submitOrderMain.getFirst_buy() > 0) { // 若有首单奖励部分
            countMoney = NumberFormats.subtract3(countMoney, submitOrderMain.getFirst_buy());
        }
        String countPrice = PriceFormatter.getMoneySymbol() + NumberFormats.formatDisplayPrice(countMoney + "");
        binding.totalPriceTv.setText(countPrice);
        // The coupon row always shows, formatting 0 when there is no coupon. The first-buy row
        // shows only when that amount is positive.
        binding.footer.couponPriceTv.setText("-" + PriceFormatter.getMoneySymbol() + NumberFormats.formatDisplayPrice(submitOrderMain.getCoupon_money() + ""));
        if (submitOrderMain.getFirst_buy() > 0) {
            binding.footer.firstBuyTitleTv.setVisibility(View.VISIBLE);
            binding.footer.firstBuyPriceTv.setVisibility(View.VISIBLE);
            binding.footer.firstBuyPriceTv.setText("-" + PriceFormatter.getMoneySymbol() + NumberFormats.formatDisplayPrice(submitOrderMain.getFirst_buy() + ""));
        } else {
            binding.footer.firstBuyTitleTv.setVisibility(View.GONE);
            binding.footer.firstBuyPriceTv.setVisibility(View.GONE);
        }

    }

    /**
     * @des 按商品数量获取运费
     */
    private void addAndSubNum() {
        // Requests a shipping quote for every commodity at the count it would have after the
        // pending change, so the fee matches before the count is committed in the reply. Returns
        // early when the list is null or empty.
        if (orderList == null) {
            return;
        }
        if (orderList.size() == 0) {
            return;
        }
        String selfaddId = "";
        String provinceId = "";
        String cityId = "";
        String districtId = "";
        // With an address, its id is sent and the flag is 0; when that id is empty or "0", the
        // province, city and district ids are sent instead. Without an address the flag is 1, so
        // the reply's address is adopted.
        if (deliveryAddress != null) {
            selfaddId = "" + deliveryAddress.address_id;
            deliveryTypeFlag = 0;
            if (TextTimeUtils.isEmptyOrNull(selfaddId) || "0".equals(selfaddId)) {
                provinceId = "" + deliveryAddress.provinceId;
                cityId = "" + deliveryAddress.cityId;
                districtId = "" + deliveryAddress.districtId;
            }
        } else {
            deliveryTypeFlag = 1;
        }

        if (noAddressRequired) { // 不需要送货地址的订单
            deliveryTypeFlag = 0;
        }
        int goodsType = 0;
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < orderList.size(); i++) {
            EbSubmitOrderBean ebSubmitOrderBean = orderList.get(i);
            List<EbSubmitCommodityEntity> commodityListEntity = ebSubmitOrderBean.getCommodity();
            for (int y = 0; y < commodityListEntity.size(); y++) {
                EbSubmitCommodityEntity entity = commodityListEntity.get(y);
                // 配送方式ID
                JSONObject jsonObject = new JSONObject();
                // goodsType becomes 1 when any commodity has proBuytype 1, and otherwise stays 0.
                if (entity.getProBuytype() == 1) {
                    goodsType = 1;
                }
                try {
                    // The shipping handler sets a selection only for closed options, so ed and sw
                    // are sent just for those commodities.
                    if (entity.getShippingSel() != null) {
                        jsonObject.put("ed", entity.getShippingSel().expressId);
                        jsonObject.put("sw", entity.getShippingSel().shippingWay);
                    }
                    jsonObject.put("i", entity.getCommodityId());
                    if (entity.getAttr() != null) {
                        jsonObject.put("a", entity.getAttr().getId());
                    }
                    // 购买类型
                    if ((entity.getBuyType() & 4) == 4) {
                        // Bits are tested in the order 4, 2, 8, so buyType 6 sends g 1 and buyType
                        // 10 sends g 2.
                        jsonObject.put("g", 1);// 秒杀
                    } else if ((entity.getBuyType() & 2) == 2) {
                        jsonObject.put("g", 2); // 团购
                    } else if ((entity.getBuyType() & 8) == 8) {
                        jsonObject.put("g", 3);// 拼团
                    } else {
                        jsonObject.put("g", 0);// 普通购买
                    }
                    // Reads as: selectedCommodity is null, or it has the same id and a change is
                    // pending. With no selected commodity, every line enters the adjust branch,
                    // which leaves the count unchanged while buyNumAction is -1. Increments add
                    // one; decrements stop at 1, so 1 stays 1.
                    if (selectedCommodity == null || selectedCommodity.getCommodityId().equals(entity.getCommodityId()) && buyNumAction != -1) {
                        int buyNum = entity.getBuyNum();
                        if (buyNumAction == 1) {
                            buyNum++;
                        } else if (buyNumAction == 2) {
                            buyNum--;
                            if (buyNum < 1) {
                                buyNum = 1;
                            }
                        }
                        jsonObject.put("n", buyNum);
                    } else {
                        jsonObject.put("n", entity.getBuyNum());
                    }
                    // 是否是修改的商品
                    if (buyNumAction == -1) {
                        // u is 1 only for the selected commodity while a change is pending.
                        jsonObject.put("u", 0);
                    } else if (selectedCommodity != null && selectedCommodity.getCommodityId().equals(entity.getCommodityId())) {
                        jsonObject.put("u", 1);
                    } else {
                        jsonObject.put("u", 0);
                    }
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                jsonArray.put(jsonObject);
            }
        }

        // During the initial load the loading view already covers the page, so the progress dialog
        // shows only for later quotes.
        if (!isLoading) {
            showProgressDialog();
        }
        EbussinessHelper.getEbShippingFee(this, userId, 2, selfaddId, jsonArray, deliveryTypeFlag, provinceId, cityId, districtId, goodsType);
    }

    /**
     * Both branches test resultCode, not requestCode. 0x111 carries an invoice for the order at
     * selectedOrderIndex, and its title and number are cleared when no invoice is attached. 1110
     * with submit_address true sets the new delivery address and re-quotes shipping.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0x111) {
            TakeAwayInvoiceBean invoice = data.getParcelableExtra("INVOICE_NAME");
            if (invoice != null) {
                orderList.get(selectedOrderIndex).setInvoiceTitle(invoice.title);
                orderList.get(selectedOrderIndex).setInvoiceNo(invoice.tno);
            } else {
                orderList.get(selectedOrderIndex).setInvoiceTitle("");
                orderList.get(selectedOrderIndex).setInvoiceNo("");
            }
            adapter.notifyDataSetChanged();
        } else if (resultCode == 1110) {
            // A 1110 result without the submit_address flag or entity is ignored, and the previous
            // address stays.
            TakeAwayAddressBean selectedAddress = (TakeAwayAddressBean) data.getExtras().getSerializable("entity");
            boolean isSelectSubmitAddress = data.getExtras().getBoolean("submit_address");
            if (selectedAddress != null && isSelectSubmitAddress) {
                this.deliveryAddress = selectedAddress;
                setAddressInfo(deliveryAddress);
                addAndSubNum();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadReceiver, called from initWidget.
        localBroadcastManager.unregisterReceiver(payResultReceiver);
    }

    private void registerBroadReceiver() {
        // Listens only through the app's local broadcast manager, for this one action string.
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payResultReceiver, intentFilter);
    }

    /**
     * @name 支付结果接收器
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing code defaults to -1, which matches no case and is ignored. Broadcasts for
            // another order id are dropped, while an empty payOrderId lets any broadcast through.
            int code = intent.getIntExtra("code", -1);
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payOrderId)) {
                if (!ActionConstants.payOrderId.equals(currentOrderId)) {
                    return;
                }
            }
            // 200：支付成功，201：支付失败,202:取消支付
            switch (code) {
                case 200:
                    // Success is confirmed with the server before any success page shows.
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
     * Reads payParameter, which the pay-parameter reply sets before Alipay or WeChat payment
     * starts.
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        EbussinessHelper.getPayOrderStatus(this, userId, payParameter.orderId, payParameter.payType, payParameter.mergeFlag, null, 0);
    }

    // 调起支付宝支付
    private void toAliPay(EbPayParameterBean bean) {
        // Builds the pay order from the server's pay string and type. Success leads to a server
        // status check, failure or cancel leads to the order page, and a pending result only shows
        // a toast.
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(bean.aliPlayInfo);
        payOrder.setPayType(bean.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(this);
        alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder order) {
                // 获取支付状态
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayFailre(int resultStatus) {
                String promptMsg = "支付失败";
                // Status 6001 uses the cancel text from resources; every other status shows 支付失败.
                if (resultStatus == 6001) {
                    promptMsg = getResources().getString(R.string.alipay_cancel_pay);
                }
                final String tipMsg = promptMsg;
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", tipMsg, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    /**
     * More than one order opens the order list with clear-top; otherwise the first order's details
     * open. Either way this screen closes. It reads the first element, so orderStatusList must not
     * be empty.
     */
    private void jumpOrderPage() {
        if (orderStatusList.size() > 1) {
            ActivityLauncher.startActivityClearTop(mContext, EBussinessOrderListActivity.class);
        } else {
            EbussinessOrderDetailsActivity.launchActivity(mContext, orderStatusList.get(0).getOrderId(), orderStatusList.get(0).getOrderSource());
        }
        finish();
    }

    /**
     * @des 调起微信支付
     */
    private void toWxPay(EbPayParameterBean bean) {
        // Copies the server's WeChat pay fields into the entity and hands them to WeixinPayer with
        // the first commodity's business name and currentOrderId, the id PayResultReceiver matches
        // against.
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin orderEntity = addOrderEntity.new Weixin();
        orderEntity.setAppid(bean.wx_appid);
        orderEntity.setApikey(bean.wx_apikey);
        orderEntity.setNoncestr(bean.wx_noncestr);
        orderEntity.setPartnerid(bean.wx_partnerid);
        orderEntity.setPrepayid(bean.wx_prepayid);
        orderEntity.setSign(bean.wx_sign);
        orderEntity.setTimestamp(bean.wx_timestamp);
        if (orderList.size() == 0) return;
        // Assumes the first order has at least one commodity.
        String businessName = orderList.get(0).getCommodity().get(0).getBusinessName();
        orderEntity.setWxAppage(bean.wxAppage);
        orderEntity.setWxApplets(bean.wxApplets);
        new WeixinPayer(mContext, businessName, currentOrderId, orderEntity);
    }

    /**
     * Closes any progress dialog, then shows a non-cancelable dialog for 201 or 202 that leads to
     * the order page. Any other value only closes the dialog.
     */
    private void weixinPayToOrder(int type) {
        cancelProgressDialog();
        switch (type) {
            case 201: // 付款失败
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
            case 202: // 取消支付
                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        jumpOrderPage();
                    }
                });
                break;
        }
    }

    private void addFooterView() {
        // Uses the same test as the one-free-unit case in calculationCountMoney, so the note
        // matches the price shown. Type 5 shows the deposit note instead.
        if (submitOrderMain != null && submitOrderMain.getGroupType() == 3 && (TextTimeUtils.isEmptyOrNull(noteId) || "0".equals(noteId)) && !submitOrderMain.isAgainBuy()) {
            binding.freeChargeTv.setVisibility(View.VISIBLE);
        } else if (submitOrderMain != null && submitOrderMain.getGroupType() == 5) {
            binding.depositTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the bean under "order_data", the key initWidget reads, and starts this screen.
     */
    public static void launchEbContinuePayActivity(Context context, EbSubmitOrderMainBean ebSubmitOrderMain) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("order_data", ebSubmitOrderMain);
        ActivityLauncher.startActivityWithBundle(context, EBussinessContinuePayOrderActivity.class, bundle);
    }
}
