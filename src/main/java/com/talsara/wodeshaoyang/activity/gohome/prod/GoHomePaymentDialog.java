/*
 * Shows a bottom payment sheet for a go-home order. It lists the pay ways the app config allows
 * and can also show a balance panel. onCreate builds the pay-way list and, when balance is enabled
 * and orderType is not 1, binds the balance view. Its callback updates the shared fields balance,
 * selectedIndex and selectedList, and then re-decides whether a pay way stays selected. The pay
 * button passes the selected pay type, the balance flag and the fee list to PaymentListener and
 * closes the dialog. The close button calls onClose first.
 */
package com.talsara.wodeshaoyang.activity.gohome.prod;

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
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.gohome.AddOrderBean;
import com.talsara.wodeshaoyang.data.gohome.AddOrderInfoEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsBalance;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.BalancePaymentView;

import java.util.ArrayList;
import java.util.List;

import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;

import app.binding.PaymentChoiceBinding;

import app.takeaway.adapter.PayWayAdapter;

/**
 * 到家支付方式选择弹窗。
 */
public class GoHomePaymentDialog extends Dialog {
    private Context context;
    private AddOrderBean orderBean;
    private PaymentListener listener;
    private List<PayWayEntity> payWays;
    private PayWayAdapter paymentAdapter;
    /**
     * Total available balance from the balance view. It is compared with the order's actual fee to
     * decide whether a pay way is needed, and it is 0 when the balance panel is hidden.
     */
    private double balance;
    /**
     * The remarks list from the balance callback, sent unchanged as the fees argument of
     * onPayment.
     */
    private List<Double> selectedList = new ArrayList<>();
    /**
     * Holds the balanceFlag from the balance callback, not a row index, and is passed as
     * onPayment's balanceFlag.
     */
    private int selectedIndex;
    /**
     * When above zero, a pay way stays required even if balance covers the actual fee. onCreate
     * sets it to 0.
     */
    private double unBalanceFee;
    private PaymentChoiceBinding binding;
    /**
     * Filled as a side effect of isBalanceEnabled and passed to bindWithList, so isBalanceEnabled
     * has to run before the binding.
     */
    private int otherCount;
    private int orderType;

    public interface PaymentListener {
        void onPayment(String payWay, int balanceFlag, List<Double> fees);
        void onClose();
    }

    public GoHomePaymentDialog(Context context, AddOrderBean orderBean, int orderType, PaymentListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.orderBean = orderBean;
        this.listener = listener;
        this.orderType = orderType;
    }

    /**
     * Keeps only the config entries whose name matches the Alipay, WeChat or Stripe key, in config
     * order, and takes the icon from the matching PayWayType. For example, a config of [WeChat, an
     * unknown name, Alipay] gives two rows, WeChat then Alipay.
     */
    private List<PayWayEntity> buildPayWays() {
        List<PayWayEntity> ways = new ArrayList<>();
        List<AppPaymentEntity> paymentList = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        for (int i = 0; i < paymentList.size(); i++) {
            AppPaymentEntity paymentEntity = paymentList.get(i);
            if (paymentEntity.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                PayWayEntity entity = new PayWayEntity();
                entity.payType = paymentEntity.name;
                entity.payName = paymentEntity.title;
                entity.url = PayWayType.ALIPAY_TYPE.getIconRes();
                ways.add(entity);
            } else if (paymentEntity.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                PayWayEntity entity = new PayWayEntity();
                entity.payType = paymentEntity.name;
                entity.payName = paymentEntity.title;
                entity.url = PayWayType.WEIXIN_TYPE.getIconRes();
                ways.add(entity);
            } else if (paymentEntity.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                PayWayEntity entity = new PayWayEntity();
                entity.payType = paymentEntity.name;
                entity.payName = paymentEntity.title;
                entity.url = PayWayType.STRIPE_TYPE.getIconRes();
                ways.add(entity);
            }
        }
        return ways;
    }

    /**
     * Returns true only when the home result and its about section exist and balance_flag equals
     * 1. On the way, it records other_cnt into otherCount.
     */
    private boolean isBalanceEnabled(HomeResultBean homeResult) {
        if (homeResult != null && homeResult.getAbout() != null) {
            otherCount = homeResult.getAbout().getOther_cnt();
        }
        return homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().balance_flag == 1;
    }

