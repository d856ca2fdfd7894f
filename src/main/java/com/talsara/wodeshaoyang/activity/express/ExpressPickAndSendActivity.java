/*
 * Hosts two tabs, pickup and send, in a ViewPager linked to a tab bar, and opens on the tab named
 * by the "topType" extra. initWidget reads the extra, then setTitleBar creates the fragment list
 * and initView fills it and wires up the pager. initView depends on that order, because it adds to
 * the list setTitleBar created.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.content.Context;
import android.content.Intent;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import forum.adapter.TitledFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.binding.ForumMasterInfoBinding;
import app.util.ViewStyles;

import express.fragment.ExpressMainFragment;
import express.fragment.ExpressSendFragment;

public class ExpressPickAndSendActivity extends BaseTitleBarActivity2 {
    public static void launcher(Context context, String topType) {
        Intent intent = new Intent(context, ExpressPickAndSendActivity.class);
        // NEW_TASK allows this to start from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topType", topType);
        context.startActivity(intent);
    }

    public ForumMasterInfoBinding binding;
    public List fragments;
    public String topType;

    @Override
    public void initWidget() {
        super.initWidget();
        topType = getIntent().getStringExtra("topType");

        setTitleBar();
        initView();

    }

    private void setTitleBar() {
        setTitle("代取代寄");
        ViewStyles.styleTabLayoutTheme(binding.titleTabs);
        fragments = new ArrayList();

    }

    private void initView() {
        // The fragment order must match the titles array: index 0 is pickup and index 1 is send.
        fragments.add(ExpressMainFragment.newInstanceWithShow(0,"",0,1));
        String[] titles = {"代取快递", "代寄快递"};
        fragments.add(ExpressSendFragment.newInstance(0,1));


        TitledFragmentPagerAdapter pager = new TitledFragmentPagerAdapter(getSupportFragmentManager(),fragments,titles);
        binding.viewpager.setAdapter(pager);
        binding.titleTabs.setupWithViewPager(binding.viewpager);

        // "1" selects tab 0 and "2" selects tab 1; any other value leaves the pager on its default
        // first page.
        if (topType.equals("1")) {
            binding.viewpager.setCurrentItem(0, true);
            binding.titleTabs.getTabAt(0).select();
        } else if (topType.equals("2")) {
            binding.viewpager.setCurrentItem(1, true);
            binding.titleTabs.getTabAt(1).select();
        }
    }

    @Override
    public void setRootView() {
        binding = ForumMasterInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
