/*
 * Shows a bottom sheet that lets the user pick one payment method and reports the choice to a
 * PayWayListener. onCreate inflates the binding and sizes the window. It then builds the method
 * list from the application's home payment config and hands it to PayWayAdapter together with
 * selectedIndex. Row taps update selectedIndex and the adapter's highlight together, and the pay
 * button reads selectedIndex to pass that entry's payType back before dismissing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import app.binding.ExpressSendDialogChoicePaymentBinding;
import app.takeaway.adapter.PayWayAdapter;
import app.util.NumberFormats;
import app.util.SkinTheme;

public class PayWayDialog extends Dialog {
    public Context context;
    public ExpressSendDialogChoicePaymentBinding binding;
    public List<PayWayEntity> payWays;
    public PayWayListener listener;
    public String title;
    /**
     * Index into payWays; it starts on the first entry and changes only on row taps.
     */
    public int selectedIndex = 0;
    public PayWayAdapter adapter;

    public PayWayDialog(Context context, String title, PayWayListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ExpressSendDialogChoicePaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM); // 底部
        // Keeps the keyboard hidden when the sheet opens and lets the window resize if the
        // keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        window.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        this.setCanceledOnTouchOutside(true);

        // The list is rebuilt from config each time onCreate runs, and the adapter gets the same
        // instance that the pay button later indexes.
        payWays = buildPayWays();
        adapter = new PayWayAdapter(context, payWays, selectedIndex);
        binding.paywayLv.setAdapter(adapter);
        binding.paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter and dialog each track the selection; updating both keeps the highlighted
                // row and the reported payType in step.
                adapter.setSelectedIndex(position);
                selectedIndex = position;
            }
        });

        binding.paymoneyBtnTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
        // The title string goes through formatDisplayPrice and is shown in the money field.
        binding.moneyTv.setText(NumberFormats.formatDisplayPrice(title));
        binding.closeBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the close icon reports onClose; a touch outside cancels through
                // setCanceledOnTouchOutside with no listener call from this class.
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });
        binding.paymoneyBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With an empty list no payType is reported, but the dialog still dismisses.
                    if (payWays.size() > 0)
                        listener.onPayTypeSelected(payWays.get(selectedIndex).payType);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface PayWayListener {
        void onPayTypeSelected(String payType);
        void onClose();
    }

    /**
     * Keeps only entries whose name matches the ALIPAY_TYPE, WEIXIN_TYPE or STRIPE_TYPE key, in
     * the order the config lists them, and drops the rest. Every entry's name must be non-null.
     * A missing payment list gives an empty list.
     */
    public final List buildPayWays() {
        List payWayEntities = new ArrayList<>();
        // Reads the home result held by the application singleton, so the choices follow whatever
        // config the application holds when the dialog is created.
        List<AppPaymentEntity> mPayments = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        if (mPayments == null) {
            return payWayEntities;
        }
        for (int i = 0; i < mPayments.size(); i++) {
            AppPaymentEntity entity = mPayments.get(i);
            // Names are matched exactly, with titles taken from config and icons from the enum; a
            // config listing the same key twice produces two identical rows.
            if (entity.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                PayWayEntity order = new PayWayEntity();
                order.payType = entity.name;
                order.payName = entity.title;
                order.url = PayWayType.ALIPAY_TYPE.getIconRes();
                payWayEntities.add(order);
            } else if (entity.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                PayWayEntity order = new PayWayEntity();
                order.payType = entity.name;
                order.payName = entity.title;
                order.url = PayWayType.WEIXIN_TYPE.getIconRes();
                payWayEntities.add(order);
            }  else if (entity.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                PayWayEntity order = new PayWayEntity();
                order.payType = entity.name;
                order.payName = entity.title;
                order.url = PayWayType.STRIPE_TYPE.getIconRes();
                payWayEntities.add(order);
            }
        }
        return payWayEntities;
    }
}
