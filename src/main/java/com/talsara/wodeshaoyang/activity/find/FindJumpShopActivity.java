/*
 * Hosts the commodity page fragment in a title-bar activity, with a right-hand icon that opens a
 * popup menu. The title comes from the "title" intent extra, with fixed fallbacks. The message
 * count passed to onMessageNumberLisener is shown as a badge, and it is also copied onto the
 * second popup item the next time the menu opens.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import app.callback.MenuItemCallback;
import app.config.AppConfig;
import app.home.PageType;
import app.popup.SharePopup;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;

import java.util.ArrayList;
import java.util.List;

public class FindJumpShopActivity extends BaseTitleBarActivity2 {

	public int msgNumber = 0;
	public RelativeLayout titleBar;

	/**
	 * The menu items are rebuilt on each tap, so the 1003 item carries the msgNumber current at
	 * that moment.
	 */
	private void showMoreItem(View v) {
		List<OMenuItem> marketItems = new ArrayList<OMenuItem>();
		marketItems.add(MenuItemFactory.createMenuItem(1002));
		OMenuItem menuItem = MenuItemFactory.createMenuItem(1003);
		menuItem.setMsgNumber(msgNumber);
		marketItems.add(menuItem);

		SharePopup popup = new SharePopup(this, marketItems, new MenuItemCallback() {

			@Override
			public boolean onCallBack(OMenuItem object, int tag) {
				return false;
			}
			
		});

		popup.show(v);
	}


	@Override
	public void initWidget() {
		super.initWidget();
		String title = getIntent().getStringExtra("title");
		titleBar = (RelativeLayout) findViewById(R.id.public_title_bar_layout);
		// Build code 93 overrides any passed title. Otherwise the fixed title is used only when
		// the extra is null or empty.
		if (AppConfig.buildCode == 93) {
			title = "商城首页";
		} else if (TextTimeUtils.isEmptyOrNull(title)) {
			title = "商品首页";
		}
		setTitle(title);
		setRightIcon(SkinTheme.getInstance().getThemeIcon6());
		setmOnRightClickListener(new TitleRightClickListener() {

			@Override
			public void onClick(View v) {
				showMoreItem(v);
			}
			
		});
		// set find_commodity page
        BaseFragment mNextFragment = PageType.create(PageType.FIND_COMMODITY.getId());
		FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
		mTransaction.replace(R.id.jumpshop_container, mNextFragment);
		// commitAllowingStateLoss lets the swap go ahead even after the activity state was saved,
		// at the cost that the transaction can be lost if that state is restored.
		mTransaction.commitAllowingStateLoss();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void dispatchNetResponse(String retCode, int tag, String message, Object bean) {}

	@Override
	public void onMessageNumberLisener(int tempNum) {
		msgNumber = tempNum;
		// A count of zero or less hides the badge only after initWidget has looked up titleBar.
		if (msgNumber > 0) {
			showRightMsgNum(true);
		} else if (titleBar != null)  {
			showRightMsgNum(false);
		}
	}

	@Override
	public void setRootView() {
		setContentView(R.layout.find_activity_jumpshop_main);
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		
	}
	
}
