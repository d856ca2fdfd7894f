/*
 * Lets the user confirm a chosen shop reservation, submit it and pay for it, reading the chosen
 * slot and shop settings from the launch extras and showing the fee, hold time, cancel terms and
 * contact fields. Every PeldaLinHelper request reports back through
 * dispatchNetResponseWithReqParam, which switches on the request code, so each step continues in
 * the matching case. A created reservation fills orderPayBean and opens the payment dialog; its
 * choice fills orderId, payWayType, paymentFlags and payments before the pay order is sent. The
 * pay-order response fills payParameter and hands off to Alipay or WeChat, and results from either
 * path end in a status query, the success page or the order details page. Re-picking the slot goes
 * through showReserveDialog, which fetches missing data and calls itself again from the response.
 */
package com.talsara.wodeshaoyang.activity.peldalin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.peldalin.PeldaLinReserveBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.ebusiness.EbPayParameterBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.PeldaLinHelper;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.AddOrderBinding;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import constants.ActionConstants;
import dialog.AlertDialogUtil;
import app.dialog.PaymentDialog;
import app.event.ApiResult;
import pay.WeixinPayer;
import app.reserve.dialog.ReserveDialogFragment;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.AppHelper;
import util.DialogHelper;
import util.ToastUtil;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import alipay.AlipayHelper;
import alipay.PayOrder;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state for one reservation and its payment, so the fields below are filled in a set order
 * as the flow moves on.
 */
public class PeldaLinReserveAddOrderActivity extends BaseTitleBarActivity2 {

    private AddOrderBinding binding;

    /**
     * Decides whether showReserveDialog binds the dialog fully and shows it (true) or only rebinds
     * data on a dialog already on screen (false); each completed pass of showReserveDialog sets it
     * back to false.
     */
    private boolean showReserveDialog = true;

    private String shopId;
    private String shopName;
    private String shopAddress;
    private String reserveData;
    private String selectedDate, selectedTime;
    private int selectedNum, selectedDeskId;

    private PeldaLinReserveBean reserveBean;
    /**
     * Cache of reservation slots keyed by the date string; showReserveDialog opens the dialog only
     * when the requested date is present here, otherwise it fetches that date first.
     */
    private Map reserveMap;
    private ReserveDialogFragment reserveDialog;
    private EbOrderPayBean orderPayBean;


    private ReserveBroadcastReceiver broadcastReceiver;
    private String payWayType;//支付方式
    /**
     * Set from the first order when the user picks a payment way; the broadcast receiver compares
     * it with ActionConstants.payResultAction to ignore results for other orders.
     */
    private String orderId = "";
    private List payments;
    /**
     * Bit flags from the payment dialog; submitPayOrder turns them into the four 0/1 switches sent
     * with the pay order.
     */
    private int paymentFlags;

    private LoginBean loginBean;
    private LocalBroadcastManager broadcastManager;


    /**
     * 启动 Activity
     *
     * @param context
     */
    public static void launchActivity(Context context, String shopId, String shopName, String shopAddress, String reserveData,
                                      String selectedDate, String selectedTime, int selectedNum, int selectedDeskId, PeldaLinReserveBean reserveBean, Map reserveMap) {
        Intent intent = new Intent(context, PeldaLinReserveAddOrderActivity.class);
        // CLEAR_TOP reuses an existing instance on top of it, which then receives the new extras
        // through onNewIntent; NEW_TASK lets a non-Activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //附带数据
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopName", shopName);
        intent.putExtra("shopAddress", shopAddress);
        intent.putExtra("reserveData", reserveData);

        intent.putExtra("selectedDate", selectedDate);
        intent.putExtra("selectedTime", selectedTime);

        intent.putExtra("selectedNum", selectedNum);
        intent.putExtra("selectedDeskId", selectedDeskId);

        intent.putExtra("reserveBean", reserveBean);

        // The map must also implement Serializable or this cast throws ClassCastException;
        // initData reads it back with getSerializable.
        intent.putExtra("reserveMap", (Serializable) reserveMap);

        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = AddOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        loginBean = BaseApplication.getInstance().getLoginBean();
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        shopAddress = getIntent().getStringExtra("shopAddress");

        // Relies on the launch intent carrying extras, which launchActivity always puts; both
        // serializables are read straight into fields that later code dereferences without checks.
        reserveBean = (PeldaLinReserveBean) getIntent().getExtras().getSerializable("reserveBean");
        reserveMap = (Map) getIntent().getExtras().getSerializable("reserveMap");

        reserveData = getIntent().getStringExtra("reserveData");

        selectedDate = getIntent().getStringExtra("selectedDate");


        selectedTime = getIntent().getStringExtra("selectedTime");

        // Missing int extras fall back to 0.
        selectedNum = getIntent().getIntExtra("selectedNum", 0);
        selectedDeskId = getIntent().getIntExtra("selectedDeskId", 0);


    }

