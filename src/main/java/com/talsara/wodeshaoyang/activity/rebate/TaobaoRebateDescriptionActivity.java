/*
 * Shows a static explainer screen for Taobao rebates. initData sets the title bar text, colours
 * and back button, and adds a status bar spacer when the skin uses a translucent status bar.
 * initWidget gives the four step badges a rounded orange background and routes help taps to
 * onHelpClick.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.util.DrawableFactory;
import app.util.SkinTheme;

import app.util2.NavigationBarUtils;

import databinding.TaobaoRebateDescriptionActivityBinding;

public class TaobaoRebateDescriptionActivity extends BaseActivity {

    public TaobaoRebateDescriptionActivityBinding binding;

    @Override
    public void initData() {
        super.initData();

        binding.titleBar.titleText.setText("淘宝返佣");
        binding.titleBar.titleText.setTextColor(mContext.getColor(R.color.titlebar_txt_color));
        binding.titleBar.backImage.setImageDrawable(mContext.getDrawable(R.mipmap.ebussiness_top_back));
        // When the skin draws under the status bar, the spacer view gets the status bar height and
        // is made visible above the title.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            initStatusBar();
            binding.titleBar.statusBarView.getLayoutParams().height =
                    NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titleBar.statusBarView.setVisibility(View.VISIBLE);
        }

        binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // A 40dp radius on all four corners gives the badges fully rounded ends.
        int cornerRadius = NavigationBarUtils.dpToPx(mContext, 40);
        GradientDrawable background = DrawableFactory.createRoundDrawable(
                Color.parseColor("#FF5001"),
                0,0,0,0,
                cornerRadius,cornerRadius,cornerRadius,cornerRadius);
        // All four badges receive the same drawable object.
        binding.stepOneBadge.setBackground(background);
        binding.stepTwoBadge.setBackground(background);
        binding.stepThreeBadge.setBackground(background);
        binding.stepFourBadge.setBackground(background);
        binding.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onHelpClick();
            }
        });

    }

    public void onHelpClick() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {

        // The binding must be set here, before initData and initWidget read its views.
        binding = TaobaoRebateDescriptionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
}
