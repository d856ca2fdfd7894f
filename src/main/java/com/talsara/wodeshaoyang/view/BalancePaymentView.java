/*
 * Lets the user choose which funds pay toward an order: a red packet, the main balance, a city
 * balance and other zones' balances, each on a SwitchView under a master switch. bindWithList,
 * reached through bind, setBalanceData and refreshBalanceData, copies a RunErrandsBalance into
 * fields, computes the usable red packet, fills the labels and sets the first switch states. The
 * view listens to all five switches, and toggleToOn and toggleToOff keep the allowed combinations
 * and row visibility. Every change ends in notifyBalanceChanged, which passes amounts, a payType
 * bit mask and zone ids to the BalanceCallback, so setBalanceCall must come before any bind, reset
 * or toggle.
 */
package com.talsara.wodeshaoyang.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.data.user.OtherBalance;

import app.binding.BalancePaymentTakeawayBinding;
import app.callback.VoidCallback;
import dialog.AlertDialogUtil;
import app.dialog.BalanceSelectFragment;
import util.AppInfo;
import util.MoneyUtil;
import app.util.UploadPaths;

import java.util.ArrayList;
import java.util.List;

public class BalancePaymentView extends LinearLayout implements SwitchView.b_2 {
    public Context context;
    public LayoutInflater inflater;

    /**
     * Red packet total taken unchanged from the bound data. It is used in the header total and the
     * master switch test, while payment uses redPacketAmount.
     */
    public double redMoney;

    /**
     * Per-order red packet cap. Without a shop list, bindWithList multiplies it by orderNum,
     * re-reading the base value from the data on each bind.
     */
    public double redMax;

    /**
     * Red packet amount this payment may spend. It is derived in bindWithList and forced to 0 when
     * the order already has balance or red money applied.
     */
    public double redPacketAmount;

    public double balance;

    public double cityBalance;

    public LoginBean loginBean;

    public boolean redDisable = false;
    public BalancePaymentTakeawayBinding binding;

    public int mode = 0;

    public RunErrandsBalance balanceData;
    /**
     * Sum of the order's order_balance and order_redmoney; any positive value blocks the red
     * packet switch.
     */
    public double orderRedMoney;
    public BalanceCallback balanceCallback;
    /**
     * Parsed with Double.parseDouble, so it must be a numeric string or bindWithList throws.
     */
    public String redPacketLimit;
    public int orderNum;
    /**
     * Passed to BalanceSelectFragment when the other-zone picker opens; it stays 1 until a bind
     * sets it.
     */
    public int selectedIndex = 1;

    public FragmentManager fragmentManager;
    public int type;

    /**
     * Adds the amount of each sub-switch whose c() is true, counting only other-zone entries
     * flagged isChecked. Unlike notifyBalanceChanged it does not consult the master switch. It
     * calls e(false) on the other-zone switch when that list is empty.
     */
    public double getBalance() {
        double redMoneyValue, balanceValue, cityBalanceValue, otherBalanceValue = 0;

        redMoneyValue = binding.redpacketSwitch.c() ? redPacketAmount : 0;
        balanceValue = binding.currencySwitch.c() ? balance : 0;
        cityBalanceValue = binding.cityCurrencySwitch.c() ? cityBalance : 0;
        if (binding.otherCurrencySwitch.c()) {
            if (balanceData.otherBalance != null && balanceData.otherBalance.size() > 0) {
                for (OtherBalance otherBalance : balanceData.otherBalance) {
                    if (otherBalance.isChecked) {
                        otherBalanceValue = MoneyUtil.add2(otherBalanceValue, otherBalance.balance);
                    }
                }
            } else {
                binding.otherCurrencySwitch.e(false);
            }
        }

        return MoneyUtil.addFour(redMoneyValue, balanceValue, cityBalanceValue, otherBalanceValue);
    }

    /**
     * Calls e(false) on the master switch, hides every sub-row and the notice, then reports the
     * result; reset forwards here.
     */
    public void hideAll() {
        binding.balanceSwitch.e(false);
        binding.currencyLayout.setVisibility(GONE);
        binding.cityCurrencyLayout.setVisibility(GONE);
        binding.otherCurrencyLayout.setVisibility(GONE);
        binding.redpacketLayout.setVisibility(GONE);
        binding.unBalanceText.setVisibility(GONE);
        notifyBalanceChanged();
    }

