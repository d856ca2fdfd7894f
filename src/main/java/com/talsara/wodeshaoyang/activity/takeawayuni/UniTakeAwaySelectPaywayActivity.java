/*
 * Lets the user pick non-cash or cash payment for a takeaway order and returns the choice to the
 * caller with result code 1110 and an IS_CASH_PAY extra of 1 for cash or 0 otherwise. The caller's
 * extras set whether cash may be offered and which option starts checked. The app's home payment
 * list then decides which options are actually visible. Both options share one bordered style that
 * the check-change listeners switch between grey and the theme color.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import java.util.List;

import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

import app.binding.SelectPaywayBinding2;

/**
 * 外卖：选择支付方式 Activity
 * <p>
 * 结果返回：
 *   - RESULT_CODE = 1110
 *   - IS_CASH_PAY = 0(非现金) / 1(现金)
 */
public class UniTakeAwaySelectPaywayActivity extends BaseTitleBarActivity2 {

    /** 当前现金支付开关（由外部传入，决定现金选项是否可见） */
    public int isCashPay = 1;

    /** 上次选中的支付方式（由外部传入） */
    public int payWayType = -1;

    public SelectPaywayBinding2 binding;

    @Override
    public void setRootView() {
        binding = SelectPaywayBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // 本页面无阻断错误
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("选择支付方式");

        // Without the extras, cash is allowed (1) and nothing is preselected (-1).
        isCashPay = getIntent().getIntExtra("IS_CASH_PAY", 1);
        payWayType = getIntent().getIntExtra("PAYWAYTYPE", -1);

        // 应用品牌色
        applyPayButtonBackground();
        // Both options start with the unchecked grey style; the preselection below restyles the
        // checked one.
        styleRadioButton(binding.paywayRadioBtn, false);
        styleRadioButton(binding.cashpayRadioBtn, false);

        // 检查是否支持现金支付
        boolean cashPay = false;
        // Cash counts as supported if any entry's name equals the CASH_TYPE key; the loop stops at
        // the first match.
        List<AppPaymentEntity> paymentList = mAppcation.getHomeResult().getmPaymentList();
        if (paymentList != null && paymentList.size() != 0) {
            for (AppPaymentEntity entity : paymentList) {
                if (PayWayType.CASH_TYPE.getKey().equals(entity.name)) {
                    cashPay = true;
                    break;
                }
            }
            // The non-cash option is hidden when the only payment method is cash, or when the list
            // is null or empty; otherwise it is shown. INVISIBLE keeps its space in the layout.
            if (paymentList.size() == 1) {
                AppPaymentEntity pay = paymentList.get(0);
                if (PayWayType.CASH_TYPE.getKey().equals(pay.name)) {
                    binding.paywayRadioBtn.setVisibility(View.INVISIBLE);
                } else {
                    binding.paywayRadioBtn.setVisibility(View.VISIBLE);
                }
            } else {
                binding.paywayRadioBtn.setVisibility(View.VISIBLE);
            }
        } else {
            binding.paywayRadioBtn.setVisibility(View.INVISIBLE);
        }

        // Cash needs both the caller's permission and support in the payment list. For example,
        // IS_CASH_PAY 0 hides it even when cash is listed.
        if (isCashPay == 1 && cashPay) {
            binding.cashpayRadioBtn.setVisibility(View.VISIBLE);
        } else {
            binding.cashpayRadioBtn.setVisibility(View.INVISIBLE);
        }

        // 0 preselects non-cash and 1 preselects cash; any other value leaves both unchecked.
        // setChecked runs before the listeners are attached, so the checked style has to be
        // applied here by hand.
        if (payWayType == 0) {
            binding.paywayRadioBtn.setChecked(true);
            styleRadioButton(binding.paywayRadioBtn, true);
        } else if (payWayType == 1) {
            binding.cashpayRadioBtn.setChecked(true);
            styleRadioButton(binding.cashpayRadioBtn, true);
        }
        binding.cashpayRadioBtn.setText(getResources().getString(R.string.takeaway_cash_payway));

        // 提交按钮
        binding.paywaySubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithResult();
            }
        });

        // 非现金 RadioButton 状态变化时更新样式
        binding.paywayRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                styleRadioButton(binding.paywayRadioBtn, isChecked);
            }
        });

        // 现金 RadioButton 状态变化时更新样式
        binding.cashpayRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                styleRadioButton(binding.cashpayRadioBtn, isChecked);
            }
        });
    }

    /**
     * 应用品牌色到"提交"按钮
     */
    private void applyPayButtonBackground() {
        // The submit button gets a solid fill in the primary color with 5dp corners.
        int themeColor = SkinTheme.getInstance().getPrimaryColor();
        int corner = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
        GradientDrawable gradientDrawable = DrawableFactory.createRoundDrawable(
                themeColor, 0, themeColor, 0, 0, corner, corner, corner, corner
        );
        binding.paywaySubmitBtn.setBackground(gradientDrawable);
    }

    /**
     * 样式化 RadioButton：选中=品牌色，未选中=灰色
     */
    private void styleRadioButton(RadioButton radioButton, boolean isChecked) {
        // Both states use a 1dp border and 5dp corners with a transparent fill. Only the border
        // and text color change: primary color when checked, grey border and dark text when not.
        if (isChecked) {
            int themeColor = SkinTheme.getInstance().getPrimaryColor();
            radioButton.setTextColor(themeColor);
            int corner = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            int borderWidth = NavigationBarUtils.dpToPx(mContext, 1);
            GradientDrawable gradientDrawable = DrawableFactory.createRoundDrawable(
                    Color.TRANSPARENT, borderWidth, themeColor,
                    0, 0, corner, corner, corner, corner
            );
            radioButton.setBackground(gradientDrawable);
        } else {
            radioButton.setTextColor(getResources().getColor(R.color.base_txt_one_color));
            int grayColor = getResources().getColor(R.color.gray_d9);
            int corner = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5);
            int borderWidth = NavigationBarUtils.dpToPx(mContext, 1);
            GradientDrawable gradientDrawable = DrawableFactory.createRoundDrawable(
                    Color.TRANSPARENT, borderWidth, grayColor,
                    0, 0, corner, corner, corner, corner
            );
            radioButton.setBackground(gradientDrawable);
        }
    }

    /**
     * 完成选择并返回结果
     * RESULT_CODE = 1110
     * IS_CASH_PAY = 0(非现金) / 1(现金)
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        // Returns 1 only when the cash option is checked. Non-cash and nothing checked both return
        // 0, and the PAYWAYTYPE value is not sent back.
        int isPay = binding.cashpayRadioBtn.isChecked() ? 1 : 0;
        intent.putExtra("IS_CASH_PAY", isPay);
        setResult(1110, intent);
        finish();
    }

    /**
     * Only calls the base class; nothing extra is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
