/*
 * Lets the user pick how to pay for a takeaway order and returns the choice to the calling screen.
 * initWidget reads IS_CASH_PAY (whether the order allows cash) and PAYWAYTYPE (the current choice)
 * from the intent. It then shows or hides the two radio buttons based on the app's payment list
 * and preselects one. updateRadioStyle keeps each button's outline and text color in step with its
 * checked state. The confirm button hands back, through returnPayResult, only whether cash is
 * checked.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import app.binding.SelectPaywayBinding;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.home.AppPaymentEntity;
import com.talsara.wodeshaoyang.enums.PayWayType;

import java.util.List;

/**
 * 外卖下单时选择支付方式
 */
public class TakeAwaySelectPaywayActivity extends BaseTitleBarActivity2 {
    /**
     * Defaults to 1 when the intent has no IS_CASH_PAY extra; the cash option can be shown only
     * while it is 1.
     */
    public int isCashPay = 1;                //是否支持货到付款
    /**
     * 0 preselects paywayRadioBtn, 1 preselects cashpayRadioBtn, and the default -1 preselects
     * neither.
     */
    public int payWayType = -1;             //返回的当前支付方式

    public SelectPaywayBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    /**
     * 设置样式
     */
    private void styleConfirmButton() {
        // Confirm button gets a rounded drawable in the theme primary color with 5 dp corner
        // radii.
        int primaryColor = SkinTheme.getInstance().getPrimaryColor();
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);
        GradientDrawable shape = DrawableFactory.createRoundDrawable(primaryColor, 0, primaryColor,
                0, 0, radius, radius, radius, radius);
        binding.paywaySubmitBtn.setBackground(shape);
    }

    /**
     * 更新RadioButton样式
     */
    private void updateRadioStyle(RadioButton radioButton, boolean isChecked) {
        // Checked buttons get theme-color text and a 1 dp theme-color outline. Unchecked ones get
        // the standard text color and a gray outline; both use 5 dp corners.
        if (isChecked) {
            int primaryColor = SkinTheme.getInstance().getPrimaryColor();
            radioButton.setTextColor(primaryColor);
            int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);
            int dp1 = NavigationBarUtils.dpToPx(mContext, 1.0F);
            GradientDrawable shape = DrawableFactory.createRoundDrawable(0, dp1, primaryColor,
                    0, 0, radius, radius, radius, radius);
            radioButton.setBackground(shape);
        } else {
            radioButton.setTextColor(getResources().getColor(R.color.base_txt_one_color));
            int lineColor = getResources().getColor(R.color.gray_d9);
            int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);
            int dp1 = NavigationBarUtils.dpToPx(mContext, 1.0F);
            GradientDrawable shape = DrawableFactory.createRoundDrawable(0, dp1, lineColor,
                    0, 0, radius, radius, radius, radius);
            radioButton.setBackground(shape);
        }
    }

    /**
     * 确认支付方式，返回上一界面
     */
    public void returnPayResult() {
        // The result reports only whether cash is checked: 1 if so, otherwise 0, including when
        // nothing is checked. The caller must match result code 1110.
        Intent intent = new Intent();

        if (binding.cashpayRadioBtn.isChecked()) {
            intent.putExtra("IS_CASH_PAY", 1);
        } else {
            intent.putExtra("IS_CASH_PAY", 0);
        }
        setResult(1110, intent);
        finish();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle("选择支付方式");

        isCashPay = getIntent().getIntExtra("IS_CASH_PAY", 1);
        payWayType = getIntent().getIntExtra("PAYWAYTYPE", -1);

        // Both buttons start in the unchecked style; the preselected one is restyled below.
        styleConfirmButton();
        updateRadioStyle(binding.paywayRadioBtn, false);
        updateRadioStyle(binding.cashpayRadioBtn, false);

        // 判断用户是否支持货到付款并显示货到付款选项
        boolean canCash = false;
        // Requires mAppcation to hold a home result. The cash option needs an entry whose name
        // equals the CASH_TYPE key.
        List<AppPaymentEntity> appPaymentList = mAppcation.getHomeResult().getmPaymentList();
        if (appPaymentList != null && appPaymentList.size() != 0) {
            for (AppPaymentEntity entity : appPaymentList) {
                if (PayWayType.CASH_TYPE.getKey().equals(entity.name)) {
                    canCash = true;
                    break;
                }
            }
            // paywayRadioBtn is hidden when the list is empty or its only entry is cash. Example:
            // a list holding just the cash entry leaves only the cash button visible, and only if
            // isCashPay is 1.
            if (appPaymentList.size() == 1) {
                AppPaymentEntity entity = appPaymentList.get(0);
                if (PayWayType.CASH_TYPE.getKey().equals(entity.name)) {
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

        // INVISIBLE rather than GONE keeps each hidden button's space in the layout.
        if (isCashPay == 1 && canCash) {
            binding.cashpayRadioBtn.setVisibility(View.VISIBLE);
        } else {
            binding.cashpayRadioBtn.setVisibility(View.INVISIBLE);
        }

        if (payWayType == 0) {
            binding.paywayRadioBtn.setChecked(true);
            updateRadioStyle(binding.paywayRadioBtn, true);
        } else if (payWayType == 1) {
            binding.cashpayRadioBtn.setChecked(true);
            updateRadioStyle(binding.cashpayRadioBtn, true);
        }

        // Replaces the cash button's text with the string resource.
        binding.cashpayRadioBtn.setText(getResources().getString(R.string.takeaway_cash_payway));

        binding.paywaySubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPayResult();
            }
        });

        // RadioButton选择监听
        binding.paywayRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateRadioStyle(binding.paywayRadioBtn, isChecked);
            }
        });

        // Each listener restyles only its own button; the other button is restyled through its own
        // listener when its checked state changes.
        binding.cashpayRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateRadioStyle(binding.cashpayRadioBtn, isChecked);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // Creates binding before initWidget uses it.
        binding = SelectPaywayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
