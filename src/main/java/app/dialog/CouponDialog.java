/*
 * Shows one coupon as a fixed-size popup and reports back when its action button is pressed. The
 * constructor stores the coupon, onCreate fills the texts from it, and a listener given through
 * setListener is told after the dialog closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCollectCouponBean;

import app.binding.OutshopCollectBinding;

public class CouponDialog extends Dialog {
    /**
     * May be null; onCreate then leaves every coupon text as the layout defines it.
     */
    private TakeAwayCollectCouponBean coupon;
    private RelativeLayout parentLayout3;
    private Context context;
    private OutshopCollectBinding binding;

    public CouponDialog(Context context, TakeAwayCollectCouponBean coupon) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.coupon = coupon;
    }

    private OnCouponUseListener listener;

    public void setListener(OnCouponUseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OutshopCollectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // The width and height assigned just below replace this match-parent layout, so the window
        // ends up 1000 by 800 pixels on a transparent background.
        dialogWindow.setLayout(-1, -1);
        parentLayout3 = (RelativeLayout) findViewById(R.id.parent_layout);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = 1000;
        layoutParams.height = 800;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
        if (coupon != null) {
            binding.tvMoney.setText("" + coupon.money);
            // A nonzero full_money picks the threshold wording: with full_money 50 and money 10
            // the description reads 满50减10元. With 0 it reads 下单立减10元 instead.
            if (coupon.full_money != 0) {
                binding.tvType.setText("满减券");
                binding.tvActiveDesc.setText("满" + coupon.full_money + "减" + coupon.money + "元");
            } else {
                binding.tvType.setText("立减券");
                binding.tvActiveDesc.setText("下单立减" + coupon.money + "元");
            }
            binding.tvDate.setText("有效期至" + coupon.to_time);
        }
        // The dialog is dismissed before the listener runs. The listener field is read at click
        // time, so setListener still takes effect after show().
        binding.tvGetTicket.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onUse();
            }
        });
    }

    public interface OnCouponUseListener {
        void onUse();
    }
}
