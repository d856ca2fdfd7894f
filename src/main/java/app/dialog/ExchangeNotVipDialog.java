/*
 * Bottom-anchored dialog that shows a coupon count, a money figure and up to two privilege lines
 * taken from exchangeData, under a caller-supplied styled title. Its button notifies
 * OnGetVipListener and closes, while the close icon only closes. All content is set once in
 * onCreate, so the data must reach the constructor before the dialog is shown.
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
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeNotVipDataBean;

import app.checkout.CouponHelper;
import app.util2.NavigationBarUtils;

public class ExchangeNotVipDialog extends Dialog {

    private Spannable message; // 提示消息
    private Context context;

    private TextView titleText; // 标题
    private ImageView closeButton; // 关闭弹窗
    private TextView couponCountText; // 可兑数量
    private TextView vipDesc1Text; // vip权益1
    private TextView vipDesc2Text; // vip权益2
    private TextView vipDesc3Text; // vip权益3
    private TextView getVipButton; // 开通 vip 按钮

    private TextView couponMoneyText; // 可省金额
    private TextView couponUnitText; // 单位

    private OnGetVipListener listener; // 开通 vip 监听
    /**
     * Must be non-null, because onCreate reads it without a check.
     */
    private TakeAwayExchangeNotVipDataBean exchangeData;

    public ExchangeNotVipDialog(Context context, TakeAwayExchangeNotVipDataBean exchangeData, Spannable message,
            OnGetVipListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.message = message;
        this.exchangeData = exchangeData;
        this.listener = listener;
    }

    public interface OnGetVipListener {
        void onGetVip();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String bgcolor1 = "#FFFFFF";
        String bgcolor2 = "#F1F1F1";
        int color1 = Color.parseColor(bgcolor1);
        int color2 = Color.parseColor(bgcolor2);
        int defaultRound = NavigationBarUtils.dpToPx(BaseApplication
                .getInstance(), 5);

        Window w = getWindow();
        w.setWindowAnimations(R.style.Animation_Bottom_Rising);
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setGravity(Gravity.BOTTOM);

        LayoutInflater inflater = LayoutInflater.from(context);
        View mAnimTextView = inflater.inflate(
                R.layout.dialog_bottom_exchange_coupon_not_vip_layout, null);
        setContentView(mAnimTextView);

        titleText = (TextView) mAnimTextView.findViewById(R.id.dialog_type_name_tv);
        closeButton = (ImageView) mAnimTextView.findViewById(R.id.iv_close);
        couponCountText = (TextView) mAnimTextView.findViewById(R.id.tv_coupon_num);
        vipDesc1Text = (TextView) mAnimTextView.findViewById(R.id.tv_vip_desc1);
        vipDesc2Text = (TextView) mAnimTextView.findViewById(R.id.tv_vip_desc2);
        vipDesc3Text = (TextView) mAnimTextView.findViewById(R.id.tv_vip_desc3);
        getVipButton = (TextView) mAnimTextView.findViewById(R.id.tv_get_vip);
        couponMoneyText = (TextView) mAnimTextView.findViewById(R.id.tv_coupon_money);
        couponUnitText = (TextView) mAnimTextView.findViewById(R.id.tv_coupon_unit);

        // The listener runs before dismiss; with a null listener the dialog just closes.
        getVipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGetVip();
                }
                dismiss();
            }
        });

        LinearLayout rootLayout = (LinearLayout) mAnimTextView.findViewById(R.id.dialog_type_root_layout);

        // 设置可兑换数量 兑换总额
        couponCountText.setText(exchangeData.getCoupon_counts());
        // When the exchange amount is below the discount amount, the unit becomes 张 合计可省 and
        // getMoney() is shown; otherwise the exchange amount is shown and the unit keeps the
        // layout's text.
        if (exchangeData.getExchange_money() < exchangeData.getDiscount_money()) {
            couponUnitText.setText("张"+" "+"合计可省");
            couponMoneyText.setText(CouponHelper.trimDecimal(""+exchangeData.getMoney()));
        } else {
            couponMoneyText.setText(CouponHelper.trimDecimal(""+exchangeData.getExchange_money()));
        }

        // 设置权益显示
        if ((Integer.parseInt(exchangeData.getRule()) & 1) == 1
                && (Integer.parseInt(exchangeData.getRule()) & 4) != 4) {
            vipDesc1Text.setVisibility(View.VISIBLE);
            vipDesc1Text.setText("特权1（免减配送费）");
            vipDesc3Text.setVisibility(View.GONE);
        } else if ((Integer.parseInt(exchangeData.getRule()) & 1) == 1
                && (Integer.parseInt(exchangeData.getRule()) & 4) == 4) {
            vipDesc1Text.setVisibility(View.VISIBLE);
            vipDesc1Text.setText("特权1（免减配送费）");
            vipDesc3Text.setVisibility(View.VISIBLE);
            vipDesc3Text.setText("特权2（优惠购买券包）");
        } else if ((Integer.parseInt(exchangeData.getRule()) & 1) != 1
                && (Integer.parseInt(exchangeData.getRule()) & 4) == 4) {
            vipDesc1Text.setVisibility(View.GONE);
            vipDesc3Text.setVisibility(View.VISIBLE);
            // Visible lines are numbered in display order, so the packet privilege is labelled 1
            // when it is the only one shown.
            vipDesc3Text.setText("特权1（优惠购买券包）");
        } else {
            vipDesc1Text.setVisibility(View.GONE);
            vipDesc3Text.setVisibility(View.GONE);
        }

        // 设置标题
        titleText.setText(message);

        // Closing with the icon dismisses without notifying the listener.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

    }

}
