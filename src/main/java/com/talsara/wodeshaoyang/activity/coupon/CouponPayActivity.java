/*
 * Sells a coupon package: the screen shows the package and lets the user combine account balances
 * from BalancePaymentView with one external pay way, then sends a purchase request through
 * MineRemoteRequestHelper. Server replies come back through dispatchNetResponse. An order reply
 * either completes the purchase when nothing is left to pay or passes the order to Alipay or
 * WeChat. A status reply decides which result popup is shown. A local broadcast carrying a pay
 * result code, caught by PayResultReceiver, and the Alipay success callback both lead to the same
 * order status query. The balance callback, the pay button label and the submitted flags all share
 * payMode and the balance fields.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryJoinTaskActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.PackagesDetailBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.home.OtherAddOrderBean;
import com.talsara.wodeshaoyang.data.order.OrderBalanceBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.BalancePaymentView;

import app.binding.CouponPayBinding;
import dialog.AlertDialogUtil;
import app.event.BatteryEvent;
import app.event.NamedId;
import app.image2.ImageLoader;
import app.strings.ErrorMessages;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import adapter2.PayWayAdapter;
import alipay.AlipayHelper;
import alipay.PayOrder;
import org.greenrobot.eventbus.EventBus;
import wechat.WeixinPayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Most state lives in public fields that network replies, the balance callback and the buttons all
 * read and write, so each method works on whatever those fields hold at the moment it runs.
 */
public class CouponPayActivity extends BaseTitleBarActivity2 {
    public CouponPayBinding binding;
    public LocalBroadcastManager localBroadcastManager;
    public PayResultReceiver payResultReceiver;
    public LoginBean loginUser;
    public String pendingOrderNo;
    /**
     * Set to true when a result broadcast is accepted and set back to false only in payByWeixin;
     * while it is true, later broadcasts are ignored.
     */
    public boolean payInProgress;
    public List payWayList;
    public List paymentList;
    public PayWayAdapter payWayAdapter;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public PopupWindow popupWindow;
    /**
     * Decides which variant of the result popup is shown, and once true it makes onKeyDown swallow
     * the back key.
     */
    public boolean paid = false;
    public OtherAddOrderBean addOrderBean;
    public PackagesDetailBean packagesDetail;
    /**
     * balanceAmount, cityBalance and redMoney are first filled from the balance reply and are
     * later overwritten by the BalancePaymentView callback.
     */
    public double balanceAmount = 0.0;
    public double cityBalance = 0.0;
    public double orderRedMoney = 0.0;
    /**
     * Bit flags from the balance callback: 1 selects balanceAmount, 4 selects cityBalance and 8
     * adds orderRedMoney; updatePayButton and submitCoupon both read it.
     */
    public int payMode;
    public List otherBalances;
    /**
     * Filled as a side effect of isBalanceEnabled and handed to the balance view in
     * refreshBalanceView.
     */
    public int otherCnt;
    public double redMoney = 0.0;
    public String priceSymbol;
    /**
     * Starts empty, is replaced by the list from the balance callback, and is sent unchanged with
     * the purchase request.
     */
    public List selectedBalances = new ArrayList();

