/*
 * Shows one order that is paid as a deposit followed by a remaining balance, and drives paying
 * that balance, confirming receipt and starting a review. initData reads the order id and calls
 * loadOrderDetail. dispatchNetResponse hands the returned bean to bindOrderDetail, which computes
 * the totals, resets the views in updateBalanceView and then lets bindStatus and the other bind
 * methods adjust them for the current status. submit routes by status: the balance payment goes
 * through payBalance, then handlePayResult, then Alipay, WeChat or a zero-fee shortcut, and
 * finally requestOrderPay confirms the payment, with replies read by netHandler. State shared
 * across these steps lives in fields such as orderDetail, balancePayBean, shippingWay, useBalance,
 * payType and requestInFlight. Local broadcasts and EventBus events from other screens trigger
 * reloads or hide the submit button.
 */
package com.talsara.wodeshaoyang.activity.dorletia;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.ielse.view.SwitchView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.AddressAddActivity;
import com.talsara.wodeshaoyang.activity.AddressManagerActivity;
import com.talsara.wodeshaoyang.activity.BBGMapPointActivity;
import com.talsara.wodeshaoyang.activity.EvaluateOrderActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MapPointActivity;
import com.talsara.wodeshaoyang.activity.OrderQRCodeActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayInvoiceMainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MapPoint;
import com.talsara.wodeshaoyang.data.OrderBean;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.DorleTiaRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaBalancePayBean;
import com.talsara.wodeshaoyang.data.dorletia.DorleTiaOrderDetailBean;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayTypeFlagEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeOrderStatusBean;
import com.talsara.wodeshaoyang.enums.LadderOrderStatus;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.enums.ProductOrderStatusType;
import com.talsara.wodeshaoyang.enums.TaskType;

import app.adapter.PayWayAdapter;
import app.binding.OrderDetailsBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.chat3.ChatManager;
import app.config.AppConfig;
import app.countdown.DayCountdown;
import dialog.DialogHelper;
import app.dialog.DorleTiaShareDialog;
import app.event.BatteryPublishRecord;
import app.event.MixedRecord;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.takeaway.adapter.TypeFlagAdapter;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.DialogHelper.Dialogs;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import alipay.AlipayHelper;
import alipay.PayOrder;

import wechat.WeixinPayer;

