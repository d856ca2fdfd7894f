/*
 * Shows a three-tab pager of the user's vote posts. The first two tabs come from one of two
 * fragment pairs, picked by the about entity's bbsTemplate value. The third tab is a reply
 * fragment whose arguments carry the vote-post screen type. launcher starts the activity and can
 * ask for a starting tab through the post_way extra, which initWidget reads only after the adapter
 * and the tab layout are bound. The binding inflated in setRootView is shared by initWidget and
 * onDestroy.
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
import app.binding.MyVoteMainBinding;
import app.forum.MyForumPostFragment;
import app.forum.MyForumThreadFragment;
import app.forum.ui.MyForumReplyFragment;
import app.forum.ui.MyPostsDeleteFeedFragment;
import app.forum.ui.MyPostsDeleteFragment;
import util.TabLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class ForumMyVoteActivity extends BaseTitleBarActivity2 {

    public MyVoteMainBinding binding;
    public MyForumReplyFragment postFragment;

    /**
     * A launchMode of 1 gives NEW_TASK alone, and any other value gives CLEAR_TOP, with NEW_TASK
     * then added in both cases. A way of 0 or less leaves out the extra, so way -1 opens the first
     * tab. Way 5 is stored and opens the middle tab.
     */
    public static void launcher(Context context, int way, int launchMode) {
        Intent intent = new Intent(context, ForumMyVoteActivity.class);
        if (launchMode == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (way > 0) {
            intent.putExtra("post_way", way);
        }
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        setTitle("\u6211\u7684\u6295\u7968");
        List<Fragment> mFragmentList = new ArrayList<>();
        AppAboutEntity mAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        // A null about entity, or any bbsTemplate other than 0, takes the else pair. Either way,
        // two fragments come before the reply tab, so the three titles line up.
        if (mAboutEntity != null && mAboutEntity.bbsTemplate == 0) {
            mFragmentList.add(new MyPostsDeleteFragment());
            mFragmentList.add(new MyPostsDeleteFeedFragment());
        } else {
            mFragmentList.add(new MyForumPostFragment());
            mFragmentList.add(new MyForumThreadFragment());
        }
        postFragment = new MyForumReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bbstype", ForumScreenType.VOTEPOST.getValue());
        postFragment.setArguments(bundle);
        TabLayoutHelper.styleTabLayoutTheme(binding.topicTabLayout);
        mFragmentList.add(postFragment);
        String[] mTitles = {"\u6211\u7684\u53d1\u5e16", "\u6211\u7684\u6295\u7968", "\u6211\u7684\u56de\u590d"};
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
        binding = MyVoteMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
