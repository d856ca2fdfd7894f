/*
 * Shows the joined tasks as three swipeable pages, each a JoinedTaskFragment built with argument
 * 0, 1 or 2, under a tab strip that uses custom tab views. initData reads the colours and creates
 * the fragments before setupTabs, which hands the pages to the adapter and links the strip to the
 * pager. A theme-coloured title with a visible underline marks the selected tab. A page listener
 * moves that mark, using currentPage as the index of the tab marked before.
 */
package com.talsara.wodeshaoyang.activity.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import adapter2.TabPagerAdapter;

import app.battery.fragment.JoinedTaskFragment;
import app.binding.BatteryHistoryBillBinding;
import app.util.SkinTheme;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参加的任务
 *
 */
public class BatteryMyJoinActivity extends BaseTitleBarActivity2 {

    private BatteryHistoryBillBinding binding;
    private int themeColor;
    private int normalTextColor;
    private Fragment firstFragment, secondFragment, thirdFragment;

    /**
     * Page fragments in tab order, handed to TabPagerAdapter, so index i is paired with titles[i].
     */
    private List pages = new ArrayList();
    /**
     * Custom tab views in tab order, indexed by page position in the listener.
     */
    private List<View> tabViews = new ArrayList<>();
    /**
     * Index of the highlighted tab; starts at 0 because tab 0 is highlighted as it is built.
     */
    private int currentPage = 0;

    private void setupTabs() {

        String[] titles = new String[]{"全部", "进行中", "已结束"};

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), titles, pages);
        binding.deliveryViewpager.setAdapter(adapter);

        // getTabAt(i) only returns tabs after this call has filled the strip from the adapter, so
        // the loop must follow it; its bound of 3 matches titles and pages.
        binding.deliveryTab.setupWithViewPager(binding.deliveryViewpager);

        for (int i = 0; i < 3; i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.battery_history_bill_tab_item, null);
            TextView textView = (TextView) tabView.findViewById(R.id.txt_title);
            textView.setText(titles[i]);
            View img = tabView.findViewById(R.id.img_title);
            // Every underline gets the theme colour, but only tab 0 is made visible; the others
            // keep the visibility the layout gives img_title.
            img.setBackgroundColor(themeColor);
            if (i == 0) {
                img.setVisibility(View.VISIBLE);
                textView.setTextColor(themeColor);

            }

            binding.deliveryTab.getTabAt(i).setCustomView(tabView);

            tabViews.add(tabView);

        }

        //ViewPager滑动事件监听
        binding.deliveryViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //被选中的tab
            @Override
            public void onPageSelected(int position) {
                // Greys the previous tab and hides its underline, then colours the new one; e.g.
                // swiping from page 0 to 2 resets tab 0, marks tab 2 and sets currentPage to 2.
                if (tabViews == null) return;
                TextView textView = tabViews.get(currentPage)
                        .findViewById(R.id.txt_title);
                textView.setTextColor(normalTextColor);
                tabViews.get(currentPage)
                        .findViewById(R.id.img_title)
                        .setVisibility(View.GONE);

                textView = tabViews.get(position)
                        .findViewById(R.id.txt_title);
                textView.setTextColor(themeColor);
                tabViews.get(position)
                        .findViewById(R.id.img_title)
                        .setVisibility(View.VISIBLE);

                currentPage = position;
            }

            //滑动状态发生变化
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addFragment() {
        // Arguments 0, 1 and 2 follow the three titles in order.
        firstFragment=JoinedTaskFragment.newInstance(0);
        secondFragment=JoinedTaskFragment.newInstance(1);
        thirdFragment=JoinedTaskFragment.newInstance(2);
        pages.add(firstFragment);
        pages.add(secondFragment);
        pages.add(thirdFragment);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.join_task_str));
        themeColor = SkinTheme.getInstance().getThemeColor();
        normalTextColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        addFragment();
        setupTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        binding = BatteryHistoryBillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
