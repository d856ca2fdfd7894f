/*
 * Shows a bottom sheet, animated upward, for a user who is not a member. It shows a coupon count
 * and an amount from the bean and lists member privileges chosen from bit flags in the bean's rule
 * string. The title, bean and listener come in through the constructor and are applied once in
 * onCreate. Tapping the get-member button calls the listener and then dismisses; the close icon
 * only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayExchangeNotVipDataBean;

import app.util2.NavigationBarUtils;

public class ExchangeCouponNotVipDialog extends Dialog {
    public Context context;
    public UniTakeAwayExchangeNotVipDataBean bean;
    public TextView titleView;
    public OnExchangeListener listener;
    public Spannable title;
    public TextView couponNumView;
    public TextView couponMoneyView;
    public TextView vipDesc1View;
    public TextView vipDesc2View;
    public TextView vipDesc3View;
    public TextView getVipView;
    public ImageView closeButton;

    public interface OnExchangeListener {
        void onExchange();
    }

    /**
     * The bean must be non-null and its rule must be an integer string when onCreate runs;
     * Integer.parseInt throws NumberFormatException otherwise. The title is a Spannable, so styled
     * text reaches the title view as given.
     */
    public ExchangeCouponNotVipDialog(Context context, UniTakeAwayExchangeNotVipDataBean bean, Spannable title, OnExchangeListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.title = title;
        this.bean = bean;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int normalTextColor = Color.parseColor("#FFFFFF");
        int bgNormalColor = Color.parseColor("#F1F1F1");
        int density = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full width, content height and bottom gravity make the window sit as a sheet along the
        // screen's bottom edge; clearing the decor view's padding lets it reach both sides.
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attributes.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_exchange_coupon_not_vip_layout, null);
        setContentView(view);
        titleView = view.findViewById(R.id.dialog_type_name_tv);
        closeButton = view.findViewById(R.id.iv_close);
        couponNumView = view.findViewById(R.id.tv_coupon_num);
        vipDesc1View = view.findViewById(R.id.tv_vip_desc1);
        vipDesc2View = view.findViewById(R.id.tv_vip_desc2);
        vipDesc3View = view.findViewById(R.id.tv_vip_desc3);
        getVipView = view.findViewById(R.id.tv_get_vip);
        couponMoneyView = view.findViewById(R.id.tv_coupon_money);
        // The listener hears the tap before dismiss is called.
        getVipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExchange();
                }
                dismiss();
            }
        });

        LinearLayout rootView = view.findViewById(R.id.dialog_type_root_layout);

        // The getters' values go straight to the views with no formatting, so the count and the
        // amount appear exactly as the bean holds them.
        couponNumView.setText(bean.getCoupon_counts());
        couponMoneyView.setText(bean.getMoney());

        // Both privilege lines start hidden, so only the branch that matches can reveal them.
        vipDesc1View.setVisibility(View.GONE);
        vipDesc3View.setVisibility(View.GONE);
        // Bit 1 and bit 4 of the parsed rule pick the lines. Rule 1 shows only the delivery-fee
        // line, and rule 5 shows both lines. Rule 4 shows only the coupon-pack line, numbered as
        // privilege 1. A rule with neither bit, such as 2, keeps both hidden. vipDesc2View is not
        // touched by any branch.
        if ((Integer.parseInt(bean.getRule()) & 1) == 1 && (Integer.parseInt(bean.getRule()) & 4) != 4) {
            vipDesc1View.setVisibility(View.VISIBLE);
            vipDesc1View.setText("特权1（免减配送费）");
            vipDesc3View.setVisibility(View.GONE);
        } else if ((Integer.parseInt(bean.getRule()) & 1) == 1 && (Integer.parseInt(bean.getRule()) & 4) == 4) {
            vipDesc1View.setVisibility(View.VISIBLE);
            vipDesc1View.setText("特权1（免减配送费）");
            vipDesc3View.setVisibility(View.VISIBLE);
            vipDesc3View.setText("特权2（优惠购买券包）");
        } else if ((Integer.parseInt(bean.getRule()) & 1) != 1 && (Integer.parseInt(bean.getRule()) & 4) == 4) {
            vipDesc1View.setVisibility(View.GONE);
            vipDesc3View.setVisibility(View.VISIBLE);
            vipDesc3View.setText("特权1（优惠购买券包）");
        } else {
            vipDesc1View.setVisibility(View.GONE);
            vipDesc3View.setVisibility(View.GONE);
        }

        // The title is set after the privilege lines.
        titleView.setText(title);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
