/*
 * Lets a logged-in enterprise user view its VIP service package, with remaining quotas, expiry
 * date, auto-refresh setting and purchasable packages, and buy a package. initView reads the user
 * and requests the package info, and dispatchNetResponse routes every reply by request code:
 * 593942 fills setMealInfo and calls setData. Clicking a package opens GoHomePaymentDialog; its
 * onPayment stores payType, payFlags and orderIds, then submitOrderPayment decodes the flags and
 * purchaseVip sends the order. The 4885 reply goes to handleOrderResult, which opens the success
 * screen or starts Alipay or WeChat payment. Payment outcomes return through the Alipay callback
 * or the local broadcast to PayResultReceiver.
 */
package app.recruit;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ch.ielse.view.SwitchView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomePaymentDialog;
import com.talsara.wodeshaoyang.activity.recruit.RecruitRechargeSuccedActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.gohome.AddOrderBean;
import com.talsara.wodeshaoyang.data.gohome.AddOrderInfoEntity;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.OtherAddOrderBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitBuyOperaEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpSetMealBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.RecruitEnterpriseRecruitmentBinding2;
import app.dialog.DialogHelper;
import app.recruit.adapter.SetmealAdapter;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.NumberUtils;
import app.util.Dialogs;
import app.util2.TextTimeUtils;
import app.callback.VoidCallback;
import app.event.CodeData;
import app.event.KeyedObject;
import app.strings.ErrorMessages;
import app.strings.Messages;
import alipay.AlipayHelper;
import alipay.PayOrder;
import wxpay.WeixinPayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class RecruitVipFragment extends BaseBindingFragment {
    /**
     * Backing list shared with vipAdapter. setData refills it in place so the adapter keeps the
     * same reference, and selectedIndex indexes into it.
     */
    public List vipList;
    /**
     * 套餐适配器
     */
    public SetmealAdapter vipAdapter;
    /**
     * vip购买列表对象
     */
    public RecruitEtpVipBean selectedVip;

    /**
     * 服务套餐信息
     */
    public RecruitEtpSetMealBean setMealInfo;
    /**
     * 用户信息
     */
    public LoginBean loginUser;

    /**
     * 是否是购买vip
     */
    public boolean isVipBuy;

    /**
     * 自动更新服务的状态
     */
    public int autoRefState = -1;


    public RecruitEnterpriseRecruitmentBinding2 binding;
    /**
     * Kept in a field so the dialog's own confirm callback can dismiss it before the permission
     * request.
     */
    public Dialog phoneDialog;

    /**
     * Held so onDestroy can unregister the same receiver on the same manager.
     */
    public LocalBroadcastManager broadcastManager;

    public PayResultReceiver payResultReceiver;

    /**
     * Set in onPayment from the first order entry of the payment dialog's bean.
     */
    public String orderId = "";
    /**
     * Payment method code chosen in the dialog. It is compared with PayWayType codes in
     * submitOrderPayment and handleOrderResult, and sent with the purchase request.
     */
    public String payType;
    /**
     * Bitmask from the payment dialog, decoded into the four flags below by submitOrderPayment.
     */
    public int payFlags;
    public List orderIds;
    /**
     * Derived from payFlags on each submission. Publish, down and top are sent with the purchase
     * request.
     */
    public int payPublishFlag, payDownFlag, payTopFlag, payRefFlag;
    /**
     * Kept after a successful order reply so queryCouponStatus can later send its orderid.
     */
    public OtherAddOrderBean addOrderResult;

    /**
     * 标识：是否正在处理支付响应，防止支付接口反复调用
     */
    public boolean payInProgress;
    /**
     * Cleared when the pay broadcast reports code 200.
     */
    public String payOrderNo;

    /**
     * 当前选中的套餐
     */
    public Integer selectedIndex = -1;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // binding must be assigned before initView, which attaches listeners to its views.
        binding = RecruitEnterpriseRecruitmentBinding2.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Registered on every view creation and paired with the unregister in onDestroyView, so
        // events reach onRecruitBuyEvent only while the view exists.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy.
        registerBroadReceiver();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // The load-failure retry repeats the same package info request.
        loadVipInfo();
    }

    public final void loadVipInfo() {
        // Without a stored user nothing is requested and no loading state is shown.
        if (loginUser != null) {
            loading();
            // The reply reaches dispatchNetResponse under code 593942.
            RecruiRequestHelper.recruitWorkComVipPuse(this, loginUser.id, 1);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // When there are no arguments, isVipBuy keeps its default of false.
        if (getArguments() != null) {
            isVipBuy = getArguments().getBoolean("vip_buy");

        }
    }

    private void initView() {
        // May be null. loadVipInfo and purchaseVip then do nothing, and queryCouponStatus sends no
        // query.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loadVipInfo();
        vipList = new ArrayList();
        vipAdapter = new SetmealAdapter(mContext, vipList);
        binding.recruitSetmealLv.setAdapter(vipAdapter);

        vipAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must tag each row view with its Integer position, or this cast
                // fails.
                selectedIndex = (Integer) v.getTag();
                selectedVip = (RecruitEtpVipBean) vipList.get(selectedIndex);
                // When the home result has no payment methods, the user gets a toast and no order
                // or dialog is built.
                if (BaseApplication.getInstance().getHomeResult().getmPaymentList() == null || BaseApplication.getInstance().getHomeResult().getmPaymentList().size() == 0) {
                    AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
                    return;
                }
                // Reads balances from setMealInfo. vipList only gains items through setData, which
                // runs after setMealInfo is loaded, so a clickable row implies it is set.
                final AddOrderBean addOrderBean = new AddOrderBean();
                addOrderBean.setBalance(setMealInfo.balance);
                addOrderBean.setCityBalance(setMealInfo.cityBalance);
                addOrderBean.setOtherBalance(setMealInfo.otherBalance);
                // The package cost price is used as both the total and the actual fee.
                addOrderBean.setTotal_fee(((RecruitEtpVipBean) vipList.get(selectedIndex)).costprice);
                addOrderBean.setActual_fee(((RecruitEtpVipBean) vipList.get(selectedIndex)).costprice);
                List<AddOrderInfoEntity> orderBeanList = new ArrayList<AddOrderInfoEntity>();
                AddOrderInfoEntity orderInfoEntity = new AddOrderInfoEntity();
                // One order entry with a fixed number and id is attached, so onPayment and
                // submitOrderPayment see a single id.
                orderInfoEntity.setOrderno("eb100101010");
                orderInfoEntity.setOrderid("eb100101010");
                orderBeanList.add(orderInfoEntity);
                addOrderBean.setOrder(orderBeanList);
                addOrderBean.setRedDisable(true);
                GoHomePaymentDialog goHomePaymentDialog = new GoHomePaymentDialog(mContext, addOrderBean, 0, new GoHomePaymentDialog.PaymentListener() {
                    @Override
                    public void onClose() {
                        // Closing the dialog without paying only shows a notice; the callback does
                        // nothing and no state changes.
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                            @Override
                            public void onCallBack() {

                            }
                        });
                    }

                    @Override
                    public void onPayment(String paymentNo, int payFlag, List olosid) {
                        // The bean was given an order list above, so the first branch is taken in
                        // the shown flow.
                        if (addOrderBean.getOrder() != null) {
                            orderId = addOrderBean.getOrder().get(0).getOrderid();
                        } else {
                            orderId = "eb100101010";
                        }
                        payType = paymentNo;
                        payFlags = payFlag;
                        orderIds = olosid;
                        submitOrderPayment(addOrderBean, paymentNo);
                    }
                });
                goHomePaymentDialog.show();
            }
        });

        /**
         * 自动更新开关
         */
        binding.recruitEtpRementAutorefreshSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView view) {
                // autoRefState records the requested value before the request. On success the
                // 593974 branch copies it into setMealInfo.autoref; on failure refreshSwitch uses
                // it to revert.
                binding.recruitEtpRementAutorefreshSwitch.e(false);
                autoRefState = 0;
                setAutoRefresh(autoRefState);

            }

            @Override
            public void toggleToOn(SwitchView view) {
                binding.recruitEtpRementAutorefreshSwitch.e(true);
                autoRefState = 1;
                setAutoRefresh(autoRefState);
            }
        });

        /**
         * 联系电话
         */
        binding.recruitEtpRementCallphoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallPhoneClick();
            }
        });
    }

    /**
     * 提交订单支付
     */
    private void submitOrderPayment(AddOrderBean result, String payNo) {
        if (PayWayType.WEIXIN_TYPE.getCode().equals(payNo)) {
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            // 判断是否安装了微信
            boolean isInstalled = api.isWXAppInstalled();
            if (!isInstalled) {
                AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
                return;
            }
        }
        showProgressDialog("正在为您提交订单支付数据...");
        JSONArray items = new JSONArray();
        List<AddOrderInfoEntity> listing = result.getOrder();
        if (listing != null && listing.size() > 0) {
            for (int i = 0; i < listing.size(); i++) {
                items.put(listing.get(i).getOrderid());
            }
        }
        // All four flags are reset first, so no value survives from an earlier submission.
        payPublishFlag = 0;
        payDownFlag = 0;
        payRefFlag = 0;
        payTopFlag = 0;
        // Bits are tested in order 1, 2, 4, 8, and later bits override earlier ones. For example,
        // payFlags 5 (1|4) sets publish 1, then bit 4 sets down 1 and clears publish, leaving
        // publish 0 and down 1. For payFlags 12 (4|8), bit 4 sets down 1 and bit 8 clears it and
        // sets top 1.
        if ((payFlags & 1) == 1) {
            payPublishFlag = 1;
            payDownFlag = 0;
        }
        if ((payFlags & 2) == 2) {
            payRefFlag = 1;
        }
        if ((payFlags & 4) == 4) {
            payDownFlag = 1;
            payPublishFlag = 0;
            payTopFlag = 0;
        }
        if ((payFlags & 8) == 8) {
            payDownFlag = 0;
            payTopFlag = 1;
        }
        // Buys selectedVip, which the row click set before the dialog opened.
        purchaseVip(selectedVip);
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Nothing is rendered until package info has loaded.
        if (setMealInfo == null) return;
        if (!TextTimeUtils.isEmptyOrNull(setMealInfo.companyName)) {
            binding.recruitEtpRementCompanyTv.setText(setMealInfo.companyName);
        }

        if (!TextTimeUtils.isEmptyOrNull(setMealInfo.vipenddate)) {
            binding.recruitEtpRementDateTv.setText("有效期至" + setMealInfo.vipenddate);
            // When the end date has passed, the four counters are zeroed in setMealInfo itself.
            // The counters below then show 0, and the stored model keeps the zeros.
            if (DateUtils.isDayPassed(setMealInfo.vipenddate)) {
                binding.recruitEtpDateStateTv.setVisibility(View.VISIBLE);
                setMealInfo.usepublish = 0;
                setMealInfo.usedown = 0;
                setMealInfo.usetop = 0;
                setMealInfo.useref = 0;
            } else {
                binding.recruitEtpDateStateTv.setVisibility(View.GONE);
            }
        }

        // The switch is given true only when autoref equals 1; any other value gives false.
        if (setMealInfo.autoref == 1) {
            binding.recruitEtpRementAutorefreshSwitch.e(true);
        } else {
            binding.recruitEtpRementAutorefreshSwitch.e(false);
        }

        // The phone from the app's home result takes precedence. contacttel is used only when that
        // entity is null, and nothing is set if both are missing.
        AppAboutEntity appAboutEntity = mAppcation.getHomeResult().getAbout();
        if (appAboutEntity != null) {
            binding.recruitEtpRementCallphoneTv.setText(appAboutEntity.phone);
        } else if (!TextTimeUtils.isEmptyOrNull(setMealInfo.contacttel)) {
            binding.recruitEtpRementCallphoneTv.setText(setMealInfo.contacttel);
        }

        // The list is only replaced when the new one is non-empty. A null or empty viplist keeps
        // the entries already shown.
        if (setMealInfo.viplist != null && setMealInfo.viplist.size() > 0) {
            vipList.clear();
            vipList.addAll(setMealInfo.viplist);
            vipAdapter.notifyDataSetChanged();
        }


        // Concatenating with "" turns the formatted count into text for setText.
        binding.recruitPostNumTv.setText("" + NumberUtils.formatCount(setMealInfo.usepublish));
        binding.recruitDownloadNumTv.setText("" + NumberUtils.formatCount(setMealInfo.usedown));
        binding.recruitStickNumTv.setText("" + NumberUtils.formatCount(setMealInfo.usetop));
        binding.recruitRefshNumTv.setText("" + NumberUtils.formatCount(setMealInfo.useref));
    }


    /**
     * 购买选中的套餐
     */
    public final void purchaseVip(RecruitEtpVipBean vipBean) {
        // No request is sent without a logged-in user. The reply is delivered through
        // dispatchNetResponse.
        if (loginUser != null) {
            showProgressDialog();
            // The cost price is sent twice, along with the package's download, publish, top and
            // refresh totals, the current autoref setting, the chosen payType, three of the
            // decoded flags and the dialog's orderIds.
            RecruiRequestHelper.getNewWorkCompayService(this
                    , loginUser.id
                    , vipBean.id + ""
                    , null
                    , 1
                    , null
                    , null
                    , null
                    , setMealInfo.autoref
                    , 1
                    , vipBean.costprice + ""
                    , vipBean.totaldown + ""
                    , vipBean.totalpublish + ""
                    , vipBean.totaltop + ""
                    , vipBean.totalref + ""
                    , vipBean.costprice + ""
                    , payType
                    , payPublishFlag
                    , payDownFlag
                    , payTopFlag
                    , orderIds);
        }
    }

    /**
     * 订单请求成功回调，
     *
     * @param result 订单信息
     */
    public void handleOrderResult(OtherAddOrderBean result) {
        // An order_pay of "0" means no payment SDK is started. The fragment posts the 1052694
        // event and opens the success screen with the selected package, as the success branches of
        // dispatchNetResponse do.
        String payStatus = result.order_pay;

        if (payStatus.equals("0")) {
            EventBus.getDefault().post(new KeyedObject(null, 1052694));
            RecruitBuyOperaEntity operaEntity = new RecruitBuyOperaEntity();
            operaEntity.type = 1118224;
            operaEntity.object = vipList.get(selectedIndex);
            RecruitRechargeSuccedActivity.start33(mContext, operaEntity);
            return;
        }
        // Only the Alipay and WeChat codes start a payment; any other payType leaves the order
        // without further action.
        if (PayWayType.ALIPAY_TYPE.getCode().equals(payType)) {
            payWithAlipay(result);
        } else if (PayWayType.WEIXIN_TYPE.getCode().equals(payType)) {
            payWithWeixin(result);
        }

    }

    /**
     * 使用支付宝支付
     */
    private void payWithAlipay(OtherAddOrderBean result) {
        // remark carries the server order id, and the pay URL and type come straight from the
        // order reply.
        PayOrder order = new PayOrder();
        order.setRemark(result.orderid + "");
        order.setSubject("券包费用");
        order.setPayUrl(result.al_orderinfo);
        order.setPayType(result.getAl_type());
        AlipayHelper helper = new AlipayHelper(getActivity());
        helper.pay2(order, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int message) {
                // Failure code 6001 selects the cancel text from resources; every other code shows
                // a generic failure message.
                String textMsg = message == 6001 ? getResources().getString(R.string.alipay_cancel_pay) : "支付失败";
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", textMsg, null);
            }

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                // A successful client-side payment triggers a server query of the order status.
                queryCouponStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, ErrorMessages.payPendingMessage());
            }
        });
    }

    /**
     * 使用微信支付
     */
    private void payWithWeixin(OtherAddOrderBean result) {
        // Copies the signing fields from the order reply into an inner Weixin object, which needs
        // an enclosing AddOrderEntity instance.
        AddOrderEntity orderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = orderEntity.new Weixin();
        weixin.setApikey(result.wx_apikey);
        weixin.setAppid(result.wx_appid);
        weixin.setNoncestr(result.wx_noncestr);
        weixin.setPartnerid(result.wx_partnerid);
        weixin.setPrepayid(result.wx_prepayid);
        weixin.setSign(result.wx_sign);
        weixin.setTimestamp(result.wx_timestamp);
        weixin.setWpackage(result.wx_package);
        weixin.setWxAppage(result.wxAppage);
        weixin.setWxApplets(result.wxApplets);
        new WeixinPayer(mContext, "券包费用", result.orderid + "", weixin);
        // Clears the guard so PayResultReceiver handles the next pay broadcast for this order.
        payInProgress = false;
    }

    private void registerBroadReceiver() {
        // The same action string is checked again in onReceive.
        IntentFilter filter = new IntentFilter("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        payResultReceiver = new PayResultReceiver();
        broadcastManager.registerReceiver(payResultReceiver, filter);
    }

    @Override
    public void dispatchNetResponse(String status, int code, String resp, Object obj) {
        // After the base handling, the branch depends on the request code. In each case status
        // "500" takes the success path and "-1" the network-failure path.
        super.dispatchNetResponse(status, code, resp, obj);
        switch (code) {
            case 593942:
                if (status.equals("500")) {
                    loadSuccess();
                    // The reply object is cast and stored before setData, which reads only this
                    // field.
                    setMealInfo = (RecruitEtpSetMealBean) obj;
                    setData();
                } else if (status.equals("-1")) {
                    loadFailure(Messages.loadFailedCheckNetwork());
                } else {
                    loadFailure();
                }
                break;
            case 593974:
                cancelProgressDialog();
                if (status.equals("500")) {
                    // The requested switch state becomes the stored setting only after the server
                    // accepts it.
                    setMealInfo.autoref = autoRefState;
                } else if (status.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                    // On failure the switch is moved back to the value it had before the toggle.
                    refreshSwitch();
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                    refreshSwitch();
                }
                break;
            // Cases 4886 and 593972 share their success and generic-failure handling. They differ
            // on status "506": here the dialog's callback resends the auto-refresh setting, while
            // 593972 reloads package info.
            case 4886:
                cancelProgressDialog();
                if (status.equals("500")) {
                    EventBus.getDefault().post(new KeyedObject(null, 1052694));
                    RecruitBuyOperaEntity buyOperaEntity = new RecruitBuyOperaEntity();
                    buyOperaEntity.type = 1118224;
                    buyOperaEntity.object = vipList.get(selectedIndex);
                    RecruitRechargeSuccedActivity.start33(mContext, buyOperaEntity);
                } else if (status.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if (status.equals("506")) {
                    try {
                        // A "506" reply carries its text in the JSON field "msg"; a parse failure
                        // or missing field falls back to the generic toast.
                        JSONObject object = new JSONObject(resp);
                        String msg = object.getString("msg");
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", msg, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                setAutoRefresh(autoRefState);
                            }
                        });
                    } catch (Exception e) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                    }

                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            case 593972:
                cancelProgressDialog();
                if (status.equals("500")) {
                    EventBus.getDefault().post(new KeyedObject(null, 1052694));
                    RecruitBuyOperaEntity buyOperaEntity = new RecruitBuyOperaEntity();
                    buyOperaEntity.type = 1118224;
                    buyOperaEntity.object = vipList.get(selectedIndex);
                    RecruitRechargeSuccedActivity.start33(mContext, buyOperaEntity);
                } else if (status.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if (status.equals("506")) {
                    try {
                        JSONObject object = new JSONObject(resp);
                        String msg = object.getString("msg");
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", msg, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                loadVipInfo();
                            }
                        });
                    } catch (Exception e) {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                    }

                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            case 4885:
                cancelProgressDialog();
                if (status.equals("500")) {
                    // A "500" reply with a null object shows a failure toast instead of
                    // continuing.
                    addOrderResult = (OtherAddOrderBean) obj;
                    if (addOrderResult != null) {
                        handleOrderResult(addOrderResult);
                    } else {
                        AppToast.showShort(mActivity, "提交失敗");
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // For other statuses, the toast's message comes from the raw response JSON,
                    // with loadDataFailed as the fallback text.
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), resp);
                }
                break;
        }

    }

    /**
     * 设置失败时将开关恢复为原来的状态
     */
    public final void refreshSwitch() {
        // Reverts the switch by passing the opposite of the requested state: a failed request for
        // 1 passes false, and any other value passes true.
        if (autoRefState == 1) {
            binding.recruitEtpRementAutorefreshSwitch.e(false);
        } else {
            binding.recruitEtpRementAutorefreshSwitch.e(true);
        }
    }

    /**
     * 拨打电话
     */
    public void onCallPhoneClick() {
        // The number comes from the text view that setData fills, so it is empty until info loads
        // and nothing happens then.
        final String phone = binding.recruitEtpRementCallphoneTv.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(phone)) return;
        phoneDialog = Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
            @Override
            public void onCallBack() {
                // The dialog is dismissed before the call permission is requested with the trimmed
                // number.
                phoneDialog.dismiss();
                requestPhonePerssion(phone);
            }
        });
    }

    public final void setAutoRefresh(int i) {
        showProgressDialog();
        // The caller sets autoRefState first, so the reply handler can commit or revert that same
        // value.
        RecruiRequestHelper.getWorkAutoRefset(this, loginUser.id, i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData.
        broadcastManager.unregisterReceiver(payResultReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration made in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData codeData) {
        // Only code 1118224 triggers a purchase, using the row at selectedIndex. The same value is
        // used as the success screen's operation type.
        if (codeData.code == 1118224) {
            purchaseVip((RecruitEtpVipBean) vipList.get(selectedIndex));
        }
    }

    /**
     * 广播接收器
     */
    public class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("csl.find.shop.pay.succed.broadcast")) {
                // 防止支付接口重复调用
                if (payInProgress) {
                    return;
                }
                payInProgress = true;

                // A missing code gives -1, which matches no case, so only the guard is set.
                int code = intent.getIntExtra("code", -1);
                switch (code) {
                    case 200: // 支付成功
                        payOrderNo = null;
                        // Code 200 clears the stored payment number and asks the server for the
                        // order status.
                        queryCouponStatus();
                        break;
                    case 201: // 支付失败
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败!", null);
                        break;
                    case 202: // 支付关闭
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", null);
                        break;
                }
            }
        }

    }

    /**
     * 查询券包订单支付状态
     */
    private void queryCouponStatus() {
        // Needs both a user and a stored order reply; if either is null, no query is sent.
        if (loginUser != null && addOrderResult != null)
            MineRemoteRequestHelper.getCouponOtherOrderStatus(RecruitVipFragment.this, loginUser.id, addOrderResult.orderid);
    }

}
