/*
 * A bottom-sheet dialog for paying an order: it lists the pay ways the application's home result
 * offers and, unless orderType is 1 or the home result leaves balance off, wires a balance view
 * whose callback stores the balance chosen and then re-checks which pay way stays selected. The
 * balance, unBalanceFee, selectedIndex and selectedItems fields are shared between that callback,
 * the list click handler and the pay button. Every view and the adapter are created in onCreate,
 * so the fields stay null until the dialog is first created. Pressing pay hands the listener the
 * selected pay type plus the balance selection, then dismisses.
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
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyOrderPayBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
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

public class OrderPayDialog extends Dialog {
    public Context context;
    public PayListener listener;
    public PaymentChoiceBinding binding;
    public PayWayAdapter payWayAdapter;
    public SupplyOrderPayBean orderBean;
    public List<PayWayEntity> payWays;
    /**
     * balance is the amount the balance view reports (0 when balance is off); unBalanceFee is set
     * to 0 in onCreate and is compared with 0 in both selection checks.
     */
    public double balance, unBalanceFee;
    /**
     * The index reported by the balance view, not the pay-way position; it is only passed through
     * to onPayment.
     */
    public int selectedIndex;
    /**
     * Filled by checkBalanceEnabled from the home result and then passed to bindWithList, so that
     * check must run before the balance view is bound.
     */
    public int otherCount;
    public List selectedItems = new ArrayList<>();
    /**
     * A value of 1 turns off the balance branch in onCreate.
     */
    public int orderType;

    public OrderPayDialog(Context context, SupplyOrderPayBean bean, int orderType, PayListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.orderBean = bean;
        this.listener = listener;
        this.orderType = orderType;
    }

    /**
     * Keeps only payment entries whose name matches one of the three PayWayType keys, in server
     * order, with name as payType, title as payName and the icon from the enum; for example a
     * server list of [other, WEIXIN key] gives one entry.
     */
    public final List<PayWayEntity> buildPayWays() {
        List<PayWayEntity> list = new ArrayList<>();
        List<AppPaymentEntity> paymentList = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        for (int i = 0; i < paymentList.size(); i++) {
            AppPaymentEntity item = paymentList.get(i);
            if (item.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                PayWayEntity entity = new PayWayEntity();
                entity.payType = item.name;
                entity.payName = item.title;
                entity.url = PayWayType.ALIPAY_TYPE.getIconRes();
                list.add(entity);
            } else if (item.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                PayWayEntity entity = new PayWayEntity();
                entity.payType = item.name;
                entity.payName = item.title;
                entity.url = PayWayType.WEIXIN_TYPE.getIconRes();
                list.add(entity);
            } else if (item.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                PayWayEntity entity = new PayWayEntity();
                entity.payType = item.name;
                entity.payName = item.title;
                entity.url = PayWayType.STRIPE_TYPE.getIconRes();
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Copies other_cnt into otherCount whenever about is present, and returns true only when
     * balance_flag is exactly 1; a null result or about gives false and leaves otherCount
     * unchanged.
     */
    public final boolean checkBalanceEnabled(HomeResultBean result) {
        if (result != null && result.getAbout() != null) {
            otherCount = result.getAbout().getOther_cnt();
        }
        if (result != null && result.getAbout() != null && result.getAbout().balance_flag == 1) {
            return true;
        }
        return false;
    }

    // When the balance covers the whole fee no pay way stays selected
    public final void updatePayState() {
        // Both parts must hold: with fee 20 and balance 25 the selection is cleared, while with
        // balance 10 the current pick is kept, or index 0 is selected if nothing was picked.
        if ((balance >= orderBean.getFee()) && unBalanceFee <= 0) {
            payWayAdapter.setSelectedIndex(-1);
        } else {
            if (payWayAdapter.getSelectedIndex() == -1)
                payWayAdapter.setSelectedIndex(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentChoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = this.getWindow();
        // Full width, content height and bottom gravity make the dialog a sheet; touching outside
        // does not dismiss it, so the close and pay buttons end it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setWindowAnimations(R.style.DialogAnimation);
        setCanceledOnTouchOutside(false);

        payWays = buildPayWays();
        // The adapter starts with the first pay way selected.
        payWayAdapter = new PayWayAdapter(context, payWays, 0);
        binding.paymentList.setAdapter(payWayAdapter);
        binding.paymentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same test as updatePayState, so a tap cannot select a pay way while the balance
                // covers the whole fee.
                if ((balance >= orderBean.getFee()) && unBalanceFee <= 0) {
                    payWayAdapter.setSelectedIndex(-1);
                } else {
                    payWayAdapter.setSelectedIndex(position);
                }
            }
        });

        binding.payButtonText.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
        binding.moneySymbolText.setText(PriceFormatter.getMoneySymbol());
        if (orderBean != null)
            binding.moneyText.setText(NumberFormats.formatDisplayPrice(orderBean.getFee() + ""));

        // The balance check runs in this condition, which also sets otherCount before bindWithList
        // reads it.
        if (orderType != 1 && checkBalanceEnabled(BaseApplication.getInstance().getHomeResult())) {
            binding.balanceView.setVisibility(View.GONE);
            binding.balanceView.setBalanceCall(new BalancePaymentView.BalanceCallback() {
                @Override
                public void onBalanceChanged(double distributionGive, double balanceGive, double distribution, double balance, int index, List select) {
                    OrderPayDialog.this.selectedIndex = index;
                    // The four amounts from the balance view are combined with addFour into the
                    // balance compared against the fee.
                    OrderPayDialog.this.balance = NumberFormats.addFour(distributionGive, balance, balanceGive, distribution);
                    OrderPayDialog.this.selectedItems = select;
                    updatePayState();
                }
            });
            // This local shadows the balance field, which is why the field is reached through
            // OrderPayDialog.this below.
            RunErrandsBalance balance = new RunErrandsBalance();
            unBalanceFee=0;
            List list = new ArrayList<>();
            balance.orderNum =0;
            balance.unBalanceFee = unBalanceFee;
            binding.balanceView.bindWithList(balance, unBalanceFee+"", list, otherCount, ((FragmentActivity) context).getSupportFragmentManager());
            // Starting balance is read back from the view once it is bound, before any callback
            // fires.
            OrderPayDialog.this.balance = binding.balanceView.getBalance();
        } else {
            binding.balanceView.setVisibility(View.GONE);
            // With balance 0 a pay way stays selectable whenever the fee is above 0.
            balance = 0;
        }

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onClose();
                OrderPayDialog.this.dismiss();
            }
        });
        binding.payButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is reported when the list is empty, but the dialog is dismissed either
                // way.
                if ((listener != null) && (payWays.size() > 0)) {
                    listener.onPayment(payWayAdapter.getSelectedPayWay().payType, selectedIndex, selectedItems);
                }
                OrderPayDialog.this.dismiss();
            }
        });

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * onClose comes only from the close button; onPayment receives the pay type, the balance view
     * index and its selected items.
     */
    public interface PayListener {
        void onPayment(String type, int selectedIndex, List selectedItems);

        void onClose();
    }
}
