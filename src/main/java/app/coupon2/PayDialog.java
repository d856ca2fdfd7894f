/*
 * A bottom-sheet dialog that lets the user pick a payment method for the membership offer and
 * reports the choice through PayCallback. onCreate styles the window and builds the method list
 * from the app's home payment list. It also shows the offer's month count and price and wires up
 * the close and pay buttons. Both buttons call back and then dismiss the dialog. selectedIndex
 * tracks the tapped row and is read when paying.
 */
package app.coupon2;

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
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.gohome.TohomeSupersBean;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import java.util.ArrayList;
import java.util.List;

import util.AppInfo;
import app.util.NumberFormats;
import app.util.SkinTheme;

import app.binding.GalvolioPaymentChoiceBinding;

import app.takeaway.adapter.PayWayAdapter;

public class PayDialog extends Dialog {

    public Context context;

    public GalvolioPaymentChoiceBinding binding;

    public PayWayAdapter payWayAdapter;

    public TohomeSupersBean superBean;

    /**
     * Starts at 0, so the first listed method is preselected and is used if the user pays without
     * choosing.
     */
    public int selectedIndex = 0;

    public List payWays;

    public PayCallback callback;

    public LoginBean user;

    public PayDialog(Context context,TohomeSupersBean superBean , PayCallback callback) {

        super(context, R.style.red_dialog);

        this.context = context;
        this.superBean=superBean;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = GalvolioPaymentChoiceBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        Window window = getWindow();
        // Removing the decor padding and using MATCH_PARENT width lets the sheet span the full
        // screen width at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setWindowAnimations(R.style.DialogAnimation);
        // Outside taps do not dismiss the dialog, so closing goes through the close button, which
        // calls onClose, rather than a stray tap.
        setCanceledOnTouchOutside(false);
        payWays = buildPayWays();
        payWayAdapter = new PayWayAdapter(context, payWays, selectedIndex);
        binding.paywayLv.setAdapter(payWayAdapter);

        binding.paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter highlight and selectedIndex change together, so the type that is
                // paid with matches the highlighted row.
                payWayAdapter.setSelectedIndex(position);
                selectedIndex = position;
            }
        });

        binding.paymoneyBtnTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
        binding.moneySymbolTv.setText(AppInfo.getCurrencySymbol());

        // Without an offer, the month and price labels keep their layout text.
        if (null!=superBean){
            binding.monthTv.setText("开通"+ superBean.getLimit_month()+"个月会员");
            user  = BaseApplication.getInstance().getLoginBean();
            String price = String.valueOf(superBean.getPrice());
            binding.moneyTv.setText(NumberFormats.formatDisplayPrice(price));
        }

        binding.closeBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClose();
                }
                dismiss();
            }
        });
        binding.paymoneyBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty method list sends no callback but still dismisses the dialog. Otherwise
                // the payType of the row at selectedIndex is sent.
                if (callback != null && payWays.size() > 0) {
                    callback.onPayTypeSelected(((PayWayEntity) payWays.get(selectedIndex)).payType);
                }
                dismiss();
            }
        });
    }

    /**
     * Keeps only the Alipay, Weixin and Stripe entries, in the order the home payment list gives
     * them, and drops any other name. For example, a list of Weixin, an unknown name, then Alipay
     * gives two rows in that order, so Weixin becomes the preselected method.
     */
    public final List buildPayWays() {
        List paylist = new ArrayList();
        List<AppPaymentEntity> homePaymentlist = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        for (int i = 0; i < homePaymentlist.size(); i++) {
            AppPaymentEntity homePayment = homePaymentlist.get(i);
            if (homePayment.name.equals(PayWayType.ALIPAY_TYPE.getKey())) {
                PayWayEntity entity = new PayWayEntity();
                entity.payType = homePayment.name;
                entity.payName = homePayment.title;
                entity.url = PayWayType.ALIPAY_TYPE.getIconRes();
                paylist.add(entity);
            } else if (homePayment.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                PayWayEntity entity = new PayWayEntity();
                entity.payType = homePayment.name;
                entity.payName = homePayment.title;
                entity.url = PayWayType.WEIXIN_TYPE.getIconRes();
                paylist.add(entity);
            } else if (homePayment.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                PayWayEntity entity = new PayWayEntity();
                entity.payType = homePayment.name;
                entity.payName = homePayment.title;
                entity.url = PayWayType.STRIPE_TYPE.getIconRes();
                paylist.add(entity);
            }
        }

        return paylist;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * onPayTypeSelected receives the key of the chosen payment type; onClose is called only from
     * the close button.
     */
    public interface PayCallback {
        void onPayTypeSelected(String type);
        void onClose();
    }

}
