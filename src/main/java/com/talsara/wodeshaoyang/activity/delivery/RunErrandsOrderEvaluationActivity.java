/*
 * Runs a screen where the user rates the courier of an errand order, writes a comment and may pay
 * a tip. The order arrives as the intent extra "bean". initData reads it, then initWidget uses it
 * to pick bizType, the state of the tip button and the address icons. A comment goes through a
 * login check and then RunErrandsHelper.cmtSubmit. A tip goes through four steps: a balance
 * request, PaymentDialog, creating a tip order, then paying it with Alipay or WeChat Pay. Server
 * replies come into dispatchNetResponse or netHandler, keyed by a numeric tag, and WeChat results
 * come in as a local broadcast. The fields actualFee, payWay, payFlags, paymentList and
 * addOrderBean carry state from one step to the next.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.forum.ForumRewardMoneyEntity;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.home.OtherAddOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsMakeMoneyBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderBean;
import com.talsara.wodeshaoyang.enums.PayWayType;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.takeaway.adapter.LabelAdapter;
import adapter2.ForumRewardTipAdapter;
import app.binding.RunerrandsOrderEvaluationBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.DialogHelper;
import app.dialog.PaymentDialog;
import app.event.BatteryPublishRecord;
import app.image2.ImageLoader;
import app.strings.ErrorMessages;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;
import wxpay.WeixinPayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑腿订单评价
 */

public class RunErrandsOrderEvaluationActivity extends BaseTitleBarActivity2 {
    /**
     * Read from the user preference key "APP_USER_KEY" in initData; its id goes into the tip order
     * and order status requests, while submitComment uses the bean from the login callback
     * instead.
     */
    public LoginBean loginUser;
    public RunerrandsOrderEvaluationBinding binding;
    /**
     * Shared ImageLoader instance; in this class it only loads the courier's avatar.
     */
    public ImageLoader appConfig = ImageLoader.getInstance();
    //标签
    public LabelAdapter selectionAdapter;
    /**
     * Read from the intent in initData; initWidget and many callbacks use it without a null check,
     * so the screen must be started with a bean, as start7 does.
     */
    public RunErrandsOrderBean orderBean;
    //打赏
    public ForumRewardTipAdapter rewardAdapter;
    /**
     * Raw list of four ForumRewardMoneyEntity tiles built in initRewardList and shown in the
     * reward grid.
     */
    public List rewardList;
    /**
     * Set from the tapped tile's value; it stays 0 until a tile is tapped, and the confirm button
     * only proceeds when it is above 0.
     */
    public double actualFee;//实际打赏费用
    /**
     * Stays 0 until initWidget maps the order type: types 1 and 3 give 11, type 2 gives 13 and
     * type 4 gives 12; it is sent as a string in order status calls.
     */
    public int bizType = 0;
    public RunErrandsMakeMoneyBean makeMoneyBean;
    /**
     * Set in onPayment to the order id, or to a fixed literal when the id is null.
     */
    public String orderNo = "";//订单编号
    /**
     * Tip order returned in the reply with tag 4885; its orderid is used for the status request
     * after payment succeeds.
     */
    public OtherAddOrderBean addOrderBean;
    /**
     * Bit mask from PaymentDialog; requestOtherAddOrder reads bits 1, 4 and 8.
     */
    public int payFlags;//支付方式
    public List paymentList;//支付列表
    /**
     * Compared with the PayWayType keys in payOtherOrder to choose the payment channel.
     */
    public String payWay;//微信还是支付宝
    public LocalBroadcastManager broadcastManager;
    public PayResultReceiver payResultReceiver;
    /**
     * Guard so only the first result broadcast is handled: the receiver sets it to true, and
     * payWithWeixin resets it to false after each WeChat payment starts.
     */
    public boolean paying;//支付结果是否已处理