    public class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // registerBroadReceiver registers only this action, so the check repeats the filter.
            if (action.equals("csl.find.shop.pay.succed.broadcast")) {
                // Drops duplicate deliveries until payByWeixin clears the flag again.
                if (payInProgress) {
                    return;
                }
                payInProgress = true;
                int code = intent.getIntExtra("code", -1);
                // Code 200 clears pendingOrderNo and asks for the order status, while 201 and 202
                // show a failure or cancel dialog. Any other code shows nothing, but the flag
                // stays set.
                switch (code) {
                    case 200:
                        pendingOrderNo = null;
                        queryOtherOrderStatus();
                        break;
                    case 201:
                        AlertDialogUtil.showMessageDialog(mContext, "提示", "确定", "支付失败!",
                                null);
                        break;
                    case 202:
                        AlertDialogUtil.showMessageDialog(mContext, "提示", "确定", "您取消了支付!",
                                null);
                        break;
                }
            }
        }
    }

    /**
     * Only moves the adapter selection; the pay button label is not recalculated here.
     */
    public final class PayWayClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            payWayAdapter.setSelectedIndex(position);
        }
    }

    /**
     * Works out how much the chosen balances cover and sets the button label and the external pay
     * way to match. For example, payMode 9 (1|8), balanceAmount 20, orderRedMoney 5 and an amount
     * of "30" give 25 covered, so the label shows the remaining 5 and index 0 is selected.
     */
    private void updatePayButton() {
        double balance = 0.0;
        if ((payMode & 1) == 1) {
            balance = balanceAmount;
        }
        // Bit 4 replaces the account balance instead of adding to it, so with payMode 5 only
        // cityBalance counts.
        if ((payMode & 4) == 4) {
            balance = cityBalance;
        }
        // Red money is added to whichever balance the earlier bits picked, or to 0 if neither bit
        // is set.
        if ((payMode & 8) == 8) {
            balance = NumberFormats.add(balance, orderRedMoney);
        }
        // When the balances cover the full amount, selection -1 clears the external pay way, so
        // nothing is charged outside the balances.
        if (balance >= Double.parseDouble(getPayAmount())) {
            binding.surePayTv.setText("确认支付");
            payWayAdapter.setSelectedIndex(-1);
        } else {
            // The remainder comes from NumberFormats.subtract3, and the label shows priceSymbol
            // followed directly by that number.
            double remaining = NumberFormats.subtract3(
                    Double.parseDouble(getPayAmount()), balance);
            binding.surePayTv.setText("确认支付 " + priceSymbol + remaining);
            payWayAdapter.setSelectedIndex(0);
        }
    }

    /**
     * Builds the pay way list from the payment list of the home result. Entries named alipay,
     * weixin or stripe get an icon and are kept; any other name is dropped. The home result and
     * its payment list must be present, because addAll is called on the list.
     */
    private void initPayWays() {
        binding.payWayLv.setVisibility(View.VISIBLE);
        HomeResultBean paymentInfo = mAppcation.getHomeResult();
        paymentList = new ArrayList();
        payWayList = new ArrayList();
        paymentList.addAll(paymentInfo.getmPaymentList());
        for (int i = 0; i < paymentList.size(); i++) {
            PayWayEntity payWay = new PayWayEntity();
            AppPaymentEntity payInfo = (AppPaymentEntity) paymentList.get(i);
            payWay.payType = payInfo.name;
            payWay.payName = payInfo.title;
            // payType was copied from payInfo.name, so all three branches test the same value.
            if (payWay.payType.equals("alipay")) {
                payWay.url = R.mipmap.cs_ai_pay;
                payWayList.add(payWay);
            } else if (payInfo.name.equals("weixin")) {
                payWay.url = R.mipmap.cs_wx_pay;
                payWayList.add(payWay);
            } else if (payInfo.name.equals("stripe")) {
                payWay.url = R.mipmap.cs_stripe_pay;
                payWayList.add(payWay);
            }
        }
        payWayAdapter = new PayWayAdapter(this, payWayList, 0);
        binding.payWayLv.setAdapter(payWayAdapter);
        binding.payWayLv.setOnItemClickListener(new PayWayClickListener());
    }

    /**
     * Null-safe on both the home result and its about section. Whenever about is present, otherCnt
     * is refreshed even if the flag is off; balances are enabled only when balance_flag equals 1.
     */
    private boolean isBalanceEnabled(HomeResultBean homeData) {
        if (homeData != null && homeData.getAbout() != null) {
            otherCnt = homeData.getAbout().getOther_cnt();
        }
        return homeData != null && homeData.getAbout() != null
                && homeData.getAbout().balance_flag == 1;
    }

    /**
     * Puts the package under the "coupon" key, which initData reads back from the launching
     * intent.
     */
    public static void start(Context context, PackagesDetailBean packagesDetail) {
        Bundle args = new Bundle();
        args.putSerializable("coupon", packagesDetail);
        ActivityLauncher.startWithExtras(context, CouponPayActivity.class, args);
    }

    private void showCouponInfo() {
        binding.orderTv.setText(packagesDetail.getCouponName());
        imageLoader.loadImageAdaptive(binding.couponIv,
                packagesDetail.getImage());
        // The price shown is the same VIP-aware amount that is later submitted.
        binding.orderPriceTv.setText(priceSymbol
                + NumberFormats.formatDisplayPrice(getPayAmount()));
    }

    /**
     * The receiver created here is unregistered in onDestroy; both use the same
     * localBroadcastManager instance.
     */
    private void registerBroadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.find.shop.pay.succed.broadcast");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        payResultReceiver = new PayResultReceiver();
        localBroadcastManager.registerReceiver(payResultReceiver, filter);
    }

    /**
     * Does nothing, with no message, unless a user is loaded and a pay way is selected. Later bits
     * override earlier flags: payMode 13 (1|4|8) ends as balance 0, city 0, red 1, while payMode 9
     * ends as 1, 0, 1.
     */
    public final void submitCoupon(String payAmount) {
        PayWayEntity selectedPayWay = payWayAdapter.getSelectedPayWay();
        if (loginUser != null && selectedPayWay != null) {
            int useBalance = 0;
            int useCityBalance = 0;
            int useRedMoney = 0;
            if ((payMode & 1) == 1) {
                useBalance = 1;
            }
            if ((payMode & 4) == 4) {
                useBalance = 0;
                useCityBalance = 1;
            }
            if ((payMode & 8) == 8) {
                useCityBalance = 0;
                useRedMoney = 1;
            }
            // The progress dialog is dismissed in the 4885 branch of dispatchNetResponse.
            showProgressDialog();
            MineRemoteRequestHelper.buyCoupon(this, loginUser.id,
                    packagesDetail.isBattery, payAmount, packagesDetail.getId(),
                    selectedPayWay.payType, useBalance, useCityBalance,
                    useRedMoney, selectedBalances);
        }
    }

    /**
     * Falls back to the stored user when none is loaded. If balances are enabled, it asks the
     * server for them, and the reply later fills the balance fields and calls refreshBalanceView;
     * otherwise only the pay button is updated. With no user, neither happens.
     */
    public final void initPayData() {
        if (loginUser == null) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (loginUser != null) {
            if (isBalanceEnabled(mAppcation.getHomeResult())) {
                loading();
                MineRemoteRequestHelper.cmorderParam(this, loginUser.id, 1, 0);
            } else {
                updatePayButton();
            }
        }
    }

    /**
     * Needs addOrderBean from an earlier order reply; without it, or without a user, no status
     * query is sent and no result popup follows.
     */
    public final void queryOtherOrderStatus() {
        if (loginUser != null && addOrderBean != null) {
            MineRemoteRequestHelper.getCouponOtherOrderStatus(this,
                    loginUser.id, addOrderBean.orderid);
        }
    }

    /**
     * VIP packages (isVip 1) use getSmoney and all others use getMoney. A missing package or empty
     * text gives "0". Callers pass the result to Double.parseDouble, so it must be numeric text.
     */
    public final String getPayAmount() {
        String amount = "0";
        if (packagesDetail != null) {
            amount = packagesDetail.isVip == 1 ? packagesDetail.getSmoney()
                    : packagesDetail.getMoney();
        }
        if (TextTimeUtils.isEmpty(amount)) {
            amount = "0";
        }
        return amount;
    }

    /**
     * There are three cases: balances disabled hides the view; balances enabled but all zero with
     * no other balances hides it and returns early; otherwise the view is bound. Every path calls
     * updatePayButton exactly once.
     */
    public final void refreshBalanceView() {
        if (!isBalanceEnabled(mAppcation.getHomeResult())) {
            binding.balancePaymentView.setVisibility(View.GONE);
        } else if (balanceAmount <= 0.0 && cityBalance <= 0.0
                && (otherBalances == null || otherBalances.size() == 0)) {
            binding.balancePaymentView.setVisibility(View.GONE);
            updatePayButton();
            return;
        } else {
            binding.balancePaymentView.setVisibility(View.VISIBLE);
            // The view receives a fresh RunErrandsBalance with red money marked as disabled,
            // together with the current amount as text.
            RunErrandsBalance balanceBean = new RunErrandsBalance();
            balanceBean.balance = balanceAmount;
            balanceBean.cityBalance = cityBalance;
            balanceBean.redmoney = redMoney;
            balanceBean.otherBalance = otherBalances;
            balanceBean.redDisable = true;
            binding.balancePaymentView.bind(balanceBean, "" + getPayAmount(),
                    otherCnt, getSupportFragmentManager());
        }
        updatePayButton();
    }

    /**
     * Goes straight to submitPay when a pay way is selected; with no selection it only shows a
     * hint.
     */
    public void onPayClick() {
        if (payWayAdapter != null
                && payWayAdapter.getSelectedPayWay() != null) {
            submitPay();
            return;
        }
        AppToast.showShort(this, Messages.selectPaymentHint());
    }

    /**
     * Builds a full-screen popup with success or failure content. A new PopupWindow replaces the
     * field on each call, and the layout's success panel is sized to four fifths of the screen
     * width.
     */
    public final void showPayResultPopup(boolean success) {
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.coupon_popwindow_status, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        LinearLayout successLayout = (LinearLayout) contentView
                .findViewById(R.id.coupon_popwindow_success_ly);
        // For example, a screen 1080 pixels wide gives 4 × 1080 / 5 = 864 pixels.
        int screenWidth = (int) (4.0f
                * NavigationBarUtils.getDisplayMetrics2(mContext).widthPixels / 5.0f);
        successLayout.getLayoutParams().width = screenWidth;
        if (success) {
            // A package with a non-empty isBattery gets a single button that opens
            // BatteryJoinTaskActivity; other packages get two buttons that return to MainActivity.
            if (!TextTimeUtils.isEmpty(packagesDetail.isBattery)) {
                TextView getText = (TextView) contentView
                        .findViewById(R.id.get_tv);
                getText.setText("恭喜您，支付成功，可到我的查看券包信息");
                getText.setVisibility(View.VISIBLE);
                TextView submitText = (TextView) contentView
                        .findViewById(R.id.submit);
                submitText.setText("我知道了!");
                LinearLayout oneButtonLayout = (LinearLayout) contentView
                        .findViewById(R.id.one_btn_layout);
                oneButtonLayout.setVisibility(View.VISIBLE);
                submitText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.startWithCode(mContext,
                                BatteryJoinTaskActivity.class, 2);
                    }
                });
            } else {
                contentView.findViewById(R.id.get_iv).setVisibility(
                        View.VISIBLE);
                contentView.findViewById(R.id.get_tv).setVisibility(
                        View.VISIBLE);
                TextView yes = (TextView) contentView.findViewById(R.id.yes);
                TextView no = (TextView) contentView.findViewById(R.id.no);
                ((LinearLayout) contentView.findViewById(R.id.two_btn_layout))
                        .setVisibility(View.VISIBLE);
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        // Both buttons clear the stack above MainActivity and differ only in the
                        // go_home extra, 1010 or 1012.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("go_home", 1010);
                        mContext.startActivity(intent);
                    }
                });
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("go_home", 1012);
                        mContext.startActivity(intent);
                        // This button also opens MineAllCouponActivity after MainActivity has been
                        // brought back.
                        ActivityLauncher.start(mContext,
                                MineAllCouponActivity.class);
                    }
                });
            }
        } else {
            contentView.findViewById(R.id.failure_tv).setVisibility(
                    View.VISIBLE);
            TextView submitText = (TextView) contentView
                    .findViewById(R.id.submit);
            submitText.setText("继续支付");
            ((LinearLayout) contentView.findViewById(R.id.one_btn_layout))
                    .setVisibility(View.VISIBLE);
            submitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pressing continue runs onPayClick again, which sends a new purchase request
                    // rather than retrying the earlier order.
                    onPayClick();
                }
            });
        }
        // Gravity 17 is Gravity.CENTER, so the popup is centred on the screen.
        popupWindow.showAtLocation(successLayout, 17, 0, 0);
    }

    /**
     * Wraps the server's Alipay order info in a PayOrder and starts the payment; only a success
     * result leads on to the status query.
     */
    public final void payByAlipay(OtherAddOrderBean addOrderBean) {
        PayOrder order = new PayOrder();
        order.setRemark("" + addOrderBean.orderid);
        order.setSubject("券包费用");
        order.setPayUrl(addOrderBean.al_orderinfo);
        order.setPayType(addOrderBean.getAl_type());
        AlipayHelper alipayHelper = new AlipayHelper(this);
        alipayHelper.pay2(order, new AlipayHelper.PayCallback() {
            @Override
            public void onPayWaitResult() {
                AppToast.showShort(CouponPayActivity.this,
                        ErrorMessages.payWaitingHint());
            }

            @Override
            public void onPayFailre(int failCount) {
                // Code 6001 shows the alipay_cancel_pay string; any other failure code shows a
                // generic failure message.
                String message = failCount == 6001 ? CouponPayActivity.this
                        .getResources().getString(R.string.alipay_cancel_pay)
                        : "支付失败";
                AlertDialogUtil.showMessageDialog(mContext, "提示", "确定", message,
                        null);
            }

            @Override
            public void onPaySuccess(PayOrder order) {
                queryOtherOrderStatus();
            }
        });
    }

    /**
     * Routes each reply by identify and then by urlKey: "500" means success, "-1" means a network
     * error, and anything else shows the server's message through showJsonMessageToast.
     */
    @Override
    public void dispatchNetResponse(String urlKey, int identify,
            String status, Object object) {
        super.dispatchNetResponse(urlKey, identify, status, object);
        String msg;
        switch (identify) {
            case 4149:
                loadSuccess();
                if (urlKey.equals("500")) {
                    if (object == null || !(object instanceof OrderBalanceBean)) {
                        refreshBalanceView();
                        return;
                    }
                    // The balance fields are overwritten only when the reply really is an
                    // OrderBalanceBean; otherwise the view is refreshed with the values it already
                    // has.
                    OrderBalanceBean object2 = (OrderBalanceBean) object;
                    balanceAmount = object2.getBalance();
                    cityBalance = object2.getCityBalance();
                    redMoney = object2.getRedmoney();
                    otherBalances = object2.getOtherBalance();
                    refreshBalanceView();
                    return;
                } else if ("-1".equals(urlKey)) {
                    loadFailure();
                    AppToast.showShort(mActivity,
                            Messages.networkError());
                    return;
                } else {
                    loadFailure();
                    msg = Messages.loadDataFailed();
                    AppHelper.showJsonMessageToast(mActivity, msg,
                            status);
                    return;
                }
            case 4885:
                cancelProgressDialog();
                if (urlKey.equals("500")) {
                    OtherAddOrderBean otherAddOrderBean = (OtherAddOrderBean) object;
                    // The order is stored before the null check, because queryOtherOrderStatus
                    // later reads its orderid.
                    addOrderBean = otherAddOrderBean;
                    if (otherAddOrderBean != null) {
                        String order_pay = otherAddOrderBean.order_pay;
                        // An order_pay of "0" means the balances covered everything, so the
                        // purchase completes here without an external payer; a null or any other
                        // value goes to dispatchPay.
                        if (order_pay == null
                                || !order_pay.equals("0")) {
                            dispatchPay(addOrderBean);
                            return;
                        }
                        paid = true;
                        // NamedId(1001) is posted on every successful purchase, and
                        // BatteryEvent(0) only for battery packages, the same as in the status
                        // branch below.
                        EventBus.getDefault().post(
                                new NamedId(1001));
                        if (!TextTimeUtils.isEmpty(packagesDetail.isBattery)) {
                            EventBus.getDefault().post(
                                    new BatteryEvent(0));
                        }
                        showPayResultPopup(paid);
                        return;
                    }
                    AppToast.showShort(mActivity, "提交失敗");
                    return;
                } else if ("-1".equals(urlKey)) {
                    AppToast.showShort(mActivity,
                            Messages.networkError());
                    return;
                } else {
                    msg = Messages.loadDataFailed();
                    AppHelper.showJsonMessageToast(mActivity, msg,
                            status);
                    return;
                }
            // Both identifiers share one path that sets paid from urlKey.
            case 71685:
            case 4886:
                cancelProgressDialog();
                if (urlKey.equals("500")) {
                    paid = true;
                    EventBus.getDefault().post(
                            new NamedId(1001));
                    if (!TextTimeUtils.isEmpty(packagesDetail.isBattery)) {
                        EventBus.getDefault().post(
                                new BatteryEvent(0));
                    }
                } else if ("-1".equals(urlKey)) {
                    paid = false;
                    AppToast.showShort(mActivity,
                            Messages.networkError());
                } else if ("502".equals(urlKey)) {
                    paid = false;
                    // For battery packages, a 502 reply also posts BatteryEvent(7) before the
                    // message toast.
                    if (!TextTimeUtils.isEmpty(packagesDetail.isBattery)) {
                        EventBus.getDefault().post(
                                new BatteryEvent(7));
                    }
                    msg = Messages.loadDataFailed();
                    AppHelper.showJsonMessageToast(mActivity, msg,
                            status);
                } else {
                    paid = false;
                    msg = Messages.loadDataFailed();
                    AppHelper.showJsonMessageToast(mActivity, msg,
                            status);
                }
                // The popup is shown for every outcome of this branch, so failures get the
                // continue-paying variant.
                showPayResultPopup(paid);
                return;
        }
    }

    /**
     * The amount is read again at submit time, so it always matches getPayAmount at that moment.
     */
    public final void submitPay() {
        String payAmount = getPayAmount();
        submitCoupon(payAmount);
    }

    /**
     * Compares the selected pay way's type with the PayWayType keys for Alipay and WeChat and
     * passes the order to the matching payer.
     */
    public void dispatchPay(OtherAddOrderBean addOrderBean) {
        PayWayEntity payWay = payWayAdapter.getSelectedPayWay();
        if (PayWayType.ALIPAY_TYPE.getKey().equals(payWay.payType)) {
            payByAlipay(addOrderBean);
        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(
                payWay.payType)) {
            payByWeixin(addOrderBean);
        }
    }

    /**
     * Copies the WeChat signing fields from the order reply into a Weixin object and gives it to
     * WeixinPayer, along with the subject and order id.
     */
    public final void payByWeixin(OtherAddOrderBean addOrderBean) {
        AddOrderEntity.Weixin payInfo = new AddOrderEntity().new Weixin();
        payInfo.setApikey(addOrderBean.wx_apikey);
        payInfo.setAppid(addOrderBean.wx_appid);
        payInfo.setNoncestr(addOrderBean.wx_noncestr);
        payInfo.setPartnerid(addOrderBean.wx_partnerid);
        payInfo.setPrepayid(addOrderBean.wx_prepayid);
        payInfo.setSign(addOrderBean.wx_sign);
        payInfo.setTimestamp(addOrderBean.wx_timestamp);
        payInfo.setWpackage(addOrderBean.wx_package);
        payInfo.setWxAppage(addOrderBean.wxAppage);
        payInfo.setWxApplets(addOrderBean.wxApplets);
        new WeixinPayer(mContext, "券包费用",
                "" + addOrderBean.orderid, payInfo);
        // Clearing the flag here lets PayResultReceiver accept the next result broadcast.
        payInProgress = false;
    }

    /**
     * Expects the extras written by start; getExtras is dereferenced directly, so an intent
     * without extras fails here.
     */
    @Override
    public void initData() {
        super.initData();
        priceSymbol = PriceFormatter.getCurrencySymbol();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        packagesDetail = (PackagesDetailBean) getIntent()
                .getExtras().getSerializable("coupon");
        registerBroadReceiver();
    }

    /**
     * initPayWays must run before initPayData, because updatePayButton uses payWayAdapter.
     * showCouponInfo reads priceSymbol and packagesDetail, which initData sets.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.runerrands_pay_title));
        ViewStyles.applyTransparentBackground(binding.surePayRl);
        initPayWays();
        showCouponInfo();
        initPayData();
        binding.surePayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClick();
            }
        });
        binding.balancePaymentView
                .setBalanceCall(new BalancePaymentView.BalanceCallback() {
                    @Override
                    public void onBalanceChanged(double balance,
                            double cityBalance, double orderRedMoney,
                            double redMoney, int payMode, List selectedBalances) {
                        CouponPayActivity.this.payMode = payMode;
                        balanceAmount = balance;
                        CouponPayActivity.this.cityBalance = cityBalance;
                        CouponPayActivity.this.orderRedMoney = orderRedMoney;
                        CouponPayActivity.this.redMoney = redMoney;
                        CouponPayActivity.this.selectedBalances = selectedBalances;
                        updatePayButton();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Pairs with registerBroadReceiver; dismissing a popup that is still showing keeps it from
        // outliving the activity window.
        localBroadcastManager.unregisterReceiver(payResultReceiver);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Once paid is set, the back key is consumed and the screen stays open. Otherwise the
            // activity finishes and the event is reported as not handled.
            if (paid) {
                return true;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setRootView() {
        binding = CouponPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }
}
