/*
 * Shows a three-tab pager of the user's own activity posts. The first two tabs are one of two
 * fragment pairs, picked by the about entity's bbsTemplate value. The third tab is a reply
 * fragment that learns which forum screen type to show from its arguments. The static launcher
 * builds the intent and can ask for a starting tab through the post_way extra, which initWidget
 * reads after the tab layout is wired to the pager. setRootView inflates the binding that
 * initWidget and onDestroy both use, so it has to have run before them.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.enums.ForumScreenType;

import forum.adapter.TitledFragmentPagerAdapter;
import app.binding.MySportActivityBinding;
import app.forum.MyForumSendPostFragment;
import app.forum.MyForumSendPostListFragment;
import app.forum.ui.MyForumReplyFragment;
import app.forum.ui.MyPostsFeedFragment;
import app.forum.ui.MyPostsFragment;
import util.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class ForumMySportActivity extends BaseTitleBarActivity2 {

    public MyForumReplyFragment postFragment;
    public MySportActivityBinding binding;

    /**
     * NEW_TASK is added after either branch, so a type of 1 ends with NEW_TASK alone and any other
     * type ends with CLEAR_TOP plus NEW_TASK. The tab extra is written only for a positive WAY.
     * With WAY 0 the extra is absent, so initWidget falls back to 1 and opens the first tab.
     */
    public static void launcher(Context context, int WAY, int type) {
        Intent intent = new Intent(context, ForumMySportActivity.class);
        if (type == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (WAY > 0) {
            intent.putExtra("post_way", WAY);
        }
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        setTitle("\u6211\u7684\u6d3b\u52a8");
        List<Fragment> mFragmentList = new ArrayList<>();
        AppAboutEntity mAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        // Each branch adds exactly two fragments. With the reply fragment appended, the list
        // always holds three entries, and these match the three titles by position.
        if (mAboutEntity != null && mAboutEntity.bbsTemplate == 0) {
            mFragmentList.add(new MyPostsFragment());
            mFragmentList.add(new MyPostsFeedFragment());
        } else {
            mFragmentList.add(new MyForumSendPostFragment());
            mFragmentList.add(new MyForumSendPostListFragment());
        }
        postFragment = new MyForumReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bbstype", ForumScreenType.SPORTPOST.getValue());
        // The bbstype argument is attached before the fragment goes into the adapter, so it is
        // already there when the pager attaches the fragment.
        postFragment.setArguments(bundle);
        TabLayoutHelper.styleTabLayoutTheme(binding.topicTabLayout);
        mFragmentList.add(postFragment);
        String[] mTitles = {"\u6211\u7684\u53d1\u5e16", "\u6211\u7684\u53c2\u4e0e", "\u6211\u7684\u56de\u590d"};
        TitledFragmentPagerAdapter mPagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        binding.contentPager.setAdapter(mPagerAdapter);
        binding.topicTabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.topicTabLayout.setupWithViewPager(binding.contentPager);

        // 1 opens the first tab, 2 the replies tab, anything else the middle tab
        int way = getIntent().getIntExtra("post_way", 1);
        if (way == 1) {
            binding.contentPager.setCurrentItem(0);
        } else if (way == 2) {
            binding.contentPager.setCurrentItem(2);
        } else {
            binding.contentPager.setCurrentItem(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.contentPager.removeAllViews();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // The binding is assigned here and read by initWidget and onDestroy, so it must exist
        // before either of them runs.
        binding = MySportActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
