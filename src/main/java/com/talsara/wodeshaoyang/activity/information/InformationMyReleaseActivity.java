/*
 * Shows a user's published listings as nine tabs in a ViewPager, with one fragment per listing
 * category and each fragment given the same userId. initWidget reads the launch extras: "type"
 * picks the tab to open first, and "infouserid" picks whose posts to show, falling back to the
 * logged-in user. setupTabs builds the fragments, reuses any the FragmentManager already holds,
 * links the TabLayout to the pager and highlights the selected tab in the theme color. The tab
 * order has to match across setupTabs' fragment list, its type-to-position switch, tabTitles and
 * the type order in initItems.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.information.InformationTempBean;

import java.util.ArrayList;
import java.util.List;

import app.collect.MyCarSaleFragment;
import app.binding.MyReleaseBinding;
import app.house.HouseListFragment2;
import app.info.menu.MyPrivoTecTripFragment;
import app.info.menu.RecruitPublishJobFragment;
import app.adapter2.FragmentListPagerAdapter;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.used.UsedListFragment;
import app.util.ActivityLauncher;
import app.util.SkinTheme;

/*
    信息发布

*/
public class InformationMyReleaseActivity extends BaseTitleBarActivity2 {

    public MyReleaseBinding binding;

    /**
     * Tab captions by position; setupTabs reads tabTitles[i] for each tab, so it needs at least
     * one entry per tab.
     */
    public String[] tabTitles = new String[]{"", "", "",
            "", "", "", "",
            "", ""};

    /**
     * Category entries in tab order; initItems appends to this list, so calling it again would add
     * duplicates.
     */
    public List<InformationTempBean> items = new ArrayList();
    public String[] itemNames;
    /**
     * Launch code from the "type" extra, or -1 when absent; codes missing from the switch in
     * setupTabs, such as 3 or -1, open tab 0.
     */
    public int type;
    public LoginBean loginUser;
    public String userId;

    /**
     * No user id is passed, so initWidget falls back to the logged-in user's id.
     */
    public static void start21(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivityLauncher.startActivityWithBundle(context, InformationMyReleaseActivity.class, bundle);
    }