import payment.ActionConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DorleTiaOrderDetailsActivity extends BaseTitleBarActivity2 {

    /**
     * Order currently on screen. It is null until the first detail reply has been bound, and it is
     * replaced on every reload. Methods that guard it check for null; several click handlers
     * assume it is already set.
     */
    public DorleTiaOrderDetailBean orderDetail;
    /**
     * Read from the "APP_USER_KEY" preference in initData and again before each payment
     * confirmation, and replaced by the login callback in submitOrderAfterCheck. Its id goes into
     * every request, so it must be non-null before loadOrderDetail runs.
     */
    public LoginBean loginUser;
    /**
     * Key of the payment way selected in the pay list, compared against the PayWayType keys. It
     * stays empty until setupPayList copies the adapter's initial selection.
     */
    public String payType = "";
    public String orderId;
    public ImageLoader dataManager = ImageLoader.getInstance();
    /**
     * Set by the balance checkbox listener in bindBalanceSwitch and sent to ladderBalancePay.
     * refreshTotalPrice reads it to compute the deduction. The Alipay and WeChat failure paths
     * reload the detail when it is 1.
     */
    public int useBalance = 0; //0为没用使用余额支票   1为使用
    /**
     * Backs couponAdapter and holds at most one type-3 TakeAwayTypeFlagEntity, the balance
     * deduction row. Every writer clears it before adding, so rows never pile up across
     * recomputations.
     */
    public List discountList = new ArrayList<>();
    /**
     * Set by bindStatus from the shop's shop_way and later by the delivery switch. It decides
     * whether refreshTotalPrice adds the shipping fee and whether payBalance sends address fields.
     */
    public int shippingWay; //0为配送   1 为自提

    public TypeFlagAdapter couponAdapter;
    public PayWayAdapter payWayAdapter;
    /**
     * A non-empty value makes requestOrderPay call upgradeOrdersbbg instead of upgradeOrders. The
     * Alipay success callback and the WeChat 200 result both clear it before confirming.
     */
    public String pendingOrderInfo;
    /**
     * Remembers which confirmation was sent, because netHandler sees only the reply tag. 2 is set
     * by requestOrderAfterLogin and 6 by confirmReceive.
     */
    public int requestType;
    public Dialog delDialog;
    public PayResultReceiver payResultReceiver;
    /**
     * Taken from the "isShowDialog" extra; loadOrderDetail overwrites it with its argument. Every
     * reload other than the one from initData passes false, so the share dialog in bindOrderDetail
     * can appear at most after the first load.
     */
    public boolean showDialogOnLoad;
    /**
     * Set to 1 when the payment-success dialog is acknowledged and passed to getOrderDetail. The
     * next detail reply resets it to 0 and, if coupons came back, saves them and asks the top
     * activity to show them.
     */
    public int couponFlag;
    /**
     * Set when a request starts. dispatchNetResponse clears it at the end of every reply it
     * receives. onOrderDiscussEvent skips its reload while it is true, so two detail requests do
     * not overlap.
     */
    public boolean requestInFlight;
    public LocalBroadcastManager localBroadcastManager;
    /**
     * Makes PayResultReceiver act once per WeChat payment. payByWeixin resets it to false just
     * after launching the payer.
     */
    public boolean payHandled;
    public OrderDetailsBinding binding;
    /**
     * Reply to the balance-pay request. It carries the Alipay or WeChat parameters, the amount
     * still to pay and the orderid that later confirmations and events use; the code that reads it
     * assumes it is non-null.
     */
    public DorleTiaBalancePayBean balancePayBean;
    /**
     * Recreated by startCountdown on every bind of status 2. It is cancelled before every reload,
     * on pull-to-refresh and in onDestroy, so only one timer ticks into the views.
     */
    public DayCountdown countDownTimer;
    /**
     * Invoice chosen in TakeAwayInvoiceMainActivity, or null for none. payBalance serialises it as
     * typeId#title with an optional #tno suffix.
     */
    public TakeAwayInvoiceBean invoice;

    /**
     * Receives the replies to requestOrderPay as a Message whose obj is a NetStatus. It is created
     * at field initialisation with the no-argument Handler constructor, so it uses the looper of
     * the thread that builds the activity.
     */
    public Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            cancelProgressDialog();
            NetStatus status = (NetStatus) msg.obj;
            // Only reply tag 4133 is handled; any other tag just dismisses the progress dialog.
            switch (status.reponseTag) {
                case 4133:
                    // Receipt-confirmation reply, because confirmReceive is the only caller that
                    // sets requestType to 6.
                    if (requestType == 6) {
                        if ("500".equals(status.info)) {
                            try {
                                // The reward data arrives as a JSON string under "msg" and is
                                // parsed into TakeOrderStatusBean for the dialog text. A
                                // JSONException is only logged and no dialog appears.
                                TakeOrderStatusBean cashBean = (TakeOrderStatusBean) JsonUtils.fromJson2(new JSONObject(status.json).getString("msg"), TakeOrderStatusBean.class);
                                Dialogs.showSignSuccess(mContext, PaymentMessages.takeOrderRewardText(cashBean), new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        // Posts event 4114 with the order id for other screens,
                                        // then sets the Finish position as the status and reloads
                                        // from the server.
                                        EventBus.getDefault().post(new BatteryPublishRecord(4114, orderDetail.getOrderid()));
                                        setLadderStatus(ProductOrderStatusType.Finish.getPosition());
                                    }
                                });
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                            }
                        } else {
                            AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), status.json);
                        }
                    } else {
                        // Payment-confirmation reply. On the "500" branch it posts event 4113.
                        // Acknowledging the dialog sets couponFlag, so the following reload
                        // requests coupons, and then marks status 3 and reloads.
                        if ("500".equals(status.info)) {
                            EventBus.getDefault().post(new BatteryPublishRecord(4113, balancePayBean.orderid));
                            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "订单支付成功!", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    couponFlag = 1;
                                    setLadderStatus(3);

                                }
                            });
                        } else {
                            try {
                                // On failure the server's "msg" text is shown in a retry dialog,
                                // and retry re-sends the same confirmation through
                                // requestOrderAfterLogin.
                                String errMsg = new JSONObject(status.json).optString("msg");
                                Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        requestOrderAfterLogin();
                                    }
                                }, errMsg);
                            } catch (JSONException e) {
                                Logger.logError(e.toString());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Confirms the balance payment for balancePayBean.orderid with requestType 2, and the reply
     * goes to netHandler. The user is re-read from preferences first, because a login during this
     * screen may have replaced it. It requires balancePayBean to be set.
     */
    private void requestOrderAfterLogin() {
        showProgressDialog(Messages.paymentConfirming());
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        requestType = 2;
        requestOrderPay(balancePayBean.orderid, loginUser.id, requestType, pendingOrderInfo);
    }

    /**
     * Copies the server-supplied Alipay fields from balancePayBean into a PayOrder and starts the
     * payment. Success clears pendingOrderInfo and confirms with the server. Failure reloads the
     * detail when the balance was used, then shows either the cancel text (code 6001) or a generic
     * failure. The wait-result case only shows a toast.
     */
    private void payByAlipay() {
        PayOrder payOrder = new PayOrder();
        payOrder.setSeller(balancePayBean.al_account);
        payOrder.setPrivateKey(balancePayBean.al_private_key);
        payOrder.setPayTime(balancePayBean.add_time);
        payOrder.setRemark(balancePayBean.orderid);
        payOrder.setOrderNo(balancePayBean.order_no);
        payOrder.setPartner(balancePayBean.al_partner_id);
        payOrder.setNotifyUrl(balancePayBean.order_url);
        payOrder.setTotalFee(balancePayBean.actual_fee);
        payOrder.setToken(balancePayBean.al_public_key);
        payOrder.setBody(balancePayBean.order_name);
        payOrder.setSubject(balancePayBean.order_name);
        payOrder.setPayUrl(balancePayBean.orderInfo);
        payOrder.setPayType(balancePayBean.getAl_type());
        new AlipayHelper(this).pay2(payOrder, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int code) {
                if (useBalance == 1) {
                    loadOrderDetail(false);
                }

                String message = "支付失败";
                if (code == 6001) {
                    message = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", message, null);
            }

            @Override
            public void onPaySuccess(PayOrder order) {
                pendingOrderInfo = null;
                requestOrderAfterLogin();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.paymentConfirming());
            }
        });
    }

    /**
     * Chooses how to collect the balance after the balance-pay reply. actual_fee is compared as a
     * string, so only the exact text "0" takes the already-paid branch; that branch skips any
     * third party and behaves like a successful confirmation. Otherwise pay_way selects Alipay,
     * WeChat or Stripe, and any other value does nothing.
     */
    private void handlePayResult() {
        if ("0".equals(balancePayBean.actual_fee)) {
            EventBus.getDefault().post(new BatteryPublishRecord(4113, balancePayBean.orderid));
            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "订单支付成功!", new VoidCallback() {
                @Override
                public void onCallBack() {
                    couponFlag = 1;
                    setLadderStatus(3);
                }
            });
        } else if (PayWayType.ALIPAY_TYPE.getKey().equals(balancePayBean.pay_way)) {
            payByAlipay();
        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(balancePayBean.pay_way)) {
            payByWeixin();
        } else if (PayWayType.STRIPE_TYPE.getKey().equals(balancePayBean.pay_way)) {
            payByStripe();
        }
    }

    /**
     * 调取stripe支付
     */
    private void payByStripe() {
        // Looks through the configured payment list and, for each entry whose name is the Stripe
        // key, builds a StripePayParam from that entry's publishable key and the amount still to
        // pay.
        List<AppPaymentEntity> mPaymentList = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity appPaymentEntity : mPaymentList) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(appPaymentEntity.name)) {
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(appPaymentEntity.config.publishable_key);
                stripePayParam.setMonkey(balancePayBean.actual_fee);
            }
        }
    }

    /**
     * Copies the WeChat prepay fields into an AddOrderEntity.Weixin, which is an inner class and
     * so is created through an outer instance, and hands them to WeixinPayer. The result comes
     * back as a local broadcast that PayResultReceiver handles. Resetting payHandled here lets
     * that receiver process the next result.
     */
    private void payByWeixin() {
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin wx = addOrderEntity.new Weixin();
        wx.setAppid(balancePayBean.wx_appid);
        wx.setApikey(balancePayBean.wx_apikey);
        wx.setNoncestr(balancePayBean.wx_noncestr);
        wx.setPartnerid(balancePayBean.wx_partnerid);
        wx.setPrepayid(balancePayBean.wx_prepayid);
        wx.setSign(balancePayBean.wx_sign);
        wx.setTimestamp(balancePayBean.wx_timestamp);
        wx.setWxAppage(balancePayBean.wxAppage);
        wx.setWxApplets(balancePayBean.wxApplets);
        new WeixinPayer(mContext, balancePayBean.shop_name, balancePayBean.orderid, wx);
        payHandled = false;
    }

    /**
     * Both helper calls pass the fixed value 2 and netHandler, so their replies reach netHandler
     * rather than dispatchNetResponse. orderInfo only decides which helper is used.
     */
    private void requestOrderPay(String orderId, String userId, int requestType, String orderInfo) {
        requestInFlight = true;
        if (!TextTimeUtils.isEmptyOrNull(orderInfo)) {
            DorleTiaRequestHelper.upgradeOrdersbbg(mActivity, orderId, userId, requestType, orderInfo, 2, netHandler);
        } else {
            DorleTiaRequestHelper.upgradeOrders(mActivity, orderId, userId, requestType, 2, netHandler);
        }
    }

    /**
     * The local status change is temporary: the reload replaces orderDetail with whatever the
     * server returns.
     */
    private void setLadderStatus(int status) {
        orderDetail.setLadder_status(status);
        loadOrderDetail(false);
    }

    private void setPayType(PayWayEntity payWay) {
        payType = payWay.payType;
    }

    /**
     * Only acts once both the user and the order are known. The server call happens only after the
     * user confirms in the dialog.
     */
    private void confirmReceive() {
        if (loginUser != null && orderDetail != null) {
            Dialogs.confirmReceiveOrder(mContext, new VoidCallback() {
                @Override
                public void onCallBack() {
                    showProgressDialog();
                    requestType = 6;
                    requestOrderPay(orderDetail.getOrderid(), loginUser.id, requestType, null);
                }
            });
        }
    }

    /**
     * Registers two local receivers, one for payment results and one for upload progress.
     * onDestroy unregisters both through localBroadcastManager, so this must run before the
     * activity is destroyed.
     */
    private void registerBroadReceiver() {
        IntentFilter intentFilter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        IntentFilter filter1 = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payResultReceiver, intentFilter);
        localBroadcastManager.registerReceiver(uploadReceiver, filter1);
    }

    /**
     * Reacts only to finished uploads (status 2) of the ORDER task type, and then hides the submit
     * button.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2 &&
                        uploadItem.getType() == TaskType.ORDER.getCode()) {
                    if (uploadItem.getStatus() == 2) {
                        discussSuccedChangeState(uploadItem);
                    }
                }
            }
        }
    };

    /**
     * Dismisses any earlier instance first so that only one dialog is open. The first callback
     * closes the dialog and the screen; the second only closes the dialog.
     */
    private void showDelDialog() {
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = Dialogs.confirmOrderPaySave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                delDialog.dismiss();
                finish();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                delDialog.dismiss();
            }
        });
    }

    /**
     * Turns the app's payment configuration into list rows, keeping server order. It keeps only
     * entries whose name matches the Alipay, WeChat or Stripe key and gives each its icon. For
     * example, three configured entries with one unknown name produce two rows. A null
     * configuration list yields an empty list.
     */
    private List buildPayWayList() {
        List paylist = new ArrayList();
        List<AppPaymentEntity> mPaymentlist = mAppcation.getHomeResult().getmPaymentList();
        if (mPaymentlist != null) {
            for (int i = 0; i < mPaymentlist.size(); i++) {
                PayWayEntity payWay = new PayWayEntity();
                AppPaymentEntity appPayment = mPaymentlist.get(i);
                payWay.payType = appPayment.name;
                payWay.payName = appPayment.title;

                if (payWay.payType.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                    payWay.url = PayWayType.ALIPAY_TYPE.getIconRes();
                    paylist.add(payWay);
                } else if (appPayment.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                    payWay.url = PayWayType.WEIXIN_TYPE.getIconRes();
                    paylist.add(payWay);
                } else if (appPayment.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                    payWay.url = PayWayType.STRIPE_TYPE.getIconRes();
                    paylist.add(payWay);
                }
            }
        }

        return paylist;
    }

    /**
     * Handles WeChat results 201 and 202 with different texts. The reload when the balance was
     * used happens before either dialog.
     */
    private void weixinPayToOrder(int resultCode) {
        cancelProgressDialog();
        if (useBalance == 1) {
            loadOrderDetail(false);
        }

        if (resultCode == 201) {
            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", null);
        } else if (resultCode == 202) {
            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", null);
        }
    }

    /**
     * Accepts a result only when a balance-pay reply exists and ActionConstants.payOrderId is
     * empty or equals this order's id. payHandled is set before the code is read, so even an
     * unknown code (-1 when the extra is absent) consumes the one allowed handling.
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String payOrderId = ActionConstants.payOrderId;
            if (balancePayBean != null && (TextTimeUtils.isEmptyOrNull(payOrderId) || payOrderId.equals(balancePayBean.orderid))) {
                if (payHandled) {
                    return;
                }
                payHandled = true;
                int resultCode = intent.getIntExtra("code", -1);
                switch (resultCode) {
                    case 200:
                        pendingOrderInfo = null;
                        requestOrderAfterLogin();
                        break;
                    case 201:
                    case 202:
                        weixinPayToOrder(resultCode);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void refreshInvoice(DorleTiaOrderDetailBean data) {

        bindInvoiceVisibility(data);
    }

    /**
     * Colours the two progress lines and two step icons. Statuses 1 and 6 leave both lines gray, 2
     * reddens the first line, 3 reddens both lines and switches the second icon, and 4 or 5 fill
     * everything. Any other value leaves the views as they were.
     */
    public final void setStatusColors(int status) {
        switch (status) {
            case 1:
            case 6:
                binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.gray_8d));
                binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.gray_8d));

                binding.ivOrderState02.setImageResource(R.mipmap.dorletia_order_state_03);
                binding.ivOrderState03.setImageResource(R.mipmap.dorletia_order_state_03);
                break;
            case 2:
                binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.red_dark));
                binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.gray_8d));

                binding.ivOrderState02.setImageResource(R.mipmap.dorletia_order_state_02);
                binding.ivOrderState03.setImageResource(R.mipmap.dorletia_order_state_03);
                break;
            case 3:
                binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.red_dark));
                binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.red_dark));
                binding.ivOrderState02.setImageResource(R.mipmap.dorletia_order_state_01);
                binding.ivOrderState03.setImageResource(R.mipmap.dorletia_order_state_03);
                break;
            case 4:
            case 5:
                binding.viewLine1.setBackgroundColor(mContext.getColor(R.color.red_dark));
                binding.viewLine2.setBackgroundColor(mContext.getColor(R.color.red_dark));
                binding.ivOrderState02.setImageResource(R.mipmap.dorletia_order_state_01);
                binding.ivOrderState03.setImageResource(R.mipmap.dorletia_order_state_01);
                break;
        }
    }

    /**
     * The address is only replaced when present. The opening "(营业时间: " label is always written,
     * but the hours range and closing bracket are added only when both times exist.
     */
    public final void showBusinessHours() {

        if (orderDetail != null) {
            if (!TextTimeUtils.isEmptyOrNull(orderDetail.getCom_address())) {
                binding.storeLocationTv.setText(orderDetail.getCom_address());
            }
            StringBuilder time = new StringBuilder();
            time.append("(营业时间: ");
            if (!TextTimeUtils.isEmptyOrNull(orderDetail.getFrom_time()) && !TextTimeUtils.isEmptyOrNull(orderDetail.getTo_time())) {
                time.append(orderDetail.getFrom_time());
                time.append("-");
                time.append(orderDetail.getTo_time());
                time.append(")");
            }
            binding.storeOpenTimeTv.setText(time);
        }
    }

    /**
     * Pull-to-refresh works only from the top. The timer is cancelled first because the reload
     * binds status 2 again and starts a new timer.
     */
    public final void initRefresh() {
        binding.orderRefreshlayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.orderRefreshlayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                loadOrderDetail(false);
            }
        });
    }

    /**
     * endtime is in seconds; for example, 90 becomes 90000 ms, counted down in 1000 ms steps. A
     * non-positive value disables the submit button at once and starts no timer. When the
     * countdown finishes, the same disabling happens.
     */
    public final void startCountdown(DorleTiaOrderDetailBean data) {

        binding.limittimeEndtimeMain.setVisibility(View.VISIBLE);

        long countTime = data.getEndtime() * 1000L;
        if (countTime <= 0) {
            binding.submitTv.setBackgroundResource(R.color.gray_8d);
            binding.submitTv.setEnabled(false);
            return;
        }
        countDownTimer = new DayCountdown(countTime, 1000L);

        countDownTimer.start();

        countDownTimer.setListener(new DayCountdown.TimeListener() {

            @Override
            public void hourMinuteSecond(String day, String hour, String min, String second) {
                bindCountdownText(day, hour, min, second);
            }

            @Override
            public void onFinish() {
                binding.submitTv.setBackgroundResource(R.color.gray_8d);
                binding.submitTv.setEnabled(false);
            }
        });
    }

    /**
     * The switch starts in the off state, which means delivery. Each toggle sets shippingWay,
     * swaps the delivery and pickup views and label, and recomputes the total, because shipping
     * fee is added only for delivery.
     */
    public final void setupDeliverySwitch() {
        binding.isTostoreStv.e(false);
        binding.isTostoreStv.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView view) {

                setDeliveryViews(View.GONE);

                binding.isTostoreStv.e(false);
                binding.freightRl.setVisibility(View.VISIBLE);
                shippingWay = 0;
                binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_delivery));

                refreshTotalPrice(orderDetail);

            }

            @Override
            public void toggleToOn(SwitchView view) {
                setDeliveryViews(View.VISIBLE);
                binding.isTostoreStv.e(true);
                binding.freightRl.setVisibility(View.GONE);
                shippingWay = 1;
                binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_noutoasiakas));
                refreshTotalPrice(orderDetail);
            }
        });
    }

    /**
     * Resets every optional view to a baseline before bindStatus adjusts it, so nothing from a
     * previous status lingers after a reload. It also rebuilds couponAdapter, which
     * refreshTotalPrice relies on. A balance already paid becomes the single deduction row.
     */
    public final void updateBalanceView(DorleTiaOrderDetailBean data) {
        if (orderDetail.getPay_balance() > 0) {
            TakeAwayTypeFlagEntity takeAwayTypeFlagEntity = new TakeAwayTypeFlagEntity();
            takeAwayTypeFlagEntity.type = 3;
            takeAwayTypeFlagEntity.subtractMoney = orderDetail.getPay_balance() + "";
            discountList.clear();
            discountList.add(takeAwayTypeFlagEntity);
        }
        couponAdapter = new TypeFlagAdapter(mContext, discountList);
        binding.lvFlagInfo.setAdapter(couponAdapter);
        binding.submitTv.setBackgroundResource(R.color.red_dark);
        binding.submitTv.setEnabled(true);
        binding.bottomBuyLayout.setVisibility(View.VISIBLE);
        binding.orderDetailsPayWayTv.setVisibility(View.VISIBLE);
        binding.tvBalanceTime.setText("");
        binding.storeLocationRl.setVisibility(View.VISIBLE);
        binding.invoiceLayout.setVisibility(View.GONE);
        binding.limittimeEndtimeMain.setVisibility(View.GONE);
        binding.tvReachMoney.setVisibility(View.GONE);
        binding.lvPayWay.setVisibility(View.GONE);
        binding.rlayoutOther.setVisibility(View.GONE);
        binding.balancePayCb.setChecked(false);
        binding.rlayoutBalance.setVisibility(View.GONE);
        binding.freightRl.setVisibility(View.GONE);
        binding.noutoasiakasLl.setVisibility(View.GONE);
        binding.llLogisticsInfo.setVisibility(View.GONE);
        binding.addressFl.setVisibility(View.VISIBLE);
        binding.headLineIv.setVisibility(View.GONE);
        binding.isTostoreLayout.setVisibility(View.GONE);
        // Sets the submit text and enabled state per status. Status 1 disables paying and shows
        // when the balance period starts. Statuses 3 and 6 hide the bottom bar.
        switch (data.getLadder_status()) {
            case 1:
                binding.submitTv.setBackgroundResource(R.color.gray_8d);
                binding.submitTv.setEnabled(false);
                binding.submitTv.setText("支付尾款");
                binding.tvBalanceTime.setText(data.getTail_startime() + "开始");
                binding.addressFl.setVisibility(View.GONE);
                break;
            case 2:
                binding.orderDetailsPayWayTv.setVisibility(View.GONE);
                binding.submitTv.setText("支付尾款");
                binding.tvBalanceTime.setText(data.getTail_startime() + "开始");
                break;
            case 3:
                binding.bottomBuyLayout.setVisibility(View.GONE);
                break;
            case 4:
                binding.submitTv.setText("确认收货");
                break;
            case 5:

                binding.submitTv.setText("评价订单");
                break;
            case 6:

                binding.bottomBuyLayout.setVisibility(View.GONE);
                binding.addressFl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Balance can be offered only when the app-level balance_flag is 1, the user has a positive
     * balance and nothing has been paid from balance on this order yet. It returns false when the
     * home result or its about data is null.
     */
    public final boolean canUseBalance(DorleTiaOrderDetailBean balanceBean, HomeResultBean results) {
        if (results == null || results.getAbout() == null) {
            return false;
        }
        //balance_flag 是否可以使用余额
        return results.getAbout().balance_flag == 1 && balanceBean.getBalance() > 0 && balanceBean.getPay_balance() == 0;
    }

    /**
     * Tells the invoice screen whether this is a new entry (no invoice yet). The chosen invoice
     * comes back in onActivityResult under result code 273.
     */
    public void openInvoice() {
        boolean addTag = invoice == null;
        TakeAwayInvoiceMainActivity.launchForResult(this, addTag);
    }

    /**
     * Starts the balance payment. For WeChat it stops early when the app is not installed. Invoice
     * example: typeId 2, title "A" and tno "9" give "2#A#9", and without tno "2#A"; with no
     * invoice an empty string is sent. Pickup sends empty address fields. Delivery needs an
     * address, and when the address is flagged changemobile 1 it opens AddressAddActivity (request
     * 208) instead of paying. The request is given this activity, not netHandler.
     */
    public final void payBalance(DorleTiaOrderDetailBean data) {
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payType)) {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
            if (!iwxapi.isWXAppInstalled()) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }

        StringBuilder tb = new StringBuilder();
        if (invoice != null) {
            tb.append(invoice.typeId);
            tb.append("#");
            tb.append(invoice.title);
            if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                tb.append("#");
                tb.append(invoice.tno);
            }
        }
        if (shippingWay == 1) { //自提
            showProgressDialog("正在支付尾款中...");
            requestInFlight = true;
            DorleTiaRequestHelper.ladderBalancePay(this, loginUser.id, data.getOrderid(),
                    "", "", "", "", "", "", payType, shippingWay, "", tb.toString(), useBalance, "",
                    data.getGoods_price() + "", data.goodsAllPrice + "");
        } else {
            if (data.getAddressBean() == null) {
                AppToast.showShort(mContext, PaymentMessages.selectReceiveAddress());
                return;
            }
            final AddressBean addressBean = data.getAddressBean();
            if (addressBean != null && addressBean.changemobile == 1) {
                Dialogs.showUnfaithPhoneDialog((BaseActivity) mActivity, addressBean.getMobile(), new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        Intent aint = new Intent(mContext, AddressAddActivity.class);
                        aint.putExtra("code", 208);
                        aint.putExtra("address", addressBean);
                        startActivityForResult(aint, 208);
                    }
                }, null);
                return;
            }
            showProgressDialog("正在支付尾款中...");
            requestInFlight = true;
            DorleTiaRequestHelper.ladderBalancePay(this, loginUser.id, data.getOrderid(),
                    data.getAddressBean().getProvince_id(), data.getAddressBean().getCity_id(),
                    data.getAddressBean().getDistrict_id(), data.getAddressBean().getAddress(),
                    data.getAddressBean().getMobile(), data.getAddressBean().getZipcode(), payType,
                    shippingWay, "", tb.toString(), useBalance, data.getAddressBean().getContact(),
                    data.getGoods_price() + "", data.goodsAllPrice + "");
        }
    }

    /**
     * Retry from the base class's failure view reloads the order without the share dialog.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loadOrderDetail(false);
    }

    /**
     * Shows the pay-way list with row 0 passed as the adapter's initial selection. payType is set
     * from the adapter's selection right away, so paying works without a tap; each tap updates
     * both the selection and payType.
     */
    private void setupPayList(ListView wrapView) {
        binding.rlayoutOther.setVisibility(View.VISIBLE);
        binding.lvPayWay.setVisibility(View.VISIBLE);
        List payWayList = buildPayWayList();
        wrapView.setAdapter(payWayAdapter = new PayWayAdapter(mContext, payWayList, 0));
        wrapView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayWayEntity selectedPayWay = payWayAdapter.getItem(position);
                payWayAdapter.setSelectedPosition(position);
                setPayType(selectedPayWay);
            }

        });

        setPayType(payWayAdapter.getSelectedPayWay());
    }

    /**
     * Opens the address list with request code 259. onActivityResult matches the returned result
     * code 259 to take the chosen address.
     */
    public final void openAddressPicker() {
        Bundle bundle = new Bundle();
        bundle.putInt("come_inf_flag", 1);
        ActivityLauncher.startActivityForResultWithBundle(this, AddressManagerActivity.class, bundle, 259);
    }

    /**
     * Joins province, city and district without separators, skipping empty parts, then appends the
     * street address. For example "P", "C", "" and "Rd 1" give "PCRd 1". A null address shows the
     * add-address prompt instead.
     */
    public final void showAddress(AddressBean aBean) {
        if (aBean != null) {
            binding.llayoutAddAddress.setVisibility(View.GONE);
            binding.rlayoutShowAddress.setVisibility(View.VISIBLE);

            StringBuilder buffer = new StringBuilder();

            if (!TextTimeUtils.isEmptyOrNull(aBean.getProvince())) {
                buffer.append(aBean.getProvince());
            }
            if (!TextTimeUtils.isEmptyOrNull(aBean.getCity())) {
                buffer.append(aBean.getCity());
            }
            if (!TextTimeUtils.isEmptyOrNull(aBean.getDistrict())) {
                buffer.append(aBean.getDistrict());
            }

            buffer.append(aBean.getAddress());
            binding.tvAddress.setText(buffer.toString());
            binding.tvConsigneeName.setText(aBean.getContact());
            binding.tvConsigneePhone.setText(aBean.getMobile());
        } else {
            binding.llayoutAddAddress.setVisibility(View.VISIBLE);
            binding.rlayoutShowAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Derives the totals before anything is bound. For example, count 2 at price 50 with deposit
     * 20 gives goodsAllPrice 100 and balanceAllPrice 80. An AddressBean is built only when both
     * province text and address are present. orderDetail is assigned before updateBalanceView
     * because that method reads the field. The reset in updateBalanceView must come before
     * bindStatus, which then overrides it.
     */
    public void bindOrderDetail(DorleTiaOrderDetailBean data) {

        if (showDialogOnLoad) {
            DorleTiaShareDialog shareDialog = new DorleTiaShareDialog(this, data);
            shareDialog.show();
        }

        data.goodsAllPrice = NumberFormats.multiply3(data.getGoods_count(), data.getGoods_price());
        data.balanceAllPrice = NumberFormats.subtract3(data.goodsAllPrice, data.getDeposit_price());

        if (!TextTimeUtils.isEmptyOrNull(data.getProvince_str()) && !TextTimeUtils.isEmptyOrNull(data.getAddress())) {
            AddressBean aBean = new AddressBean();
            aBean.setProvince_id(data.getProvince());
            aBean.setProvince(data.getProvince_str());
            aBean.setCity_id(data.getCity());
            aBean.setCity(data.getCity_str());
            aBean.setDistrict_id(data.getDistrict());
            aBean.setDistrict(data.getDistrict_str());
            aBean.setAddress(data.getAddress());
            aBean.setContact(data.getConsignee());
            aBean.setZipcode(data.getZipcode());
            aBean.setMobile(data.getMobile());
            aBean.setAddress_id(data.getAddressId());
            aBean.changemobile = data.changemobile;
            data.setAddressBean(aBean);
        }

        orderDetail = data;
        updateBalanceView(data);

        bindOrderInfo(orderDetail);

        bindStatus(data.getLadder_status(), orderDetail);
        setStatusColors(data.getLadder_status());

        bindPayTimes(orderDetail);

        bindSenderInfo();
        bindExpressInfo();

    }

    /**
     * Builds the balance checkbox label from the formatted balance and the app's currency name.
     */
    public final void showBalanceText(double balance) {
        StringBuilder builder = new StringBuilder();
        builder.append("余额支付(账户余额:");
        builder.append(NumberFormats.formatDisplayPrice(balance + ""));
        builder.append(UploadPaths.getMoneyName());
        builder.append(")");

        binding.balanceTv.setText(builder.toString());
    }

    /**
     * The invoice row appears only when the order allows an invoice and no balance has been paid
     * on it yet.
     */
    public final void bindInvoiceVisibility(DorleTiaOrderDetailBean d) {
        int inVisibility = View.GONE;
        if (d.getInvoice() == 1 && d.getPay_balance() == 0) {
            inVisibility = View.VISIBLE;
        }

        binding.invoiceLayout.setVisibility(inVisibility);

    }

    /**
     * Computes what is still due. allPrice is the balance part, plus the shipping fee for
     * delivery. With balance use, jianMoney stays 0 if the balance covers allPrice; otherwise it
     * is allPrice minus the balance. Without balance use it equals allPrice. actual_fee is
     * jianMoney minus any balance already paid. Example: 80 plus 10 shipping gives 90; a balance
     * of 30 gives jianMoney 60 and a deduction row of 30. couponAdapter must already exist.
     */
    public final void refreshTotalPrice(DorleTiaOrderDetailBean d) {
        //shippingWay 为0是配送   在显示运费
        double allPrice = d.balanceAllPrice;
        if (shippingWay == 0) {
            allPrice = NumberFormats.add2(allPrice, d.getShipping_fee());
        }
        double jianMoney = 0;
        if (useBalance == 1) {
            // When nothing is due, the checkbox is forced to checked and the deduction row is left
            // unchanged.
            if (allPrice == 0) {
                binding.balancePayCb.setIsCheck(true);
            } else {
                TakeAwayTypeFlagEntity takeAwayTypeFlagEntity = new TakeAwayTypeFlagEntity();
                takeAwayTypeFlagEntity.type = 3;
                if (d.getBalance() >= allPrice) {
                    takeAwayTypeFlagEntity.subtractMoney = allPrice + "";
                } else {
                    jianMoney = NumberFormats.subtract3(allPrice, d.getBalance());
                    takeAwayTypeFlagEntity.subtractMoney = d.getBalance() + "";
                }

                discountList.clear();
                discountList.add(takeAwayTypeFlagEntity);
                couponAdapter.notifyDataSetChanged();
            }

        } else {
            discountList.clear();
            if (orderDetail.getPay_balance() > 0) {
                TakeAwayTypeFlagEntity takeAwayTypeFlagEntity = new TakeAwayTypeFlagEntity();
                takeAwayTypeFlagEntity.type = 3;
                takeAwayTypeFlagEntity.subtractMoney = orderDetail.getPay_balance() + "";
                discountList.clear();
                discountList.add(takeAwayTypeFlagEntity);
            }
            couponAdapter = new TypeFlagAdapter(mContext, discountList);
            binding.lvFlagInfo.setAdapter(couponAdapter);
            couponAdapter.notifyDataSetChanged();
            jianMoney = allPrice;
        }

        // Stores both amounts on the bean. actual_fee then feeds the "应付" line and the reward
        // hint.
        d.setTotal_fee(allPrice);
        d.setActual_fee(NumberFormats.subtract3(jianMoney, orderDetail.getPay_balance()));


        binding.tvActualMoeny.setText(Html.fromHtml(AppHelper.buildColoredText("应付", PriceFormatter.format(NumberFormats.formatTwoDecimals(d.getActual_fee())), getResources().getColor(R.color.red_df))));


        bindBmoneyText(d.getActual_fee());

    }

    /**
     * A day count of "0" hides the day label, so only hours, minutes and seconds show.
     */
    public final void bindCountdownText(String day, String hour, String min, String second) {
        if ("0".equals(day)) {
            binding.countdownDay.setVisibility(View.GONE);
        } else {
            binding.countdownDay.setVisibility(View.VISIBLE);
            binding.countdownDay.setText(day + "天");
        }
        binding.countdownHour.setText(hour);
        binding.countdownMin.setText(min);
        binding.countdowmSec.setText(second);
    }

    /**
     * The number is dialled only after the user confirms and the permission request is made, and
     * only when the order has a phone number.
     */
    public final void callPhone() {
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getTel())) {
            Dialogs.showCallPhoneDialog(mContext, orderDetail.getTel(), new VoidCallback() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(orderDetail.getTel());
                }
            });
        }

    }

    /**
     * Prefers the in-app customer-service screen when the shop has clerks (clerk_cnt above 0).
     * Otherwise it opens a chat with the shop's hxuname. With neither, nothing happens.
     */
    public final void contactShopChat() {
        if (orderDetail != null) {
            if (orderDetail.getClerk_cnt() > 0) {
                KeFuActivity.launcher(mContext, orderDetail.getShopid());
            } else if (!TextTimeUtils.isEmptyOrNull(orderDetail.getHxuname())) {
                ChatManager.getInstance().init(mContext);
                ChatManager.getInstance().openChat(orderDetail.getHxuname(), false);
            }
        }
    }

    /**
     * Passes the express type and number into the logistics web page, with sharing turned off.
     */
    public void openLogistics() {
        Bundle bundle = new Bundle();

        bundle.putString("uri_key", UrlBuilder.expressUrl(String.valueOf(orderDetail.getExpress_type()), String.valueOf(orderDetail.getExpress_no())));
        bundle.putString("name", getString(R.string.title_webview_order_logistics));
        bundle.putBoolean("shareflag", false);
        showActivity(this, WebViewActivity.class, bundle);
    }

    public void openOrderQRCode() {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderDetail.getOrderid());
        showActivity(this, OrderQRCodeActivity.class, bundle);
    }

    /**
     * The pickup point is added only when latitude or longitude is nonzero; a "我的位置" point is
     * always added. For the listed AppConfig.buildCode values, BBGMapPointActivity gets only the
     * store coordinates as strings. Every other build gets the full point list in
     * MapPointActivity.
     */
    public void openMap() {
        if (orderDetail == null) {
            return;
        }

        ArrayList<MapPoint> pointList = new ArrayList<MapPoint>();
        if (orderDetail.getLatitude() != 0 || orderDetail.getLongitude() != 0) {
            MapPoint point = new MapPoint();
            point.lat = orderDetail.getLatitude();
            point.lng = orderDetail.getLongitude();
            point.title = "自提地址";
            point.address = orderDetail.getCom_address();
            point.type = 1;
            pointList.add(point);
        }

        MapPoint mapPoint = new MapPoint();
        mapPoint.title = "我的位置";
        mapPoint.type = 0;
        pointList.add(mapPoint);

        if (AppConfig.buildCode == 61
                || AppConfig.buildCode == 157
                || AppConfig.buildCode == 337
                || AppConfig.buildCode == 338
                || AppConfig.buildCode == 343) {
            Intent intent = new Intent(this, BBGMapPointActivity.class);
            intent.putExtra("KEY_LAT_1", String.valueOf(orderDetail.getLatitude()));
            intent.putExtra("KEY_LNG_1", String.valueOf(orderDetail.getLongitude()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MapPointActivity.class);
            intent.putParcelableArrayListExtra("csl.map.lbs.point.arr", pointList);
            startActivity(intent);
        }


    }

    /**
     * VISIBLE means pickup mode: the store block shows and the head line and both address views
     * are hidden. GONE means delivery mode: the head line shows, and either the address or the
     * add-address prompt appears depending on whether orderDetail has an address. It reads
     * orderDetail, so it must run after that field is set.
     */
    public final void setDeliveryViews(int visibility) {
        binding.storeLocationLayout.setVisibility(visibility);
        int visibility2 = visibility == View.VISIBLE ? View.GONE : View.VISIBLE;
        binding.headLineIv.setVisibility(visibility2);

        if (visibility == View.VISIBLE) {
            binding.rlayoutShowAddress.setVisibility(View.GONE);
            binding.llayoutAddAddress.setVisibility(View.GONE);
        } else {
            if (orderDetail.getAddressBean() == null) {
                binding.rlayoutShowAddress.setVisibility(View.GONE);
                binding.llayoutAddAddress.setVisibility(View.VISIBLE);
            } else {
                binding.rlayoutShowAddress.setVisibility(View.VISIBLE);
                binding.llayoutAddAddress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the submit button once an upload of the ORDER task type has finished.
     */
    public final void discussSuccedChangeState(UploadItem uploadItem) {
        binding.submitTv.setVisibility(View.GONE);
    }

    /**
     * Handles two reply tags. The branch that binds a DorleTiaOrderDetailBean also handles coupons
     * and the empty, network-error and failure states. The branch that takes a
     * DorleTiaBalancePayBean records any balance the server deducted, rebinds, and then hands over
     * to handlePayResult. requestInFlight is cleared after either branch.
     */
    @Override
    public void dispatchNetResponse(String info, int reponseTag, String json, Object o) {
        switch (reponseTag) {
            case 70661:
                loadSuccess();
                binding.orderRefreshlayout.onRefreshComplete();
                if ("500".equals(info)) {
                    if (o != null && o instanceof DorleTiaOrderDetailBean) {
                        DorleTiaOrderDetailBean tag = (DorleTiaOrderDetailBean) o;

                        // Coupons are handled only on the first reload after a confirmed payment,
                        // because couponFlag is reset here before anything else.
                        if (couponFlag == 1) {
                            couponFlag = 0;
                            if (tag.coupons != null && !tag.coupons.isEmpty()) {
                                mUserPreference.saveObject(tag.coupons, "APP_COUPON_MESSAGE_KEY");
                                try {
                                    // Any exception while showing the coupon window on the top
                                    // activity is swallowed, so the order still gets bound.
                                    BaseActivity activity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
                                    activity.showCouponMessageWindow();
                                } catch (Exception e) {
                                }
                            }
                        }

                        bindOrderDetail(tag);
                    } else {

                        loadNoData();
                        AppToast.showShort(mContext, Messages.noData());
                    }
                } else if ("-1".equals(info)) {
                    loadFailure();

                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    loadFailure();

                    AppHelper.showToastOrFallback(this, Messages.loadDataFailed(), o);
                }

                break;
            case 70662:
                cancelProgressDialog();
                if (info.equals("500")) { //成功
                    if (o != null && o instanceof DorleTiaBalancePayBean) {
                        balancePayBean = (DorleTiaBalancePayBean) o;

                        // When the server used part of the user's balance, orderDetail takes that
                        // amount and the chosen shipping way and is rebound. The timer is
                        // cancelled first because the rebind starts a new one.
                        if (balancePayBean.pay_balance != null && Double.valueOf(balancePayBean.pay_balance) > 0 && useBalance == 1) {
                            orderDetail.setPay_balance(Double.valueOf(balancePayBean.pay_balance));
                            orderDetail.setShipping_way(shippingWay);
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }

                            bindOrderDetail(orderDetail);
                        }

                        handlePayResult();
                    } else {
                        DialogHelper.showNonCancelableDialog(mContext, "支付提示", "确定", "尾款支付失败", null);
                    }
                } else if ("-1".equals(info)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    String msg = "尾款支付失败";
                    if (o != null) {
                        msg = o.toString();
                    }
                    DialogHelper.showNonCancelableDialog(mContext, "下单提示", "确定", msg, null);
                }
                break;
            default:
                break;
        }
        requestInFlight = false;

    }

    /**
     * Reads the intent extras and starts the first load. loginUser must exist in preferences,
     * because loadOrderDetail sends its id.
     */
    @Override
    public void initData() {
        super.initData();
        orderId = getIntent().getStringExtra("orderid");
        showDialogOnLoad = getIntent().getBooleanExtra("isShowDialog", false);
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loadOrderDetail(showDialogOnLoad);
    }

    /**
     * Registers the broadcast receivers and shows the loading state before any data arrives. It
     * then wires the click handlers, several of which use orderDetail without a null check and so
     * expect a loaded order.
     */
    @Override
    public void initWidget() {
        super.initWidget();


        setTitle("订单详情");

        initRefresh();

        registerBroadReceiver();

        loading();


        binding.invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openInvoice();


            }
        });

        binding.tvOrderQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrderQRCode();
            }
        });

        binding.llLogisticsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogistics();
            }
        });
        binding.storeLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap();
            }
        });

        binding.orderSenderChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatWithSender();
            }
        });
        binding.orderSenderCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSender();
            }
        });
        binding.llayoutCallEsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactShopChat();
            }
        });
        binding.llayoutCallShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });

        binding.tvStroeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EbussinessCommonFragmentActivity.launcher(mContext, 1001, orderDetail.getShopid());
            }
        });

        binding.prodInfoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At status 1 the product page opens by the order's product id; at every other
                // status the shop page opens instead.
                if (orderDetail.getLadder_status() == 1) {
                    DorleTiaProdDetailsActivity.laucnher(mContext, orderDetail.getId());
                } else {
                    // 这里打开的是商品所在的店铺
                    EbussinessCommonFragmentActivity.launcher(mContext, 1001, orderDetail.getShopid());
                }


            }
        });


        binding.llayoutAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address can be changed only at the ToBePay step and only while no balance
                // has been paid on the order.
                if (orderDetail != null && orderDetail.getLadder_status() == LadderOrderStatus.ToBePay.getStep()) {
                    if (orderDetail.getPay_balance() == 0) {
                        openAddressPicker();
                    }
                }
            }
        });

        binding.rlayoutShowAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (orderDetail != null && orderDetail.getLadder_status() == LadderOrderStatus.ToBePay.getStep()) {
                    if (orderDetail.getPay_balance() == 0) {
                        openAddressPicker();
                    }

                }
            }
        });

        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submit();
            }
        });
    }

    /**
     * Reward points are floor(actualFee × bmoney), for example 60.5 × 2 = 121. The hint shows only
     * when payType is non-null and actualFee, bmoney and the points are all positive; otherwise
     * the view is hidden.
     */
    public final void bindBmoneyText(double actualFee) {
        StringBuilder sb = new StringBuilder();
        AppAboutEntity appAbout = mAppcation.getHomeResult().getAbout();
        double hongBao = 0;
        if (appAbout != null) {
            hongBao = appAbout.getBmoney();
        }
        int jifen = (int) Math.floor(actualFee * hongBao);
        if (payType != null && actualFee > 0 && hongBao > 0 && jifen > 0) {
            binding.tvReachMoney.setVisibility(View.VISIBLE);
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(Messages.orderRewardHint(jifen));
        }

        if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {
            binding.tvReachMoney.setVisibility(View.VISIBLE);
        } else {
            binding.tvReachMoney.setVisibility(View.GONE);
        }

        binding.tvReachMoney.setText(sb.toString());
    }

    /**
     * Same hint as bindBmoneyText, but it uses the server's add_jifen count. That count still
     * shows only when the app's bmoney rate is positive.
     */
    public final void bindJifenText(DorleTiaOrderDetailBean orderDetail) {
        StringBuilder sb = new StringBuilder();
        AppAboutEntity appAbout = mAppcation.getHomeResult().getAbout();
        double hongBao = 0;
        if (appAbout != null) {
            hongBao = appAbout.getBmoney();
        }
        if (orderDetail.getAdd_jifen() > 0 && hongBao > 0) {
            binding.tvReachMoney.setVisibility(View.VISIBLE);

            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(Messages.orderRewardHint(orderDetail.getAdd_jifen()));
        }

        if (!TextTimeUtils.isEmptyOrNull(sb.toString())) {
            binding.tvReachMoney.setVisibility(View.VISIBLE);
        } else {
            binding.tvReachMoney.setVisibility(View.GONE);
        }

        binding.tvReachMoney.setText(sb.toString());
    }

    /**
     * Uses the sender's phone from the order, confirms the call in a dialog and then requests the
     * phone permission.
     */
    public void callSender() {
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getSender().getPhone())) {
            Dialogs.showCallPhoneDialog(mContext, orderDetail.getSender().getPhone(), new VoidCallback() {
                @Override
                public void onCallBack() {
                    requestPhonePerssion(orderDetail.getSender().getPhone());
                }
            });
        }
    }

    /**
     * Opens an in-app chat only when the sender has an hxuname.
     */
    public void chatWithSender() {
        if (orderDetail.getSender() != null && !TextTimeUtils.isEmptyOrNull(orderDetail.getSender().getHxuname())) {
            ChatManager.getInstance().init(mContext);
            ChatManager.getInstance().openChat(orderDetail.getSender().getHxuname(), false);
        }
    }

    /**
     * Requires the pay list to exist and a payment type to be selected. Payment continues inside
     * the login callback, which stores the returned user before payBalance runs.
     */
    public final void submitOrderAfterCheck(final DorleTiaOrderDetailBean data) {
        if (payWayAdapter == null) {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
            return;
        }
        PayWayEntity payWay = payWayAdapter.getSelectedPayWay();

        if (payWay != null && !TextTimeUtils.isEmptyOrNull(payWay.payType)) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    loginUser = user;
                    DorleTiaOrderDetailsActivity.this.payBalance(data);
                }
            });
        } else {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
        }
    }

    /**
     * Branch order matters: result code 259 (address picked) is tested before request code 1001,
     * whose non-OK result triggers a reload. Result 273 brings an invoice, and an id of 0 means it
     * was cleared, so the label is reset. Result 208 brings an edited address from
     * AddressAddActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 259) {
            Bundle bundle = data.getExtras();
            AddressBean addr = (AddressBean) bundle.get("address");
            if (addr != null && addr.getAddress() != null) {
                orderDetail.setAddressBean(addr);
                showAddress(addr);
            }

        } else if (requestCode == 1001) {
            if (resultCode != RESULT_OK) {
                loadOrderDetail(false);
            }
        } else if (resultCode == 273) {
            invoice = data.getParcelableExtra("INVOICE_NAME");

            if (invoice != null) {
                if (invoice.id != 0) {
                    StringBuilder inv = new StringBuilder();
                    inv.append(invoice.title);
                    if (!TextTimeUtils.isEmptyOrNull(invoice.tno)) {
                        inv.append("\n");
                        inv.append(invoice.tno);
                    }
                    binding.invoiceTv.setText(inv.toString());
                } else {
                    invoice = null;
                    binding.invoiceTv.setText(getResources().getString(R.string.takeaway_invoice_head_title));
                }
            }
        } else if (resultCode == 208) {
            Bundle bundle = data.getExtras();
            AddressBean addr = (AddressBean) bundle.get("address");
            if (addr != null) {
                orderDetail.setAddressBean(addr);
                showAddress(addr);
            }
        }
    }

    /**
     * At the ToBePay step, back asks for confirmation before leaving; at every other step it
     * simply finishes.
     */
    @Override
    public void onBackPressed() {
        if (orderDetail != null && orderDetail.getLadder_status() == LadderOrderStatus.ToBePay.getStep()) {
            showDelDialog();
        } else {
            finish();
        }
    }

    /**
     * Cancels the timer and drops any queued netHandler replies so nothing updates views after
     * destruction. It then unregisters both receivers and the EventBus subscription made in
     * setRootView.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        netHandler.removeCallbacksAndMessages(null);
        localBroadcastManager.unregisterReceiver(payResultReceiver);
        localBroadcastManager.unregisterReceiver(uploadReceiver);

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * When another screen reports a mobile number equal to the order's address mobile,
     * changemobile is cleared. payBalance then stops showing the phone dialog for that address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEvent(MixedRecord eventRecord) {
        if (eventRecord == null) {
            return;
        }

        if (eventRecord != null && !TextTimeUtils.isEmptyOrNull(eventRecord.getName()) && orderDetail != null && orderDetail.getAddressBean() != null) {
            AddressBean addressBean = orderDetail.getAddressBean();
            if (eventRecord.getName().equals(addressBean.getMobile())) {
                addressBean.changemobile = 0;
            }
        }

    }

    /**
     * Event 4120 reloads only when an order is loaded, no request is in flight and the event text
     * equals this order id. A loaded, idle order returns early even on a mismatch. Event 4115
     * hides the submit button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDiscussEvent(BatteryPublishRecord eventRecord) {
        if (eventRecord != null && eventRecord.id == 4120) {
            if (orderDetail != null && !requestInFlight) {
                if (orderDetail.getOrderid().equals(String.valueOf(eventRecord.text))) {
                    loading();
                    loadOrderDetail(false);
                }
                return;
            }
        }

        if (eventRecord != null && eventRecord.id == 4115) {
            binding.submitTv.setVisibility(View.GONE);
        }
    }

    /**
     * The logistics row appears only when an express number exists; the number is coloured using
     * an HTML span.
     */
    public final void bindExpressInfo() {
        if (orderDetail != null && !TextTimeUtils.isEmptyOrNull(orderDetail.getExpress_no())) {
            binding.llLogisticsInfo.setVisibility(View.VISIBLE);
            binding.tvLogisticsName.setText("物流名称: " + orderDetail.getExpress_company());
            binding.tvLogisticsNumber.setText(Html.fromHtml(AppHelper.buildColoredText("物流编号: ", orderDetail.getExpress_no(), getResources().getColor(R.color.red_e9))));
        } else {
            binding.llLogisticsInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the static order fields. At status 1 the balance shows "未生成" instead of an amount, and
     * a shipping fee of 0 shows the free-shipping text.
     */
    public final void bindOrderInfo(DorleTiaOrderDetailBean data) {

        binding.tvOrderNumber.setText(getString(R.string.dorletia_order_number, data.getOrder_no()));

        binding.tvStroeName.setText(data.getShopname());
        dataManager.loadImageAdaptive(binding.ivShopHead, data.getOrder_picture());
        binding.tvBuyNumber.setText("x" + data.getGoods_count());
        binding.tvShopTitle.setText(data.getGoods_name());
        binding.tvPrice.setText(PriceFormatter.format(data.getGoods_price() + ""));
        binding.bargainMoneyTv.setText(getString(R.string.dorletia_bargain_num, PriceFormatter.format(data.getDeposit_price() + "")));

        binding.tvActualTime.setText("下单时间: " + data.getAddTime());

        binding.prodPriceTv.setText(PriceFormatter.format(data.goodsAllPrice + ""));

        if (data.getLadder_status() == 1) {
            binding.balanceMoneyTv.setText(getString(R.string.dorletia_balance_num, "未生成"));
        } else {
            binding.balanceMoneyTv.setText(getString(R.string.dorletia_balance_num, PriceFormatter.format(data.balanceAllPrice + "")));

        }

        if (data.getShipping_fee() == 0) {
            binding.freightTv.setText("免运费");

        } else {
            binding.freightTv.setText(PriceFormatter.format(data.getShipping_fee() + ""));
        }

        binding.orderDetailsPayWayTv.setText("支付方式: " + getPayWayText(data));


    }

    /**
     * The sender block shows at status 4 or 5 when a sender with a nickname exists, and it hides
     * the logistics row. Because bindOrderDetail calls bindExpressInfo afterwards, an order with
     * an express number gets that row shown again.
     */
    public final void bindSenderInfo() {
        if (orderDetail != null && (orderDetail.getLadder_status() == 4 || orderDetail.getLadder_status() == 5)
                && orderDetail.getSender() != null && orderDetail.getSender().getNickName() != null) {
            binding.orderSenderMain.setVisibility(View.VISIBLE);
            binding.orderSenderNickname.setText(orderDetail.getSender().getNickName());
            binding.orderSenderPhone.setText(orderDetail.getSender().getPhone());
            binding.llLogisticsInfo.setVisibility(View.GONE);
            if (!TextTimeUtils.isEmptyOrNull(orderDetail.getSender().getHxuname())) {
                binding.orderSenderChat.setVisibility(View.VISIBLE);
            } else {
                binding.orderSenderChat.setVisibility(View.GONE);
            }
        } else {
            binding.orderSenderMain.setVisibility(View.GONE);
        }


    }

    /**
     * Inflates the view binding and registers for EventBus. This registration is the one that
     * onDestroy undoes.
     */
    @Override
    public void setRootView() {
        binding = OrderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    /**
     * At the TobeReceiver step submit confirms receipt, and at status 2 it pays the balance. Any
     * other status opens the review screen with typeId 3; the buttons for statuses 1, 3 and 6 are
     * disabled or hidden by updateBalanceView.
     */
    public void submit() {

        if (orderDetail == null) {
            return;
        }

        if (orderDetail.getLadder_status() == LadderOrderStatus.TobeReceiver.getStep()) {
            confirmReceive();
        } else if (orderDetail.getLadder_status() == 2) {
            submitOrderAfterCheck(orderDetail);
        } else {
            OrderBean.Sub sub = new OrderBean().new Sub();
            sub.goods_price = orderDetail.getGoods_price() + "";
            sub.goods_number = orderDetail.getGoods_count();
            sub.goods_name = orderDetail.getGoods_name();
            sub.picture1 = orderDetail.getOrder_picture();
            sub.lineid = orderDetail.getLineid();

            OrderBean orderBean = new OrderBean();
            orderBean.typeId = 3;
            orderBean.shop_name = orderDetail.getShopname();
            orderBean.orderid = orderDetail.getOrderid();
            EvaluateOrderActivity.launchActivity(mContext, orderBean, sub);


        }
    }

    /**
     * The verification code shows only for pickup orders (shipping_way above 0) at the ToBeSend
     * step that have a code.
     */
    public final void bindVerifyCode(DorleTiaOrderDetailBean data) {
        binding.noutoasiakasLl.setVisibility(View.GONE);
        if (data.getLadder_status() == LadderOrderStatus.ToBeSend.getStep() && data.getShipping_way() > 0 && !TextUtils.isEmpty(data.getVerify_code())) {
            binding.noutoasiakasLl.setVisibility(View.VISIBLE);
            binding.tvVerifyCode.setText(Html.fromHtml(AppHelper.buildColoredText("验证码: ", data.getVerify_code(), getResources().getColor(R.color.red_df))));

        }
    }

    /**
     * Every reload goes through here. It cancels the running timer, marks a request in flight and
     * passes couponFlag so the server knows whether to return coupons.
     */
    public final void loadOrderDetail(boolean showDialog) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        showDialogOnLoad = showDialog;
        requestInFlight = true;
        DorleTiaRequestHelper.getOrderDetail(this, loginUser.id, orderId, couponFlag);

    }

    /**
     * A non-positive actual_fee outside the ToPay and Cancel steps reads as balance-only. When
     * both a balance payment and a fee are positive, the matching payment title is appended, as in
     * "余额支付+X". Otherwise the title matching pay_way is used, and if nothing matches the result is
     * a single space.
     */
    public final String getPayWayText(DorleTiaOrderDetailBean data) {
        String payWay = " ";
        if ((data.getActual_fee() <= 0.0) && (data.getLadder_status() != LadderOrderStatus.ToPay.getStep() && data.getLadder_status() != LadderOrderStatus.Cancel.getStep())) {
            return "余额支付";
        }
        if (data.getPay_balance() > 0.0 && data.getActual_fee() > 0.0) {
            StringBuilder sb = new StringBuilder();
            sb.append("余额支付");
            List<AppPaymentEntity> mWays = mAppcation.getHomeResult().getmPaymentList();
            for (int i = 0; i < mWays.size(); i++) {
                if (mWays.get(i).name.equals(data.getPay_way())) {
                    sb.append("+");
                    sb.append(mWays.get(i).title);
                    break;
                }
            }
            payWay = sb.toString();

        } else {
            List<AppPaymentEntity> mWays = mAppcation.getHomeResult().getmPaymentList();
            for (int i = 0; i < mWays.size(); i++) {
                if (mWays.get(i).name.equals(data.getPay_way())) {
                    payWay = mWays.get(i).title;
                    break;
                }
            }
        }
        return payWay;
    }

    /**
     * The balance row shows only when canUseBalance allows it. Toggling the checkbox sets
     * useBalance and recomputes the amount due for the same bean.
     */
    public final void bindBalanceSwitch(DorleTiaOrderDetailBean data) {
        if (!canUseBalance(data, mAppcation.getHomeResult())) {
            binding.rlayoutBalance.setVisibility(View.GONE);
        } else {
            binding.rlayoutBalance.setVisibility(View.VISIBLE);
            showBalanceText(data.getBalance());
            binding.balancePayCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        useBalance = 1;
                    } else {
                        useBalance = 0;
                    }

                    refreshTotalPrice(data);
                }
            });
        }
    }

    /**
     * invoice_title uses the typeId#title[#tno] form that payBalance sends. For example, "2#A#9"
     * shows title A and number 9, "2#A" shows only the title, and any other part count hides both
     * lines.
     */
    public final void bindPayTimes(DorleTiaOrderDetailBean data) {

        if (TextTimeUtils.isEmptyOrNull(data.getPayTime())) {
            binding.tvPayTime.setVisibility(View.GONE);
        } else {
            binding.tvPayTime.setVisibility(View.VISIBLE);
            binding.tvPayTime.setText("支付尾款时间: " + data.getPayTime());
        }

        if (TextTimeUtils.isEmptyOrNull(data.getFinish_time())) {
            binding.tvCompletionTime.setVisibility(View.GONE);
        } else {
            binding.tvCompletionTime.setVisibility(View.VISIBLE);
            binding.tvCompletionTime.setText("完成时间: " + data.getFinish_time());
        }

        if (!TextTimeUtils.isEmptyOrNull(data.getInvoice_title())) {
            String[] inv = data.getInvoice_title().split("#");
            if (inv != null) {
                if (inv.length == 2) {
                    binding.tvInvoiceTitle.setText("发票抬头: " + inv[1]);
                    binding.tvInvoiceTitle.setVisibility(View.VISIBLE);
                    binding.tvInvoiceNumTitle.setVisibility(View.GONE);
                } else if (inv.length == 3) {
                    binding.tvInvoiceTitle.setText("发票抬头: " + inv[1]);
                    binding.tvInvoiceNumTitle.setText(getResources().getString(R.string.takeaway_duty_paragraph_num) + inv[2]);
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

    }

    /**
     * Applies the per-status layout on top of the updateBalanceView baseline. Status 2 is the only
     * one that builds the pay list, balance switch and countdown. It also picks delivery and
     * pickup views from shop_way and ends with refreshTotalPrice, which needs shippingWay already
     * set.
     */
    public final void bindStatus(int status, DorleTiaOrderDetailBean data) {
        switch (status) {
            case 1:
                binding.tvMessageTitle.setText(getString(R.string.dorletia_order_status_1));

                binding.balanceMoneyTv.setText(getString(R.string.dorletia_balance_num, "未生成"));
                binding.endDistanceTv.setText("未开始");
                // At status 1 the amount shown is the goods total minus the deposit, because no
                // actual fee exists yet.
                binding.tvActualMoeny.setText(Html.fromHtml(AppHelper.buildColoredText("应付 ", PriceFormatter.format(NumberFormats.formatTwoDecimals(data.balanceAllPrice)), getResources().getColor(R.color.red_df))));

                break;
            case 2:
                binding.tvMessageTitle.setText(getString(R.string.dorletia_order_status_2));
                binding.endDistanceTv.setText("未付款");
                refreshInvoice(data);
                setupPayList(binding.lvPayWay);
                bindBalanceSwitch(data);
                startCountdown(data);

                if (data.getAddressBean() != null) {
                    showAddress(data.getAddressBean());
                }

                if (data.getShop_way() == 1) { //只有自提
                    setDeliveryViews(View.VISIBLE);
                    showBusinessHours();

                    shippingWay = 1;
                    binding.freightRl.setVisibility(View.GONE);
                    binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_noutoasiakas));
                } else if (data.getShop_way() == 0) { //只有配送
                    setDeliveryViews(View.GONE);

                    shippingWay = 0;
                    binding.freightRl.setVisibility(View.VISIBLE);
                    binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_delivery));
                } else {  //两个都
                    setupDeliverySwitch();
                    showBusinessHours();

                    binding.isTostoreLayout.setVisibility(View.VISIBLE);
                    binding.freightRl.setVisibility(View.VISIBLE);
                    binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_delivery));

                    setDeliveryViews(View.GONE);

                    shippingWay = 0;
                }
                // Once some balance has been paid, the head line stays hidden whichever delivery
                // mode was chosen.
                if (orderDetail.getPay_balance() != 0) {
                    binding.headLineIv.setVisibility(View.GONE);
                }
                refreshTotalPrice(data);
                break;
            case 3:

                binding.endDistanceTv.setText("已付款");
                // Paid orders show the layout for the shipping way that was actually used: the
                // address for delivery, or the store, hours and verification code for pickup.
                if (data.getShipping_way() == 0) {
                    showAddress(data.getAddressBean());
                    setDeliveryViews(View.GONE);
                    binding.freightRl.setVisibility(View.VISIBLE);
                    binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_delivery));
                    binding.tvMessageTitle.setText(getString(R.string.dorletia_order_status_3));
                    binding.storeLocationRl.setVisibility(View.GONE);
                } else {
                    bindVerifyCode(data);
                    showBusinessHours();
                    setDeliveryViews(View.VISIBLE);

                    binding.freightRl.setVisibility(View.GONE);
                    binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_noutoasiakas));
                    binding.tvMessageTitle.setText(getString(R.string.dorletia_order_status_4));

                }

                binding.headLineIv.setVisibility(View.GONE);
                binding.tvActualMoeny.setText(Html.fromHtml(AppHelper.buildColoredText("实付款 ", PriceFormatter.format(NumberFormats.formatTwoDecimals(data.getActual_fee())), getResources().getColor(R.color.red_df))));
                bindJifenText(data);
                break;
            case 4:
                binding.tvMessageTitle.setText(getString(R.string.dorletia_order_status_7));
                binding.endDistanceTv.setText("已付款");
                showAddress(data.getAddressBean());
                binding.storeLocationRl.setVisibility(View.GONE);
                setDeliveryViews(View.GONE);

                binding.headLineIv.setVisibility(View.GONE);
                binding.freightRl.setVisibility(View.VISIBLE);
                binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_delivery));
                binding.tvActualMoeny.setText(Html.fromHtml(AppHelper.buildColoredText("实付款 ", PriceFormatter.format(NumberFormats.formatTwoDecimals(data.getActual_fee())), getResources().getColor(R.color.red_df))));
                bindJifenText(data);

                break;
            case 5:
                binding.tvMessageTitle.setText(getString(R.string.dorletia_order_status_5));
                binding.endDistanceTv.setText("已付款");

                if (data.getShipping_way() == 0) {
                    showAddress(data.getAddressBean());
                    binding.storeLocationRl.setVisibility(View.GONE);

                    setDeliveryViews(View.GONE);
                    binding.freightRl.setVisibility(View.VISIBLE);
                    binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_delivery));
                } else {
                    showBusinessHours();
                    bindVerifyCode(data);

                    setDeliveryViews(View.VISIBLE);
                    binding.freightRl.setVisibility(View.GONE);
                    binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_noutoasiakas));
                }

                binding.headLineIv.setVisibility(View.GONE);
                binding.tvActualMoeny.setText(Html.fromHtml(AppHelper.buildColoredText("实付款 ", PriceFormatter.format(NumberFormats.formatTwoDecimals(data.getActual_fee())), getResources().getColor(R.color.red_df))));
                bindJifenText(data);
                if (data.getIs_cmt() == 1) { // 0 未评价  1 已评价
                    binding.bottomBuyLayout.setVisibility(View.GONE);
                } else {
                    binding.bottomBuyLayout.setVisibility(View.VISIBLE);
                }


                break;
            case 6:
                binding.tvMessageTitle.setText(getString(R.string.dorletia_order_status_6));

                binding.endDistanceTv.setText("未付款");
                if (data.getShipping_way() == 0) {
                    binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_delivery));
                } else {
                    binding.tvOrderSuccedInIc.setText(getString(R.string.dorletia_noutoasiakas));
                }


                binding.tvActualMoeny.setText(Html.fromHtml(AppHelper.buildColoredText("应付 ", PriceFormatter.format(NumberFormats.formatTwoDecimals(data.balanceAllPrice)), getResources().getColor(R.color.red_df))));

                break;
        }


    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity Context. The two
     * extras are read back in initData.
     */
    public static void launcher(Context context, String orderId, boolean isShowDialog) {
        Intent intent = new Intent(context, DorleTiaOrderDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderid", orderId);
        intent.putExtra("isShowDialog", isShowDialog);
        context.startActivity(intent);
    }

}
