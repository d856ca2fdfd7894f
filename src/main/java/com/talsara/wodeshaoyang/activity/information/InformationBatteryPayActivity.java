/*
 * Shows the price of a promotion order for the publish entity passed in the launch intent, and
 * lets the user pay from stored balances (their own, a city balance, or balances from other
 * regions) or through Alipay, WeChat or Stripe. initData works out payAmount, and initWidget
 * builds the channel list, fills the summary and requests balances. The balance reply feeds
 * refreshPayView and updateCheckboxes, which set balanceEnough and which checkboxes can be used.
 * onPayClick sends the choice through payWithBalance to sendBatteryPayOrder, either directly or
 * through submitPayment and sendOrder. The order reply then starts a channel payment or shows
 * success, and channel results come back through the Alipay callback or PaySuccessReceiver before
 * queryDepositOrder confirms the order with the server.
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
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.MyMoneyRechargeActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPayBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.forum.ForumUpdateorderEntity;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.stripe.StripePayParam;
import com.talsara.wodeshaoyang.data.user.OtherBalance;
import com.talsara.wodeshaoyang.enums.PayWayType;

import alipay.AlipayHelper;
import alipay.PayOrder;

import app.binding.InfomartionBatteryPayBinding;
import app.callback.DialogInputCallback;
import app.callback.VoidCallback;
import app.dialog.BalanceSelectFragment;
import dialog.DialogHelper;
import app.event.BatteryPublishRecord;
import app.popup.NoticePopupHelper;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.JsonUtils;
import util.DialogUtils;
import app.util.DialogHelper.Dialogs;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import adapter2.PayWayAdapter;

import wxpay.WeixinPayer;

import eventbus.EventBus;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * initWidget reads publishEntity and payAmount, so it relies on initData having already run. The
 * three balance checkboxes, the paymentAdapter selection and the balance fields are shared state
 * that every handler below reads and rewrites.
 */
public class InformationBatteryPayActivity extends BaseTitleBarActivity2 {

    public InfomartionBatteryPayBinding binding;
    /**
     * 播出电池发布实体
     */
    public BatteryPublishEntity publishEntity;
    /**
     * 总金额
     */
    public String payAmount;
    /**
     * 折扣金额
     */
    public String discount;
    /**
     * Holds the external channel choice. selectPayOption sets the index to -1 when a balance pool
     * is chosen and back to 0 when balances are cleared; onPayClick and submitPayment treat a null
     * getSelectedPayWay() as "no channel chosen".
     */
    public PayWayAdapter paymentAdapter;
    /**
     * Raw list of PayWayEntity built by initPayWays from the home result's payment list, without
     * the "cash" entry.
     */
    public List payWays;
    /**
     * 用户信息
     */
    public LoginBean loginUser;
    /**
     * 当前余额
     */
    public double balance;
    /**
     * 余额标识
     */
    public int balanceFlag;
    /**
     * Order returned by the order-submission reply. queryDepositOrder needs its order_id, so a
     * payment can only be confirmed after this field is set.
     */
    public BatteryPayBean payOrder;
    /**
     * 附加支付参数
     */
    public String extraParam;
    /**
     * 本地广播
     */
    public LocalBroadcastManager broadcastManager;
    /**
     * 支付结果广播
     */
    public PaySuccessReceiver payReceiver;
    /**
     * 城市余额
     */
    public double cityBalance;

    /**
     * Parsed from the "other_balance" field of the balance reply. Each entry's isChecked flag is
     * set by BalanceSelectFragment or by the first-entry default, and is read by updateCheckboxes,
     * payWithBalance and updateOtherBalanceText.
     */
    public List<OtherBalance> otherBalances;

    /**
     * Filled from the home result's other_cnt as a side effect of checkBalanceFlag, and passed to
     * the region selection dialog.
     */
    public int otherCount;

    /**
     * 支付钱数是否足够
     */
    public boolean balanceEnough;

    /**
     * Prefix placed before payAmount on the submit button label.
     */
    public String currencyUnit;

    /**
     * Ids of the checked other-region balances, sent with every order by sendBatteryPayOrder. The
     * balance reply appends the first entry's id, and confirming the selection dialog rebuilds the
     * list from the isChecked flags.
     */
    public List<Integer> selectedBalanceIds;//默认选中第一个