    /**
     * A null or empty userid falls back to the logged-in user in initWidget.
     */
    public static void start20(Context context, int type, String userid) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("infouserid", userid);
        ActivityLauncher.startActivityWithBundle(context, InformationMyReleaseActivity.class, bundle);
    }


    //初始化条目数据
    public final void initItems() {
        // The type codes follow tab order, so index i here is tab i in setupTabs and matches the
        // positions in its switch.
        InformationTempBean item1 = new InformationTempBean();
        item1.type = 3;
        item1.name = "";
        items.add(item1);

        InformationTempBean item2 = new InformationTempBean();
        item2.type = 2;
        item2.name = "";
        items.add(item2);

        InformationTempBean item3 = new InformationTempBean();
        item3.type = 6;
        item3.name = "";
        items.add(item3);

        InformationTempBean item4 = new InformationTempBean();
        item4.type = 9;
        item4.name = "";
        items.add(item4);


        InformationTempBean item5 = new InformationTempBean();
        item5.type = 8;
        item5.name = "";
        items.add(item5);

        InformationTempBean item6 = new InformationTempBean();
        item6.type = 7;
        item6.name = "";
        items.add(item6);

        InformationTempBean item8 = new InformationTempBean();
        item8.type = 5;
        item8.name = "";
        items.add(item8);

        InformationTempBean item7 = new InformationTempBean();
        item7.type = 1;
        item7.name = "";
        items.add(item7);

        InformationTempBean item9 = new InformationTempBean();
        item9.type = 4;
        item9.name = "";
        items.add(item9);

        this.itemNames = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            InformationTempBean bean = items.get(i);
            this.itemNames[i] = bean.name;
        }
    }


    // 优先复用FragmentManager中按ViewPager标签已存在的Fragment
    public Fragment getTabFragment(int position, Fragment fragment) {
        // The tag has the form FragmentPagerAdapter gives its pages. When the FragmentManager
        // already holds that page, for example after the activity is recreated, the existing
        // fragment is returned and the new one is dropped.
        String fragmentTag = "android:switcher:" + binding.viewPager.getId() + ":" + position;
        Fragment page = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (page != null) {
            return page;
        }
        return fragment;
    }

    private void setupTabs() {
        // All nine fragments are created on every call, even those that getTabFragment then
        // replaces with an existing instance.
        HouseListFragment2 fragment1 = HouseListFragment2.newInstance(3, userId);
        HouseListFragment2 fragment2 = HouseListFragment2.newInstance(2, userId);
        HouseListFragment2 fragment5 = HouseListFragment2.newInstance(6, userId);
        HouseListFragment2 fragment6 = HouseListFragment2.newInstance(9, userId);
        HouseListFragment2 fragment9 = HouseListFragment2.newInstance(8, userId);
        UsedListFragment fragment3 = UsedListFragment.newInstance(userId);
        MyCarSaleFragment fragment7 = MyCarSaleFragment.newInstance(userId);
        MyPrivoTecTripFragment fragment4 = MyPrivoTecTripFragment.newInstance(userId);
        RecruitPublishJobFragment fragment8 = RecruitPublishJobFragment.newInstance(userId);

        final List<Fragment> list = new ArrayList<>();
        Fragment tabFragment1 = getTabFragment(0, fragment1);
        list.add(tabFragment1);
        Fragment tabFragment2 = getTabFragment(1, fragment2);
        list.add(tabFragment2);
        Fragment tabFragment3 = getTabFragment(2, fragment5);
        list.add(tabFragment3);
        Fragment tabFragment4 = getTabFragment(3, fragment6);
        list.add(tabFragment4);
        Fragment tabFragment5 = getTabFragment(4, fragment9);
        list.add(tabFragment5);
        Fragment tabFragment6 = getTabFragment(5, fragment3);
        list.add(tabFragment6);
        Fragment tabFragment7 = getTabFragment(6, fragment7);
        list.add(tabFragment7);
        Fragment tabFragment8 = getTabFragment(7, fragment4);
        list.add(tabFragment8);
        Fragment tabFragment9 = getTabFragment(8, fragment8);
        list.add(tabFragment9);

        FragmentListPagerAdapter mAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), list);

        binding.viewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current page alive.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.black));
        binding.tabLayout.setTabRippleColor(ColorStateList.valueOf(mContext.getResources().getColor(R.color.white)));

        // Maps the launch type to the tab of that category: type 1 opens position 7
        // (MyPrivoTecTripFragment), type 9 opens position 3, and type 3 or an unknown value stays
        // on tab 0.
        int selectPosition = 0;
        switch (type) {
            case 1:
                selectPosition = 7;
                break;
            case 2:
                selectPosition = 1;
                break;
            case 4:
                selectPosition = 8;
                break;
            case 5:
                selectPosition = 6;
                break;
            case 6:
                selectPosition = 2;
                break;
            case 7:
                selectPosition = 5;
                break;
            case 8:
                selectPosition = 4;
                break;
            case 9:
                selectPosition = 3;
                break;
        }

        binding.viewPager.setCurrentItem(selectPosition);
        // Titles become custom views after setupWithViewPager has created the tabs. The first tab
        // is styled by hand here because the selection listener is attached only after this loop.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.info_tablayout_title, null);
                TextView textView = v.findViewById(R.id.tv_title);
                textView.setText(tabTitles[i]);
                if (i == selectPosition) {
                    textView.setTextColor(SkinTheme.getInstance().getThemeColor());
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                tab.setCustomView(v);
            }
        }

        binding.tabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The custom view comes from the loop above, which gives every non-null
                        // tab one.
                        View customView = tab.getCustomView();
                        TextView tabText = customView.findViewById(R.id.tv_title);
                        tabText.setTextColor(SkinTheme.getInstance().getThemeColor());//设置选中颜色
                        tabText.setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        TextView tabText = customView.findViewById(R.id.tv_title);
                        tabText.setTextColor(getResources().getColor(R.color.gray_8d));//设置未选中颜色
                        tabText.setTypeface(Typeface.DEFAULT);  // 字体样式--正常
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                }
        );
        // Only logs the page; tab styling is handled by the TabLayout listener above.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.logError("=================position=" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * 设置标题样式
     */
    public final void initTitle() {
        setTitle("");
        setTitleColor(SkinTheme.getInstance().getThemeColor());
    }

    /**
     * 3、初始化组件
     */
    @Override
    public void initWidget() {
        super.initWidget();

        initItems();
        initTitle();
        loginUser = BaseApplication.getInstance().getLoginBean();

        // -1 when the extra is missing, which opens tab 0.
        type = getIntent().getIntExtra("type", -1);

        userId = getIntent().getStringExtra("infouserid");
        // With no infouserid and no logged-in user, userId stays null or empty and is passed to
        // every fragment as it is.
        if (TextTimeUtils.isEmptyOrNull(userId)) {
            if (loginUser != null) {
                userId = loginUser.id;
            }
        }
        Logger.logError("======initWidget===========mType=" + type);
        // Runs last because the fragments need userId and the initial tab needs type.
        setupTabs();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

	/* -----------系统自带----------- */

    @Override
    public void setRootView() {
        binding = MyReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
