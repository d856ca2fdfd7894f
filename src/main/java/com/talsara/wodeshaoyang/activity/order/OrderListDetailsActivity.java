/*
 * Opens an order detail screen and fills its container with one of four detail fragments. launcher
 * passes an order id, a user id and a typeId as extras. launchActivity passes a serialized
 * OrderBean and an autopay flag, but no typeId. initData reads all the extras and lets the typeId
 * extra choose the path: when it is absent, the bean's own typeId picks the fragment; otherwise
 * the ids go to a fragment built from ids. Each pick goes through changeFragment, so a later pick
 * replaces the earlier one.
 */
package com.talsara.wodeshaoyang.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.order.OrderDetailFragment;
import app.order.OrderDetailFragment2;
import app.order.OrderDetailFragment3;
import app.order.OrderDetailFragment4;
import app.util.SkinTheme;
import app.util.ViewStyles;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.OrderBean;

/**
 * 
 * Title: 订单详情主页面
 *
 */
public class OrderListDetailsActivity extends BaseActivity {
	
	public OrderBean orderBean;
	public String orderId;
	public String userId;
	public boolean autoPay;
	public int typeId;

	/**
	 * 按订单id启动订单详情
	 * @param context
	 * @param orderId
	 * @param userId
	 * @param typeId
	 */
	public static void launcher(Context context,String orderId,String userId,int typeId){
		Intent intent = new Intent(context, OrderListDetailsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, such as
        // an application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("userid", userId);
		intent.putExtra("orderid", orderId);
		intent.putExtra("typeId",typeId);
		context.startActivity(intent);
	}
	
	
	/** 
	 * 启动订单明细页 
	 */
	public static void launchActivity(Context context, final OrderBean order,boolean autoPayFalse){
		Bundle bundle = new Bundle();
		// No typeId extra is written here, so initData falls back to -1 and uses the bean's own
		// typeId.
		bundle.putSerializable("order_bean", order);
		
		bundle.putSerializable("autopay", autoPayFalse);

		Intent intent = new Intent(context, OrderListDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 替换Fragment组件
	 * @param fragment 所要替换的Fragment组件
	 */
	public void changeFragment(BaseFragment fragment){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in find_product_details_container before adding the
        // new one.
        ft.replace(R.id.find_product_details_container, fragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the change may then be lost on restore.
        ft.commitAllowingStateLoss();
	}

	@Override
	public void initData() {
		super.initData();
		// getExtras() must return a bundle here; both launchers put extras, so it does for them.
		orderBean = (OrderBean) getIntent().getExtras().getSerializable("order_bean");
		orderId = getIntent().getStringExtra("orderid");
		userId = getIntent().getStringExtra("userid");
		autoPay = getIntent().getBooleanExtra("autopay", false);
		typeId = getIntent().getIntExtra("typeId",-1);
		// -1 arises only when no typeId extra was sent, as from launchActivity. launcher(ctx,
		// "A1", "U1", 3) gives typeId 3 and shows OrderDetailFragment4.
		if(typeId==-1){
			showDetailFragmnet(orderBean);
		}else{
			showOrderIdFragmnet();
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.order_lish_details_activity);
		initStatusBar();
		final View topBar = findViewById(R.id.public_title);
		ViewStyles.applyIconBackgrounds(topBar, null);
		SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, topBar);
	}

	public final void showDetailFragmnet(OrderBean order){
		// Bean types 0, 1 and 2 map to three fragments; any other value leaves the container as it
		// is. order must not be null.
		switch (order.typeId) {
		case 0:
			changeFragment(OrderDetailFragment.newInstance(order, true));
			break;

		case 1:
			changeFragment(OrderDetailFragment3.newInstanceForOrder(order, true));
			break;

		case 2:
			changeFragment(OrderDetailFragment2.newInstanceByBean(order, true));
			break;
		}
	}

	public final void showOrderIdFragmnet() {

		// Uses the typeId field read in initData; values outside 0 to 3 show no fragment.
		switch (typeId) {
		case 0:
			changeFragment(OrderDetailFragment.newInstanceByIds(orderId,userId));
			break;
			
		case 1:
			changeFragment(OrderDetailFragment3.newInstanceForUser(orderId,userId));
			break;
			
		case 2:
			changeFragment(OrderDetailFragment2.newInstanceById(orderId,userId));
			break;
			
		case 3:
			changeFragment(OrderDetailFragment4.newInstance(orderId, userId));
			break;
			
		}
		
	}

}
