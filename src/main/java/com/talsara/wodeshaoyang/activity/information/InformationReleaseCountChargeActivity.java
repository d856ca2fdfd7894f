/*
 * Sells packages of release counts for published information and collects payment for the chosen
 * package. Account balances can pay for it: the wallet, the city balance, or balances from other
 * regions. Otherwise it uses WeChat, Alipay or Stripe, as listed in the home result's payment
 * list. Loading fetches the packages and balances, and setPriceText decides which balance options
 * to show for the selected package's price. Paying goes through payWithType and payOrderRemote,
 * and dispatchNetResponse routes the order response to the matching payment. Once the server
 * reports the order as paid, the activity returns the bought count via setResult and finishes.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MyMoneyRechargeActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.home.RechargeVipPayBean;
import com.talsara.wodeshaoyang.data.information.InformationPublishParamsBean;
import com.talsara.wodeshaoyang.data.information.InformationReleaseBalanceBean;
import com.talsara.wodeshaoyang.data.information.InformationReleaseBuyInfoBean;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.user.OtherBalance;
import com.talsara.wodeshaoyang.enums.PayWayType;

import app.adapter.PayWayAdapter;
import app.binding.RechargeBalanceBinding;
import app.callback.DialogInputCallback;
import app.callback.VoidCallback;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.dialog.BalanceSelectFragment;
import dialog.DialogHelper;
import alipay.PayOrder;
import alipay.AlipayHelper;
import app.list.adapter.RechargeAdapter;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.map.MessageUtils;
import app.util.AppHelper;
import app.util.AppToast;
import util.DialogUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;

import wxpay.WeixinPayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationReleaseCountChargeActivity extends BaseTitleBarActivity2 {

    /**
     * Taken from the "type" extra; it is sent with the order, and mapPayType converts it for the
     * parameters request.
     */
    public int releaseType; // 发布信息类型
    public RechargeBalanceBinding binding;
    /**
     * Copied from the "requestCode" extra; a value of 5 hides the title view in initWidget.
     */
    public int requestCode;
    public PayWayAdapter payWayAdapter;//支付方式适配器
    public List<PayWayEntity> payWays;// 支付方式集合
    public List<InformationReleaseBuyInfoBean> buyInfoList;// 套餐集合
    public RechargeAdapter buyInfoAdapter;//套餐适配器
    public LoginBean loginUser;
    public double walletBalance;
    public LocalBroadcastManager broadcastManager; // 本地广播管理
    public PayResultReceiver payResultReceiver;
    /**
     * Position in the pay-way list; initPayWays resets it to the alipay entry's index.
     */
    public int selectedPayIndex = 0;
    public InformationReleaseBuyInfoBean selectedBuyInfo;//发布信息选择套餐的bean
    public List<OtherBalance> otherBalances;
    /**
     * Ids of the other-region balances currently checked, sent with every order; the parameters
     * response seeds it with the first balance's id.
     */
    public List checkedBalanceIds;//选中的余额ID
    /**
     * Filled as a side effect of isBalanceAllowed and handed to BalanceSelectFragment.
     */
    public int otherCount;
    public double cityBalance;
    /**
     * Guards PayResultReceiver so one pay-result broadcast is acted on; payWithWeixin clears it
     * after handing off an order.
     */
    public boolean payResultHandled;
    /**
     * Copied from the balance block of the parameters response; setPriceText uses 1 to keep the
     * balance row visible even when no balance covers the price.
     */
    public int balanceFlag;
    // 待支付的VIP订单信息
    public RechargeVipPayBean pendingVipOrder;
    /**
     * Sent as the activeId of the order; it is set to null before WeChat and Alipay orders.
     */
    public String couponCode;
    /**
     * Set by setPriceText when the wallet plus checked other balances, or the city balance, covers
     * the price; it changes how the city-balance row reacts to clicks.
     */
    public boolean balanceAvailable;


    /**
     * Puts type and requestCode into the extras and also uses requestCode as the activity request
     * code, so the caller gets the purchased count in onActivityResult under that code.
     */
    public static void start22(Activity activity,int type,int requestCode){
        Intent intent = new Intent(activity,InformationReleaseCountChargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("requestCode", requestCode);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,requestCode);
    }


    /**
     * Listens on the local broadcast registered in initWidget. A "code" extra of 200 triggers a
     * server-side check of the pending order; any other code shows a purchase-failed dialog. The
     * payResultHandled flag makes repeated broadcasts no-ops until the next WeChat hand-off resets
     * it.
     */
    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                if (payResultHandled) {
                    return;
                }
                payResultHandled = true;
                if (intent.getIntExtra("code", 0) == 200) {
                    queryDepositOrder();
                } else {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "购买失败", null);
                }
            }
        }
    }

    /**
     * Reads the logged-in user from preferences only if not yet cached; without a user, nothing is
     * requested and the page stays as it is. With a user it shows the loading state and requests
     * the publish parameters. It then shows or hides the balance row according to the home
     * result's balance_flag.
     */
    private void loadAccountState() {
        if (loginUser == null) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (loginUser != null) {
            loading();
            requestPublishParams();
            if (isBalanceAllowed(mAppcation.getHomeResult())) {
                binding.balanceLayout.setVisibility(View.VISIBLE);
            } else {
                binding.balanceLayout.setVisibility(View.GONE);
                updateBalanceVisibility();
            }
        }
    }

    /**
     * The trailing fixed arguments are passed as they stand; only the mapped release type and the
     * user id vary.
     */
    private void requestPublishParams() {
        if (loginUser != null) {
            InformationHelper.getPublishParamsNew(this, mapPayType(releaseType), 0, 0, 0, 0, 1, 1, loginUser.id);
        }
    }


    /**
     * Hides the balance row first, so refreshBalanceViews is the only path that shows it again,
     * and only when balances are allowed.
     */
    private void updateBalanceVisibility() {
        binding.balanceLayout.setVisibility(View.GONE);
        if (!isBalanceAllowed(mAppcation.getHomeResult())) {
            binding.balanceLayout.setVisibility(View.GONE);
        } else {
            refreshBalanceViews();
        }
    }

    /**
     * Besides answering, this copies other_cnt into otherCount whenever the about block exists.
     * Balances count as allowed only when balance_flag equals 1; a null result or about block
     * means not allowed.
     */
    private boolean isBalanceAllowed(HomeResultBean paymentConfig) {
        if(paymentConfig != null && paymentConfig.getAbout() != null){
            otherCount = paymentConfig.getAbout().getOther_cnt();
        }
        return paymentConfig != null && paymentConfig.getAbout() != null && paymentConfig.getAbout().balance_flag == 1;
    }


    /**
     * Tapping OK calls returnPaidResult, which finishes the activity only if a pending order with
     * a fee is known.
     */
    private void showPurchaseSuccessDialog() {
        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "购买成功", new VoidCallback() {
            @Override
            public void onCallBack() {
                returnPaidResult();
            }
        });
    }

    /**
     * Decides the payment route in priority order: checked wallet or other-region balances first,
     * then the city balance, then the selected third-party pay way. The balance payFlag is a sum:
     * 1 for the wallet plus 8 for other regions. For example, wallet 3.00 and checked other
     * balances 2.50 against a price of 5.00 total 5.50, so the order goes out as "balance" with
     * flag 9.
     */
    private void onPayButtonClick() {
        if (binding.balanceCheckbox.isChecked() || binding.otherBalanceCheckbox.isChecked()) {
            double balanceAmount = 0;
            int payType = 0;
            // The wallet contributes its whole balance; a checked other-region box adds only the
            // entries marked isChecked.
            if (binding.balanceCheckbox.isChecked()){
                balanceAmount = walletBalance;
                payType = 1;
            }
            if (binding.otherBalanceCheckbox.isChecked()){
                for (OtherBalance balance : otherBalances) {
                    if (balance.isChecked) {
                        balanceAmount = NumberFormats.add2(balanceAmount, balance.balance);
                    }
                }
                payType += 8;
            }

            // Compared against the package price only; if the combined balance falls short, a
            // toast is shown and no order is placed.
            if (balanceAmount >= selectedBuyInfo.price) {
                payWithType("balance",payType);
                return;
            }
            AppToast.showShort(mContext, "余额不足");
            return;
        }
        if (binding.cityBalanceCheckbox.isChecked()) {
            // City balance pays alone with flag 4; it is reached only when neither the wallet nor
            // the other-region box is checked.
            payWithType("balance",4);
            return;
        }

        PayWayEntity selectedPayWay = payWayAdapter.getSelectedPayWay();
        if (selectedPayWay != null) {
            if (PayWayType.WEIXIN_TYPE.getKey().equals(selectedPayWay.payType)) {
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
                // The WeChat app must be installed before an order is created, otherwise the order
                // would have nowhere to be paid.
                if(!wxApi.isWXAppInstalled()){
                    AppToast.showShort(mContext, Messages.wechatNotInstalled());
                    return;
                }
                // The user is reread from preferences so a login made since page load is picked
                // up; an empty id stops the order.
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser == null || TextUtils.isEmpty(loginUser.id)) {
                    AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                    return;
                }
                // Disabled to block double taps while the order is created; the order response in
                // dispatchNetResponse enables it again.
                binding.bottomBarView.setEnabled(false);
                // 开始下单
                couponCode = null;
                payWithType(selectedPayWay.payType,0);
                return;
            }
            if (PayWayType.ALIPAY_TYPE.getKey().equals(selectedPayWay.payType)) {
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser == null || TextUtils.isEmpty(loginUser.id)) {
                    AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                    return;
                }
                binding.bottomBarView.setEnabled(false);
                couponCode = null;
                payWithType(selectedPayWay.payType,0);
                return;
            }
            if (PayWayType.STRIPE_TYPE.getKey().equals(selectedPayWay.payType)) {
                payWithStripe();
                return;
            }
            return;
        }
        AppToast.showShort(mContext, Messages.selectPaymentHint());
    }

    /**
     * Returns the package's products_time as "cnt" with RESULT_OK. It does nothing unless a
     * pending order exists and carries a non-empty order_fee.
     */
    private void returnPaidResult() {
        if (pendingVipOrder != null && !TextTimeUtils.isEmptyOrNull(pendingVipOrder.order_fee)) {
            Intent intent = new Intent();
            intent.putExtra("cnt",selectedBuyInfo.products_time);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * Needs both the user and the pending order; without either it returns silently. The result
     * comes back through dispatchNetResponse under identifier 4870.
     */
    private void queryDepositOrder() {
        if (loginUser == null || pendingVipOrder == null) {
            return;
        }
        showProgressDialog(Messages.paymentConfirming());
        CouponRequestHelper.searchDepositorder(this, loginUser.id, pendingVipOrder.order_id + "" , 2);
    }

    /**
     * Builds the pay-way list from the home result, skipping entries named "cash" and giving
     * alipay, weixin and stripe their icons. Other names keep the default url value.
     */
    private void initPayWays() {
        List<AppPaymentEntity> paymentEntities = mAppcation.getHomeResult().getmPaymentList();
        payWays = new ArrayList<>();
        int alipayIndex = 0;
        int index = 0;
        for (AppPaymentEntity entity : paymentEntities){
            // index counts every entry of the source list, cash ones included, so alipayIndex is
            // the alipay entry's position in that source list. If there is no alipay entry, it
            // stays 0.
            index++;
            if(entity.name.equals("cash")){
                continue;
            }
            PayWayEntity payWayEntity = new PayWayEntity();
            payWayEntity.payType = entity.name;
            payWayEntity.payName = entity.title;
            if(payWayEntity.payType.equals("alipay")){
                payWayEntity.url = R.mipmap.cs_ai_pay;
                alipayIndex = index -1;
            }else if(entity.name.equals("weixin")){
                payWayEntity.url = R.mipmap.cs_wx_pay;
            }else if(entity.name.equals("stripe")){
                payWayEntity.url = R.mipmap.cs_stripe_pay;
            }
            payWays.add(payWayEntity);
        }

        // With no usable pay way, the whole bottom pay bar is hidden.
        if(payWays.size() == 0){
            binding.bottomBarView.setVisibility(View.GONE);
        }
        payWayAdapter = new PayWayAdapter(this, payWays,selectedPayIndex);
        binding.payWayList.setAdapter(payWayAdapter);
        binding.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking a third-party pay way unchecks all three balance options, so
                // onPayButtonClick falls through to the pay-way branch.
                selectedPayIndex = position;
                payWayAdapter.setSelectedPosition(selectedPayIndex);
                //取消余额选择
                binding.balanceCheckbox.setChecked(false);
                binding.cityBalanceCheckbox.setChecked(false);
                binding.otherBalanceCheckbox.setChecked(false);
            }
        });
        // Alipay is the default selection, overriding the index given to the adapter's
        // constructor.
        selectedPayIndex = alipayIndex;
        payWayAdapter.setSelectedPosition(alipayIndex);
    }

    /**
     * Copies the packages into a fresh list, so a null list gives an empty grid. The first package
     * is selected and priced by default.
     */
    private void initBuyInfos(List<InformationReleaseBuyInfoBean> list) {
        buyInfoList = new ArrayList<>();
        if(list != null){
            buyInfoList.addAll(list);
        }
        buyInfoAdapter = new RechargeAdapter(this, buyInfoList);

        // 默认选中第一项
        if (!buyInfoList.isEmpty()) {
            selectedBuyInfo = buyInfoList.get(0);
            // The default selection sets the pay label but not the balance checkboxes; those are
            // set by refreshBalanceViews via updateBalanceVisibility after this call.
            setPayAmountText(selectedBuyInfo.price);
            buyInfoAdapter.setSelectedPosition(0);
        }

        binding.selectRechargeGrid.setAdapter(buyInfoAdapter);
        buyInfoAdapter.setOnSelectListener(new RechargeAdapter.OnSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Each new package reprices the pay label and re-evaluates, through setPriceText,
                // which balances can cover it; that also unchecks any balance box the user had
                // ticked.
                selectedBuyInfo = buyInfoList.get(position);
                setPayAmountText(selectedBuyInfo.price);
                setPriceText(String.valueOf(selectedBuyInfo.price));
            }
        });
    }

    /**
     * With no package selected yet the price check uses 0. A non-positive wallet balance hides its
     * checkbox and greys the label; a non-positive city balance hides the whole city row.
     */
    private void refreshBalanceViews() {
        binding.balanceLayout.setVisibility(View.VISIBLE);
        setPriceText((selectedBuyInfo == null ? 0 : selectedBuyInfo.price) + "");
        binding.balanceStrTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
        if (walletBalance <= 0) {
            binding.balanceCheckbox.setVisibility(View.GONE);
            binding.balanceStrTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
        } else {
            String priceFormatStr = NumberFormats.formatDisplayPrice(walletBalance + "");
            binding.balanceTv.setText("可用余额" + priceFormatStr + "元");
            binding.balanceStrTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
        }
        if (cityBalance <= 0) {
            binding.cityBalanceLayout.setVisibility(View.GONE);
        } else {
            String priceFormatStr = NumberFormats.formatDisplayPrice(cityBalance + "");
            binding.cityBalanceTv.setText("可用余额" + priceFormatStr + "元");
            binding.cityBalanceLayout.setVisibility(View.VISIBLE);
        }
        refreshOtherBalanceSummary();
    }

    /**
     * Shows the other-region row only when there is at least one entry. It then labels the row
     * with the sum of checked entries and the first checked name. For example, checked regions A
     * at 1.20 and B at 3.00 give 4.20 and the name "A等2个区域".
     */
    private void refreshOtherBalanceSummary() {
        if (otherBalances != null && otherBalances.size() > 0) {
            binding.otherBalanceLayout.setVisibility(View.VISIBLE);
        } else {
            binding.otherBalanceLayout.setVisibility(View.GONE);
            return;
        }
        double selectedTotal = 0;
        int selectedCount = 0;
        String firstSelectedName = "";
        for (OtherBalance balance : otherBalances) {
            if (balance.isChecked) {
                selectedTotal = NumberFormats.add2(selectedTotal, balance.balance);
                if (selectedCount == 0) {
                    firstSelectedName = balance.app_name;
                }
                selectedCount++;
            }
        }
        if (selectedCount > 1) {
            firstSelectedName = firstSelectedName + "等" + selectedCount + "个区域";
        }
        String priceFormatStr = NumberFormats.formatDisplayPrice(selectedTotal+"");
        String text = "可用余额"+PriceFormatter.formatBalance(priceFormatStr);
        if (!TextUtils.isEmpty(firstSelectedName)) {
            text = text + " (" + firstSelectedName + ")";
        }
        binding.otherBalanceTv.setText(text);
    }

    /**
     * Copies the server's order into an Alipay request; the order id travels as the remark and the
     * server-provided orderInfo as the pay URL.
     */
    private void payWithAlipay(RechargeVipPayBean vipPayBean) {
        PayOrder aliPayRequest = new PayOrder();
        aliPayRequest.setRemark(vipPayBean.order_id + "");
        aliPayRequest.setOrderNo(vipPayBean.order_no);
        aliPayRequest.setTotalFee(vipPayBean.order_fee);
        aliPayRequest.setBody("购买发布次数");
        aliPayRequest.setSubject("购买发布次数");
        aliPayRequest.setPayUrl(vipPayBean.orderInfo);
        aliPayRequest.setPayType(vipPayBean.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(this);
        alipayHelper.pay2(aliPayRequest, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int resultCode) {
                String message;
                // 6001 is the Alipay result code for a user cancel, so it gets its own message;
                // every other failure shows a generic one.
                if (resultCode == 6001) {
                    message = "您取消了购买!";
                } else {
                    message = "购买失败";
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", message, null);
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, CommonToasts.rechargeConfirming());
            }

            @Override
            public void onPaySuccess(PayOrder request) {
                // A pay type of 1 is confirmed with the server before success is shown; any other
                // type shows the success dialog directly.
                if (request.getPayType() == 1) {
                    queryDepositOrder();
                } else {
                    showPurchaseSuccessDialog();
                }
            }
        });
    }


    private void payWithStripe() {
        List<AppPaymentEntity> paymentEntitys = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity entity : paymentEntitys) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(entity.name)) {
                StripePayParam payParam = new StripePayParam();
                payParam.setAppKey(entity.config.publishable_key);
                payParam.setMonkey(selectedBuyInfo.price + "");
            }
        }

    }

    /**
     * Copies the server's WeChat prepay fields into the Weixin parameters object and hands them,
     * with the order id, to WeixinPayer.
     */
    private void payWithWeixin(RechargeVipPayBean vipPayBean) {
        AddOrderEntity addOrderEntity = new AddOrderEntity();
        AddOrderEntity.Weixin weixin = addOrderEntity.new Weixin();
        weixin.setApikey(vipPayBean.wx_apikey);
        weixin.setApikey(vipPayBean.wx_apikey);
        weixin.setAppid(vipPayBean.wx_appid);
        weixin.setNoncestr(vipPayBean.wx_noncestr);
        weixin.setPartnerid(vipPayBean.wx_partnerid);
        weixin.setPrepayid(vipPayBean.wx_prepayid);
        weixin.setSign(vipPayBean.wx_sign);
        weixin.setTimestamp(vipPayBean.wx_timestamp);
        weixin.setWpackage(vipPayBean.wx_package);
        weixin.setWxAppage(vipPayBean.wxAppage);
        weixin.setWxApplets(vipPayBean.wxApplets);
        new WeixinPayer(mContext, "购买发布次数", vipPayBean.order_id + "", weixin);
        // Clearing the flag re-arms PayResultReceiver so the next pay-result broadcast is
        // processed.
        payResultHandled = false;
    }

    @Override
    public void dispatchNetResponse(String flag, int identifier, final String responseBody, final Object t) {
        super.dispatchNetResponse(flag, identifier, responseBody, t);
        loadSuccess();
        switch (identifier) {
            // Publish-parameters response: stores the balances, preselects the first other-region
            // balance and records its id. It then builds the package grid and refreshes the
            // balance views. A missing balance block is shown as a load failure.
            case 602118:
                if ("500".equals(flag)) {
                    InformationPublishParamsBean paramsBean = (InformationPublishParamsBean) t;
                    if (paramsBean != null && paramsBean.getBalance() != null) {
                        InformationReleaseBalanceBean bean = paramsBean.getBalance();
                        balanceFlag = bean.flag;
                        walletBalance = bean.money;
                        cityBalance = bean.cityBalance;
                        otherBalances = bean.otherBalances;
                        if (otherBalances != null && otherBalances.size() > 0) {
                            otherBalances.get(0).isChecked = true;
                            if (checkedBalanceIds == null) {
                                checkedBalanceIds = new ArrayList<>();
                            }
                            checkedBalanceIds.add(otherBalances.get(0).id);
                        }

                        if (paramsBean.getList() != null){
                            initBuyInfos(paramsBean.getList());
                        }
                        // Called after initBuyInfos so setPriceText sees the newly selected
                        // package's price rather than 0.
                        updateBalanceVisibility();
                    } else {
                        loadFailure();
                    }
                } else if ("-1".equals(flag)) {
                    loadFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    loadFailure();
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseBody);
                }
                break;
            // Order-creation response. The pay button is enabled again whatever the outcome.
            case 4884:
                cancelProgressDialog();
                binding.bottomBarView.setEnabled(true);

                if (flag.equals("500")) {
                    pendingVipOrder = (RechargeVipPayBean) t;
                    if (pendingVipOrder != null) {
                        // order_status 2 is treated as already paid, so the result is returned
                        // without launching a third-party payment.
                        if (pendingVipOrder.order_status == 2) {
                            returnPaidResult();
                        } else {
                            // The route is chosen by the currently selected pay way, not by the
                            // payType the order was sent with.
                            PayWayEntity selectedPayWay = payWayAdapter.getSelectedPayWay();
                            if (PayWayType.ALIPAY_TYPE.getKey().equals(selectedPayWay.payType)) {
                                payWithAlipay(pendingVipOrder);
                            } else if (PayWayType.WEIXIN_TYPE.getKey().equals(selectedPayWay.payType)) {
                                payWithWeixin(pendingVipOrder);
                            } else if (PayWayType.STRIPE_TYPE.getKey().equals(selectedPayWay.payType)) {
                                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "购买成功", new VoidCallback() {
                                    @Override
                                    public void onCallBack() {
                                        returnPaidResult();
                                    }
                                });
                            }
                        }
                        break;
                    } else {
                        // A success flag with an empty payload ends handling without any message.
                        return;
                    }
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        String errorMsg = jsonObject.getString("msg");
                        // For these three flags the server message is shown, and after OK the
                        // parameters are reloaded so packages and balances reflect the server's
                        // current state.
                        if ("502-20".equals(flag) || "502-21".equals(flag) || "502-22".equals(flag)) {
                            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", errorMsg, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    loading();
                                    requestPublishParams();
                                }
                            });
                        } else {
                            // Any other error offers a retry that re-creates the order with the
                            // selected pay way and flag 0.
                            DialogUtils.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    if(payWayAdapter != null  && payWayAdapter.getSelectedPayWay()!= null){
                                        payWithType(payWayAdapter.getSelectedPayWay().payType, 0);
                                    }
                                }
                            }, errorMsg);
                        }
                    } catch (JSONException e) {
                        // If the error body lacks a "msg" string or is not JSON, only a log entry
                        // is written and no dialog appears.
                        Logger.logError(e.toString());
                    }

                }
                break;
            // Order-status response from queryDepositOrder. Only order_status 2 counts as success;
            // any other status offers a retry that queries again.
            case 4870:
                cancelProgressDialog();
                if ("500".equals(flag)) {
                    ForumUpdateorderEntity orderEntity = (ForumUpdateorderEntity) t;
                    if (orderEntity != null && orderEntity.getOrder_status() == 2) {
                        showPurchaseSuccessDialog();
                        return;
                    }
                    DialogUtils.Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            queryDepositOrder();
                        }
                    }, "支付失败!");
                    return;
                } else if ("-1".equals(flag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    return;
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseBody);
                    return;
                }
        }

    }

    /**
     * Position 1 is the wallet row, 2 the city row and 3 the other-region row; rows 2 and 3 react
     * only while their checkbox is visible. Checking a balance clears the pay-way selection with
     * -1. Unchecking the wallet or other-region box reselects pay way 0 only if the other of the
     * two is also off, since those two may be combined.
     */
    public void onPaymentOptionClick(int position) {
        if (position == 1) {
            if (binding.balanceCheckbox.isChecked()) {
                binding.balanceCheckbox.setChecked(false);
                if(!binding.otherBalanceCheckbox.isChecked()){
                    payWayAdapter.setSelectedPosition(0);
                }
            } else {
                selectedPayIndex = 0;
                binding.balanceCheckbox.setChecked(true);
                binding.cityBalanceCheckbox.setChecked(false);
                payWayAdapter.setSelectedPosition(-1);
            }
        }

        if (position == 2 && binding.cityBalanceCheckbox.getVisibility() == View.VISIBLE) {
            // When balanceAvailable is false the city box just toggles; when true, selecting it
            // clears the other balances, because the city balance pays alone.
            if (!balanceAvailable) {
                binding.cityBalanceCheckbox.setChecked(!binding.cityBalanceCheckbox.isChecked());
            } else {
                binding.cityBalanceCheckbox.setChecked(true);
                binding.balanceCheckbox.setChecked(false);
                binding.otherBalanceCheckbox.setChecked(false);
                payWayAdapter.setSelectedPosition(-1);
            }
        }
        if (position == 3 && binding.otherBalanceCheckbox.getVisibility() == View.VISIBLE) {
            if (binding.otherBalanceCheckbox.isChecked()) {
                binding.otherBalanceCheckbox.setChecked(false);
                if(!binding.balanceCheckbox.isChecked()){
                    payWayAdapter.setSelectedPosition(0);
                }
            } else {
                binding.otherBalanceCheckbox.setChecked(true);
                binding.cityBalanceCheckbox.setChecked(false);
                payWayAdapter.setSelectedPosition(-1);
            }
        }
    }

    /**
     * Requires a selected package; without one it closes the progress dialog opened by payWithType
     * and asks the user to choose. Otherwise it sends the package id, price, products_time,
     * release type and checked balance ids. The result arrives in dispatchNetResponse under
     * identifier 4884.
     */
    public final void payOrderRemote(String rentId, String payType, int payFlag, String activeId) {
        if(selectedBuyInfo == null){
            cancelProgressDialog();
            MessageUtils.showToastText(mContext,"请选择要购买的套餐");
            return;
        }
        MineRemoteRequestHelper.informationPayOrder(this, rentId, selectedBuyInfo.id,null, releaseType, payType, payFlag, selectedBuyInfo.price+"",selectedBuyInfo.products_time,activeId,checkedBalanceIds);
    }

    /**
     * An order needs a bound mobile number. Without one, a bind dialog collects the number and
     * code, both of which must be non-empty. Only the local user's mobile is updated before the
     * order proceeds. The payType and payFlag are captured and reused after binding.
     */
    public final void payWithType(String payType, int payFlag) {
        if (TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
            DialogUtils.Dialogs.showBindPhoneDialog(this, new DialogInputCallback() {
                @Override
                public void onCallBack(String inputText, String code, Dialog dialog) {
                    if (TextTimeUtils.isEmptyOrNull(inputText)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                    } else if (TextTimeUtils.isEmptyOrNull(code)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                    } else {
                        dialog.dismiss();
                        loginUser.mobile = inputText;
                        showProgressDialog(Messages.submittingData());
                        payOrderRemote(loginUser.id, payType, payFlag, couponCode);
                    }
                }
            });
            return;
        }
        showProgressDialog(Messages.submittingData());
        payOrderRemote(loginUser.id, payType, payFlag, couponCode);
    }

    /**
     * Converts the release type to the value passed to getPublishParamsNew. Types 3 and 8 map to
     * themselves, 1 and 2 swap, and 4 through 7 are rearranged. For example, type 5 gives 7, and
     * any unlisted type, including the default 0, gives 1.
     */
    public final int mapPayType(int type){
        if(type == 2){
            return 1;
        }else if(type == 1){
            return 2;
        }else if(type == 5){
            return 7;
        }else if(type == 4){
            return 6;
        }else if(type == 3){
            return 3;
        }else if(type == 6){
            return 4;
        }else if(type == 7){
            return 5;
        }else if(type == 8){
            return 8;
        }
        return 1;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loadAccountState();
    }


    @Override
    public void initData() {
        super.initData();
        // Both extras default to 0 when the activity is opened without start22.
        releaseType = getIntent().getIntExtra("type",0);
        requestCode = getIntent().getIntExtra("requestCode",0);
    }

    @Override
    public void initWidget() {
        // Registers the pay-result receiver before any order can be placed, and unregisters it in
        // onDestroy. initPayWays runs before loadAccountState, so the adapter exists when later
        // responses and setPriceText select pay-way positions.
        super.initWidget();
        setTitle(getString(R.string.information_releasecount_charge_title));
        binding.balanceStrTv.setText(UploadPaths.getMoneyName());
        binding.otherBalanceStrTv.setText("其他区域"+UploadPaths.getMoneyName());
        ViewStyles.applyTransparentBackground(binding.submitPayTv);
        payResultReceiver = new PayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(payResultReceiver, filter);
        // Runs before any data arrives, so balances are 0 and the price check uses 0; the real
        // state is applied when the parameters response calls it again.
        updateBalanceVisibility();

        initPayWays();
        loadAccountState();

        setPayAmountText(0.0);
        binding.bottomBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPayButtonClick();
            }
        });
        binding.rechargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recharge screen is opened with request code 1002, which onActivityResult
                // uses to add the recharged amount.
                MyMoneyRechargeActivity.launch(InformationReleaseCountChargeActivity.this, 1002);
            }
        });
        binding.balanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPaymentOptionClick(1);
            }
        });
        binding.cityBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPaymentOptionClick(2);
            }
        });
        binding.otherBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPaymentOptionClick(3);
            }
        });

        if(requestCode == 5){
            binding.titleTv.setVisibility(View.GONE);
        }else{
            binding.titleTv.setVisibility(View.VISIBLE);
        }
        // Tapping the other-region label opens the region picker. On confirm, checkedBalanceIds is
        // rebuilt from the isChecked marks the picker left on otherBalances. The summary and
        // balance checkboxes are then refreshed against the current price.
        binding.otherBalanceStrTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherBalances != null && otherBalances.size() > 0) {
                    BalanceSelectFragment dialog = new BalanceSelectFragment();
                    dialog.setData(otherBalances,otherCount,0);
                    dialog.setCallback(new BalanceSelectFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (checkedBalanceIds == null) {
                                checkedBalanceIds = new ArrayList<>();
                            } else {
                                checkedBalanceIds.clear();
                            }
                            for (OtherBalance b : otherBalances) {
                                if (b.isChecked) {
                                    checkedBalanceIds.add(b.id);
                                }
                            }
                            refreshOtherBalanceSummary();
                            setPriceText(selectedBuyInfo == null ? "0" : selectedBuyInfo.price+"");
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "OtherBalanceDialog");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful recharge result is handled. The "money" extra, or 0 if there is no
        // data, is added to the local wallet balance and the balance views are redrawn without
        // refetching.
        if (requestCode != 1001 && 1002 == requestCode && resultCode == RESULT_OK) {
            double money = data != null ? data.getDoubleExtra("money",0) :0;
            walletBalance = NumberFormats.add2(money,walletBalance);
            updateBalanceVisibility();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // broadcastManager is set only in initWidget, so the check avoids unregistering when that
        // never ran.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(payResultReceiver);
        }
    }

    /**
     * Zero or negative amounts show the bare "确认支付" label, as before a package is chosen.
     */
    public final void setPayAmountText(double amount) {
        if (amount > 0) {
            String priceFormatString = NumberFormats.formatDisplayPrice(amount+"");
            binding.submitPayTv.setText("确认支付 " + PriceFormatter.formatPayAmount(priceFormatString));
        }else{
            binding.submitPayTv.setText("确认支付");
        }
    }

    @Override
    public void setRootView() {
        binding = RechargeBalanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Decides which balance options can cover the given price. The combined amount is the positive
     * wallet balance plus the checked other-region balances; the city balance is judged on its
     * own. For example, price 10, wallet 4 and checked other balances 7 give 11, so the wallet and
     * other boxes are shown unchecked and recharge is hidden, while a city balance of 3 hides the
     * city box. The price must parse as a double, or Double.parseDouble throws.
     */
    public final void setPriceText(String price) {
        double balance = 0;
        if(walletBalance > 0){
            balance = walletBalance;
        }
        if (otherBalances != null && otherBalances.size() > 0) {
            for (OtherBalance b : otherBalances) {
                if (b.isChecked) {
                    balance = NumberFormats.add2(balance, b.balance);
                }
            }
        }
        if (balance >= Double.parseDouble(price) || cityBalance >= Double.parseDouble(price)) {
            balanceAvailable = true;
            // Every visible balance box is reset to unchecked here, so the user must choose a
            // balance again after each price change.
            if (balance >= Double.parseDouble(price)) {
                binding.balanceCheckbox.setChecked(false);
                binding.balanceCheckbox.setEnabled(true);
                binding.balanceCheckbox.setVisibility(View.VISIBLE);
                binding.balanceCheckbox.setButtonDrawable(mContext.getDrawable(R.drawable.checkbox_selector));
                binding.rechargeTv.setVisibility(View.GONE);
                binding.otherBalanceCheckbox.setChecked(false);
                binding.otherBalanceCheckbox.setEnabled(true);
                binding.otherBalanceCheckbox.setVisibility(View.VISIBLE);
                binding.otherBalanceCheckbox.setButtonDrawable(mContext.getDrawable(R.drawable.checkbox_selector));
            } else {
                binding.balanceCheckbox.setEnabled(false);
                binding.balanceCheckbox.setChecked(false);
                binding.balanceCheckbox.setVisibility(View.GONE);
                binding.otherBalanceCheckbox.setEnabled(false);
                binding.otherBalanceCheckbox.setChecked(false);
                binding.otherBalanceCheckbox.setVisibility(View.GONE);
                binding.rechargeTv.setVisibility(View.VISIBLE);
            }
            if (cityBalance >= Double.parseDouble(price)) {
                binding.cityBalanceCheckbox.setChecked(false);
                binding.cityBalanceCheckbox.setEnabled(true);
                binding.cityBalanceCheckbox.setVisibility(View.VISIBLE);
                binding.cityBalanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
            } else {
                binding.cityBalanceCheckbox.setEnabled(false);
                binding.cityBalanceCheckbox.setChecked(false);
                binding.cityBalanceCheckbox.setVisibility(View.GONE);
            }
        } else {
            // Nothing covers the price. With balance_flag 1 the row stays visible with its boxes
            // hidden and the recharge link shown; otherwise the whole balance row is hidden. Both
            // cases fall back to pay way 0.
            if (balanceFlag == 1) {
                binding.balanceCheckbox.setEnabled(false);
                binding.balanceCheckbox.setChecked(false);
                balanceAvailable = false;
                binding.rechargeTv.setVisibility(View.VISIBLE);
                binding.balanceCheckbox.setVisibility(View.GONE);
                binding.balanceCheckbox.setButtonDrawable(getResources().getDrawable(R.drawable.checkbox_selector));
                binding.cityBalanceCheckbox.setEnabled(false);
                binding.cityBalanceCheckbox.setChecked(false);
                binding.cityBalanceCheckbox.setVisibility(View.GONE);
                binding.otherBalanceCheckbox.setEnabled(false);
                binding.otherBalanceCheckbox.setChecked(false);
                binding.otherBalanceCheckbox.setVisibility(View.GONE);
                payWayAdapter.setSelectedPosition(0);
            } else {
                binding.balanceLayout.setVisibility(View.GONE);
                payWayAdapter.setSelectedPosition(0);
            }

        }
    }
}
