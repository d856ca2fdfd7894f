/*
 * Sets up a two-tab pager for the user's topics: a fragment for created topics and one for
 * followed topics, with two titles in the same order. The tab layout is linked to the pager in
 * fixed mode. The binding inflated in setRootView has to exist before initWidget reads the tab
 * layout and the pager from it.
 */
package com.talsara.wodeshaoyang.activity.forum;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import forum.adapter.TitledFragmentPagerAdapter;
import app.binding.ForumMyTopicBinding;
import app.forum.ui.ForumTopicFocusFragment;
import app.forum.ui.MyTopicFragment;
import util.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class ForumMyTopicActivity extends BaseTitleBarActivity2 {
    public ForumMyTopicBinding binding;

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("\u6211\u7684\u8bdd\u9898");
        TabLayoutHelper.styleTabLayoutTheme(binding.topicTabLayout);
        List<Fragment> mFragmentList = new ArrayList<>();
        MyTopicFragment create = new MyTopicFragment();
        ForumTopicFocusFragment focus = new ForumTopicFocusFragment();
        // The order of adding sets the tab order: the first fragment pairs with the first title
        // and the second with the second.
        mFragmentList.add(create);
        mFragmentList.add(focus);
        String[] mTitles = {"\u521b\u5efa\u7684\u8bdd\u9898", "\u5173\u6ce8\u7684\u8bdd\u9898"};
        TitledFragmentPagerAdapter mPagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        binding.contentPager.setAdapter(mPagerAdapter);
        binding.topicTabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.topicTabLayout.setupWithViewPager(binding.contentPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = ForumMyTopicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
