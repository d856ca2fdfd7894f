/*
 * Shows search results for one keyword as three tabs over a view pager: a user search page, a fans
 * list page and a recent fans page, each built with the same keyword. initWidget reads the keyword
 * from the arguments, builds the child fragments and then wires the tabs. That order matters
 * because the fragment list must exist before the pager adapter receives it. Each tab gets a
 * custom label colored from the skin's dark text color and theme color.
 */
package app.chat2;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.ImSearchtalkerResultBinding;
import app.util.SelectorDrawables;
import app.util.SkinTheme;
import app.util.ViewStyles;
import adapter2.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchTabsFragment extends BaseFragment {
	/**
	 * Set in inflaterView, and setupTabs reads its tab layout and view pager, so inflation must
	 * come first.
	 */
	public ImSearchtalkerResultBinding binding;

	public String keyword;
	public List fragments;

	public SearchTabsFragment() {

	}

	public static SearchTabsFragment newInstance(String searchKey) {
		// Supply the search keyword as an argument.
		SearchTabsFragment f = new SearchTabsFragment();
		Bundle args = new Bundle();
		args.putString("keyword", searchKey);
		f.setArguments(args);
		return f;
	}

	/**
	 * The add order fixes page order: index 0 user search, 1 fans list, 2 recent fans, passed
	 * alongside the titles array in setupTabs.
	 */
	private void initFragments() {
		fragments = new ArrayList();
		UserSearchFragment fragment1 = UserSearchFragment.newInstance(keyword);
		fragments.add(fragment1);
		FansListFragment fragment2 = FansListFragment.newInstance(keyword);
		fragments.add(fragment2);
		RecentFansFragment fragment3 = RecentFansFragment.newInstance(keyword);
		fragments.add(fragment3);
	}

	@Override
	public void dispatchNetResponse(String origion_url, int errCode, String errMsg, Object responseData) {

	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = ImSearchtalkerResultBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void initWidget(View contentView) {
		super.initWidget(contentView);
		// Without arguments the keyword stays null, and null is handed to every child page.
		Bundle args = getArguments();
		if (args != null) {
			keyword = args.getString("keyword");
		}
		initFragments();
		setupTabs();
	}

	public final void setupTabs() {
		ViewStyles.styleTabLayoutTheme(binding.resultTab);
		binding.resultTab.setTabMode(TabLayout.MODE_FIXED);

		// The loop below gives tab i a custom view labelled titles[i], so the array length drives
		// how many tabs are labelled.
		String[] titles = getResources().getStringArray(R.array.im_search_result_array);
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
		binding.resultViewpager.setAdapter(pagerAdapter);
		binding.resultTab.setupWithViewPager(binding.resultViewpager);

		int normalColor = SkinTheme.getInstance().getDarkTextColor();
		int selectColor = SkinTheme.getInstance().getThemeColorValue();
		// One list instance is shared by every tab label.
		ColorStateList colorStateList = SelectorDrawables.createColorStateList(normalColor, selectColor);
		for (int i = 0; i < titles.length; i++) {
			View customView = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab, null);
			TextView tvLabel = (TextView) customView.findViewById(R.id.tv_tab_name);
			tvLabel.setText(titles[i]);
			tvLabel.setTextColor(colorStateList);
			binding.resultTab.getTabAt(i).setCustomView(customView);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
