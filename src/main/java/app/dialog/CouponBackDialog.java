/*
 * Asks the user to confirm returning a coupon. onCreate shows the coupon's money and its exchange
 * money as prefixed spans, both built the same way. The sure button hands the same coupon object
 * back to the listener from the constructor and then closes. The close button and a touch outside
 * only dismiss, with no callback. The coupon must be non-null by onCreate because its getters are
 * called there.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;

import app.util.NumberFormats;
import app.util.SpanFormatter;

/**
 * 退还优惠卷提示框
 */
public class CouponBackDialog extends Dialog implements View.OnClickListener {
    public Context context;

    public CouponBean coupon;
    public OnCouponBackListener listener;

    public TextView closeView;
    public TextView sureView;
    public TextView couponValueView;
    public TextView exchangeValueView;

    public CouponBackDialog(Context context, CouponBean coupon, OnCouponBackListener listener) {
        super(context, R.style.red_dialog);
        this.context = context;
        this.coupon = coupon;
        this.listener = listener;
    }

    /**
     * Receives the coupon object the dialog was built with, not a copy made here.
     */
    public interface OnCouponBackListener {
        void onConfirm(CouponBean coupon);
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


        // Both amounts pass through the same formatter and span helper with sizes 12 and 32, so
        // the coupon value and the exchange value render alike.
        CharSequence prefixedMoney = SpanFormatter.prefixedSpan(context,
                NumberFormats.formatDisplayPrice("" + coupon.getMoney()),
                12,
                32);
        couponValueView.setText(prefixedMoney);

        CharSequence prefixExchangePrice = SpanFormatter.prefixedSpan(context,
                NumberFormats.formatDisplayPrice("" + coupon.getEcoupon_money()),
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
     * The callback runs first and dismiss second, and the callback is skipped when no listener was
     * passed.
     */
    public final void confirmBack() {
        if (listener != null) {
            listener.onConfirm(coupon);
        }
        dismiss();
    }
}
