/*
 * Shows the user's coupons in a tabbed, swipe-paged screen. initWidget sets the title and calls
 * initView, which locates the views, creates the two lists, builds the fragments and then wires
 * the adapter and tabs. addFragment has to run before getTab because the adapter is built over the
 * fragments list. The first page receives the coupon-selection extras from the launching intent.
 * onDestroy detaches the page listener that getTab registered and clears the fragment list.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.coupon;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import app.coupon4.CouponListFragment;
import app.coupon4.CouponListFragment2;
import app.coupon4.MyCouponFragment;
import app.adapter3.TabPagerAdapter;

import app.util.SelectorDrawables;
import app.util.SkinTheme;
import app.util.ViewStyles;

public class UniMineCouponActivity extends BaseTitleBarActivity2{
    public TabLayout tabLayout;
    public CustomViewPager viewPager;
    public View line;

    /**
     * Custom tab views, one per tab name, in tab order; filled in getTab and read by the page
     * listener.
     */
    public List tabViews;
    /**
     * The order of insertion fixes the page order: CouponListFragment2 first, then
     * MyCouponFragment, then CouponListFragment.
     */
    public List fragments;

    private void addFragment() {
        Fragment fragCanUse = new CouponListFragment2();
        Bundle bundle = new Bundle();
        // The launching intent's extras are copied into the first page's arguments. used_coupon
        // defaults to false, and the two string extras are null when absent.
        bundle.putBoolean("used_coupon",getIntent().getBooleanExtra("used_coupon",false));
        bundle.putString("goodsAmount", getIntent().getStringExtra("goodsAmount"));
        bundle.putString("shop_id_coupons", getIntent().getStringExtra("shop_id_coupons"));
        fragCanUse.setArguments(bundle);
        fragments.add(fragCanUse);

        Fragment fragHisList = new MyCouponFragment();
        fragments.add(fragHisList);

        Fragment fragRule = new CouponListFragment();
        fragments.add(fragRule);
    }

    private void getTab() {
        String[] tabNames = this.getResources().getStringArray(
                R.array.coupon_tabname_array);
        TabPagerAdapter adp = new TabPagerAdapter(getSupportFragmentManager(),
                tabNames, fragments);
        viewPager.setAdapter(adp);

        tabLayout.setupWithViewPager(viewPager);

        // One color list is built here and shared by every tab label, so all tabs follow the same
        // two theme colors.
        ColorStateList csl = SelectorDrawables.createColorStateList(SkinTheme.getInstance().getDarkTextColor(), SkinTheme.getInstance().getThemeColorValue());


        // Each tab gets a custom view with the themed text color
        for (int i = 0; i < tabNames.length; i++) {
            View v = LayoutInflater.from(this).inflate(
                    R.layout.delivery_item_tab, null);
            TextView tv_name = (TextView) v.findViewById(R.id.tv_tab_name);
            tv_name.setText(tabNames[i]);

            tv_name.setTextColor(csl);
            // getTabAt depends on setupWithViewPager having created the tabs above, so this loop
            // must stay after that call.
            tabLayout.getTabAt(i).setCustomView(v);
            tabViews.add(v);
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
    }
    /**
     * Registered at the end of getTab and removed in onDestroy; none of its callbacks changes any
     * view.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            List tabViews = UniMineCouponActivity.this.tabViews;

        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.coupon_tablayout);
        viewPager = (CustomViewPager) findViewById(R.id.coupon_viewpager);
        line = findViewById(R.id.line);
        tabLayout.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        tabViews = new ArrayList();
        fragments = new ArrayList();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        ViewStyles.styleTabLayoutTheme(tabLayout);
        addFragment();
        getTab();
        viewPager.setScanScroll(false);
        // A limit equal to the fragment count (3 here) keeps every page alive, so switching tabs
        // never recreates a page.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_mine_coupon));
        // initView calls findViewById, which needs the layout set in setRootView to be in place
        // first.
        initView();
    }

    @Override
    public void onDestroy() {
        // The listener is detached before the list is cleared so that no callback runs against the
        // emptied state.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        fragments.clear();
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.uni_csl_mine_coupon_group);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
