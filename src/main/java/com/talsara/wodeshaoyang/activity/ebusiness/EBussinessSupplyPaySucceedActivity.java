/*
 * Confirms a finished supply-chain payment and offers two buttons: view the order, or keep
 * shopping. shopId and orderId come from the extras set by launch and are handed on to the
 * order-details screen. Both buttons get the same rounded white background. Either choice finishes
 * this screen, so going back does not return to it.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.util.DrawableFactory;
import app.util.ActivityLauncher;

import app.binding.SupplyPayResultBinding;

import app.util2.NavigationBarUtils;

/**
 * 供应链支付成功
 */
public class EBussinessSupplyPaySucceedActivity extends BaseTitleBarActivity2 {

    private String userId;
    private String orderId;
    private String shopId;
    private SupplyPayResultBinding binding;

    @Override
    public void setRootView() {
        binding = SupplyPayResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("");
        userId = BaseApplication.getInstance().getLoginUserId();
        // A missing extra gives null, which is passed on as-is to the order-details launch.
        shopId = getIntent().getStringExtra("shopId");
        orderId = getIntent().getStringExtra("orderId");
        setBgShape();
        binding.toOrderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpOrderPage();
            }
        });
        binding.continueBuyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after the launch keeps this result page out of the back stack.
                ActivityLauncher.startActivityClearTop(mContext, SupplyChainActivity.class);
                finish();
            }
        });
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void jumpOrderPage() {
        //跳转到我的订单
        EbussinessSupplyOrderDetailsActivity.launch(mContext , shopId, orderId);
        // Finished after launching so that going back from the order details skips this page.
        finish();
    }

    /**
     * A white fill with a 0.3dp gray_8d border and 20dp corners. The single drawable object
     * created here is set on both buttons.
     */
    private void setBgShape() {
        int btnColor = mContext.getResources().getColor(android.R.color.white);
        int mStrokeWidth = NavigationBarUtils.dpToPx(mContext, 0.3f);
        int color = mContext.getResources().getColor(R.color.gray_8d);
        float radius = NavigationBarUtils.dpToPx(mContext, 20.0f);
        GradientDrawable mBg = DrawableFactory.createRoundDrawable(btnColor, mStrokeWidth, color, 0, 0,
                radius, radius, radius, radius);
        binding.toOrderText.setBackground(mBg);
        binding.continueBuyText.setBackground(mBg);
    }


    public static void launch(Context context, String shopId, String orderId) {
        Intent intent = new Intent(context, EBussinessSupplyPaySucceedActivity.class);
        // CLEAR_TOP plus NEW_TASK lets non-Activity contexts start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("shopId", shopId);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
