package app.dialog5;

import adapter.PayWayAdapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import app.binding.GalvolioPaymentChoiceBinding;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.PayWayEntity;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.enums.PayWayType;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.MoneyUtil;
import app.util.AppInfo;

/**
 * Builds a bottom-sheet chooser of payment methods for a membership purchase and reports the
 * chosen method's payType to a listener. loadPayWays filters the app-wide payment list down to the
 * entries whose name matches the ALIPAY, WEIXIN or STRIPE keys, keeping their server order.
 * selectedPosition is shared by the item-click handler and the pay button, and it starts at 0, so
 * the first method is preselected. When galvoLio is given, the price shown depends on the user's
 * supercoupon value. Both the close icon and the pay button dismiss the dialog after notifying the
 * listener.
 */
public class PayWayDialog extends Dialog {
    private GalvolioPaymentChoiceBinding binding;
    private Context context;
    private PayWayAdapter adapter;
    private LoginBean loginBean;
    private UniLoginInfoBean userInfo;

    private GalvoLioBean galvoLio;
    /**
     * This is an index into payWays, and the adapter receives it as its initial highlight.
     */
    private int selectedPosition = 0;
    private List payWays;

    private PayWayListener listener;

    public PayWayDialog(Context context, GalvoLioBean galvoLio, PayWayListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.galvoLio = galvoLio;

        this.listener = listener;
    }

    /**
     * Returns an empty list when the app has no payment list. Each entry with a matching name
     * becomes a PayWayEntity that keeps the server's name and title and takes its icon from the
     * enum. Entries with any other name are dropped. For example, entries matching WEIXIN, none,
     * then ALIPAY yield two methods, with WEIXIN at position 0.
     */
    private List loadPayWays() {
        List payWays = new ArrayList();
        List<AppPaymentEntity> paymentList = BaseApplication.getInstance().getHomeResult().getmPaymentList();
        if (paymentList == null) {
            return payWays;
        }

        for (int i = 0; i < paymentList.size(); i++) {
            AppPaymentEntity item = paymentList.get(i);
            // item.name must not be null, since equals is called on it.
            if (item.name.equals(PayWayType.ALIPAY_TYPE.getKey())) { //alipay
                PayWayEntity pay = new PayWayEntity();
                pay.payType = item.name;
                pay.payName = item.title;
                pay.url = PayWayType.ALIPAY_TYPE.getIconRes();
                payWays.add(pay);
            } else if (item.name.equals(PayWayType.WEIXIN_TYPE.getKey())) {
                PayWayEntity pay = new PayWayEntity();
                pay.payType = item.name;
                pay.payName = item.title;
                pay.url = PayWayType.WEIXIN_TYPE.getIconRes();
                payWays.add(pay);
            } else if (item.name.equals(PayWayType.STRIPE_TYPE.getKey())) {
                PayWayEntity pay = new PayWayEntity();
                pay.payType = item.name;
                pay.payName = item.title;
                pay.url = PayWayType.STRIPE_TYPE.getIconRes();
                payWays.add(pay);
            }
        }

        return payWays;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GalvolioPaymentChoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);

        // Outside touches do not close this dialog. The back key still cancels it by default,
        // without calling the listener.
        setCanceledOnTouchOutside(false);

        // The list is loaded before the adapter is built, and the pay button later indexes into
        // this same list.
        payWays = loadPayWays();

        adapter = new PayWayAdapter(context, payWays, selectedPosition);
        binding.paywayLv.setAdapter(adapter);
        binding.paywayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter highlight and selectedPosition are updated together, so the pay
                // button sends the method the user sees selected.
                adapter.setSelectedIndex(i);
                selectedPosition = i;
            }
        });

        binding.paymoneyBtnTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());
        binding.moneySymbolTv.setText(AppInfo.getAppName());

        // Price and month text are filled only when galvoLio was given; otherwise the layout
        // defaults stay.
        if (galvoLio != null) {
            binding.monthTv.setText("开通" + galvoLio.month + "个月会员");
            loginBean = BaseApplication.getInstance().getLoginBean();

            userInfo = BaseApplication.getInstance().getUniLoginInfo();

            String money = "";
            // A supercoupon value of 0 shows firstPrice, and any other value shows price. userInfo
            // must be non-null here.
            if (userInfo.getSupercoupon() == 0) { // 取首购价格
                money = galvoLio.firstPrice;
            } else { // 取会员价格
                money = galvoLio.price;
            }
            binding.moneyTv.setText(MoneyUtil.formatDisplayPrice(money));
        }

        binding.closeBtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose();
                }
                PayWayDialog.this.dismiss();
            }
        });

        binding.paymoneyBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check keeps get(selectedPosition) from running on an empty list. In
                // that case no method is reported, but the dialog still closes.
                if (listener != null && payWays.size() > 0) {
                    listener.onPayWaySelected(((PayWayEntity) payWays.get(selectedPosition)).payType);
                }
                PayWayDialog.this.dismiss();

            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * onClose fires only from the close icon. onPayWaySelected fires only from the pay button, and
     * only when at least one method is listed.
     */
    public interface PayWayListener {
        void onClose();
        void onPayWaySelected(String payType);
    }
}
