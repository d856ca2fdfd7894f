/*
 * Shows a bottom-anchored breakdown of an errand's delivery fee. onCreate inflates the layout,
 * keeps a reference to every row and amount view, styles the rule button and then calls
 * showExplain. showExplain reveals the panel and has refreshFees fill it from feeExplainBean and
 * sendBean. refreshFees always fills the base fee and the total, and shows each other row only
 * when its condition holds. The rule button closes the dialog and opens the cost explanation
 * screen with the same two beans.
 */
package app.dialog4;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsSendCostExplainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsFeeExplainBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;

import app.util.AppInfo;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util2.NavigationBarUtils;

public class FeeDetailDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView cancelButton, ruleButton;
    public LinearLayout explainLayout;
    public RelativeLayout distanceLayout, weightLayout, tipLayout, specialistLayout, firstLayout, couponLayout;
    public TextView baseFreeText;
    public TextView distanceFreeText, weightFreeText, tipFreeText, specialistFreeText, firstFreeText, couponFreeText, otherFeeText;
    public TextView totalText, distanceText, weightText;
    public View otherFeeLayout;
    public RunErrandsSendBean sendBean;
    public RunErrandsFeeExplainBean feeExplainBean;

    public interface FeeDetailListener {

    }

    public FeeDetailDialog(Context context, RunErrandsSendBean sendBean, RunErrandsFeeExplainBean feeBean, FeeDetailListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.sendBean = sendBean;
        this.feeExplainBean = feeBean;
    }

    /**
     * formatNumber gives a plain figure for distance and weight; formatPrice puts the currency
     * symbol in front for money rows. Both pass the double through String.valueOf and leave the
     * display format to NumberFormats.formatDisplayPrice.
     */
    public String formatNumber(double input) {
        return NumberFormats.formatDisplayPrice(String.valueOf(input));
    }

    public String formatPrice(double input) {
        return AppInfo.getCurrencySymbol() + NumberFormats.formatDisplayPrice(String.valueOf(input));
    }

    public final void showExplain() {
        explainLayout.setVisibility(View.VISIBLE);
        refreshFees();
    }

    /**
     * Every conditional row is explicitly set to VISIBLE or GONE, and the base and total are
     * always rewritten. Calling this again after the public beans change therefore redraws the
     * whole panel.
     */
    public final void refreshFees() {
        String baseFee = formatPrice(this.feeExplainBean.getTimeEntity().getFee());
        baseFreeText.setText(baseFee);
        if (this.feeExplainBean.getTotalDistanceFee() > 0) {
            distanceLayout.setVisibility(View.VISIBLE);
            String baseDistance = formatPrice(this.feeExplainBean.getTotalDistanceFee());
            distanceFreeText.setText(baseDistance);
            // The free base distance comes from feeExplainBean when it reports zero or more, and
            // from sendBean.bscope otherwise. For example, a reported -1 falls back to bscope,
            // while 0 is used as is.
            double bcope = sendBean.bscope;
            if (this.feeExplainBean.getmBaseDistance() >= 0) {
                bcope = this.feeExplainBean.getmBaseDistance();
            }
            // The row shows the distance beyond the free base, computed by NumberFormats.subtract3
            // from the total distance and the chosen base, followed by the kilometre unit.
            String distance = formatNumber(NumberFormats.subtract3(this.feeExplainBean.getTotalDistance(), bcope));
            distanceText.setText(distance + "公里");
        } else {
            distanceLayout.setVisibility(View.GONE);
        }

        if (this.feeExplainBean.getWeightFee() > 0) {
            weightLayout.setVisibility(View.VISIBLE);
            String weightFee = formatPrice(this.feeExplainBean.getWeightFee());
            weightFreeText.setText(weightFee);
            // The extra weight is worked out the same way, but the base always comes from
            // sendBean.wsetup.
            String weight = formatNumber(NumberFormats.subtract3(this.feeExplainBean.getGoodsWeight(), sendBean.wsetup));
            weightText.setText(weight + "公斤");
        } else {
            weightLayout.setVisibility(View.GONE);
        }

        // The tip value is converted with Double.valueOf twice, once for the test and once for the
        // text.
        if (Double.valueOf(this.feeExplainBean.getTipMoney()) > 0) {
            tipLayout.setVisibility(View.VISIBLE);
            String tipFee = formatPrice(Double.valueOf(this.feeExplainBean.getTipMoney()));
            tipFreeText.setText(tipFee);
        } else {
            tipLayout.setVisibility(View.GONE);
        }

        // Unlike the other rows, the specialist row depends on the isSpecialist flag rather than
        // the fee, so it is shown even when that fee is zero.
        if (this.feeExplainBean.isSpecialist()) {
            String specialistFee = formatPrice(this.feeExplainBean.getSpecialistFee());
            specialistFreeText.setText(specialistFee);
            specialistLayout.setVisibility(View.VISIBLE);
        } else {
            specialistLayout.setVisibility(View.GONE);
        }

        // The first-order discount row needs both newguest equal to 1 and a positive firstsingle.
        // Its amount comes from sendBean and, like the coupon row, is shown with a leading minus.
        if (sendBean.newguest == 1 && sendBean.firstsingle > 0) {
            String firstFee = "-" + formatPrice(sendBean.firstsingle);
            firstFreeText.setText(firstFee);
            firstLayout.setVisibility(View.VISIBLE);
        } else {
            firstLayout.setVisibility(View.GONE);
        }

        if (this.feeExplainBean.getCouponFee() > 0) {
            String couponInfo = "-" + formatPrice(this.feeExplainBean.getCouponFee());
            couponFreeText.setText(couponInfo);
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            couponLayout.setVisibility(View.GONE);
        }

        // The total is shown as feeExplainBean reports it; it is not summed from the rows above.
        String totalFee = formatPrice(this.feeExplainBean.getTotalFee());
        totalText.setText(totalFee);
        if (this.feeExplainBean.getmOtherFee() > 0) {
            otherFeeLayout.setVisibility(View.VISIBLE);
            otherFeeText.setText(formatPrice(this.feeExplainBean.getmOtherFee()));
        } else {
            otherFeeLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_tv) {
            dismiss();
        } else if (id == R.id.total_money_rule_btn) {
            dismiss();
            RunErrandsSendCostExplainActivity.start8(context, sendBean, feeExplainBean, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        // Zero decor padding, MATCH_PARENT width and bottom gravity together make the sheet span
        // the full screen width along the bottom edge.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_runerrands_mxfee_layout, null);
        setContentView(rootView);
        explainLayout = (LinearLayout) rootView.findViewById(R.id.explain_ll);
        baseFreeText = (TextView) rootView.findViewById(R.id.base_free_tv);
        distanceLayout = (RelativeLayout) rootView.findViewById(R.id.distance_rl);
        distanceText = (TextView) rootView.findViewById(R.id.distance_tv);
        distanceFreeText = (TextView) rootView.findViewById(R.id.distance_free_tv);
        weightLayout = (RelativeLayout) rootView.findViewById(R.id.weight_rl);
        weightText = (TextView) rootView.findViewById(R.id.weight_tv);
        weightFreeText = (TextView) rootView.findViewById(R.id.weight_free_tv);
        tipLayout = (RelativeLayout) rootView.findViewById(R.id.tip_rl);
        tipFreeText = (TextView) rootView.findViewById(R.id.tip_free_tv);
        specialistLayout = (RelativeLayout) rootView.findViewById(R.id.specialist_rl);
        specialistFreeText = (TextView) rootView.findViewById(R.id.specialist_free_tv);
        firstLayout = (RelativeLayout) rootView.findViewById(R.id.first_rl);
        firstFreeText = (TextView) rootView.findViewById(R.id.first_free_tv);
        couponLayout = (RelativeLayout) rootView.findViewById(R.id.coupon_rl);
        couponFreeText = (TextView) rootView.findViewById(R.id.coupon_free_tv);
        totalText = (TextView) rootView.findViewById(R.id.total_money_tv);
        otherFeeLayout = rootView.findViewById(R.id.otherfee_rl);
        otherFeeText = (TextView) rootView.findViewById(R.id.otherfee_label_tv);

        ruleButton = (TextView) rootView.findViewById(R.id.total_money_rule_btn);
        cancelButton = (TextView) rootView.findViewById(R.id.cancel_tv);
        // The rule button gets a rounded outline: a transparent fill, a 1 dp stroke in #ECF2F3 and
        // 15 dp corners, with each size converted to pixels by NavigationBarUtils.dpToPx.
        int solid = Color.parseColor("#00000000");
        int stroke = Color.parseColor("#ECF2F3");
        int cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15f);
        int strokeWidth = NavigationBarUtils.dpToPx(context, 1f);
        GradientDrawable gray = DrawableFactory.createRoundDrawable(solid, strokeWidth, stroke, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        ruleButton.setBackground(gray);
        cancelButton.setOnClickListener(this);
        ruleButton.setOnClickListener(this);
        // This call must stay after every findViewById above, because refreshFees writes into
        // those views and they are null until assigned.
        showExplain();
    }


}