    @Override
    public void initWidget() {
        Logger.logError("===========DaoDianIndexActivity========initWidget==============");
        super.initWidget();
        setTitle("确认预定信息");
        // Registered here, not in initData, so broadcastManager exists only once initWidget has
        // run; onDestroy depends on it.
        registerBroadReceiver();

        binding.shopAddressTv.setText(shopAddress);
        binding.shopNameTv.setText(shopName);
        binding.chosenTv.setText(reserveData);

        // A money value of 0 shows the free text; any other value is shown through
        // CouponHelper.trimDecimal with a per-visit suffix.
        binding.feeDescTv.setText(reserveBean.getCfg().getMoney() == 0 ? "预定免费" :
                "预定" + CouponHelper.trimDecimal(String.valueOf(reserveBean.getCfg().getMoney())) + "元/次");
        String s = "未按时到店保留" + reserveBean.getCfg().getKeep_time() + "分钟";
        SpannableString msp = new SpannableString(s);
        // Index 7 is the length of the fixed prefix "未按时到店保留", so only the minutes and unit are
        // colored; with keep_time 15 the colored part is "15分钟".
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#F15210")), 7, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.timeDescTv.setText(msp);
        binding.timeDescDetailTv.setText("若未按时到店，商家将为您保留" + reserveBean.getCfg().getKeep_time() + "分钟，超过即视为预期");
        // Hides the extra-rules block when the configured rule text is empty or null.
        if (TextTimeUtils.isEmptyOrNull(reserveBean.getCfg().getRule())) {
            binding.otherDescLl.setVisibility(View.GONE);
        } else {
            binding.otherDescLl.setVisibility(View.VISIBLE);
            binding.otherDescTv.setText(reserveBean.getCfg().getRule());
        }
        updateCancelHint();

        binding.mobileEt.setText(loginBean.mobile);
        binding.nameEt.setText(loginBean.nickname);

        // Only a sex value of 2 selects the female option; every other value, including unset,
        // selects male.
        if (loginBean.sex == 2) {
            binding.femaleRb.setChecked(true);
        } else {
            binding.maleRb.setChecked(true);
        }

        binding.changeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forces a full bind and show, since a date fetch handled earlier may have left
                // the flag false.
                showReserveDialog = true;
                showReserveDialog(selectedDate);
            }
        });

        binding.addOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReserve();
            }
        });

    }


    /**
     * 提交预定
     */
    private void submitReserve() {
        String mobile = binding.mobileEt.getText().toString().trim();
        String name = binding.nameEt.getText().toString().trim();
        // Both contact fields are trimmed first, so input made only of spaces is rejected with a
        // toast and nothing is sent.
        if (mobile.length() == 0) {
            ToastUtil.showShort(mContext, "请输入您的手机号");
            return;
        }
        if (name.length() == 0) {
            ToastUtil.showShort(mContext, "请输入您的姓名");
            return;
        }
        showProgressDialog();
        String remark = binding.remarkEt.getText().toString().trim(); //备注
        // The name gets the honorific for the chosen gender appended, and this one string is sent
        // as the sex argument.
        String sex = name + (binding.femaleRb.isChecked() ? "女士" : "先生");
        // Uses the slot fields as last set by initData or by the reserve dialog's submit listener;
        // the reply arrives in case 1216631.
        PeldaLinHelper.submitAddOrderReserve(this, loginBean.id, shopId, selectedDeskId, selectedNum, selectedDate, selectedTime, remark, sex, mobile);
    }

    /**
     * 更新取消预定的提示
     */
    private void updateCancelHint() {
        String hint;
        // A cancel deadline is shown only when both the fee and the cancel window are positive;
        // otherwise cancellation is always described as free.
        if (reserveBean.getCfg().getMoney() > 0 && reserveBean.getCfg().getCancel_time() > 0) {
            Date timeLimit = DateUtils.parseDateWithPattern(selectedDate + " " + selectedTime, "yyyy-MM-dd HH:mm");
            // cancel_time is in minutes and is turned into milliseconds; for an 18:00 slot with
            // cancel_time 30, 1,800,000 ms are subtracted, giving 17:30.
            long cancelTime = timeLimit.getTime() - (reserveBean.getCfg().getCancel_time() * 60 * 1000);
            // Once that deadline has passed, the text says cancelling needs the merchant's
            // approval instead of showing a free-cancel time.
            if (cancelTime <= System.currentTimeMillis()) {
                hint = "预定后如需取消订单，请提交取消订单申请，待商家同意后订单将被取消并原路退回支付金额";
            } else {
                hint = "预定后在" + DateUtils.formatDateWithPattern(new Date(cancelTime), "yyyy-MM-dd HH:mm") + "前免费取消";
            }
        } else {
            hint = "预定后免费取消";
        }
        binding.cancelDescTv.setText(hint);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponseWithReqParam(String method, int nRequestCode, String nResponseCode, Object responseEntity, Object reqParams) {
        // Every request started with this activity lands here; the request code picks the step and
        // method carries the outcome, where "500" is the only value handled as success and "-1" as
        // a network error.
        super.dispatchNetResponseWithReqParam(method, nRequestCode, nResponseCode, responseEntity, reqParams);
        switch (nRequestCode) {
            //提交预定
            case 1216631:
                cancelProgressDialog();
                loadSuccess();
                // After the reservation is created, the change and submit buttons are hidden so
                // the same slot cannot be edited or submitted again while payment is pending.
                if ("500".equals(method)) {
                    binding.changeTv.setVisibility(View.GONE);
                    binding.addOrderTv.setVisibility(View.GONE);

                    orderPayBean = (EbOrderPayBean) responseEntity;
                    orderPayBean.setOrderType(262144);
                    // The consume end time is the selected slot's date and time, parsed to
                    // milliseconds.
                    orderPayBean.setConsumeEnd(DateUtils.parseToMillis(selectedDate + " " + selectedTime));
                    showPaymentDialog();

                    // Posts the selected date on EventBus so other subscribers learn that a
                    // reservation was made for it.
                    EventBus.getDefault().post(new ApiResult(10000100, selectedDate));
                } else if ("611".equals(method)) {
                    DialogHelper.Dialogs.showCustomDialog(mContext, "温馨提示",
                            "你当前有相同预定未支付，立即去支付吗？",
                            "去支付", "取消",
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    PeldaLinOrderDetailsActivity.launchActivity(mContext, responseEntity.toString(), 1, null);
                                    finish();
                                }
                            }, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                }
                            });

                } else if ("-1".equals(method)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.loadDataFailed(),
                            nResponseCode);
                }
                break;
            case 1216633:
                cancelProgressDialog();
                loadSuccess();
                // Pay-order response: payParameter is kept for the later status query in
                // getSubmitPayOrderStatus.
                if ("500".equals(method)) {
                    payParameter = (EbPayParameterBean) responseEntity;
                    if (payParameter == null) return;
                    // An orderId of "0" skips both payment SDKs and goes straight to the success
                    // page, built from the first order with source 1.
                    if ("0".equals(payParameter.orderId)) {
                        EbOrderStatus orderStatus = new EbOrderStatus();
                        orderStatus.setOrderId(orderPayBean.getOrder().get(0).getOrderId());
                        orderStatus.setOrderSource(1);
                        PeldaLinPaySucceedActivity.launchSuccedActivity(mContext, orderPayBean, orderStatus);
                        finish();
                        return;
                    }
                    // payWayType was stored by the payment dialog callback; a value matching
                    // neither key starts no payment and the screen stays as it is.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(payWayType)) {
                        toAliPay(payParameter);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayType)) {
                        toWxPay(payParameter);
                    }
                } else if ("-1".equals(method)) {
                    ToastUtil.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.loadDataFailed(),
                            nResponseCode);
                }
                break;
            //获取订单状态(支付是否成功)
            case 1216640:
                cancelProgressDialog();
                loadSuccess();
                // Payment confirmed; the status is passed on only when the response has the
                // expected type, otherwise the success page gets null.
                if ("500".equals(method)) {
                    ToastUtil.showShort(mContext, "支付成功!");
                    EbOrderStatus status = null;
                    if (responseEntity != null && responseEntity instanceof EbOrderStatus) {
                        status = (EbOrderStatus) responseEntity;
                    }
                    PeldaLinPaySucceedActivity.launchSuccedActivity(mContext, orderPayBean, status);
                    finish();
                } else if ("-1".equals(method)) {
                    AlertDialogUtil.showNonCancelableDialog(mContext,
                            "提示",
                            "确定",
                            "修改订单状态失败!",
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    jumpOrderPage();
                                }
                            });
                } else {
                    AlertDialogUtil.showNonCancelableDialog(mContext,
                            "提示",
                            "确定",
                            "修改订单状态失败!",
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    jumpOrderPage();
                                }
                            });
                }
                break;
            case 1216649:
                if ("500".equals(method)) {
                    // The request parameters come back with the response, which tells a full
                    // config fetch from a reserves-only fetch for one date.
                    HashMap data = (HashMap) reqParams;
                    PeldaLinReserveBean bean = (PeldaLinReserveBean) responseEntity;
                    if (bean != null) {
                        // A cfg_fetch of "1" replaces the whole bean; otherwise only the reserves
                        // are swapped in and the flag is cleared so the next showReserveDialog
                        // pass rebinds the dialog already on screen instead of showing it again.
                        if (data.get("cfg_fetch") != null && ((String) data.get("cfg_fetch")).equals("1")) {
                            reserveBean = bean;
                        } else {
                            showReserveDialog = false;
                            reserveBean.setReserves(bean.getReserves());
                        }
                        if (!data.containsKey(data.get("reserve_date"))) {
                            reserveMap.put((String) data.get("reserve_date"), reserveBean.getReserves());
                        }

                        // Re-enters showReserveDialog for the same date, which now takes the
                        // branch that binds the dialog.
                        showReserveDialog((String) data.get("reserve_date"));
                    }
                } else if ("-1".equals(method)) {
                    cancelProgressDialog();
                    ToastUtil.showShort(mActivity, Messages.networkError());
                } else {
                    cancelProgressDialog();
                    ToastUtil.showShort(mActivity, responseEntity.toString());
                }
                break;
            default:
                break;

        }
    }

    /**
     * 展示预约窗口
     *
     * @param date
     */
    private void showReserveDialog(String date) {
        showProgressDialog();
        // Without a bean the full config is fetched first (last argument 1), and the flag is set
        // so the dialog is shown once the data arrives.
        if (reserveBean == null) {
            showReserveDialog = true;
            PeldaLinHelper.getDdReserveInfo(this, shopId, date, 1);
        } else {
            if (!reserveMap.containsKey(date)) {
                // Dates not cached yet are fetched with the config part off (last argument 0); the
                // response puts them into reserveMap and calls back here.
                PeldaLinHelper.getDdReserveInfo(this, shopId, date, 0);
            } else {
                // The fragment and its listeners are created once and reused for every later
                // change or date switch.
                if (reserveDialog == null) {
                    reserveDialog = new ReserveDialogFragment();
                    reserveDialog.setReserveListener(new ReserveDialogFragment.OnReserveSubmitListener() {
                        @Override
                        public void onReserveSubmit(String date, String timeData, int selectedNum, int selectedDeskId, String reserveData) {
                            reserveDialog.dismiss();

                            selectedDate = date;
                            selectedTime = timeData;
                            PeldaLinReserveAddOrderActivity.this.selectedNum = selectedNum;
                            PeldaLinReserveAddOrderActivity.this.selectedDeskId = selectedDeskId;
                            PeldaLinReserveAddOrderActivity.this.reserveData = reserveData;
                            binding.chosenTv.setText(PeldaLinReserveAddOrderActivity.this.reserveData);
                            updateCancelHint();

                        }
                    });
                    reserveDialog.setDateListener(new ReserveDialogFragment.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(String dateSelected) {
                            // Switching dates inside the open dialog goes through the same
                            // cache-or-fetch path, with the flag normally false so the data is
                            // rebound in place.
                            showReserveDialog(dateSelected);
                        }
                    });
                }
                if (showReserveDialog) {
                    reserveDialog.bindDataWithSelection(shopName, shopAddress, date, selectedTime, selectedNum, selectedDeskId, reserveBean, true, true);
                    reserveDialog.show(getSupportFragmentManager(), "reserveDialog");
                } else {
                    reserveDialog.bindData(shopName, shopAddress, date, reserveBean, false);
                }
                showReserveDialog = false;
                cancelProgressDialog();
            }
        }
    }

    /**
     * 显示支付窗口
     */
    private void showPaymentDialog() {
        if (orderPayBean == null) {
            return;
        }
        // A pay flag of 0 means no payment step; the user goes straight to the order details.
        if (orderPayBean.getPayFlag() == 0) {
            jumpOrderPage();
            return;
        }
        // Without any configured payment methods the dialog is not opened, and the user stays on
        // this screen with a toast.
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null
                || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
            ToastUtil.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }
        PaymentDialog dialog = new PaymentDialog(mContext, orderPayBean, 0,
                null, new PaymentDialog.PaymentListener() {
            @Override
            public void onPayment(String payType, int
                    paymentFlag, List paymentList) {
                if (orderPayBean.getOrder() != null) {
                    // The first order's id becomes orderId, which the broadcast receiver uses to
                    // match incoming results.
                    orderId = orderPayBean.getOrder().get(0).getOrderId();
                } else {
                    orderId = "eb100101010";
                }
                payWayType = payType;
                paymentFlags = paymentFlag;
                payments = paymentList;
                // The way, flags and list are stored before the pay order is sent because the
                // pay-order response and submitPayOrder read them back from the fields.
                submitPayOrder(orderPayBean, payType);
            }

            @Override
            public void onClose() {
                // Closing the payment dialog is final for this screen: confirming the notice opens
                // the order details and finishes.
                AlertDialogUtil.showNonCancelableDialog(mContext,
                        "提示",
                        "确定",
                        "您取消了支付!",
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                jumpOrderPage();
                            }
                        });
            }
        });
        dialog.show();
    }

    /**
     * 提交到微信支付
     *
     * @param payBean
     */
    private void toWxPay(EbPayParameterBean payBean) {
        // Weixin is an inner class of AddOrderEntity, so an outer instance is created only to
        // construct it.
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setAppid(payBean.wx_appid);
        weixin.setApikey(payBean.wx_apikey);
        weixin.setNoncestr(payBean.wx_noncestr);
        weixin.setPartnerid(payBean.wx_partnerid);
        weixin.setPrepayid(payBean.wx_prepayid);
        weixin.setSign(payBean.wx_sign);
        weixin.setTimestamp(payBean.wx_timestamp);
        weixin.setWxAppage(payBean.wxAppage);
        weixin.setWxApplets(payBean.wxApplets);

        // No callback is passed, so this screen sees the outcome of this payment only through
        // ReserveBroadcastReceiver.
        new WeixinPayer(mContext, reserveData, orderId, weixin);
    }

    /**
     * 提交到阿里支付
     *
     * @param payParameter
     */
    private void toAliPay(EbPayParameterBean payParameter) {
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(payParameter.aliPlayInfo);
        payOrder.setPayType(payParameter.getAl_type());

        AlipayHelper alipayHelper = new AlipayHelper(this);
        // Success triggers a server status query rather than trusting the client result; it reads
        // payParameter, which case 1216633 set before this call.
        alipayHelper.pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder order) {
                //支付成功
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                ToastUtil.showShort(mContext, PaymentMessages.paymentConfirming());
            }

            @Override
            public void onPayFailre(int code) {
                String msg;
                // Code 6001 shows the cancel message from resources; any other failure code shows
                // a generic failure; both dialogs lead to the order details page.
                if (code == 6001) {
                    msg = getResources().getString(R.string.alipay_cancel_pay);
                } else {
                    msg = "支付失败";
                }
                AlertDialogUtil.showNonCancelableDialog(mContext,
                        "提示",
                        "确定",
                        msg,
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                jumpOrderPage();
                            }
                        });
            }
        });
    }

    /**
     * 提交支付订单
     *
     * @param orderPayBean
     * @param payWay
     */
    private void submitPayOrder(EbOrderPayBean orderPayBean, String payWay) {
        //下单时检查是否安装微信
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
            // Checks before any request, so a device without WeChat never creates a pay order for
            // it and is sent to the order details instead.
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            if (!api.isWXAppInstalled()) {
                ToastUtil.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                jumpOrderPage();
                return;
            }
        }

        showProgressDialog("正在为您提交订单支付数据...");
        JSONArray jsonArray = new JSONArray();
        // Sends one order_id/order_source pair per order; a null or empty list sends an empty
        // array.
        List<EbOrderStatus> orderList = orderPayBean.getOrder();
        if (orderList != null && orderList.size() > 0) {
            JSONObject object;
            for (int i = 0; i < orderList.size(); i++) {
                object = new JSONObject();
                try {
                    object.put("order_id", orderList.get(i).getOrderId());
                    object.put("order_source", orderList.get(i).getOrderSource());
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                }
                jsonArray.put(object);
            }
        }
        // 按支付标志位取值，4 位覆盖 1 位，8 位覆盖 4 位
        boolean product = false;
        boolean om = false;
        boolean shop = false;
        boolean nMember = false;
        // Example: flags 5 (1 and 4) gives om 0 and shop 1; flags 13 (1, 4, 8) gives only product
        // 1; flags 3 gives om 1 and nMember 1.
        if ((paymentFlags & 1) == 1) {
            om = true;
        }
        if ((paymentFlags & 2) == 2) {
            nMember = true;
        }
        if ((paymentFlags & 4) == 4) {
            om = false;
            shop = true;
        }
        if ((paymentFlags & 8) == 8) {
            shop = false;
            product = true;
        }
        PeldaLinHelper.submitPeldaLinOrderPay(this, jsonArray, orderPayBean.getOrderType(), payWay, loginBean.id,
                om ? 1 : 0, shop ? 1 : 0, product ? 1 : 0, nMember ? 1 : 0, payments);
    }

    /**
     * 提交支付订单状态
     */
    private void getSubmitPayOrderStatus() {
        showProgressDialog();
        // Uses the order id, pay type and merge flag from the pay-order response, so it must only
        // run after case 1216633 has stored payParameter; the reply arrives in case 1216640.
        PeldaLinHelper.getPayOrderStatus(this, loginBean.id, payParameter.orderId, payParameter.payType, payParameter.mergeFlag, null, 1);
    }

    /**
     * 微信客户端支付状态返回（目前支持支付失败、取消支付）
     *
     * @param respCode
     */
    private void weixinPayToOrder(int respCode) {
        // Codes other than 201 and 202 only dismiss the progress dialog and leave the screen open.
        cancelProgressDialog();
        switch (respCode) {
            case 201:
                //支付失败
                AlertDialogUtil.showNonCancelableDialog(mContext,
                        "提示",
                        "确定",
                        "支付失败!",
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                jumpOrderPage();
                            }
                        });
                break;
            case 202:
                AlertDialogUtil.showNonCancelableDialog(mContext,
                        "提示",
                        "确定",
                        "您取消了支付!",
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                jumpOrderPage();
                            }
                        });
                break;
        }
    }

    /**
     * 跳转到订单详情页面
     */
    private void jumpOrderPage() {
        // Expects orderPayBean with at least one order, which holds once the reservation has been
        // created in case 1216631.
        PeldaLinOrderDetailsActivity.launchActivity(mContext, orderPayBean.getOrder().get(0).getOrderId(), 1, null, 1);
        finish();
    }

    /**
     * 描述：注册广播
     *
     */
    private void registerBroadReceiver() {
        // A local broadcast, so only senders inside this app process reach the receiver.
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        broadcastReceiver = new PeldaLinReserveAddOrderActivity.ReserveBroadcastReceiver();
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private EbPayParameterBean payParameter;

    /**
     * 描述：广播-支付结果回调
     *
     */
    public class ReserveBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 只处理当前订单的支付结果
            if (!TextTimeUtils.isEmptyOrNull(ActionConstants.payResultAction)) {
                if (!ActionConstants.payResultAction.equals(orderId)) {
                    return;
                }
            }
            // A missing code reads as -1, and any code other than 200, 201 or 202 is ignored.
            int stateCode = intent.getIntExtra("code", -1);
            switch (stateCode) {
                case 200:
                    //支付成功
                    getSubmitPayOrderStatus();
                    break;
                case 201:
                    //支付失败
                    weixinPayToOrder(stateCode);
                    break;
                case 202:
                    //取消支付
                    weixinPayToOrder(stateCode);
                    break;

            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the intent and title are refreshed; fields read in initData keep their earlier
        // values.
        setIntent(intent);

        setTitle("确认预定信息");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needs broadcastManager from initWidget, so this assumes initWidget ran before the
        // activity is destroyed.
        broadcastManager.unregisterReceiver(broadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
