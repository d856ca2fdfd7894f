/*
 * Lets the user ask to cancel or refund a supply-chain order. The screen shows four instruction
 * lines, and the submit button runs cancelOrder. cancelOrder requires a ticked agreement box and a
 * confirmation dialog before it sends the request through EbussinessHelper. The reply arrives in
 * dispatchNetResponse, where a "500" status posts an IdTitle event carrying the order id and
 * closes the screen. setRootView must run before initWidget, since initWidget dereferences
 * binding, and initWidget must run before any click, since it fills orderId, shopId and loginBean.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import app.binding.OrderCancelResultBinding;
import app.callback.VoidCallback;
import app.dialog.DialogHelper;
import app.event.IdTitle;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ViewStyles;
import org.greenrobot.eventbus.EventBus;

public class SupplyCancelOrderActivity extends BaseTitleBarActivity2 {
	public OrderCancelResultBinding binding;
	public String orderId;
	public int orderType;
	public String shopId;

	public LoginBean loginBean;

	/**
	 * Only order_id and shopId go into the bundle, so orderType read in initWidget stays at its
	 * default 0 for screens started here.
	 */
	public static void launch(final Context mContext, final String orderId , final String shopId) {
		Bundle bundle = new Bundle();
		bundle.putString("order_id" , orderId);
		bundle.putString("shopId" , shopId);
		ActivityLauncher.startActivityWithBundle(mContext, SupplyCancelOrderActivity.class, bundle);
	}

	public void cancelOrder() {
		// Without a ticked box the request is never sent; the user only gets a toast asking them
		// to read and agree.
		if (binding.cancelResultCheck.isChecked()) {
			DialogHelper.showSimpleMessageDialog(this, BaseApplication.screenWidth * 4 / 5, true, true, "提示", "您是否与商家联系,并确定取消/退款该订单!", "确定", "取消", -1, -1, new VoidCallback() {
				@Override
				public void onCallBack() {
					showProgressDialog();
					// The progress dialog shown here is dismissed in dispatchNetResponse; the last
					// argument is always an empty string.
					EbussinessHelper.cancelSupplyOrder(SupplyCancelOrderActivity.this , shopId , loginBean.id , orderId , "");
				}
			}, null);
		} else {
			AppToast.showShort(mContext, CommonToasts.readAndAgreeContent());
		}
	}

	@Override
	public void dispatchNetResponse(final String statusCode, final int responseCode, final String responseString, final Object responseJsonObject) {
		// Dismissed for every reply, including those whose responseCode this screen ignores.
		cancelProgressDialog();
		// Only replies tagged with this request code are handled; any other reply is dropped once
		// the dialog is closed.
		if (responseCode == 1151065) {
			if ("500".equals(statusCode)) {
				// The event carries the cancelled order's id so subscribers can tell which order
				// changed; finish follows so the user returns to the previous screen.
				EventBus.getDefault().post(new IdTitle(1011, orderId));
				finish();
			} else if ("-1".equals(statusCode)) {
				AppToast.showShort(mActivity, Messages.networkError());
			} else {
				// Any status other than "500" or "-1" falls back to a generic failure message
				// unless the response object supplies its own.
				AppHelper.showToastOrFallback(SupplyCancelOrderActivity.this, Messages.operationFailed(), responseJsonObject);
			}
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initWidget() {
		setTitle("取消订单");
		ViewStyles.applyRoundedBackground(binding.cancelSubmit);
		binding.cancelOneTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第一步 : ", "如若确定取消/退款请提前咨询商家。", getColor(R.color.red_dark))));
		binding.cancelTwoTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第二步 : ", "商家确认可以取消/退款后即可申请。", getColor(R.color.red_dark))));
		binding.cancelThreeTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第三步 : ", "商家在收到申请会做相应处理,如若申请通过订单取消且支付的金额将原路退回,如若申请失败该订单回到之前状态。", getColor(R.color.red_dark))));
		binding.cancelFourTitle.setText(Html.fromHtml(AppHelper.buildColoredPrefixText("第四步 : ", "如果申请被商家拒绝,一定要取消/退款订单可以与平台进行联系。", getColor(R.color.red_dark))));
		// The keys match those written by launch; order_type has no writer there, so 0 is used.
		orderId = getIntent().getStringExtra("order_id");
		shopId = getIntent().getStringExtra("shopId");
		orderType = getIntent().getIntExtra("order_type", 0);
		loginBean = BaseApplication.getInstance().getLoginBean();
		binding.cancelSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});
	}

	@Override
	public void setRootView() {
		binding = OrderCancelResultBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}
}
