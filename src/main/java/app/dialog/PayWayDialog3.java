/*
 * A bottom-sheet dialog that shows a caller-given title and message text with a list of the home
 * result's pay ways, and reports which pay type the user picks. buildPayWays fills payWays in
 * onCreate, and the PayWayAdapter draws them with selectedIndex highlighted. A list tap updates
 * both the adapter and selectedIndex, and the pay button reads payWays at that index. Both buttons
 * dismiss the dialog; only the close button calls onClose.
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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import java.util.ArrayList;
import java.util.List;

import app.binding.GalvolioPaymentChoiceBinding;
import app.takeaway.adapter.PayWayAdapter;
import app.util.PriceFormatter;
import app.util.SkinTheme;

/**
 * Unlike OrderPayDialog there is no balance handling, and the amount is shown as the caller's
 * preformatted message string.
 */
public class PayWayDialog3 extends Dialog {
    public Context context;
    public PayWayListener listener;
    /**
     * Shared by the adapter's starting highlight and the pay button, so it must stay in step with
     * the adapter's own selection.
     */
    public int selectedIndex = 0;
    public GalvolioPaymentChoiceBinding binding;
    public PayWayAdapter payWayAdapter;
    public List<PayWayEntity> payWays;
    /**
     * message fills moneyTv and title fills monthTv, both set once in onCreate.
     */
    public String message;
    public String title;

    public PayWayDialog3(Context context, String title, String message, PayWayListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    /**
     * Same filtering as OrderPayDialog: only the ALIPAY_TYPE, WEIXIN_TYPE and STRIPE_TYPE keys are
     * kept, in server order. The home result must be non-null; a missing list gives no entries.
     */
    public final List<PayWayEntity> buildPayWays() {
        List<PayWayEntity> list = new ArrayList<>();
        List<AppPaymentEntity> paymentList = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        if (paymentList == null) {
            return list;
        }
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GalvolioPaymentChoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = this.getWindow();
        // Full width, content height and bottom gravity give a sheet; the soft keyboard starts
        // hidden and outside touches do not close it.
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
        // Passing selectedIndex instead of 0 means a value set on the field before show becomes
        // the first highlight.
        payWayAdapter = new PayWayAdapter(context, payWays, selectedIndex);
        binding.paywayLv.setAdapter(payWayAdapter);
        binding.paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the adapter and the field are updated, because the pay button reads the
                // field rather than the adapter.
                payWayAdapter.setSelectedIndex(position);
                PayWayDialog3.this.selectedIndex = position;
            }
        });
        binding.paymoneyBtnTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
        binding.moneySymbolTv.setText(PriceFormatter.getMoneySymbol());
        binding.monthTv.setText(title);
        binding.moneyTv.setText(message);

        binding.closeBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onClose();
                PayWayDialog3.this.dismiss();
            }
        });
        binding.paymoneyBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list skips the callback but still dismisses; otherwise the type at
                // selectedIndex is reported, for example index 1 of [alipay entry, weixin entry]
                // reports the weixin entry's payType.
                if ((listener != null) && (payWays.size() > 0)) {
                    listener.onSelect(payWays.get(selectedIndex).payType);
                }
                PayWayDialog3.this.dismiss();
            }
        });

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * onSelect fires only from the pay button and onClose only from the close button.
     */
    public interface PayWayListener {
        void onSelect(String type);

        void onClose();
    }
}
