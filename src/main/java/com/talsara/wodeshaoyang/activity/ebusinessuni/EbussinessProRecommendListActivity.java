/*
 * Shows a title-bar screen whose body is a ViewPager holding one
 * EbussinessProRecommendItemFragment, created with rec_type 0. The right title icon opens a
 * SharePopup with two menu items built by MenuItemFactory. The second item carries the message
 * count last delivered to onMessageNumberLisener, which also shows or hides the badge on that
 * icon. initWidget sets up the title bar and then calls initView, which must create the fragment
 * list before addFragment and getTab use it.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import adapter2.TabPagerAdapter;
import app.popup.SharePopup;
import util.MenuItemFactory;
import app.util.SkinTheme;

public class EbussinessProRecommendListActivity extends BaseTitleBarActivity2{
    private CustomViewPager mViewPager;
    private TabLayout mTabLayout;
    private List<Fragment> mFragmentList;
    private List<View> mTabViews;
    private int msgNumber = 0;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, EbussinessProRecommendListActivity.class);
        // CLEAR_TOP reuses an existing instance by closing the activities above it. NEW_TASK lets
        // callers pass a non-Activity context, which Android requires for startActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void addFragment() {
        Fragment fragment1 = new EbussinessProRecommendItemFragment();
        Bundle bundle1 = new Bundle();
        // The page's mode goes into the fragment's arguments bundle under the key rec_type, so it
        // survives fragment re-creation.
        bundle1.putInt("rec_type", 0);
        fragment1.setArguments(bundle1);
        mFragmentList.add(fragment1);
    }

    private void getTab() {
        // One title to match the single fragment that addFragment puts in mFragmentList.
        String[] mTitle ={"全部"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), mTitle, mFragmentList);
        mViewPager.setAdapter(adapter);
    }

    private void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.coupon_tablayout);
        mViewPager = (CustomViewPager) findViewById(R.id.coupon_viewpager);

        mTabViews = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        // addFragment must run before getTab, because the adapter is built from whatever
        // mFragmentList holds at that moment.
        addFragment();
        getTab();
        mViewPager.setScanScroll(true);
        // The limit equals the number of fragments, so every page stays alive off screen; with one
        // fragment it is 1.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("图文推荐");
        setRightIcon(SkinTheme.getInstance().getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View obj) {
                showMoreItem(obj);
            }
        });
        initView();
    }

    private void showMoreItem(View anchor) {
        List<OMenuItem> mList1 = new ArrayList<>();
        OMenuItem item2 = MenuItemFactory.createMenuItem(1002);
        mList1.add(item2);
        OMenuItem item1 = MenuItemFactory.createMenuItem(1003);
        // msgNumber stays 0 until the first onMessageNumberLisener call, so the menu item shows no
        // count before that.
        item1.setMsgNumber(msgNumber);
        mList1.add(item1);
        // A new popup is built on each click, so it always shows the current msgNumber, anchored
        // to the tapped right icon.
        new SharePopup(this,mList1,null).togglePopup(anchor);
    }

    @Override
    public void onMessageNumberLisener(int msgNumber) {
        this.msgNumber = msgNumber;
        // Only a positive count shows the badge; zero or a negative count hides it.
        if(msgNumber > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public void setRootView() {
        this.setContentView(R.layout.csl_mine_coupon_group1);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onDestroy() {
        mViewPager.removeOnPageChangeListener(listener);
        // Empties the fragment list before super.onDestroy tears down the activity.
        mFragmentList.clear();
        super.onDestroy();
    }
}
