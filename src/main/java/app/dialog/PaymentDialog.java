/*
 * Bottom-sheet dialog that lets the user pick an external payment method and, when the account
 * allows it, apply stored balances toward an order. onCreate builds the method list from the
 * app-wide home result, then optionally binds a BalancePaymentView with the order fees split into
 * balance-payable and non-balance-payable totals. The view's callback updates balance,
 * selectedIndex and balanceItems, and updateConfirmState uses balance together with unBalanceFee
 * to clear or restore the method selection. The pay button hands the chosen pay type and balance
 * choices to the listener and then closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderPayBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderStatus;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.BalancePaymentView;

import java.util.ArrayList;
import java.util.List;

import app.binding.PaymentChoiceBinding;
import app.takeaway.adapter.PayWayAdapter;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.TextTimeUtils;

public class PaymentDialog extends Dialog {
    private EbOrderPayBean payBean;
    /**
     * Mode 1 hides the balance section entirely; any other value shows it when the home result
     * enables balances.
     */
    private int mode;
    private Context context;
    private String title;

    private PayWayAdapter adapter;
    private List<PayWayEntity> payWayList;
    private PaymentChoiceBinding binding;
    private PaymentListener listener;

    /**
     * Balance amount currently applied, read from the balance view at bind time and on every
     * change; it stays 0 when the balance section is hidden.
     */
    private double balance;
    /**
     * Sum of fees of orders whose shop does not accept balance; any positive value keeps an
     * external method selected.
     */
    private double unBalanceFee;
    /**
     * Written by isBalanceEnabled as a side effect and then passed to the balance view.
     */
    private int otherCount;
    private int selectedIndex;
    private List balanceItems = new ArrayList<>();

    public PaymentDialog(Context context, EbOrderPayBean payBean, int mode, String title, PaymentListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.payBean = payBean;
        this.listener = listener;
        this.mode = mode;
        this.title = title;
    }

    public interface PaymentListener {
        /**
         * selectedIndex and balanceItems are whatever the balance view last reported; before any
         * change they are 0 and an empty list.
         */
        void onPayment(String paymentType, int selectedIndex, List balanceItems);

        void onClose();
    }

    /** The payment listener under the name that some screens use. */
    public interface PaymentCallback extends PaymentListener {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentChoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setWindowAnimations(R.style.DialogAnimation);
        setCanceledOnTouchOutside(false);

        // Initialize payment methods
        payWayList = buildPayWays();
        adapter = new PayWayAdapter(context, payWayList, 0);
        binding.paymentList.setAdapter(adapter);
        binding.paymentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: actualFee 20, balance 25 and unBalanceFee 0 clear the selection to -1,
                // so no external method is chosen; with unBalanceFee 5 the tapped row is selected
                // instead. With the balance section hidden, balance is 0, so only a zero fee
                // clears it.
                if (balance >= payBean.getActualFee() && unBalanceFee <= 0){
                    adapter.setSelectedIndex(-1);
                }else{
                    adapter.setSelectedIndex(position);
                }
            }
        });

        // Setup pay button
        binding.payButtonText.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
        binding.moneySymbolText.setText(PriceFormatter.getMoneySymbol());

        if (payBean != null) {
            binding.moneyText.setText(NumberFormats.formatDisplayPrice("" + payBean.getActualFee()));
        }

        if (!TextTimeUtils.isEmptyOrNull(title)) {
            binding.titleText.setText(title);
        }

        // The mode check runs first, so isBalanceEnabled and its otherCount update are skipped
        // when mode is 1; otherCount has to be set before bindWithList reads it below.
        if (mode != 1 && isBalanceEnabled(BaseApplication.getInstance().getHomeResult())) {
            binding.balanceView.setBalanceCall(new BalancePaymentView.BalanceCallback() {
                @Override
                public void onBalanceChanged(double localBalance, double cityBalance,
                                              double redMoney, double redMax,
                                              int index, List balanceList) {
                    selectedIndex = index;
                    // The four amounts reported by the view are combined into one applied total
                    // before the selection is rechecked.
                    balance = NumberFormats.addFour(localBalance, redMax, cityBalance, redMoney);
                    balanceItems = balanceList;
                    updateConfirmState();
                }
            });

            // Build balance data
            RunErrandsBalance balanceData = new RunErrandsBalance();
            balanceData.redmoney = payBean.redmoney;
            balanceData.balance = payBean.balance;
            balanceData.cityBalance = payBean.cityBalance;
            balanceData.redmax = payBean.redmax;
            balanceData.redpercent = payBean.redpercent;
            balanceData.redDisable = payBean.redDisable;
            balanceData.otherBalance = payBean.otherBalance;

            // Calculate order statistics
            int orderNum = 1;
            unBalanceFee = 0;
            double totalFee = 0;
            List<Double> feeList = new ArrayList<>();

            if (payBean.getOrder() == null || payBean.getOrder().isEmpty()) {
                totalFee = payBean.getActualFee();
                feeList.add(payBean.getActualFee());
            } else {
                // Counting restarts at zero because each order is classified on its own.
                orderNum = 0;
                for (int i = 0; i < payBean.getOrder().size(); i++) {
                    EbOrderStatus order = payBean.getOrder().get(i);
                    // Example: orders of 10 (shopbalance 1) and 5 (shopbalance 0) give orderNum 1,
                    // totalFee 10, feeList [10] and unBalanceFee 5.
                    if (order.getShopbalance() == 1) {
                        orderNum++;
                        totalFee = NumberFormats.add2(totalFee, order.getFee());
                        feeList.add(order.getFee());
                        continue;
                    }
                    unBalanceFee = NumberFormats.add2(unBalanceFee, order.getFee());
                }
            }

            balanceData.orderNum = orderNum;
            balanceData.unBalanceFee = unBalanceFee;
            binding.balanceView.bindWithList(balanceData, "" + totalFee, feeList, otherCount, ((FragmentActivity) context).getSupportFragmentManager());
            // Takes the view's starting balance so the item-click rule works before the user
            // changes anything; updateConfirmState is not run at this point.
            balance = binding.balanceView.getBalance();
        } else {
            binding.balanceView.setVisibility(View.GONE);
            balance = 0;
        }

        // Setup event handlers
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClose fires before dismiss, and only from the close button, not from pay.
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });

        binding.payButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPayment is skipped when no method matched, but the dialog still closes.
                if (listener != null && payWayList.size() > 0) {
                    listener.onPayment(adapter.getSelectedPayWay().payType, selectedIndex, balanceItems);
                }
                dismiss();
            }
        });
    }

    private List<PayWayEntity> buildPayWays() {
        List<PayWayEntity> methods = new ArrayList<>();
        // Each app payment entry whose name equals one of the three PayWayType keys becomes a row,
        // kept in the same order; entries with any other name are dropped.
        List<AppPaymentEntity> appMethods = BaseApplication.getInstance().getHomeResult().getmPaymentList();

        for (int i = 0; i < appMethods.size(); i++) {
            AppPaymentEntity entity = appMethods.get(i);
            if (entity.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                PayWayEntity way = new PayWayEntity();
                way.payType = entity.name;
                way.payName = entity.title;
                way.url = PayWayType.ALIPAY_TYPE.getIconRes();
                methods.add(way);
            } else if (entity.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                PayWayEntity way = new PayWayEntity();
                way.payType = entity.name;
                way.payName = entity.title;
                way.url = PayWayType.WEIXIN_TYPE.getIconRes();
                methods.add(way);
            } else if (entity.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                PayWayEntity way = new PayWayEntity();
                way.payType = entity.name;
                way.payName = entity.title;
                way.url = PayWayType.STRIPE_TYPE.getIconRes();
                methods.add(way);
            }
        }
        return methods;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private boolean isBalanceEnabled(HomeResultBean result) {
        if (result != null && result.getAbout() != null) {
            // otherCount is taken whenever an about section exists, even if balance_flag is not 1.
            otherCount = result.getAbout().getOther_cnt();
        }
        return result != null && result.getAbout() != null && result.getAbout().balance_flag == 1;
    }

    private void updateConfirmState() {
        // Same cover rule as the item click; when the balance no longer covers the fee and nothing
        // is selected, the first method is selected again so a payment type stays chosen.
        if (balance >= payBean.getActualFee() && unBalanceFee <= 0) {
            adapter.setSelectedIndex(-1);
        } else if (adapter.getSelectedIndex() == -1) {
            adapter.setSelectedIndex(0);
        }
    }
}