    /**
     * 余额完全覆盖实付金额时取消支付方式选中；否则未选中时默认选中第一项。
     */
    private void autoSelectPayWay() {
        // For example, with an actual fee of 30 and a balance of 20, a pay way stays selected,
        // defaulting to row 0. With a balance of 30 and unBalanceFee 0, the selection is cleared
        // to -1.
        if (balance < orderBean.getActual_fee() || unBalanceFee > 0) {
            if (paymentAdapter.getSelectedIndex() == -1) {
                paymentAdapter.setSelectedIndex(0);
            }
        } else {
            paymentAdapter.setSelectedIndex(-1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentChoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.DialogAnimation);
        // Touching outside does not close the sheet, so the close button is the only way out that
        // reports onClose.
        this.setCanceledOnTouchOutside(false);

        payWays = buildPayWays();
        paymentAdapter = new PayWayAdapter(this.context, payWays, 0);
        binding.paymentList.setAdapter(paymentAdapter);
        binding.paymentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While balance covers the full actual fee and unBalanceFee is not positive,
                // tapping a row keeps the selection cleared. The user cannot choose a pay way that
                // would not be charged.
                if (balance >= orderBean.getActual_fee() && unBalanceFee <= 0) {
                    paymentAdapter.setSelectedIndex(-1);
                } else {
                    paymentAdapter.setSelectedIndex(position);
                }
            }
        });

        binding.payButtonText.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
        binding.moneySymbolText.setText(PriceFormatter.getMoneySymbol());
        if (orderBean != null) {
            binding.moneyText.setText(NumberFormats.formatDisplayPrice(orderBean.getActual_fee() + ""));
        }

        // The balance panel is used only when orderType is not 1 and the home config enables
        // balance. Otherwise it is hidden and balance is 0.
        if (orderType != 1 && isBalanceEnabled(BaseApplication.getInstance().getHomeResult())) {
            binding.balanceView.setBalanceCall(new BalancePaymentView.BalanceCallback() {
                @Override
                public void onBalanceChanged(double oldFee, double frontFee, double propertyFee, double newFee,
                                             int balanceFlag, List remarks) {
                    selectedIndex = balanceFlag;
                    // The callback's four amounts are summed into the balance used by
                    // autoSelectPayWay and the row click handler.
                    balance = NumberFormats.addFour(oldFee, newFee, frontFee, propertyFee);
                    selectedList = remarks;
                    autoSelectPayWay();
                }
            });

            // This local variable hides the balance field. The values built here go to the view,
            // and the field is set from the view after binding.
            RunErrandsBalance balance = new RunErrandsBalance();
            balance.redmoney = orderBean.getRedmoney();
            balance.balance = orderBean.getBalance();
            balance.cityBalance = orderBean.getCityBalance();
            balance.otherBalance = orderBean.getOtherBalance();
            balance.redmax = orderBean.getRedmax();

            unBalanceFee = 0;
            int orderNum = 0;
            double orderPayment = 0;
            List<Double> totalFees = new ArrayList<>();
            if (orderBean.getOrder() != null && !orderBean.getOrder().isEmpty()) {
                // Counts one sub-order per entry and adds orderBean's total fee for each. For
                // example, two entries with a total fee of 15 give orderNum 2, orderPayment 30 and
                // totalFees [15, 15].
                for (int i = 0; i < orderBean.getOrder().size(); i++) {
                    AddOrderInfoEntity orderInfoBean = orderBean.getOrder().get(i);
                    orderNum++;
                    orderPayment = NumberFormats.add2(orderPayment, orderBean.getTotal_fee());
                    totalFees.add(orderBean.getTotal_fee());
                }
            }
            balance.orderNum = orderNum;
            balance.unBalanceFee = unBalanceFee;
            balance.redDisable = orderBean.isRedDisable();
            binding.balanceView.bindWithList(balance, orderPayment + "", totalFees, otherCount,
                    ((FragmentActivity) context).getSupportFragmentManager());
            // Reads the balance back from the view after binding, so the later comparisons start
            // from what the panel shows.
            this.balance = binding.balanceView.getBalance();
        } else {
            binding.balanceView.setVisibility(View.GONE);
            // With balance 0, any positive actual fee keeps a pay way selected in both the click
            // handler and autoSelectPayWay.
            balance = 0;
        }

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });
        binding.payButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the config gave no pay ways, no payment is reported, but the dialog still
                // dismisses.
                if (listener != null && payWays.size() > 0) {
                    listener.onPayment(paymentAdapter.getSelectedPayWay().payType, selectedIndex, selectedList);
                }
                dismiss();
            }
        });
    }

    /**
     * Only calls the superclass; no extra cleanup.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
