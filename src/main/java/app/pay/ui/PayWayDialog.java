/*
 * Shows a bottom dialog that lets the user pick a payment method for a given amount and reports
 * the choice through PayListener. buildPayWays turns the payment list in BaseApplication's home
 * result into PayWayEntity rows for the PayWayType keys ALIPAY_TYPE, WEIXIN_TYPE and STRIPE_TYPE.
 * PayWayAdapter holds these rows and the selected index. The pay button reports the selected row's
 * payType through onSelect, the close button calls onClose, and both then dismiss the dialog.
 */
package app.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.NumberFormats;
import app.util.AppInfo;

import app.binding.PayWayDialogBinding;

import app.takeaway.adapter.PayWayAdapter;

public class PayWayDialog extends Dialog {

    private Context context;
    /**
     * This amount is only displayed; it is not passed back to the listener.
     */
    private double amount;

    private List<PayWayEntity> payWays;
    private PayWayAdapter adapter;
    private PayListener listener;
    /**
     * This is the row in payWays that starts selected.
     */
    private int index;

    private PayWayDialogBinding binding;

    public PayWayDialog(Context context, double amount, int index, PayListener paylistener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.amount = amount;
        this.listener = paylistener;
        this.index = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PayWayDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

        setCanceledOnTouchOutside(false);

        payWays = buildPayWays();
        // Selection starts at the caller's index, so pressing pay without tapping picks that
        // method.
        adapter = new PayWayAdapter(this.context, payWays, index);
        binding.payWayList.setAdapter(adapter);
        binding.payWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only moves the selection; nothing is reported until the pay button is
                // pressed.
                adapter.setSelectedIndex(position);
            }
        });

        SkinTheme skinTheme = SkinTheme.getInstance();
        int primaryColor = skinTheme.getPrimaryColor();
        binding.payButtonText.setBackgroundColor(primaryColor);

        binding.moneySymbolText.setText(AppInfo.getCurrencySymbol());
        // amount + "" produces the double's Java text, for example 12.5 becomes "12.5" and 12
        // becomes "12.0", before formatDisplayPrice is applied.
        binding.moneyText.setText(NumberFormats.formatDisplayPrice(amount+""));

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose();
                }
              dismiss();
            }
        });

        binding.payButtonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no methods built, onSelect is skipped but the dialog still closes, so the
                // listener hears neither onSelect nor onClose.
                if (listener != null && payWays.size() > 0) {
                    listener.onSelect(adapter.getSelectedPayWay().payType);
                }
                dismiss();
            }
        });
    }

    /**
     * 根据主页结果中的支付方式列表构建可用支付方式列表。
     * 通过匹配每个支付方式的名称与 PayWayType 的键名填充 PayWayEntity。
     *
     * @return 包含可用支付方式的列表
     */
    private List<PayWayEntity> buildPayWays(){
        List<PayWayEntity> payWayList = new ArrayList<>();
        List<AppPaymentEntity> paymentList = BaseApplication
                .getInstance()
                .getHomeResult()
                .getmPaymentList();
        // Rows follow the order of the payment list. Names matching none of the three keys are
        // skipped, and a repeated name gives a repeated row.
        for (int i = 0; i < paymentList.size(); i++) {
            AppPaymentEntity paymentInfo = paymentList.get(i);
            if (paymentInfo.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                PayWayEntity payWayInfo = new PayWayEntity();
                payWayInfo.payType = paymentInfo.name;
                payWayInfo.payName = paymentInfo.title;
                // url is filled from the matched type's getIconRes, while payType and payName come
                // from the payment entry's name and title.
                payWayInfo.url=PayWayType.ALIPAY_TYPE.getIconRes();
                payWayList.add(payWayInfo);
            }else if(paymentInfo.name.equals(PayWayType.WEIXIN_TYPE.getKey())){
                PayWayEntity payWayInfo = new PayWayEntity();
                payWayInfo.payType = paymentInfo.name;
                payWayInfo.payName = paymentInfo.title;
                payWayInfo.url=PayWayType.WEIXIN_TYPE.getIconRes();
                payWayList.add(payWayInfo);
            }else if(paymentInfo.name.equals(PayWayType.STRIPE_TYPE.getKey())){
                PayWayEntity payWayInfo = new PayWayEntity();
                payWayInfo.payType = paymentInfo.name;
                payWayInfo.payName = paymentInfo.title;
                payWayInfo.url=PayWayType.STRIPE_TYPE.getIconRes();
                payWayList.add(payWayInfo);
            }
        }
        return payWayList;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * onSelect receives the selected row's payType, which buildPayWays copied from the payment
     * entry's name.
     */
    public interface PayListener {
        void onSelect(String type);

        void onClose();
    }
}
