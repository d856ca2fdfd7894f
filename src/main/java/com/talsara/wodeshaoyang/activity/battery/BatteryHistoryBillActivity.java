/*
 * Shows the history bill screen as two swipeable tabs, each backed by an IncomeBillFragment.
 * initData reads the theme color and the normal text color, builds the two fragments, then sets up
 * the tabs. This order matters because setupTabs hands the fragment list to the pager adapter and
 * paints the tabs with selectedColor. Each tab gets a custom view, kept in tabViews, and a page
 * listener moves the highlight from currentTab to the newly shown page.
 */
package com.talsara.wodeshaoyang.activity.battery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.battery.fragment.IncomeBillFragment;

import app.binding.BatteryHistoryBillBinding;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;

import adapter2.TabPagerAdapter;

public class BatteryHistoryBillActivity extends BaseTitleBarActivity2 {

    public BatteryHistoryBillBinding binding;
    public Fragment incomeFragment;
    public Fragment expenseFragment;
    /**
     * fragments and tabViews line up by index with the tab labels: index 0 is the first tab and
     * index 1 the second.
     */
    public List fragments = new ArrayList();
    public List tabViews = new ArrayList();
    /**
     * Index of the highlighted tab; onPageSelected uses it to find which view to un-highlight.
     */
    public int currentTab = 0;
    public int selectedColor, normalColor;

    private void setupTabs() {
        String[] deliveryTabs = new String[]{"收入", "支出"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), deliveryTabs,
                fragments);
        binding.deliveryViewpager.setAdapter(adapter);
        binding.deliveryTab.setupWithViewPager(binding.deliveryViewpager);

        // Assumes the pager adapter yields one tab per label, since getTabAt(i) is dereferenced.
        // Only tab 0 starts highlighted; the others keep the text color and indicator visibility
        // given by the layout.
        for (int i = 0; i < deliveryTabs.length; i++) {
            View view2 = LayoutInflater.from(this).inflate(R.layout.battery_history_bill_tab_item,
                    null);
            TextView titleTv = (TextView) view2.findViewById(R.id.txt_title);
            titleTv.setText(deliveryTabs[i]);
            View titleView = view2.findViewById(R.id.img_title);
            titleView.setBackgroundColor(selectedColor);
            if (i == 0) {
                titleView.setVisibility(View.VISIBLE);
                titleTv.setTextColor(selectedColor);
            }
            binding.deliveryTab.getTabAt(i).setCustomView(view2);
            tabViews.add(view2);
        }

        binding.deliveryViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Example: moving from page 0 to page 1 sets tab 0's title to normalColor and hides
            // its indicator. It then colors tab 1's title with selectedColor, shows its indicator,
            // and stores 1 in currentTab.
            @Override
            public void onPageSelected(int arg0) {
                if (tabViews == null) return;
                View prev = (View) tabViews.get(currentTab);
                TextView preTitleTv = (TextView) prev.findViewById(R.id.txt_title);
                preTitleTv.setTextColor(normalColor);
                prev.findViewById(R.id.img_title).setVisibility(View.GONE);

                View curr = (View) tabViews.get(arg0);
                TextView curTitleTv = (TextView) curr.findViewById(R.id.txt_title);
                curTitleTv.setTextColor(selectedColor);
                curr.findViewById(R.id.img_title).setVisibility(View.VISIBLE);

                currentTab = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addFragment() {
        // true builds the fragment for the first tab and false the one for the second, matching
        // the label order in setupTabs.
        incomeFragment = IncomeBillFragment.newInstance(true);
        expenseFragment = IncomeBillFragment.newInstance(false);
        fragments.add(incomeFragment);
        fragments.add(expenseFragment);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getResources().getString(R.string.historical_bill_title));
        selectedColor = SkinTheme.getInstance().getThemeColor();
        normalColor = mContext.getResources().getColor(R.color.base_txt_one_color);
        addFragment();
        setupTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = BatteryHistoryBillBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
