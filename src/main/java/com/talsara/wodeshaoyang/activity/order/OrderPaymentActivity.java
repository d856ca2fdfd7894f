/*
 * Shows the order confirmation screen for an OrderPaymentEntity and picks the payment fragment by
 * a typeId passed at launch. launcher packs the entity and typeId into a bundle. initData builds
 * the title bar, reads both values back and calls showDetailFragmnet, which replaces the container
 * through changeFragment. The title bar's close button and the back key both go to showDelDialog,
 * and the activity finishes only from that dialog's confirm callback. The dialog field is shared
 * between showDelDialog and its two callbacks.
 */
package com.talsara.wodeshaoyang.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.order.OrderPaymentFragment;
import app.order.OrderPaymentFragment2;
import app.callback.VoidCallback;
import app.util.ActivityLauncher;
import app.util.DialogHelper;
import app.util.SkinTheme;
import app.util.TitleBarFactory;
import app.util.ViewStyles;
import app.util2.Logger;

import titlebar.TitleBar2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.order.OrderPaymentEntity;

/**
 * 
 * 订单确认界面
 */
public class OrderPaymentActivity extends BaseActivity {

	/** 跳转类型参数 */
	public int typeId;
	/**订单数据实体*/
	public OrderPaymentEntity entity;

	public Dialog dialog;

	public static  void launcher(Context context, OrderPaymentEntity entity,int typeId){
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderpayment", entity);
		bundle.putInt("typeId", typeId);
		ActivityLauncher.startActivityWithBundle(context, OrderPaymentActivity.class, bundle);
	}


	/**  按typeId显示对应的订单Fragment */
	public final void showDetailFragmnet(int typeId,OrderPaymentEntity entity){
		
		// typeId 1 gives OrderPaymentFragment and 2 gives OrderPaymentFragment2. The default 0
		// from a missing extra, or any other value, adds no fragment.
		switch (typeId) {
		case 1:
			Logger.logError("===========OrderPaymentNormalFragment===========");
			changeFragment(OrderPaymentFragment.newInstance(entity));
			
			break;

		case 2:
			Logger.logError("===========OrderPaymentOptFragment===========");
			changeFragment(OrderPaymentFragment2.newInstance(entity));
			break;
		}
	}

	/**
	 * 替换Fragment组件
	 * 
	 * @param fragment
	 *            所要替换的Fragment组件
	 */
	public void changeFragment(BaseFragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.find_product_details_container, fragment);
		ft.commitAllowingStateLoss();
	}

	@Override
	public void initData() {
		super.initData();
		// The title bar is built before the extras are read, so the close listener exists even
		// when no fragment is shown.
		initTitleBarView();
		entity = (OrderPaymentEntity) getIntent().getSerializableExtra("orderpayment");
		typeId = getIntent().getIntExtra("typeId", 0);
		this.showDetailFragmnet(typeId,entity);
	}

	public final void initTitleBarView() {
		TitleBarFactory.init(this, "确认订单").setCloseListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... args) {
            	showDelDialog();
            }
        });
		initStatusBar();
		// Looks up public_title in the layout set by setRootView, then applies icon backgrounds
		// and the default top bar height to it.
		final View topBar = findViewById(R.id.public_title);
		ViewStyles.applyIconBackgrounds(topBar, null);
		SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, topBar);
	}

	private void showDelDialog() {
		// Dismisses a dialog that is still showing, so repeated back presses do not stack dialogs.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = DialogHelper.Dialogs.confirmOrderPaySave(mContext, new VoidCallback() {
			@Override
			public void onCallBack() {
				// Confirm callback: closes the dialog and leaves the screen.
				dialog.dismiss();
				finish();
			}
		}, new VoidCallback() {
			@Override
			public void onCallBack() {
				// Cancel callback: only closes the dialog, and the screen stays.
				dialog.dismiss();
			}
		});
	}

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back never finishes the activity directly.
        showDelDialog();
    }

	@Override
	public void setRootView() {
		setContentView(R.layout.order_activity_orderpayment);
	}

}
