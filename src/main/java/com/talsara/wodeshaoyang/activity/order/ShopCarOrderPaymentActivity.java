/*
 * Shows the cart order confirmation screen for a ShopCarOrderPaymentEntity read from the
 * "orderpayment" extra. One of two fragments is chosen by the entity's shop id. initData sets up
 * the title bar, reads the entity and calls showOrderIdFragmnet, which replaces the container
 * through changeFragment. The close button and the back key both open a confirm dialog, whose
 * confirm action finishes the activity.
 */
package com.talsara.wodeshaoyang.activity.order;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.callback.VoidCallback;
import app.order.CheckoutFragment;
import app.order.ShopCarOrderFragment;
import app.util.DialogHelper;
import app.util.TitleBarFactory;

import titlebar.TitleBar2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.order.ShopCarOrderPaymentEntity;

/**
 * 
 * 购物车订单确认界面
 *
 */
public class ShopCarOrderPaymentActivity extends BaseActivity {

	
	/**订单数据实体*/
	public ShopCarOrderPaymentEntity entity;

	public Dialog dialog;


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
		initTitleBarView();
		entity = (ShopCarOrderPaymentEntity) getIntent().getSerializableExtra("orderpayment");
		showOrderIdFragmnet();
	}

	private void showOrderIdFragmnet() {
		
		
		// entity and its shop id must be non-null, because switching on a null String throws
		// NullPointerException.
		String shopId = entity.getShopId();
		
		switch (shopId) {
		// Only the exact string "0" selects CheckoutFragment. Every other id, such as "00", goes
		// to ShopCarOrderFragment.
		case "0":
		
		changeFragment(CheckoutFragment.newInstance(entity));
		break;

		default:
			changeFragment(ShopCarOrderFragment.newInstance(entity));
			break;
			
		}
		
	}


	private void initTitleBarView() {
		TitleBarFactory.init(this, "确认订单").setCloseListener(new TitleBar2.CloseListener() {
            @Override
            public void onClick(View v, Object... args) {
            	showDelDialog();
            }
        });
	}

	private void showDelDialog() {
		// Dismisses a dialog that is still showing before creating a new one, so repeated presses
		// leave a single dialog.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = DialogHelper.Dialogs.confirmOrderPaySave(mContext, new VoidCallback() {
			@Override
			public void onCallBack() {
				dialog.dismiss();
				finish();
			}
		}, new VoidCallback() {
			@Override
			public void onCallBack() {
				dialog.dismiss();
			}
		});
	}

    @Override
    public void onBackPressed() {
        // Back never finishes directly; it always asks for confirmation first.
        showDelDialog();
    }

	@Override
	public void setRootView() {
		setContentView(R.layout.shopcar_activity_orderpayment);
	}

}