    /**
     * Inflates the view binding and makes its root the content view, so every binding field is
     * usable from initWidget on.
     */
    @Override
    public void setRootView() {
        binding = InfomartionBatteryPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
    /**
     * Lets PaySuccessReceiver act on only one result broadcast per WeChat payment. payByWeixin
     * clears it after handing off the order, and the receiver sets it as soon as it handles a
     * result.
     */
    public boolean payResultHandled;

    /**
     * Puts the entity into the intent under "BATTERY_OBJ", the key initData reads back, so the
     * entity must be Serializable.
     */
    public static void start(Activity activity, BatteryPublishEntity entity) {
        Intent intent = new Intent(activity, InformationBatteryPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BATTERY_OBJ", entity);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The money per view is rounded to two decimals first, and payAmount is computed from that
     * rounded value, so the displayed unit price and the total agree. For example, num 100 and
     * money 0.5 give a total of 50. payAmount is parsed back with Double.parseDouble in several
     * places, so it must stay numeric. If the activity is opened without the extra, publishEntity
     * is null and these lines throw.
     */
    @Override
    public void initData() {
        super.initData();
        currencyUnit = PriceFormatter.getCurrencyUnit();
        publishEntity = (BatteryPublishEntity) getIntent().getSerializableExtra("BATTERY_OBJ");
        publishEntity.setMoney(NumberFormats.roundTwoDecimals(publishEntity.getMoney()));

        payAmount = "" + NumberFormats.multiply5(publishEntity.getNum(), publishEntity.getMoney());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("=============InformationBatteryPayActivity=============initWidget===========");
        setTitle("推广信息");
        setRightTxt(getString(R.string.battery_notice_title_str));
        binding.balanceStrTv.setText(UploadPaths.getMoneyName());
        binding.otherBalanceStrTv.setText("其他区域" + UploadPaths.getMoneyName());
        // The right title button opens the notice popup anchored to the bottom pay bar.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                NoticePopupHelper.showNotice(mContext, binding.bottomBarView, getString(R.string.battery_notice_title_str), getString(R.string.battery_notice_prompt_str));
            }
        });
        // The back arrow goes through onBackPressed, so it shows the same confirmation dialog as
        // the system back key.
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });

        ViewStyles.applyTransparentBackground(binding.bottomBarView);
        // The three checkbox listeners apply the same rule. The submit label omits the amount when
        // any balance box is checked, and shows the currency and payAmount only when all three are
        // unchecked.
        binding.balanceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked || binding.cityBalanceCheckbox.isChecked() || binding.otherBalanceCheckbox.isChecked()) {
                    binding.submitPayTv.setText("确认支付");
                } else {
                    binding.submitPayTv.setText("确认支付 " + currencyUnit + payAmount);
                }
            }
        });
        // Same label rule as the own-balance box, checked against the other two boxes.
        binding.cityBalanceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked || binding.balanceCheckbox.isChecked() || binding.otherBalanceCheckbox.isChecked()) {
                    binding.submitPayTv.setText("确认支付");
                } else {
                    binding.submitPayTv.setText("确认支付 " + currencyUnit + payAmount);
                }
            }
        });

        // Same label rule again for the other-region box.
        binding.otherBalanceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked || binding.balanceCheckbox.isChecked() || binding.cityBalanceCheckbox.isChecked()) {
                    binding.submitPayTv.setText("确认支付");
                } else {
                    binding.submitPayTv.setText("确认支付 " + currencyUnit + payAmount);
                }
            }
        });

        //注册支付结果广播
        payReceiver = new PaySuccessReceiver();
        // The filter action must match the action string tested in PaySuccessReceiver.onReceive.
        // Registering through LocalBroadcastManager limits delivery to broadcasts sent inside this
        // app process, and onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.find.shop.pay.succed.broadcast");
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(payReceiver, filter);
        // initPayWays must run before requestBalance, because refreshPayView leads to
        // updateCheckboxes, which calls paymentAdapter.setSelectedIndex. When balances are
        // disabled, requestBalance calls refreshPayView immediately.
        initPayWays();
        fillPublishInfo();
        requestBalance();

        // This runs after requestBalance, so it replaces any label that a synchronous
        // refreshPayView has just set.
        binding.submitPayTv.setText("确认支付 " + currencyUnit + payAmount);
        // The row handlers pass 1 for the own balance, 2 for the city balance and 3 for other
        // regions; selectPayOption branches on these numbers.
        binding.rlayoutBalance.setOnClickListener(v -> selectPayOption(1));

        binding.rlayoutCityBalance.setOnClickListener(v -> selectPayOption(2));

        binding.rlayoutOtherBalance.setOnClickListener(v -> selectPayOption(3));

        binding.rechargeTv.setOnClickListener(v -> openRecharge());

        binding.bottomBarView.setOnClickListener(v -> onPayClick());

        // The selection dialog opens only when other-region balances exist. On confirm,
        // selectedBalanceIds is rebuilt from the entries the dialog marked isChecked, and the
        // summary text is refreshed.
        binding.otherBalanceStrTv.setOnClickListener(v -> {
            if (otherBalances != null && otherBalances.size() > 0) {
                BalanceSelectFragment fragment = new BalanceSelectFragment();
                fragment.setData(otherBalances, otherCount, 0);
                fragment.setCallback(new BalanceSelectFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (selectedBalanceIds == null) {
                            selectedBalanceIds = new ArrayList<>();
                        } else {
                            selectedBalanceIds.clear();
                        }
                        for (OtherBalance balance : otherBalances) {
                            if (balance.isChecked) {
                                selectedBalanceIds.add(balance.id);
                            }
                        }
                        updateOtherBalanceText();
                    }
                });
                fragment.show(getSupportFragmentManager(), "OtherBalanceDialog");
            }
        });
    }

    /**
     * Uses request code 1002, which onActivityResult matches to credit the recharged amount.
     */
    public void openRecharge() {
        MyMoneyRechargeActivity.launch(this, 1002);
    }

    /**
     * && binds tighter than ||, so the first test passes when a channel is selected or any balance
     * box is checked. When balances cannot cover the order, only a selected channel lets payment
     * continue. Both paths go to payWithBalance, which decides between the balance and channel
     * routes.
     */
    public void onPayClick() {
        if (balanceEnough) {
            if (paymentAdapter != null && paymentAdapter.getSelectedPayWay() != null || (binding.balanceCheckbox.isChecked() || binding.otherBalanceCheckbox.isChecked() || binding.cityBalanceCheckbox.isChecked())) {
                payWithBalance();
            } else {
                AppToast.showShort(this, Messages.selectPaymentHint());
            }
        } else {
            if (paymentAdapter != null && paymentAdapter.getSelectedPayWay() != null) {
                payWithBalance();
            } else {
                AppToast.showShort(this, Messages.selectPaymentHint());
            }
        }
    }

    /**
     * Loads the user from preferences under "APP_USER_KEY" only if the user is not already set.
     * With no user, nothing happens and the balance rows keep their layout defaults. When the
     * balance flag is on, a loading state is shown and the reply is handled in the
     * dispatchNetResponse branch that parses money and city_balance.
     */
    private void requestBalance() {
        if (loginUser == null) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
        if (loginUser != null) {
            boolean flag = checkBalanceFlag(mAppcation.getHomeResult());
            if (flag) {
                loading();
                OneShoppingRequestHelper.getMyBalance(this, loginUser.id, 1);
                binding.rlayoutBalance.setVisibility(View.VISIBLE);
            } else {
                binding.rlayoutBalance.setVisibility(View.GONE);
                refreshPayView();
            }
        }
    }

    /**
     * Adds the recharged amount to the own balance only. For example, balance 20 plus a returned
     * money of 30 becomes 50, and refreshPayView then checks again whether the total covers
     * payAmount. A missing intent gives an addition of 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1002 == requestCode && resultCode == RESULT_OK) {
            double addMoney = data != null ? data.getDoubleExtra("money", 0) : 0;
            balance = NumberFormats.add2(addMoney, balance);
            refreshPayView();
        }
    }

    /**
     * Left empty, so tapping the loading-failure view does nothing on this screen.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * 调用支付宝支付
     */
    public final void payByAlipay(BatteryPayBean payOrder) {
        // Copies the server order fields into a PayOrder for AlipayHelper. The order's al_type
        // becomes the pay type, which later decides whether success is confirmed with the server
        // or shown directly.
        PayOrder aliPay = new PayOrder();
        aliPay.setSeller(payOrder.al_account);
        aliPay.setPrivateKey(payOrder.al_private_key);
        aliPay.setRemark("" + payOrder.order_id);
        aliPay.setOrderNo(payOrder.order_no);
        aliPay.setPartner(payOrder.al_partner_id);
        aliPay.setNotifyUrl(payOrder.order_url);
        aliPay.setTotalFee(payOrder.order_fee);
        aliPay.setToken(payOrder.al_public_key);
        aliPay.setBody(payOrder.order_name);
        aliPay.setSubject(payOrder.order_name);
        aliPay.setPayUrl(payOrder.orderInfo);
        aliPay.setPayType(payOrder.getAl_type());

        AlipayHelper alipayHelper = new AlipayHelper(InformationBatteryPayActivity.this);
        alipayHelper.pay2(aliPay, new AlipayHelper.PayCallback() {
            @Override
            public void onPayFailre(int code) {
                String prompt = "支付失败";
                // Only code 6001 gets the "cancelled" prompt; every other failure code shows the
                // generic failure text.
                if (code == 6001) {
                    prompt = "您取消了支付!";
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", prompt, null);
            }

            @Override
            public void onPaySuccess(PayOrder payOrder) {
                // Pay type 1 confirms the order with the server through queryDepositOrder; any
                // other type shows the success dialog at once.
                if (payOrder.getPayType() == 1) {
                    queryDepositOrder();
                } else {
                    showPaySuccessDialog();
                }
            }

            @Override
            public void onPayWaitResult() {
                // A pending result only shows a toast and does not query the order.
                AppToast.showShort(mContext, CommonToasts.rechargeConfirming());
            }
        });
    }

    /**
     * 微信支付
     */
    public final void payByWeixin(BatteryPayBean payOrder) {
        // Weixin is an inner class, so it is created through an AddOrderEntity instance. Its
        // fields come straight from the server order. Constructing WeixinPayer is the only step
        // taken here, and clearing payResultHandled afterwards lets the next result broadcast be
        // processed.
        AddOrderEntity.Weixin weixin = new AddOrderEntity().new Weixin();
        weixin.setApikey(payOrder.wx_apikey);
        weixin.setAppid(payOrder.wx_appid);
        weixin.setNoncestr(payOrder.wx_noncestr);
        weixin.setPartnerid(payOrder.wx_partnerid);
        weixin.setPrepayid(payOrder.wx_prepayid);
        weixin.setSign(payOrder.wx_sign);
        weixin.setTimestamp(payOrder.wx_timestamp);
        weixin.setWpackage(payOrder.wx_package);
        weixin.setWxAppage(payOrder.wxAppage);
        weixin.setWxApplets(payOrder.wxApplets);
        new WeixinPayer(mContext, payOrder.order_name, payOrder.order_id + "", weixin);
        payResultHandled = false;
    }

    private void updateCheckboxes() {
        // The own balance (when positive) and every checked other-region balance are added into
        // one total. Own and other boxes are therefore shown or hidden together, while the city
        // balance is compared on its own. Example: own 30 plus checked other 25 is 55, so for
        // payAmount 50 both boxes appear unchecked. A city balance of 10 stays hidden, and
        // balanceEnough is true.
        double price = 0;
        if (balance > 0) {
            price = balance;
        }
        if (otherBalances != null && otherBalances.size() > 0) {
            for (OtherBalance balance : otherBalances) {
                if (balance.isChecked) {
                    price = NumberFormats.add2(price, balance.balance);
                }
            }
        }
        // balanceEnough becomes true if either the combined total or the city balance alone covers
        // payAmount.
        if (price >= Double.parseDouble(payAmount) || cityBalance >= Double.parseDouble(payAmount)) {
            balanceEnough = true;
            if (price >= Double.parseDouble(payAmount)) {
                binding.balanceCheckbox.setChecked(false);
                binding.balanceCheckbox.setEnabled(true);
                binding.balanceCheckbox.setVisibility(View.VISIBLE);
                binding.balanceCheckbox.setButtonDrawable(mContext.getDrawable(R.drawable.checkbox_selector));
                // Boxes are reset to unchecked and the first channel is selected, so a fresh
                // refresh always defaults to channel payment.
                paymentAdapter.setSelectedIndex(0);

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
            // The city box is handled separately from the combined total; it is usable only when
            // the city balance alone covers payAmount.
            if (cityBalance >= Double.parseDouble(payAmount)) {
                binding.cityBalanceCheckbox.setChecked(false);
                binding.cityBalanceCheckbox.setEnabled(true);
                binding.cityBalanceCheckbox.setVisibility(View.VISIBLE);
                binding.cityBalanceCheckbox.setButtonDrawable(mContext.getDrawable(R.drawable.checkbox_selector));
                paymentAdapter.setSelectedIndex(0);
            } else {
                binding.cityBalanceCheckbox.setEnabled(false);
                binding.cityBalanceCheckbox.setChecked(false);
                binding.cityBalanceCheckbox.setVisibility(View.GONE);
            }
        } else {
            // balanceFlag comes from the "flag" field of the balance reply. When it is 1, every
            // balance box is hidden and the recharge link is shown; otherwise the whole
            // own-balance row is hidden.
            if (balanceFlag == 1) {
                binding.balanceCheckbox.setEnabled(false);
                binding.balanceCheckbox.setChecked(false);
                balanceEnough = false;
                binding.rechargeTv.setVisibility(View.VISIBLE);
                binding.balanceCheckbox.setVisibility(View.GONE);
                binding.balanceCheckbox.setButtonDrawable(mContext.getDrawable(R.drawable.checkbox_selector));
                binding.cityBalanceCheckbox.setEnabled(false);
                binding.cityBalanceCheckbox.setChecked(false);
                binding.cityBalanceCheckbox.setVisibility(View.GONE);
                binding.otherBalanceCheckbox.setEnabled(false);
                binding.otherBalanceCheckbox.setChecked(false);
                binding.otherBalanceCheckbox.setVisibility(View.GONE);
                paymentAdapter.setSelectedIndex(0);
            } else {
                binding.rlayoutBalance.setVisibility(View.GONE);
                paymentAdapter.setSelectedIndex(0);
            }
        }
    }

    /**
     * 初始化付款方式
     */
    private void initPayWays() {
        // Builds one PayWayEntity per payment entry in the home result, skipping "cash". Alipay,
        // WeChat and Stripe get their icons; other names get no icon. An empty list hides the
        // bottom bar that carries the pay button. The adapter starts with index 0 selected.
        List<AppPaymentEntity> paymentLists = mAppcation.getHomeResult().getmPaymentList();
        payWays = new ArrayList();
        for (AppPaymentEntity entity : paymentLists) {
            if (entity.name.equals("cash")) {
                continue;
            }
            PayWayEntity way = new PayWayEntity();
            way.payType = entity.name;
            way.payName = entity.title;
            if (way.payType.equals("alipay")) {
                way.url = R.mipmap.cs_ai_pay;
            } else if (entity.name.equals("weixin")) {
                way.url = R.mipmap.cs_wx_pay;
            } else if (entity.name.equals("stripe")) {
                way.url = R.mipmap.cs_stripe_pay;
            }
            payWays.add(way);
        }
        if (payWays.size() == 0) {
            binding.bottomBarView.setVisibility(View.GONE);
        }
        paymentAdapter = new PayWayAdapter(this, payWays, 0);
        binding.payWayList.setAdapter(paymentAdapter);
        binding.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a channel clears all balance boxes when they are usable, so a channel
                // and a balance pool are not both chosen at submit time.
                paymentAdapter.setSelectedIndex(position);
                if (balanceEnough) {
                    binding.balanceCheckbox.setChecked(false);
                    binding.cityBalanceCheckbox.setChecked(false);
                    binding.otherBalanceCheckbox.setChecked(false);
                }
            }
        });
    }

    /**
     * Shows the own-balance row, greys the label and hides the checkbox when the balance is zero
     * or negative, and hides the city row when the city balance is zero or negative.
     * updateCheckboxes runs last, so its visibility decisions override the ones made here.
     */
    private void refreshBalanceDisplay() {
        binding.rlayoutBalance.setVisibility(View.VISIBLE);
        if (balance <= 0) {
            binding.balanceCheckbox.setVisibility(View.GONE);
            binding.balanceStrTv.setTextColor(mContext.getColor(R.color.base_txt_three_color));
        } else {
            binding.balanceTv.setText("可用余额" + NumberFormats.formatDisplayPrice(balance + "") + "元");
            binding.balanceStrTv.setTextColor(mContext.getColor(R.color.base_txt_one_color));
        }
        if (cityBalance <= 0) {
            binding.rlayoutCityBalance.setVisibility(View.GONE);
        } else {
            binding.cityBalanceTv.setText("可用余额" + NumberFormats.formatDisplayPrice(cityBalance + "") + "元");
            binding.rlayoutCityBalance.setVisibility(View.VISIBLE);
        }
        updateOtherBalanceText();
        updateCheckboxes();
    }

    /**
     * The own-balance row is hidden first and shown again only through refreshBalanceDisplay when
     * the balance flag is on. The label drops the amount when the own balance alone covers the
     * order; for example, balance 60 against payAmount 50 gives "确认支付 ".
     */
    private void refreshPayView() {
        binding.rlayoutBalance.setVisibility(View.GONE);
        if (!checkBalanceFlag(mAppcation.getHomeResult())) {
            //余额不显示
            binding.rlayoutBalance.setVisibility(View.GONE);
        } else {
            refreshBalanceDisplay();
        }
        double money = Double.parseDouble(payAmount);
        if (balance >= money) {
            binding.submitPayTv.setText("确认支付 ");
        } else {
            binding.submitPayTv.setText("确认支付 " + currencyUnit + payAmount);
        }
    }

    /**
     * 检查余额标识
     */
    private boolean checkBalanceFlag(HomeResultBean homeResult) {
        if (homeResult != null && homeResult.getAbout() != null) {
            otherCount = homeResult.getAbout().getOther_cnt();
        }
        if (homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().balance_flag == 1) {
            return true;
        }
        return false;
    }

    /**
     * 使用钱包或其他
     */
    private void payWithBalance() {
        // Own and other-region balances can be combined. The balance type starts at 0, becomes 1
        // for own, adds 8 for other regions, and so ends as 1, 8 or 9. Example: own 30 and checked
        // others 25 give 55, which covers 50, so the order is sent as "balance" with type 9. The
        // city balance uses type 4 and is reached only when neither of the other boxes is checked.
        // With no box checked, discount is set to "0" and the channel route is taken.
        if (binding.balanceCheckbox.isChecked() || binding.otherBalanceCheckbox.isChecked()) {
            double money = 0;
            int payType = 0;
            if (binding.balanceCheckbox.isChecked()) {
                money = balance;
                payType = 1;
            }
            if (binding.otherBalanceCheckbox.isChecked()) {
                for (OtherBalance balance : otherBalances) {
                    if (balance.isChecked) {
                        money = NumberFormats.add2(money, balance.balance);
                    }
                }
                payType += 8;
            }
            if (money >= Double.parseDouble(payAmount)) {
                showProgressDialog(Messages.submittingData());
                sendBatteryPayOrder(loginUser.id, "balance", payType, extraParam, publishEntity);
            } else {
                AppToast.showShort(mContext, "余额不足");
            }
        } else if (binding.cityBalanceCheckbox.isChecked()) {
            if (cityBalance >= Double.parseDouble(payAmount)) {
                showProgressDialog(Messages.submittingData());
                sendBatteryPayOrder(loginUser.id, "balance", 4, extraParam, publishEntity);
            } else {
                AppToast.showShort(mContext, "余额不足");
            }
        } else {
            discount = "0";
            submitPayment();
        }
    }

    /**
     * 使用stripe支付
     */
    private void payWithStripe() {
        // Finds the Stripe entry in the home payment list by its key, takes its publishable key,
        // and computes the amount as payAmount minus discount, which is "0" when reached from
        // payWithBalance.
        List<AppPaymentEntity> paymentLists = mAppcation.getHomeResult().getmPaymentList();
        for (AppPaymentEntity entity : paymentLists) {
            if (PayWayType.STRIPE_TYPE.getKey().equals(entity.name)) {
                StripePayParam stripePayParam = new StripePayParam();
                stripePayParam.setAppKey(entity.config.publishable_key);
                stripePayParam.setMonkey("" + NumberFormats.subtract2(payAmount, discount));

            }
        }
    }

    /**
     * 调用支付渠道
     */
    private void submitPayment() {
        // The WeChat and Alipay branches reload the user from preferences and require a non-empty
        // id before ordering. Both disable the pay bar, which the order reply re-enables, and
        // clear extraParam before sendOrder. A null selection only shows a hint.
        PayWayEntity pay = paymentAdapter.getSelectedPayWay();
        if (pay != null) {
            if (PayWayType.WEIXIN_TYPE.getKey().equals(pay.payType)) {
                // The API object is created with a null app id only to check whether WeChat is
                // installed.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
                boolean isAppInstalled = iwxapi.isWXAppInstalled();
                if (!isAppInstalled) {
                    AppToast.showShort(mContext, Messages.wechatNotInstalled());
                    return;
                }
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser == null || TextUtils.isEmpty(loginUser.id)) {
                    AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                    return;
                }
                binding.bottomBarView.setEnabled(false);
                extraParam = null;
                sendOrder(pay.payType);
            } else if (PayWayType.ALIPAY_TYPE.getKey().equals(pay.payType)) {
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser == null || TextUtils.isEmpty(loginUser.id)) {
                    AppToast.showShort(mContext, CommonToasts.notLoggedIn());
                    return;
                }
                binding.bottomBarView.setEnabled(false);
                extraParam = null;
                sendOrder(pay.payType);
            } else if (PayWayType.STRIPE_TYPE.getKey().equals(pay.payType)) {
                payWithStripe();
            }
        } else {
            AppToast.showShort(mContext, Messages.selectPaymentHint());
        }
    }

    /**
     * Posts a BatteryPublishRecord event with the entity and finishes this screen before opening
     * the release list. The entity type string is parsed to an int, defaulting to 5 when it is
     * empty or not a number, then mapped by mapChannelType. For example, type "7" opens channel 4,
     * and "abc" falls back to 5, which maps to 2.
     */
    private void finishWithResult() {
        EventBus.getDefault().post(new BatteryPublishRecord(4130, publishEntity));
        finish();
        int name = 5;
        if (!TextTimeUtils.isEmptyOrNull(publishEntity.getType())) {
            try {
                name = Integer.parseInt(publishEntity.getType());
            } catch (Exception e) {
                // 类型无法解析时保持默认值
            }
        }
        InformationMyReleaseActivity.start21(mContext, mapChannelType(name));
    }

    /**
     * 查询充值订单
     */
    private void queryDepositOrder() {
        // Does nothing unless both the user and the submitted order exist. The reply branch that
        // casts to ForumUpdateorderEntity treats order status 2 as paid and otherwise offers a
        // retry that calls this method again.
        if (loginUser != null && payOrder != null) {
            showProgressDialog(Messages.paymentConfirming());
            CouponRequestHelper.searchDepositorder(this, loginUser.id, payOrder.order_id + "", 1);
        }
    }

    /**
     * 点击支付标签
     */
    public void selectPayOption(int index) {
        // Only visible checkboxes react. Tapping own or other toggles it; checking either unchecks
        // the city box and clears the channel with index -1. Unchecking one while the other is
        // also unchecked restores channel 0. With balanceEnough, tapping the city row always
        // checks it, clears the other two boxes and the channel, and does not uncheck it on a
        // second tap; otherwise it toggles.
        if (index == 1 && binding.balanceCheckbox.getVisibility() == View.VISIBLE) {
            if (binding.balanceCheckbox.isChecked()) {
                binding.balanceCheckbox.setChecked(false);
                if (!binding.otherBalanceCheckbox.isChecked()) {
                    paymentAdapter.setSelectedIndex(0);
                }
            } else {
                binding.balanceCheckbox.setChecked(true);
                binding.cityBalanceCheckbox.setChecked(false);
                paymentAdapter.setSelectedIndex(-1);
            }
        }
        if (index == 2 && binding.cityBalanceCheckbox.getVisibility() == View.VISIBLE) {
            if (balanceEnough) {
                binding.cityBalanceCheckbox.setChecked(true);
                binding.balanceCheckbox.setChecked(false);
                binding.otherBalanceCheckbox.setChecked(false);
                paymentAdapter.setSelectedIndex(-1);
            } else {
                binding.cityBalanceCheckbox.setChecked(!binding.cityBalanceCheckbox.isChecked());
            }
        }
        if (index == 3 && binding.otherBalanceCheckbox.getVisibility() == View.VISIBLE) {
            if (binding.otherBalanceCheckbox.isChecked()) {
                binding.otherBalanceCheckbox.setChecked(false);
                if (!binding.balanceCheckbox.isChecked()) {
                    paymentAdapter.setSelectedIndex(0);
                }
            } else {
                binding.otherBalanceCheckbox.setChecked(true);
                binding.cityBalanceCheckbox.setChecked(false);
                paymentAdapter.setSelectedIndex(-1);
            }
        }
    }

    /**
     * 未绑定手机号时先弹出手机号输入框，再提交订单
     */
    private void sendOrder(String payType) {
        // Channel orders always use balance type 0. When the user has no mobile number, the
        // bind-phone dialog must return both a phone and a code before the order is sent. The
        // phone is stored on the in-memory user object only.
        if (TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
            Dialogs.showBindPhoneDialog(this, new DialogInputCallback() {
                @Override
                public void onCallBack(String phone, String validate, Dialog dialog) {
                    if (TextTimeUtils.isEmptyOrNull(phone)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                        return;
                    }
                    if (TextTimeUtils.isEmptyOrNull(validate)) {
                        AppToast.showShort(mContext, CommonToasts.phoneOrValidateNull());
                        return;
                    }
                    dialog.dismiss();
                    loginUser.mobile = phone;

                    showProgressDialog(Messages.submittingData());
                    sendBatteryPayOrder(loginUser.id, payType, 0, extraParam, publishEntity);
                }
            });
        } else {
            showProgressDialog(Messages.submittingData());
            sendBatteryPayOrder(loginUser.id, payType, 0, extraParam, publishEntity);
        }
    }

    /**
     * 播出电池支付
     */
    public final void sendBatteryPayOrder(String userId, String payType, int balanceType, String archiveId, BatteryPublishEntity entity) {
        // The helper takes archiveId before payType, so the argument order differs from this
        // method's signature. Every order carries payAmount and selectedBalanceIds, whatever the
        // pay type.
        InformationHelper.sendBatteryPayOrder(this, userId, archiveId, payType, balanceType, payAmount, entity, selectedBalanceIds);
    }

    /**
     * 显示支付成功对话框
     */
    private void showPaySuccessDialog() {
        // The dialog cannot be dismissed without confirming, and confirming always runs
        // finishWithResult.
        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付成功", new VoidCallback() {
            @Override
            public void onCallBack() {
                finishWithResult();
            }
        });
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String responseStr, Object dataObj) {
        super.dispatchNetResponse(code, requestCode, responseStr, dataObj);
        switch (requestCode) {
            case 4870:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ForumUpdateorderEntity order = (ForumUpdateorderEntity) dataObj;
                    if (order != null && order.getOrder_status() == 2) {
                        showPaySuccessDialog();
                    } else {
                        Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                queryDepositOrder();
                            }
                        }, "支付失败!");
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseStr);
                }
                break;
            // The pay bar is re-enabled before any other check, so every reply, including a null
            // order, restores the button disabled by submitPayment. Order status 2 means the order
            // is already settled, as with a balance payment, and success is shown. Otherwise the
            // currently selected channel decides whether Alipay or WeChat is started; for Stripe,
            // success is shown directly.
            case 4869:
                cancelProgressDialog();
                binding.bottomBarView.setEnabled(true);
                if (code.equals("500")) {
                    payOrder = (BatteryPayBean) dataObj;
                    if (payOrder == null) return;
                    PayWayEntity pay = paymentAdapter.getSelectedPayWay();
                    if (payOrder.order_status == 2) {
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付成功", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                finishWithResult();
                            }
                        });
                    } else {
                        if (PayWayType.ALIPAY_TYPE.getKey().equals(pay.payType)) {
                            payByAlipay(payOrder);
                        } else if (PayWayType.WEIXIN_TYPE.getKey().equals(pay.payType)) {
                            payByWeixin(payOrder);
                        } else if (PayWayType.STRIPE_TYPE.getKey().equals(pay.payType)) {
                            DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付成功", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    finishWithResult();
                                }
                            });
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // The retry dialog shows the reply data as text and resends with whatever
                    // channel is selected when it is tapped. If dataObj is null, toString throws;
                    // the exception is logged and no toast is shown.
                    try {
                        String msg = dataObj.toString();
                        Dialogs.showRetryOrderDialog(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                PayWayEntity pay = paymentAdapter.getSelectedPayWay();
                                sendOrder(pay.payType);
                            }
                        }, msg);
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                        if (dataObj != null) {
                            AppToast.showShort(mActivity, dataObj.toString());
                        }
                    }
                }
                break;
            // The "msg" field holds a second JSON document as a string, so it is parsed twice; for
            // example {"msg":"{\"money\":\"30\",\"flag\":1}"}. A missing "flag" throws
            // JSONException, which skips the remaining fields and refreshes with the previously
            // stored values. The first other-region balance is preselected, and both money
            // branches end in refreshPayView.
            case 5395:
                loadSuccess();
                if (code.equals("500")) {
                    try {
                        JSONObject jo = new JSONObject(responseStr);
                        String msg = jo.getString("msg");
                        JSONObject data = new JSONObject(msg);
                        String money = data.optString("money");
                        String cityData = data.optString("city_balance");
                        balanceFlag = data.getInt("flag");
                        if (!TextUtils.isEmpty(cityData)) {
                            cityBalance = Double.parseDouble(cityData);
                        }

                        String otherData = data.optString("other_balance");
                        if (!TextUtils.isEmpty(otherData)) {
                            List<OtherBalance> list = JsonUtils.fromJsonArray(otherData, OtherBalance.class);
                            otherBalances = list;
                            if (list != null && list.size() > 0) {
                                otherBalances.get(0).isChecked = true;
                                if (selectedBalanceIds == null) {
                                    selectedBalanceIds = new ArrayList<>();
                                }
                                selectedBalanceIds.add(otherBalances.get(0).id);
                            }
                        }
                        if (!TextUtils.isEmpty(money)) {
                            balance = Double.parseDouble(money);
                            refreshPayView();
                        } else {
                            refreshPayView();
                        }
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        refreshPayView();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    loadFailure();
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), responseStr);
                }
                break;
        }
    }

    /**
     * 播出电池枚举类型给code转换
     */
    public final int mapChannelType(int type) {
        int channelType = 2;
        switch (type) {
            case 4:
                channelType = 1;
                break;
            case 5:
                channelType = 2;
                break;
            case 6:
                channelType = 3;
                break;
            case 7:
                channelType = 4;
                break;
            case 8:
                channelType = 5;
                break;
            case 9:
                channelType = 6;
                break;
            case 10:
                channelType = 7;
                break;
            case 11:
                channelType = 8;
                break;
            case 12:
                channelType = 9;
                break;
        }
        return channelType;
    }

    /**
     * super.onBackPressed is not called, so the back key alone never closes the screen; the
     * activity finishes only from the notice dialog's callback.
     */
    @Override
    public void onBackPressed() {
        Dialogs.showBatteryNotice(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                InformationBatteryPayActivity.this.finish();
            }
        }).show();
    }

    /**
     * 填充播出电池发布对象
     */
    public final void fillPublishInfo() {
        // When the unit price's text has three or more digits after the point, it is truncated to
        // two with formatTwoDecimalsDown and the reward notice is shown. The total is that price
        // times the count.
        binding.infomartionBatteryCount.setText("" + publishEntity.getNum());
        binding.infomartionBatteryOntime.setText(publishEntity.getOntime());
        String money = publishEntity.getMoney() + "";
        if (money.contains(".")) {
            String[] temp = money.split("\\.");
            if (temp != null && temp.length == 2) {
                if (!TextTimeUtils.isEmptyOrNull(temp[1]) && temp[1].length() >= 3) {
                    money = NumberFormats.formatTwoDecimalsDown(publishEntity.getMoney()) + "";
                    DialogUtils.showRewardNotice(mActivity, null);
                }
            }
        }
        double totalMoney = 0;
        if (!TextTimeUtils.isEmptyOrNull(money)) {
            double price = Double.parseDouble(money);
            totalMoney = NumberFormats.multiply6(price, publishEntity.getNum());
            binding.infomartionBatteryPaymoney.setText(PriceFormatter.formatPrice(totalMoney + ""));
            binding.infomartionBatteryBackprice.setText(PriceFormatter.formatPrice(money));
        }
        // A name that follows the "元，推广给…人浏览" pattern is rebuilt from the computed total and
        // count, so it matches the shown total. Because totalMoney is a double, num 100 and price
        // 0.5 produce "50.0元，推广给100人浏览".
        if (!TextTimeUtils.isEmptyOrNull(publishEntity.getName()) && publishEntity.getName().contains("元，推广给") && publishEntity.getName().contains("人浏览")) {
            binding.infomartionBatteryName.setText(totalMoney + "元，推广给" + publishEntity.getNum() + "人浏览");
        } else {
            binding.infomartionBatteryName.setText(publishEntity.getName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销支付结果广播接收器
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(payReceiver);
        }
    }

    /**
     * 支付结果广播接收器
     */
    public class PaySuccessReceiver extends BroadcastReceiver {

        public PaySuccessReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("csl.find.shop.pay.succed.broadcast")) {
                if (payResultHandled) {
                    return;
                }
                payResultHandled = true;
                int position = intent.getIntExtra("code", 0);
                if (position == 200) {
                    queryDepositOrder();
                } else {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "支付失败", null);
                }
            }
        }
    }

    // 更新其他余额显示文本
    public final void updateOtherBalanceText() {
        // Hides the row when there are no other-region balances. The row stays visible with a zero
        // total if none are checked.
        if (otherBalances == null || otherBalances.size() <= 0) {
            binding.rlayoutOtherBalance.setVisibility(View.GONE);
            return;
        }

        View row = binding.rlayoutOtherBalance;
        TextView countTv = binding.otherBalanceTv;

        int count = 0;
        String totalBalance = "";
        String firstName = "";
        double total = 0;

        // Adds up the checked balances and keeps the first checked name. For example, A at 10 and
        // B at 5.5 both checked give a total of 15.5 with the suffix "(A等2个区域)"; a single checked
        // entry shows just its name.
        for (OtherBalance balance : otherBalances) {
            if (balance.isChecked) {
                total = NumberFormats.add2(total, balance.balance);
                if (count == 0) {
                    firstName = balance.app_name;
                }
                count++;
            }
        }

        if (count > 1) {
            firstName += "等" + count + "个区域";
        }
        totalBalance = "可用余额" + PriceFormatter.formatPriceText(NumberFormats.formatDisplayPrice(total + ""));
        if (!TextUtils.isEmpty(firstName)) {
            totalBalance += " (" + firstName + ")";
        }

        countTv.setText(totalBalance);
        row.setVisibility(View.VISIBLE);
    }
}
