/*
 * Asks the user to confirm returning an uncoupon item. onCreate shows its money and its bmoney
 * amount as prefixed spans built the same way. The sure button hands the same object back to the
 * listener from the constructor and then closes. The close button and a touch outside only
 * dismiss, with no callback. The item must be non-null by onCreate because its getters are called
 * there.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.takeaway.UncouponBean;

import app.util.NumberFormats;
import app.util.SpanFormatter;

/**
 * 退还优惠卷提示框
 */
public class UncouponBackDialog extends Dialog implements View.OnClickListener {
    public Context context;

    public UncouponBean uncoupon;
    public OnUncouponBackListener listener;

    public TextView closeView;
    public TextView sureView;
    public TextView couponValueView;
    public TextView exchangeValueView;

    /**
     * The listener may be null; confirming then only closes the dialog.
     */
    public UncouponBackDialog(Context context, UncouponBean uncoupon, OnUncouponBackListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.uncoupon = uncoupon;
        this.listener = listener;
    }

    /**
     * Receives the same uncoupon object the dialog was built with.
     */
    public interface OnUncouponBackListener {
        void onConfirm(UncouponBean uncoupon);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_coupon_back_layout);
        closeView = findViewById(R.id.tv_close);
        sureView = findViewById(R.id.tv_sure_back);
        closeView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        couponValueView = findViewById(R.id.tv_coupon_value);
        exchangeValueView = findViewById(R.id.tv_exchange_value);
        setCanceledOnTouchOutside(true);


        // Both amounts use the same formatter and the sizes 12 and 32, so the two values render
        // alike.
        CharSequence prefixedMoney = SpanFormatter.prefixedSpan(context,
                NumberFormats.formatDisplayPrice("" + uncoupon.getMoney()),
                12,
                32);
        couponValueView.setText(prefixedMoney);

        CharSequence prefixExchangePrice = SpanFormatter.prefixedSpan(context,
                NumberFormats.formatDisplayPrice("" + uncoupon.getBmoney()),
                12,
                32);
        exchangeValueView.setText(prefixExchangePrice);
    }

    /**
     * One handler serves both buttons by comparing view ids; any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_close) {
            dismiss();
        } else if (id == R.id.tv_sure_back) {
            confirmBack();
        }
    }

    /**
     * The callback runs before dismiss and is skipped when no listener was given.
     */
    public final void confirmBack() {
        if (listener != null) {
            listener.onConfirm(uncoupon);
        }
        dismiss();
    }
}
