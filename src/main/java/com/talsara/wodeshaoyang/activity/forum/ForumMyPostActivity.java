/*
 * Shows the current user's forum activity in two tabs titled "我的发帖" and "我的回复". The first tab's
 * fragment depends on the about entity's bbsTemplate flag, the second always gets a bbstype
 * argument. Which tab opens first comes from the "post_way" extra that the launcher methods set.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.enums.ForumScreenType;

import forum.adapter.TitledFragmentPagerAdapter;

import app.binding.ForumMyPostBinding;

import app.forum.ui.MyForumPostFragment;
import app.forum.ui.MyForumReplyFragment;

import app.forum.ForumMyPostFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewStyles;

public class ForumMyPostActivity extends BaseTitleBarActivity2 {
    public ForumMyPostBinding binding;

    public MyForumPostFragment templateFragment;//模版主题帖
    public ForumMyPostFragment replyFragment;
    public MyForumReplyFragment themePostFragment;//主题明帖

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_my_forum_index));

        templateFragment = new MyForumPostFragment();
        replyFragment = new ForumMyPostFragment();
        themePostFragment = new MyForumReplyFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("bbstype", ForumScreenType.THEMEPOST.getValue());
        // The second tab receives the THEMEPOST screen type value under the "bbstype" key.
        themePostFragment.setArguments(bundle);

        ViewStyles.styleTabLayoutTheme(binding.topicTabLayout);
        TitledFragmentPagerAdapter fragmentAdapter;

        List fragments = new ArrayList<>();
        AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        // A bbsTemplate of 0 selects templateFragment for the first tab; a missing about entity or
        // any other value selects replyFragment.
        if (aboutEntity != null && aboutEntity.bbsTemplate == 0)
        {
            fragments.add(templateFragment);
        }
        else
        {
            fragments.add(replyFragment);
        }
        fragments.add(themePostFragment);

        // Titles are matched to fragments by position, so the array order must follow the
        // fragments list.
        String[] titleArray = new String[]{"我的发帖", "我的回复"};
        fragmentAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titleArray);
        binding.viewPager.setAdapter(fragmentAdapter);
        binding.topicTabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.topicTabLayout.setupWithViewPager(binding.viewPager);

        // A missing extra defaults to 1 and opens the first tab; any other value opens the second.
        if (getIntent().getIntExtra("post_way", 1) == 1)
        {
            binding.viewPager.setCurrentItem(0);
        }
        else
        {
            binding.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String resultCode, int mark, String msg, Object result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.viewPager.removeAllViews();
    }

    @Override
    public void setRootView() {
        binding = ForumMyPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public static void launcher(Context context, int postWay) {

        Intent intent = new Intent(context, ForumMyPostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Values of 0 or below are not stored, so the activity falls back to the first tab.
        // Example: postWay 2 opens the second tab.
        if (postWay > 0) {
            intent.putExtra("post_way", postWay);
        }
        context.startActivity(intent);
    }

    public static void launcher(Context context, int postWay, int flag) {
        Intent intent = new Intent(context, ForumMyPostActivity.class);
        // A flag of 1 drops CLEAR_TOP; any other flag keeps it, and NEW_TASK is added in both
        // cases.
        if (flag == 1) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (postWay > 0) {
            intent.putExtra("post_way", postWay);
        }
        context.startActivity(intent);
    }
}
