/*
 * Shows a screen with a tab bar over a two-page pager. Both pages are BuyServiceRecordFragment
 * instances that differ only in the int argument 0 or 1 stored under service_recrod_type.
 * setRootView creates the binding and must run before initWidget. initWidget styles the tabs,
 * fills the fragment list, wraps it in a TabPagerAdapter and links the tab bar to the pager.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import java.util.ArrayList;
import java.util.List;

import app.recruit.adapter.TabPagerAdapter;
import app.binding.RecruitBuyServiceRecordBinding;
import app.recruit.BuyServiceRecordFragment;
import app.util.ViewStyles;

public class RecruitBuyServiceRecrodActivity extends BaseTitleBarActivity2 {
    public TabPagerAdapter adapter;
    public RecruitBuyServiceRecordBinding binding;
    public List fragments;

    /**
     * Pages keep their insertion order, so the argument-0 fragment becomes the first tab and the
     * argument-1 fragment the second.
     */
    private void addFragment() {
        Fragment buyServiceRecordFragment = new BuyServiceRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("service_recrod_type", 0);
        buyServiceRecordFragment.setArguments(bundle);
        Fragment buyServiceRecordFragment2 = new BuyServiceRecordFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("service_recrod_type", 1);
        buyServiceRecordFragment2.setArguments(bundle2);
        this.fragments.add(buyServiceRecordFragment);
        this.fragments.add(buyServiceRecordFragment2);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("");
        // The list has to exist before addFragment runs, because addFragment adds to it directly.
        this.fragments = new ArrayList();
        ViewStyles.styleTabLayoutTheme(this.binding.tabLayout);
        addFragment();
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.fragments);
        this.adapter = tabPagerAdapter;
        this.binding.viewPager.setAdapter(tabPagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // tabs.
        this.binding.viewPager.setOffscreenPageLimit(2);
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        RecruitBuyServiceRecordBinding inflate = RecruitBuyServiceRecordBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
    }
}
