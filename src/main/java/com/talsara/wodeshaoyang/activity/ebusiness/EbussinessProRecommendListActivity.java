package com.talsara.wodeshaoyang.activity.ebusiness;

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

import app.ebusiness2.ProRecommendListFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.MenuItemFactory;

import app.popup.SharePopup;

import adapter2.TabPagerAdapter;

/**
 * Single-tab list screen. The title bar's right icon opens a popup menu whose message entry shows
 * messageNumber.
 */
public class EbussinessProRecommendListActivity extends BaseTitleBarActivity2 {
    public CustomViewPager viewPager;
    public TabLayout tabLayout;
    public List itemList;
    /**
     * 页卡视图集合
     */
    public List fragments;

    /**
     * Holds the last count received in onMessageNumberLisener. It is read each time the popup is
     * built, so until a count arrives the popup shows 0.
     */
    public int messageNumber = 0;


    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            getItemList(EbussinessProRecommendListActivity.this);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };


    /**
     * There is only one page, with rec_type 0. The tab titles in getTab must stay the same length
     * as fragments.
     */
    private void addFragment() {
        Fragment fragment = new ProRecommendListFragment();
        Bundle args = new Bundle();
        args.putInt("rec_type", 0);
        fragment.setArguments(args);
        fragments.add(fragment);
    }

    private void getTab() {
        String[] tabArray = {"全部"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),
                tabArray, fragments);
        viewPager.setAdapter(adapter);
    }

    /**
     * fragments must be filled before getTab builds the adapter from it.
     */
    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.coupon_tablayout);
        viewPager = (CustomViewPager) findViewById(R.id.coupon_viewpager);
        itemList = new ArrayList();
        fragments = new ArrayList();
        addFragment();
        getTab();
        viewPager.setScanScroll(true);
        // The limit equals the page count, so no page is torn down on swiping. With one page the
        // limit is 1.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    public static List getItemList(EbussinessProRecommendListActivity act) {
        return act.itemList;
    }

    /**
     * NEW_TASK lets a non-Activity context start this screen. CLEAR_TOP reuses an instance already
     * in the stack.
     */
    public static void launcher(Context ctx) {
        Intent intent = new Intent(ctx, EbussinessProRecommendListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * The count is copied into the message item when the popup is built.
     */
    private void showMoreItem(View view) {
        List itemList = new ArrayList();
        itemList.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem messageItem = MenuItemFactory.createMenuItem(1003);
        messageItem.setMsgNumber(messageNumber);
        itemList.add(messageItem);

        new SharePopup(this, itemList, null).togglePopup(view);
    }

    public static void onMoreClicked(EbussinessProRecommendListActivity act, View view) {
        act.showMoreItem(view);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("图文推荐");
        setRightIcon(SkinTheme.getInstance()
                .getThemeIcon6());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClicked(EbussinessProRecommendListActivity.this, v);
            }
        });

        initView();
    }


    @Override
    public void setRootView() {
        setContentView(R.layout.csl_mine_coupon_group1);
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void onDestroy() {
        viewPager.removeOnPageChangeListener(pageListener);
        fragments.clear();
        super.onDestroy();
    }


    @Override
    public void onMessageNumberLisener(int number) {
        messageNumber = number;
        // Zero or negative counts hide the badge.
        if (number > 0) {
            // 显示小红点
            showRightMsgNum(true);
        } else {
            // 隐藏小红点
            showRightMsgNum(false);
        }
    }

}
