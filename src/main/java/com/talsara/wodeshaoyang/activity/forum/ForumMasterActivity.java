/*
 * Shows forum expert rankings for one top type in a tabbed pager of ForumTopFragment pages built
 * with the arguments "0" and "1", plus a title-bar button that opens the first page's rule in a
 * web view. initWidget reads the type and sets the title; setTitleBar has to run before initView,
 * because it creates the fragments list that initView fills. For type "e" only the "1" page is
 * kept and the tabs are hidden.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import java.util.ArrayList;
import java.util.List;

import forum.adapter.TitledFragmentPagerAdapter;
import app.binding.ForumMasterInfoBinding;
import app.display.ForumTopStyles;
import app.forum.ui.ForumTopFragment;
import app.util.ViewStyles;

public class ForumMasterActivity extends BaseTitleBarActivity2  {
    public String title;
    public String topType;
    public List fragments;
    public ForumMasterInfoBinding binding;

    public static void launcher(Context context, String type) {
        Intent intent = new Intent(context, ForumMasterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topType", type);
        context.startActivity(intent);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initView() {
        // The two pages differ only in their second argument, "0" or "1".
        ForumTopFragment fragment = ForumTopFragment.newInstance(topType, String.valueOf(0));
        ForumTopFragment fragment2 = ForumTopFragment.newInstance(topType,
                String.valueOf(1));

        fragments.add(fragment);

        String[] titles = new String[]{"24H活跃度", "月活跃度"};
        fragments.add(fragment2);

        // For "e" the "0" page is removed, so the pager shows only the "1" page, and
        // fragments.get(0) in the rule button refers to that page.
        if ("e".equals(topType)) {
            binding.titleTabs.setVisibility(View.GONE);
            fragments.remove(0);
        } else {
            binding.titleTabs.setVisibility(View.VISIBLE);
        }
        TitledFragmentPagerAdapter pagerAdapter = new TitledFragmentPagerAdapter(
                getSupportFragmentManager(), fragments, titles);
        binding.viewpager.setAdapter(pagerAdapter);
        binding.titleTabs.setupWithViewPager(binding.viewpager);
    }

    private void setTitleBar() {
        setTitle(title);
        ViewStyles.styleTabLayoutTheme(binding.titleTabs);
        // The list is created here, so initView must run after this method.
        fragments = new ArrayList();

        setRightTxt("达人规则");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the rule from whichever page is first in the list; while that page's rule
                // is still null, a tap does nothing.
                ForumTopFragment fragment = (ForumTopFragment) fragments
                        .get(0);
                if (fragment.rule != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", fragment.rule);
                    bundle.putString("name", "达人规则");
                    bundle.putBoolean("shareflag", false);
                    // The rule opens in WebViewActivity under the same label, with the share flag
                    // off.
                    showActivity(ForumMasterActivity.this, WebViewActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void setRootView() {
        binding = ForumMasterInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        topType = getIntent().getStringExtra("topType");
        title = ForumTopStyles.getTopTypeName(mContext,
                topType);
        setTitleBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
