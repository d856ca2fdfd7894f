/*
 * Shows the result of a code payment: a success or failure icon, the shop name, the currency sign
 * and the amount, all taken from intent extras written by start(). Both the top-left container and
 * the confirm button just close the screen.
 */
package com.talsara.wodeshaoyang.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;

import app.binding.PayCodeRsBinding;

import app.util.ActivityLauncher;
import util.AppInfo;
import app.util.SkinTheme;

public class PayCodeRsActivity extends BaseTitleBarActivity2 {
	private PayCodeRsBinding binding;
	private LoginBean loginUser;
	private int payResult = 0;//付款状态  1-成功,其他-失败
	private String shopName;
	private String shopLogo;
	private String shopAddress;
	private String payMoney;

	@Override
	public void initData() {
		super.initData();
		loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		payResult = getIntent().getIntExtra("payRs", 0);
		shopName = getIntent().getStringExtra("shopName");
		shopLogo = getIntent().getStringExtra("shopLogo");
		shopAddress = getIntent().getStringExtra("shopAddress");
		payMoney = getIntent().getStringExtra("payMoney");
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		showTitleBar(false);
		initStatusBar();
		SkinTheme.getInstance().applyTopBarHeight(mContext, binding.statusBar, 0);
		binding.leftContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Only the value 1 counts as success; a missing extra defaults to 0 and so shows the
		// failure icon.
		if (payResult == 1) {
			binding.picIv.setImageResource(R.mipmap.pay_ok_ic);
		} else {
			binding.picIv.setImageResource(R.mipmap.pay_error_ic);
		}
		binding.titleTv.setText(shopName);
		binding.moneyFlagTv.setText(AppInfo.getMoneyFlag());
		binding.moneyTv.setText(payMoney);

		binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
		super.onPointerCaptureChanged(hasCapture);
	}

    @Override
	public void setRootView() {
		binding = PayCodeRsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRootView());
	}

	/**
	 * The bundle keys here must match the extras read in initData, for example "payRs" for the
	 * result code.
	 */
	public static void start(Context context, int payResult,
							   String shopName,
							   String shopLogo, String shopAddress, String payMoney){
		Bundle bundle = new Bundle();
		bundle.putInt("payRs",payResult);
		bundle.putString("shopName",shopName);
		bundle.putString("shopLogo",shopLogo);
		bundle.putString("shopAddress",shopAddress);
		bundle.putString("payMoney",payMoney);
		ActivityLauncher.startActivityWithBundle(context, PayCodeRsActivity.class,bundle);
	}
}