    /**
     * CLEAR_TOP together with NEW_TASK lets a non-activity context start this screen; the bean
     * must be Serializable because initData reads it back with getSerializableExtra.
     */
    public static void start7(Context context, RunErrandsOrderBean bean) {
        Intent intent = new Intent(context, RunErrandsOrderEvaluationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Common end of the tip flow: it shows the pay success toast, posts BatteryPublishRecord code
     * 4116 with the fee and order id on the default EventBus, opens the order details screen and
     * closes this one. It is reached from reply 4885 when nothing is owed, from reply 4886 and
     * from netHandler tag 4133.
     */
    private void completeEvaluation() {
        AppToast.showShort(RunErrandsOrderEvaluationActivity.this,
                ErrorMessages.paySuccessMessage());
        org.greenrobot.eventbus.EventBus.getDefault().post(new
                BatteryPublishRecord(4116, actualFee, orderBean.getOrderId()));
        RunErrandsNewOrderDetailsActivity.launcher(mContext, loginUser.id, orderBean.getOrderId());
        finish();
    }

    /**
     * Types 1 and 3 use the start icon and type 2 uses the buy icon; any other type keeps the
     * icons from the layout, while both addresses are always filled in.
     */
    private void bindOrderInfo() {
        switch (orderBean.getOrderType()) {
            case 1:
                binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_start));
                binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                break;
            case 2:
                binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_buy));
                binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                break;
            case 3:
                binding.getImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_start));
                binding.snedImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_order_end));
                break;
        }
        binding.getAddressTv.setText(orderBean.getFaddress());
        binding.sendAddressTv.setText(orderBean.getTaddress());
    }

    /**
     * Listens only on the app-local broadcast bus; initWidget calls this, and onDestroy
     * unregisters through broadcastManager, so onDestroy depends on this having run.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        payResultReceiver = new RunErrandsOrderEvaluationActivity.PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, filter);
    }

    /**
     * 接受微信支付返回信息
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                // A repeated broadcast is dropped until payWithWeixin clears the flag for the next
                // payment.
                if (paying) {
                    return;
                }
                paying = true;
                int errCode = intent.getIntExtra("code", -1);
                switch (errCode) {
                    case 200:
                        // On success the server is asked for the tip order's status, using the
                        // order id from reply 4885 and bizType as a string.
                        MineRemoteRequestHelper.otherorderstatus1(
                                RunErrandsOrderEvaluationActivity.this,
                                loginUser.id,
                                addOrderBean.orderid,
                                bizType + "");
                        break;
                    case 201:
                        showWeixinPayResult(RunErrandsOrderEvaluationActivity.this, 201);
                        break;
                    case 202:
                        showWeixinPayResult(RunErrandsOrderEvaluationActivity.this, 202);
                        break;
                }
            }
        }
    }

    /**
     * 微信支付返回结果
     */
    private void weixinPayToOrder(int errorCode) {
        // Always closes the progress dialog; only 201 (failure) and 202 (user cancelled) also show
        // a dialog that cannot be dismissed by tapping outside it.
        cancelProgressDialog();
        switch (errorCode) {
            case 201://支付失败
                DialogHelper.showNonCancelableDialog(mContext,
                        "提示", "确定", "支付失败!", null);
                break;
            case 202://用户取消支付
                DialogHelper.showNonCancelableDialog(mContext,
                        "提示", "确定", "您取消了支付!", null);
                break;

        }
    }


    /**
     * 提交评论
     */
    public void submitComment() {
        // Calls softHideDimmiss, then runs the rest only once login succeeds. A banned user
        // (forbid == 1) is stopped, and a comment that is empty after trim is rejected. The score
        // from qualityScoreView goes to cmtSubmit as a string, and dispatchNetResponse closes the
        // progress dialog when a reply arrives.
        softHideDimmiss();
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginBean.forbid == 1) {
                    AppToast.showShort(mContext, Messages.forbiddenHint());
                    return;
                }
                int score = binding.qualityScoreView.getScore();
                String str_comment = binding.takeawaySenderCommentEdit.getText().toString().trim();
                if (TextTimeUtils.isEmptyOrNull(str_comment)) {
                    AppToast.showShort(mContext, "您还没有填写配送员评价内容");
                    return;
                }
                showProgressDialog();
                RunErrandsHelper.cmtSubmit(RunErrandsOrderEvaluationActivity.this,
                        loginBean.id, getOrder(RunErrandsOrderEvaluationActivity.this).getOrderId(), score + "", str_comment);
            }
        });
    }


    /**
     * Only warns at 100 characters or more; it never shortens the text.
     */
    public TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() >= 100) {
                AppToast.showShort(mContext, "最多100字哦~");
            }
        }
    };

    /**
     * Builds the six courier labels and wires the tap that appends a label to the comment.
     */
    public final void initTagGrid() {
        String[] mIcons = new String[]{
                "风雨无阻", "送货及时",
                "礼貌热情", "仪表整洁", "准时送达", "安全专业",
        };
        selectionAdapter = new LabelAdapter(mContext, mIcons);
        binding.takeawayCommentSenderLabelGv.setAdapter(selectionAdapter);
        binding.takeawayCommentSenderLabelGv
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tile is marked selected before the length check, so it shows as
                        // selected even when the text is not updated.
                        selectionAdapter.setSelectedPosition(position);
                        String word = selectionAdapter.getLabels()[position];
                        StringBuilder builder = new StringBuilder();
                        // Appends with a comma separator; for example, text "准时送达" plus a tap on
                        // "安全专业" gives "准时送达,安全专业" (9 characters), which fits. Only the untrimmed
                        // text counts as empty, so a comment of spaces still gets a comma.
                        if (TextUtils.isEmpty(binding.takeawaySenderCommentEdit.getText().toString())) {
                            builder.append(word);
                        } else {
                            builder.append(binding.takeawaySenderCommentEdit.getText().toString());
                            builder.append(",");
                            builder.append(word);
                        }
                        // A result over 100 characters leaves the text unchanged; otherwise the
                        // cursor moves to the end and the edit box takes focus.
                        if (builder.toString().length() <= 100) {
                            binding.takeawaySenderCommentEdit.setText(builder.toString());
                            binding.takeawaySenderCommentEdit.setSelection(builder.toString().length());
                            binding.takeawaySenderCommentEdit.setFocusable(true);
                            binding.takeawaySenderCommentEdit.setFocusableInTouchMode(true);
                            binding.takeawaySenderCommentEdit.requestFocus();
                        } else {
                            AppToast.showShort(RunErrandsOrderEvaluationActivity.this.mContext, "最多100字哦~");
                        }
                    }
                });

        // setText from a label tap also reaches this watcher, so a label that brings the text to
        // exactly 100 characters still shows the limit toast.
        binding.takeawaySenderCommentEdit.addTextChangedListener(commentWatcher);
    }

    /**
     * Builds four tiles with ids 0 to 3 and values 2, 5, 10 and 0, each with its own image, and
     * passes the order's reward flag to the adapter.
     */
    public final void initRewardList() {
        rewardList = new ArrayList();
        ForumRewardMoneyEntity money_1 = new ForumRewardMoneyEntity();
        money_1.setId(0);
        money_1.setIscheck(false);
        money_1.setValue(2);
        money_1.setImgRecoureId(R.mipmap.mineral);
        rewardList.add(money_1);
        ForumRewardMoneyEntity money_2 = new ForumRewardMoneyEntity();
        money_2.setId(1);
        money_2.setIscheck(false);
        money_2.setValue(5);
        money_2.setImgRecoureId(R.mipmap.drumstick);
        rewardList.add(money_2);
        ForumRewardMoneyEntity money_3 = new ForumRewardMoneyEntity();
        money_3.setId(2);
        money_3.setIscheck(false);
        money_3.setValue(10);
        money_3.setImgRecoureId(R.mipmap.hamburg);
        rewardList.add(money_3);
        ForumRewardMoneyEntity money_4 = new ForumRewardMoneyEntity();
        money_4.setId(3);
        money_4.setIscheck(false);
        money_4.setValue(0);
        money_4.setImgRecoureId(R.mipmap.cash);
        rewardList.add(money_4);
        rewardAdapter = new ForumRewardTipAdapter(binding.rewardGridview, mContext, rewardList);
        rewardAdapter.setRewardStatus(orderBean.getReward_flag());
        binding.rewardGridview.setAdapter(rewardAdapter);
        rewardAdapter.setClickListener(new ForumRewardTipAdapter.TipClickListener() {
            @Override
            public void onItemClick(View view) {
                // Taps are ignored once reward_flag is "1". For example, tapping the 5 tile sets
                // actualFee to 5.0 and switches the button background, while tapping the 0 tile
                // sets actualFee to 0 but leaves the background as it was.
                if (!getOrder(RunErrandsOrderEvaluationActivity.this).getReward_flag().equals("1")) {
                    ForumRewardMoneyEntity moneyValue = (ForumRewardMoneyEntity) view.getTag();
                    setActualFee(RunErrandsOrderEvaluationActivity.this, moneyValue.getValue());
                    if (getActualFee(RunErrandsOrderEvaluationActivity.this) > 0) {
                        binding.tvSureTip.setBackgroundResource(R.drawable.add_tip_sure_txt_shape1);
                    }
                }

            }
        });
    }

    //弹出打赏支付方式
    public final void showMakeMoneyPayment(RunErrandsMakeMoneyBean moneyBean) {
        // Stops with a toast when the app-wide payment list is null or empty. Otherwise it copies
        // the balances from the server bean into an EbOrderPayBean holding a single order entry
        // for actualFee, then opens PaymentDialog.
        if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null
                || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
            AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
            return;
        }
        EbOrderPayBean order = new EbOrderPayBean();
        order.balance = moneyBean.getBalance();
        order.cityBalance = moneyBean.getCityBalance();
        order.otherBalance = moneyBean.getOtherBalance();
        order.redmoney = moneyBean.getRedmoney();
        order.setActualFee(actualFee);
        List<EbOrderStatus> ordersList = new ArrayList<EbOrderStatus>();
        EbOrderStatus status = new EbOrderStatus();
        status.setFee(actualFee);
        status.setShopbalance(1);
        ordersList.add(status);
        order.setOrder(ordersList);

        new PaymentDialog(mContext, order, 0, null, new PaymentDialog.PaymentListener() {
            @Override
            public void onPayment(String payWay, int payFlag, List paymentList) {
                // payWay, payFlags and paymentList must be stored before submitOtherAddOrder:
                // requestOtherAddOrder reads the flags and list, and payOtherOrder later reads
                // payWay.
                if (getOrder(RunErrandsOrderEvaluationActivity.this).getOrderId() != null) {
                    orderNo = getOrder(RunErrandsOrderEvaluationActivity.this).getOrderId();
                } else {
                    orderNo = "eb100101010";
                }
                RunErrandsOrderEvaluationActivity.this.payWay = payWay;
                RunErrandsOrderEvaluationActivity.this.payFlags = payFlag;
                RunErrandsOrderEvaluationActivity.this.paymentList = paymentList;
                submitOtherAddOrder(RunErrandsOrderEvaluationActivity.this,
                        getPayWay(RunErrandsOrderEvaluationActivity.this));
            }

            @Override
            public void onClose() {
                // Closing the dialog only shows a cancel notice; its callback does nothing, and
                // the screen stays open.
                DialogHelper.showNonCancelableDialog(mContext,
                        "提示", "确定", "您取消了支付!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
            }
        }).

                show();
    }

    /**
     * 网络请求结果回调
     */

    @Override
    public void dispatchNetResponse(String responseCode, int reponseTag, String responseContent,
                                    Object obj) {
        // Calls super first, then closes the progress dialog for every tag. "500" means success,
        // "-1" means a network error, and any other code shows the message taken from the JSON
        // content.
        super.dispatchNetResponse(responseCode, reponseTag, responseContent, obj);
        cancelProgressDialog();
        switch (reponseTag) {
            // The success payload for this tag is a RunErrandsMakeMoneyBean, which opens the
            // payment dialog; a success reply with any other payload shows the feedback-failed
            // toast.
            case 71440:
                loadSuccess();
                if (responseCode.equals("500")) {
                    if (obj != null && obj instanceof RunErrandsMakeMoneyBean) {
                        makeMoneyBean = (RunErrandsMakeMoneyBean) obj;
                        showMakeMoneyPayment(makeMoneyBean);
                    } else {
                        AppToast.showShort(this, Messages.feedbackSubmitFailed());
                    }
                } else if ("-1".equals(responseCode)) {
                    loadNoData();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    loadFailure(obj != null ? obj.toString() : null);
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseContent);
                }
                break;
            case 71444:
                // On success this posts BatteryPublishRecord code 4115 with the order id, shows a
                // toast built from two values on the entity, and closes the screen without opening
                // order details.
                if ("500".equals(responseCode)) {
                    ForumPostEntity entity = (ForumPostEntity) obj;
                    if (entity != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new
                                BatteryPublishRecord(4115, orderBean.getOrderId()));
                        AppToast.showShort(mContext, Messages.publishSuccessMessage(entity.getJifen(), entity.getEmpiric()));
                        finish();
                    } else {
                        AppToast.showShort(mContext, Messages.publishFailed());
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishFailed(), responseContent);
                }
                break;
            case 4885:
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    // The tip order was created: order_pay "0" means nothing is owed, so the
                    // evaluation completes at once; any other value goes on to Alipay or WeChat
                    // Pay.
                    addOrderBean = (OtherAddOrderBean) obj;
                    if (addOrderBean != null) {
                        if (addOrderBean.order_pay.equals("0")) {
                            completeEvaluation();
                        } else {
                            payOtherOrder(addOrderBean);
                        }
                    } else {
                        AppToast.showShort(mActivity, "提交失敗");
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseContent);
                }
                break;
            case 4886:
                cancelProgressDialog();
                // A success reply here completes the evaluation directly.
                if (responseCode.equals("500")) {
                    completeEvaluation();
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseContent);
                }
                break;
        }
    }

    /**
     * Builds the Alipay request from the tip order: the order id as remark, al_orderinfo as pay
     * URL and al_type as pay type. On success it asks for the order status using the stored
     * addOrderBean; result 6001 shows the cancel string and any other failure shows a generic
     * message.
     */
    public final void payWithAlipay(OtherAddOrderBean addOrderBean) {
        PayOrder payorder = new PayOrder();
        payorder.setRemark(addOrderBean.orderid + "");
        payorder.setSubject("小费费用");
        payorder.setPayUrl(addOrderBean.al_orderinfo);
        payorder.setPayType(addOrderBean.getAl_type());
        new AlipayHelper(RunErrandsOrderEvaluationActivity.this).pay2(payorder, new AlipayHelper.PayCallback() {
            @Override
            public void onPaySuccess(PayOrder PayOrder) {
                MineRemoteRequestHelper.otherorderstatus1(RunErrandsOrderEvaluationActivity.this, loginUser.id,
                        getAddOrderBean(RunErrandsOrderEvaluationActivity.this).orderid, bizType + "");

            }

            @Override
            public void onPayFailre(int ret) {
                String message = "支付失败";
                if (ret == 6001) {
                    message = RunErrandsOrderEvaluationActivity.this.getResources().getString(R.string.alipay_cancel_pay);
                }

                DialogHelper.showNonCancelableDialog(mContext,
                        "提示", "确定", message, null);
            }

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast; no status request is made.
                AppToast.showShort(RunErrandsOrderEvaluationActivity.this, ErrorMessages.payWaitMessage());
            }
        });
    }

    /**
     * Turns payFlags into three 0/1 switches. Bit 1 sets alPay, bit 4 sets yulePay and clears
     * alPay, bit 8 sets walletPay and yulePay. For example, flags 5 give 0/1/0 and flags 9 give
     * 1/1/1. The fee is sent as a string, so 5.0 becomes "5.0".
     */
    public final void requestOtherAddOrder(String payType) {
        int yulePay = 0;
        int alPay = 0;
        int walletPay = 0;
        if ((payFlags & 1) == 1) {
            alPay = 1;
        }
        if ((payFlags & 4) == 4) {
            yulePay = 1;
            alPay = 0;
        }
        if ((payFlags & 8) == 8) {

            walletPay = 1;
            yulePay = 1;
        }
        MineRemoteRequestHelper.getOtherAddOrder1(RunErrandsOrderEvaluationActivity.this,
                loginUser.id, bizType, actualFee + "", orderBean.getOrderId(), payType, alPay, yulePay, walletPay, paymentList);
    }

    /**
     * A payWay that matches neither key, such as null, starts no payment, and the progress dialog
     * has already been closed.
     */
    public void payOtherOrder(OtherAddOrderBean addOrderBean2) {
        if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay)) {
            payWithAlipay(addOrderBean2);
        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(payWay)) {
            payWithWeixin(addOrderBean2);
        }
    }

    /**
     * Copies the wx_ fields into a Weixin instance, which needs an outer AddOrderEntity because
     * Weixin is an inner class. The WeixinPayer is created with the subject and order id but not
     * kept, and the result comes back through PayResultReceiver.
     */
    public final void payWithWeixin(OtherAddOrderBean addOrderBean2) {
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setApikey(addOrderBean2.wx_apikey);
        weixin.setAppid(addOrderBean2.wx_appid);
        weixin.setNoncestr(addOrderBean2.wx_noncestr);
        weixin.setPartnerid(addOrderBean2.wx_partnerid);
        weixin.setPrepayid(addOrderBean2.wx_prepayid);
        weixin.setSign(addOrderBean2.wx_sign);
        weixin.setTimestamp(addOrderBean2.wx_timestamp);
        weixin.setWpackage(addOrderBean2.wx_package);
        weixin.setWxAppage(addOrderBean2.wxAppage);
        weixin.setWxApplets(addOrderBean2.wxApplets);
        new WeixinPayer(mContext, "小费费用", addOrderBean2.orderid + "", weixin);
        // Reset so the receiver handles the result broadcast for this payment.
        paying = false;
    }

    /**
     * Each message carries a NetStatus in obj. Only tag 4133 is handled: it closes the progress
     * dialog and completes the evaluation when info is "500".
     */
    public Handler netHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NetStatus status = (NetStatus) msg.obj;
            switch (status.reponseTag) {
                case 4133:
                    cancelProgressDialog();
                    if ("500".equals(status.info)) {
                        navigateToOrderDetails(RunErrandsOrderEvaluationActivity.this);
                    }
                    break;
            }
        }
    };

    /**
     * Empty, so tapping the load-failure view does nothing.
     */
    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        // setRootView must run first, because this method already uses binding; initWidget reads
        // both fields loaded here.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        orderBean = (RunErrandsOrderBean) getIntent().getSerializableExtra("bean");
        ViewStyles.applyTransparentBackground(binding.btnTv);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.my_order_evaluate_titel_bar));
        // With no sender, the phone, name and avatar views keep their layout defaults.
        if (orderBean.getSender() != null) {
            binding.phoneTv.setText(orderBean.getSender().getPhone());
            binding.nameTv.setText(orderBean.getSender().getNickName());
            appConfig.loadImageAdaptive(binding.imgIv, orderBean.getSender().getPic());
        }
        if (orderBean.getOrderType() == 1 || orderBean.getOrderType() == 3) {
            bizType = 11;
        } else if (orderBean.getOrderType() == 2) {
            bizType = 13;
        } else if (orderBean.getOrderType() == 4) {
            bizType = 12;
        }
        // reward_flag "1" means a tip was already paid: the button is disabled and shows "已打赏",
        // and tile taps are ignored as well.
        if (orderBean.getReward_flag().equals("1")) {
            binding.tvSureTip.setEnabled(false);
            binding.tvSureTip.setClickable(false);
            binding.tvSureTip.setText("已打赏");
            binding.tvSureTip.setEnabled(false);
            binding.tvSureTip.setClickable(false);
        } else {
            binding.tvSureTip.setEnabled(true);
            binding.tvSureTip.setClickable(true);
            binding.tvSureTip.setText("确认打赏");
            binding.tvSureTip.setEnabled(true);
            binding.tvSureTip.setClickable(true);
        }
        bindOrderInfo();
        binding.qualityScoreView.setNameTv("配送服务");
        binding.qualityScoreView.setCheckInScore(10);
        // initRewardList needs orderBean for the reward flag, so both init calls stay after the
        // fields above are set.
        initRewardList();
        initTagGrid();
        binding.tvSureTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                // Only requests the balance data when no tip has been paid and a positive amount
                // is chosen; the reply then opens the payment dialog.
                if (!getOrder(RunErrandsOrderEvaluationActivity.this).getReward_flag().equals("1")) {
                    if (getActualFee(RunErrandsOrderEvaluationActivity.this) > 0) {
                        showProgressDialog();
                        RunErrandsHelper.getRunnerOrderMakeMoney(
                                RunErrandsOrderEvaluationActivity.this,
                                getLoginUser(RunErrandsOrderEvaluationActivity.this).id,
                                getOrder(RunErrandsOrderEvaluationActivity.this).getOrderId(), 3);
                    } else {
                        AppToast.showShort(RunErrandsOrderEvaluationActivity.this, "请选择打赏金额");
                    }
                }

            }
        });

        // Registered here so a WeChat result broadcast can reach this screen while it is open.
        registerBroadReceiver();
        binding.btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                submitComment();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver, so broadcasts stop reaching this screen after it is destroyed.
        broadcastManager.unregisterReceiver(payResultReceiver);
    }

    @Override
    public void setRootView() {
        // Creates the binding that initData and initWidget read, so this must run before them.
        binding = RunerrandsOrderEvaluationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Static accessors like this one let the anonymous listeners and the inner receiver read or
     * write the activity's fields.
     */
    public static RunErrandsOrderBean getOrder(RunErrandsOrderEvaluationActivity activity) {
        return activity.orderBean;
    }

    public static double getActualFee(RunErrandsOrderEvaluationActivity activity) {
        return activity.actualFee;
    }

    public static void submitOtherAddOrder(RunErrandsOrderEvaluationActivity activity, String payType) {
        activity.requestOtherAddOrder(payType);
    }

    /**
     * Returns the value it assigned, so the caller can use it in the same expression.
     */
    public static double setActualFee(RunErrandsOrderEvaluationActivity activity, double fee) {
        return activity.actualFee = fee;
    }

    public static OtherAddOrderBean getAddOrderBean(RunErrandsOrderEvaluationActivity activity) {
        return activity.addOrderBean;
    }

    public static int getBizType(RunErrandsOrderEvaluationActivity activity) {
        return activity.bizType;
    }

    /**
     * Does no navigation of its own; it runs completeEvaluation, which opens the order details and
     * closes this screen.
     */
    public static void navigateToOrderDetails(RunErrandsOrderEvaluationActivity activity) {
        activity.completeEvaluation();
    }

    public static boolean isPaying(RunErrandsOrderEvaluationActivity activity) {
        return activity.paying;
    }

    /**
     * Writes the guard that PayResultReceiver checks before it handles a broadcast.
     */
    public static boolean setPaying(RunErrandsOrderEvaluationActivity activity, boolean paying) {
        return activity.paying = paying;
    }

    /**
     * Passes the WeChat result code 201 or 202 to weixinPayToOrder to show the right dialog.
     */
    public static void showWeixinPayResult(RunErrandsOrderEvaluationActivity activity, int errorCode) {
        activity.weixinPayToOrder(errorCode);
    }

    public static LoginBean getLoginUser(RunErrandsOrderEvaluationActivity activity) {
        return activity.loginUser;
    }

    public static RunerrandsOrderEvaluationBinding getBinding(RunErrandsOrderEvaluationActivity activity) {
        return activity.binding;
    }

    public static LabelAdapter getSelectionAdapter(RunErrandsOrderEvaluationActivity activity) {
        return activity.selectionAdapter;
    }

    public static String setOrderNo(RunErrandsOrderEvaluationActivity activity, String orderNo) {
        return activity.orderNo = orderNo;
    }

    public static String getPayWay(RunErrandsOrderEvaluationActivity activity) {
        return activity.payWay;
    }

    public static String setPayWay(RunErrandsOrderEvaluationActivity activity, String payWay) {
        return activity.payWay = payWay;
    }

    public static int setPayFlags(RunErrandsOrderEvaluationActivity activity, int payFlags) {
        return activity.payFlags = payFlags;
    }

    /**
     * Stores the list from PaymentDialog; requestOtherAddOrder later sends it to getOtherAddOrder1
     * together with the three switches.
     */
    public static List setPaymentList(RunErrandsOrderEvaluationActivity activity, List paymentList) {
        return activity.paymentList = paymentList;
    }
}