    public BalancePaymentView(Context context) {
        super(context);
        init(context, null);
    }

    public BalancePaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads the type attribute (0 when absent). The city and other-zone rows stay hidden until
     * bindWithList or toggleToOn shows them.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;

        type = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BalancePaymentView);
            type = typedArray.getInt(R.styleable.BalancePaymentView_type, 0);
            typedArray.recycle();
        }

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = BalancePaymentTakeawayBinding.inflate(inflater, this, true);
        binding.cityCurrencyLayout.setVisibility(GONE);
        binding.otherCurrencyLayout.setVisibility(GONE);
        this.loginBean = BaseApplication.getInstance().getLoginBean();
        // 初始化区域名称
        updateAreaLabels();

        // Registering this view on all five switches routes every toggle through toggleToOn and
        // toggleToOff.
        binding.balanceSwitch.setOnStateChangedListener(this);
        binding.redpacketSwitch.setOnStateChangedListener(this);
        binding.currencySwitch.setOnStateChangedListener(this);
        binding.cityCurrencySwitch.setOnStateChangedListener(this);
        binding.otherCurrencySwitch.setOnStateChangedListener(this);

        binding.redpacketIntroductionImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conditions text is formatted with redPacketAmount at click time, so it
                // reflects the latest bind.
                AlertDialogUtil.showLeftAlignedDialog(
                        BalancePaymentView.this.context,
                        "红包使用条件",
                        "我知道了",
                        BalancePaymentView.this.context.getString(R.string.conditions_of_use,
                                MoneyUtil.formatDisplayPrice(redPacketAmount + "")),
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }
                        }
                );
            }
        });

        binding.otherCurrencyTagText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only with two or more other-zone entries and a FragmentManager
                // from a bind. With a single entry, bindWithList removes the tag's compound
                // drawables.
                if (balanceData != null &&
                        balanceData.otherBalance != null &&
                        balanceData.otherBalance.size() > 1 &&
                        fragmentManager != null) {
                    BalanceSelectFragment balanceSelectFragment = new BalanceSelectFragment();
                    balanceSelectFragment.setData(balanceData.otherBalance, selectedIndex, 0);
                    balanceSelectFragment.setCallback(new BalanceSelectFragment.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            updateOtherBalanceSummary();
                            notifyBalanceChanged();
                        }
                    });
                    balanceSelectFragment.show(fragmentManager, "otherBalanceDialog");
                }
            }
        });
    }

    /**
     * Same as bindWithList with no shop list, so the red packet cap comes from redMax times
     * orderNum.
     */
    public void bind(RunErrandsBalance runErrandsBalance, String redPacketMax, int selectedIndex, FragmentManager fragmentManager) {
        bindWithList(runErrandsBalance, redPacketMax, null, selectedIndex, fragmentManager);
    }

    /**
     * Rebuilds all state from runErrandsBalance. The step order matters: the switch presets depend
     * on redPacketAmount, and the orderRedMoney and redDisable checks run after them so they
     * override any red packet switch just set.
     */
    public void bindWithList(
            RunErrandsBalance runErrandsBalance,
            String redPacketMax,
            List shopMoneyList,
            int selectedIndex,
            FragmentManager fragmentManager
    ) {
        balanceData = runErrandsBalance;
        redMoney = balanceData.redmoney;
        redMax = balanceData.redmax;
        balance = balanceData.balance;
        cityBalance = balanceData.cityBalance;
        orderNum = balanceData.orderNum;
        redDisable = runErrandsBalance.redDisable;
        redPacketLimit = redPacketMax;
        this.selectedIndex = selectedIndex;
        this.fragmentManager = fragmentManager;

        double otherBalanceTotal = 0;
        if (balanceData.otherBalance != null && balanceData.otherBalance.size() > 0) {
            // The first other-zone entry is marked checked on every bind, and other entries keep
            // their existing flag. otherBalanceTotal sums every entry, checked or not, for the
            // header.
            balanceData.otherBalance.get(0).isChecked = true;
            for (OtherBalance otherBalance : balanceData.otherBalance) {
                otherBalanceTotal = MoneyUtil.add2(otherBalanceTotal, otherBalance.balance);
            }
            if (balanceData.otherBalance.size() == 1) {
                binding.otherCurrencyTagText.setCompoundDrawables(null, null, null, null);
            }
        }

        if (balanceData.unBalanceFee > 0) {
            binding.unBalanceText.setVisibility(VISIBLE);
            // When orderNum is 0 the whole view is hidden; otherwise the notice carries the
            // formatted unBalanceFee.
            if (orderNum == 0) {
                setVisibility(GONE);
                binding.unBalanceText.setText("商家不接受余额支付，请使用支付宝或微信付款");
            } else {
                String text = "部分商家不接受余额支付，订单金额中" + "" + AppInfo.formatFee(balanceData.unBalanceFee + "") + "需要使用支付宝或微信付款";
                SpannableString styledText = new SpannableString(text);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.order_price));
                // The coloured span runs from the first occurrence of AppInfo.feePrefix() up to
                // the last "需要", covering the formatted fee.
                styledText.setSpan(redSpan, text.indexOf(AppInfo.feePrefix()), text.lastIndexOf("需要"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.unBalanceText.setText(styledText);
            }
        }

        orderRedMoney = MoneyUtil.add2(balanceData.order_balance, balanceData.order_redmoney);
        // With a shop list the cap is worked out per shop as min(amount, amount × redpercent /
        // 100), rounded, then limited by redMax. The sum is then capped by redMoney and the limit.
        // Example: shop 20, redpercent 50, redMax 5 gives min(20, 10) = 10, then 5.
        if (shopMoneyList != null && !shopMoneyList.isEmpty()) {
            double maxRedPackage = 0;
            for (int i = 0; i < shopMoneyList.size(); i++) {
                // Items must be Double; each one is cast, so any other type throws
                // ClassCastException.
                Double shopMoney = (Double) shopMoneyList.get(i);
                Double currentShopRedPackage = (Double) shopMoneyList.get(i);
                currentShopRedPackage = Math.min(currentShopRedPackage,
                        MoneyUtil.multiply(MoneyUtil.multiply(currentShopRedPackage, balanceData.redpercent), 0.01));
                currentShopRedPackage = MoneyUtil.roundTwoDecimals(currentShopRedPackage);
                currentShopRedPackage = Math.min(currentShopRedPackage, redMax);
                // When the cap equals the whole shop amount and redpercent is not 100, one cent is
                // taken off, floored at 0.
                if (currentShopRedPackage == shopMoney.doubleValue() && balanceData.redpercent != 100) {
                    currentShopRedPackage = MoneyUtil.subtract(currentShopRedPackage, 0.01);
                    currentShopRedPackage = currentShopRedPackage < 0 ? 0 : currentShopRedPackage;
                }
                maxRedPackage = MoneyUtil.add2(maxRedPackage, currentShopRedPackage);
            }
            redPacketAmount = Math.min(redMoney, maxRedPackage);
            redPacketAmount = Math.min(redPacketAmount, Double.parseDouble(redPacketLimit));
        } else {
            // Without a shop list redMax is per order, so it scales with orderNum; orderNum 0
            // leaves it unchanged.
            if (orderNum != 0) {
                redMax = MoneyUtil.multiply(orderNum, redMax);
            }

            // Takes the smallest of redMoney, redMax, the limit and limit × redpercent / 100, then
            // applies the same one-cent rule. Example: redMoney 30, redMax 20, limit "10",
            // redpercent 150 gives min(30, 20, 10, 15) = 10, which equals the limit, so 9.99.
            redPacketAmount = Math.min(redMoney, redMax);
            redPacketAmount = Math.min(redPacketAmount, Double.parseDouble(redPacketLimit));
            redPacketAmount = Math.min(redPacketAmount,
                    MoneyUtil.multiply(MoneyUtil.multiplyStringDouble(redPacketLimit, balanceData.redpercent), 0.01));
            redPacketAmount = MoneyUtil.roundTwoDecimals(redPacketAmount);

            if (Double.parseDouble(redPacketLimit) == redPacketAmount && balanceData.redpercent != 100) {
                redPacketAmount = MoneyUtil.subtract(redPacketAmount, 0.01);
                redPacketAmount = redPacketAmount < 0 ? 0 : redPacketAmount;
            }
        }


        redPacketAmount = MoneyUtil.roundTwoDecimals(redPacketAmount);

        // The header adds the raw redMoney, not redPacketAmount, to the balances and to every
        // other-zone entry.
        binding.balanceText.setText(
                "(" + "账户余额:" + MoneyUtil.formatDisplayPrice(MoneyUtil.addFour(redMoney, balance, cityBalance, otherBalanceTotal)
                        + "") + UploadPaths.getMoneyName() + ")"
        );
        binding.redpacketNumText.setText("可用余额" + AppInfo.formatAvailable(MoneyUtil.formatDisplayPrice(balanceData.redmoney + "")));
        binding.currencyNumText.setText("可用余额" + AppInfo.formatAvailable(MoneyUtil.formatDisplayPrice(balance + "")));
        binding.cityCurrencyNumText.setText("可用余额" + AppInfo.formatAvailable(MoneyUtil.formatDisplayPrice(cityBalance + "")));

        if (balanceData.otherBalance != null && !balanceData.otherBalance.isEmpty()) {
            updateOtherBalanceSummary();
        }

        binding.redpacketChangeText.setText(
                "使用" + MoneyUtil.formatDisplayPrice(redPacketAmount + "") + "红包抵扣" + AppInfo.formatDeduction(redPacketAmount + "")
        );


        // When part of the order cannot take balance, the master switch starts with e(false) and
        // the rows and notice hidden, while sub-switches still get e(true) by the rules below.
        // toggleToOn shows the notice again when the master switch turns on.
        if (balanceData.unBalanceFee > 0) {
            binding.balanceSwitch.e(false);
            binding.currencyLayout.setVisibility(GONE);
            binding.cityCurrencyLayout.setVisibility(GONE);
            binding.otherCurrencyLayout.setVisibility(GONE);
            binding.redpacketLayout.setVisibility(GONE);
            binding.unBalanceText.setVisibility(GONE);
            if (redPacketAmount > 0 && orderNum != 0) {
                binding.redpacketSwitch.e(true);
            }
            if (balance > 0 && orderNum != 0) {
                binding.currencySwitch.e(true);
            }
            // City is preset only when the main balance is empty, matching toggleToOn, where the
            // two exclude each other.
            if (balance <= 0 && cityBalance > 0 && orderNum != 0) {
                binding.cityCurrencySwitch.e(true);
            }
        } else {
            // With nothing usable at all, the master switch gets e(false) and every row stays
            // hidden.
            if (redPacketAmount <= 0 &&
                    balance <= 0 &&
                    cityBalance <= 0 &&
                    (balanceData.otherBalance == null || balanceData.otherBalance.size() <= 0)) {
                binding.balanceSwitch.e(false);
                binding.currencyLayout.setVisibility(GONE);
                binding.cityCurrencyLayout.setVisibility(GONE);
                binding.otherCurrencyLayout.setVisibility(GONE);
                binding.redpacketLayout.setVisibility(GONE);
                binding.unBalanceText.setVisibility(GONE);
            } else {
                binding.balanceSwitch.e(true);

                if (redPacketAmount > 0 && orderNum != 0) {
                    binding.redpacketSwitch.e(true);
                }
                if (balance > 0 && orderNum != 0) {
                    binding.currencySwitch.e(true);
                }
                if (balanceData.otherBalance != null && balanceData.otherBalance.size() > 0 && orderNum != 0) {
                    binding.otherCurrencyLayout.setVisibility(VISIBLE);
                }
                // City is preset only with no main balance and no other-zone entries, since
                // turning city on turns off both.
                if (balance <= 0 && (balanceData.otherBalance == null || balanceData.otherBalance.isEmpty()) && cityBalance > 0 && orderNum != 0) {
                    binding.cityCurrencySwitch.e(true);
                }
                if (cityBalance > 0 && orderNum != 0) {
                    binding.cityCurrencyLayout.setVisibility(VISIBLE);
                }
            }
        }

        // Money already applied to the order rules out the red packet. Its amount drops to 0, so
        // notifyBalanceChanged and getBalance report none, and its hint and change text are
        // hidden.
        if (orderRedMoney > 0) {
            redPacketAmount = 0;
            binding.redpacketSwitch.e(false);
            binding.redpacketIntroductionImage.setVisibility(GONE);
            binding.redpacketChangeText.setVisibility(GONE);
        }

        // redDisable also disables the switch and replaces the change text.
        if (redDisable) {
            binding.redpacketSwitch.e(false);
            binding.redpacketSwitch.setEnabled(false);
            binding.redpacketChangeText.setText("当前支付无法使用红包");
        }

        notifyBalanceChanged();
    }

    /**
     * When the master switch's c() is false, it reports zeros, payType 0 and a null zone list.
     * Otherwise payType adds 1 for main balance, 2 for red packet, 4 for city and 8 for other
     * zones, so red packet plus main balance gives 3.
     */
    public final void notifyBalanceChanged() {
        if (!binding.balanceSwitch.c()) {
            balanceCallback.onBalanceChanged(0, 0, 0, 0, 0, null);
        } else {
            List<Integer> zoneIds = new ArrayList<>();
            double redMoneyValue, balanceValue, cityBalanceValue, otherBalanceValue = 0;
            int payType = 0;

            redMoneyValue = binding.redpacketSwitch.c() ? redPacketAmount : 0;
            payType += binding.redpacketSwitch.c() ? 2 : 0;

            balanceValue = binding.currencySwitch.c() ? balance : 0;
            payType += binding.currencySwitch.c() ? 1 : 0;

            cityBalanceValue = binding.cityCurrencySwitch.c() ? cityBalance : 0;
            payType += binding.cityCurrencySwitch.c() ? 4 : 0;

            if (binding.otherCurrencySwitch.c()) {
                // Collects the ids of checked entries as zoneIds alongside their summed balance.
                // payType gets 8 whenever this switch's c() is true, even with none checked.
                for (OtherBalance otherBalance : balanceData.otherBalance) {
                    if (otherBalance.isChecked) {
                        otherBalanceValue = MoneyUtil.add2(otherBalanceValue, otherBalance.balance);
                        zoneIds.add(otherBalance.id);
                    }
                }
                payType += 8;
            }

            balanceCallback.onBalanceChanged(balanceValue, cityBalanceValue, otherBalanceValue, redMoneyValue, payType, zoneIds);
        }
    }

    private void updateAreaLabels() {
        binding.currencyTagText.setText(UploadPaths.getMoneyName());
        binding.otherCurrencyTagText.setText("其他区域" + UploadPaths.getMoneyName());
    }

    /**
     * Sums the checked other-zone balances and labels them with the first checked app_name. With
     * more than one checked, the name gains "等N个区域", so two checked gives "name等2个区域". With none
     * checked, only the zero amount is shown.
     */
    private void updateOtherBalanceSummary() {
        double totalBalance = 0;
        int selectedCount = 0;
        String firstCheckedName = "";

        if (balanceData.otherBalance != null && balanceData.otherBalance.size() > 0) {
            for (OtherBalance item : balanceData.otherBalance) {
                if (item.isChecked) {
                    totalBalance = MoneyUtil.add2(totalBalance, item.balance);
                    if (TextUtils.isEmpty(firstCheckedName)) {
                        firstCheckedName = item.app_name;
                    }
                    selectedCount++;
                }
            }
        }

        if (selectedCount > 1) {
            firstCheckedName += "等" + selectedCount + "个区域";
        }

        String text = "可用余额" + AppInfo.formatAvailable(MoneyUtil.formatDisplayPrice(totalBalance + ""));
        if (!TextUtils.isEmpty(firstCheckedName)) {
            text += " (" + firstCheckedName + ")";
        }
        binding.otherCurrencyNumText.setText(text);
    }

    public void setBalanceCall(BalanceCallback callback) {
        this.balanceCallback = callback;
    }

    /**
     * Calls e(true) on the touched switch only when it has money to use; otherwise it leaves the
     * switch alone and sends no update. City excludes both main balance and other zones, while
     * main balance and other zones may be on together.
     */
    @Override
    public void toggleToOn(SwitchView switchView) {
        int id = switchView.getId();
        if (id == R.id.balance_stv) {
            // Refused only when redMoney, balance and cityBalance are all non-positive and no
            // other-zone entries exist. This is the test bindWithList uses, but with redMoney in
            // place of redPacketAmount.
            if (redMoney <= 0 && balance <= 0 && cityBalance <= 0 &&
                    (balanceData.otherBalance == null || balanceData.otherBalance.isEmpty())) {
                return;
            }
            switchView.e(true);
            binding.currencyLayout.setVisibility(VISIBLE);
            binding.redpacketLayout.setVisibility(VISIBLE);

            if (balanceData.unBalanceFee > 0) {
                binding.unBalanceText.setVisibility(VISIBLE);
            }
            if (balanceData.cityBalance > 0) {
                binding.cityCurrencyLayout.setVisibility(VISIBLE);
            } else {
                binding.cityCurrencyLayout.setVisibility(GONE);
            }
            if (balanceData.otherBalance != null && balanceData.otherBalance.size() > 0) {
                binding.otherCurrencyLayout.setVisibility(VISIBLE);
            } else {
                binding.otherCurrencyLayout.setVisibility(GONE);
            }

            notifyBalanceChanged();
        } else if (id == R.id.redpacket_stv) {
            // Blocked once the order already carries balance or red money, the same rule that
            // zeroes redPacketAmount in bindWithList.
            if (redPacketAmount > 0 && orderRedMoney <= 0) {
                switchView.e(true);

                notifyBalanceChanged();
            }
        } else if (id == R.id.currency_stv) {
            if (balance > 0) {
                switchView.e(true);
                binding.cityCurrencySwitch.e(false);

                notifyBalanceChanged();
            }
        } else if (id == R.id.city_currency_stv) {
            if (cityBalance > 0) {
                switchView.e(true);
                binding.currencySwitch.e(false);
                binding.otherCurrencySwitch.e(false);

                notifyBalanceChanged();
            }
        } else if (id == R.id.other_currency_stv) {
            if (balanceData.otherBalance != null && balanceData.otherBalance.size() > 0) {
                switchView.e(true);
                binding.cityCurrencySwitch.e(false);

                notifyBalanceChanged();
            }
        }
    }

    /**
     * Turning a switch off is never refused. Only the master switch also hides the sub-rows and
     * notice, leaving the sub-switches as they were, which notifyBalanceChanged ignores while the
     * master is off.
     */
    @Override
    public void toggleToOff(SwitchView switchView) {
        switchView.e(false);
        int id = switchView.getId();
        if (id == R.id.balance_stv) {
            binding.currencyLayout.setVisibility(GONE);
            binding.cityCurrencyLayout.setVisibility(GONE);
            binding.otherCurrencyLayout.setVisibility(GONE);
            binding.redpacketLayout.setVisibility(GONE);
            binding.unBalanceText.setVisibility(GONE);
            notifyBalanceChanged();
        } else if (id == R.id.redpacket_stv) {
            notifyBalanceChanged();
        } else if (id == R.id.currency_stv) {
            notifyBalanceChanged();
        } else if (id == R.id.city_currency_stv) {
            notifyBalanceChanged();
        } else if (id == R.id.other_currency_stv) {
            notifyBalanceChanged();
        }
    }

    /**
     * Receives the balance, cityBalance, otherBalance and redMoney amounts in that order, then the
     * payType mask and zone ids. The zone ids are null when the master switch is off.
     */
    public interface BalanceCallback {
        void onBalanceChanged(double balance, double cityBalance, double otherBalance, double redMoney, int payType, List<Integer> zoneIds);
    }

    // ---- the names the callers use for the operations above ----

    public void setBalanceData(RunErrandsBalance runErrandsBalance, String redPacketMax, List shopMoneyList,
                               int selectedIndex, FragmentManager fragmentManager) {
        bindWithList(runErrandsBalance, redPacketMax, shopMoneyList, selectedIndex, fragmentManager);
    }

    public void refreshBalanceData(RunErrandsBalance runErrandsBalance, String redPacketMax, int selectedIndex,
                                   FragmentManager fragmentManager) {
        bind(runErrandsBalance, redPacketMax, selectedIndex, fragmentManager);
    }

    public void reset() {
        hideAll();
    }
}
