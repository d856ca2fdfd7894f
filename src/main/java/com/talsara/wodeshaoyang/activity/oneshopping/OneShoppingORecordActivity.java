package com.talsara.wodeshaoyang.activity.oneshopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.adapter2.ListPagerAdapter;
import app.home.PageType;
import app.util.ViewStyles;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import app.binding.OrderRecordBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three tabbed fragments of a user's records, created from PageType QRECORD_ALL, QRECORD_IN
 * and QRECORD_END. setRootView inflates the binding. initWidget uses that binding, reads "userid",
 * builds the fragments with addFragment, and only then calls getTab. getTab binds them to the
 * ViewPager with tab titles from a string array. The order of the fragments list sets the order of
 * the tabs.
 */
public class OneShoppingORecordActivity extends BaseTitleBarActivity2 {

	public List<BaseFragment> fragments;
	public BaseFragment firstTabFragment;
	public BaseFragment secondTabFragment;
	public BaseFragment thirdTabFragment;
	public String userId;
	public OrderRecordBinding binding;

	public void getTab() {
		// Titles are paired with fragments by position, so the array order must follow the order
		// used in addFragment.
		String[] tabNames = getResources().getStringArray(R.array.ORecord_tabname_array);
		ListPagerAdapter adapter = new ListPagerAdapter(getSupportFragmentManager(), fragments, tabNames);
		binding.orderViewPager.setAdapter(adapter);
		// The tab layout takes its tabs and titles from the pager adapter.
		binding.orderTab.setupWithViewPager(binding.orderViewPager);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle(getString(R.string.oneshop_order_record_title));
		userId = getIntent().getStringExtra("userid");
		fragments = new ArrayList<>();
		ViewStyles.styleTabLayoutTheme(binding.orderTab);
		// fixed tab mode
		binding.orderTab.setTabMode(1);
		addFragment();
		getTab();
	}

	private void addFragment() {
		firstTabFragment = PageType.create(PageType.QRECORD_ALL.getId());
		// One Bundle with the same "userid" entry is passed to all three fragments; the repeated
		// putString rewrites the same key and value.
		Bundle bundle = new Bundle();
		bundle.putString("userid", userId);
		firstTabFragment.setArguments(bundle);
		secondTabFragment = PageType.create(PageType.QRECORD_IN.getId());
		bundle.putString("userid", userId);
		secondTabFragment.setArguments(bundle);
		thirdTabFragment = PageType.create(PageType.QRECORD_END.getId());
		bundle.putString("userid", userId);
		thirdTabFragment.setArguments(bundle);
		// Insertion order here is the tab order from left to right.
		fragments.add(firstTabFragment);
		fragments.add(secondTabFragment);
		fragments.add(thirdTabFragment);
	}

	/**
	 * 跳转
	 * @param context
	 * @param user_id
	 */
	public static void launcher(Context context,String user_id){
		Intent intent =new Intent(context,OneShoppingORecordActivity.class);
		// CLEAR_TOP is set, then NEW_TASK is added so a non-Activity context can start this
		// screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("userid",user_id);
		context.startActivity(intent);
	}
	
	@Override
	public void setRootView() {
		// Binding is created here and is used later by initWidget and getTab.
		binding = OrderRecordBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
