/*
 * Shows the shops the user follows as two or three swipeable tabs, each page an
 * AttentionShopFragment, with a custom tab view that holds a title, a selection indicator and a
 * badge dot. initData must build the fragment list and read the colours before setupTabs, because
 * the adapter and the tab views use both. Build code 836 drops the first tab and hides the tab
 * strip. A page listener keeps the tab looks in step: the previous tab goes to the normal colour,
 * the newly selected tab turns to the theme colour and its badge dot is hidden.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.ShopAttentionBinding;
import config.AppConfig;
import app.product.detail.AttentionShopFragment;
import app.util.SkinTheme;
import adapter2.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopAttentionActivity extends BaseTitleBarActivity2 {
    private ShopAttentionBinding binding;

    /**
     * The number suffix is the argument passed to AttentionShopFragment.newInstance, not the tab
     * position.
     */
    private Fragment tabFragment0, tabFragment1, tabFragment2;

    /**
     * Read from the "count_number" extra; any value above 0 shows the badge dot on every tab
     * except the first when the screen opens.
     */
    private int badgeCount;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Custom tab views in tab order, so index i always matches tab and page i; the page listener
     * depends on this.
     */
    private List<View> tabViews = new ArrayList<>();
    //当前选择的item位置
    private int selectedIndex = 0;

    //选择的颜色
    private int selectedColor;
    //未选择的颜色
    private int normalColor;


    private void setupTabs() {
        String[] mTitles;
        // Titles and fragments must line up one to one: build 836 has two titles and two
        // fragments; other builds have three of each.
        if (836 == AppConfig.buildCode) {
            mTitles = new String[]{"网购店铺", "到店店铺"};
            binding.deliveryTab.setVisibility(View.GONE);
        } else {
            mTitles = new String[]{"外卖店铺", "网购店铺", "到店店铺"};
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        // Using the tab count as the offscreen limit keeps every page alive, so switching tabs
        // never recreates a fragment.
        binding.deliveryViewpager.setOffscreenPageLimit(mTitles.length);
        binding.deliveryViewpager.setAdapter(adapter);
        // Creates one tab per adapter title; getTabAt(i) below depends on these tabs already
        // existing.
        binding.deliveryTab.setupWithViewPager(binding.deliveryViewpager);


        //设置自定义View
        for (int i = 0; i < mTitles.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.shop_attention_tab_item, null);

            TextView mTitle = view.findViewById(R.id.txt_title);
            View mBuddge = view.findViewById(R.id.tv_tab_buddge_point);
            mTitle.setText(mTitles[i]);

            View selectedIpt = view.findViewById(R.id.img_title);
            selectedIpt.setBackgroundColor(selectedColor);
            // The first tab starts selected, matching selectedIndex 0, and never shows a badge
            // when the screen opens.
            if (i == 0) {
                selectedIpt.setVisibility(View.VISIBLE);
                mTitle.setTextColor(selectedColor);

            } else {
                if (badgeCount > 0) {
                    mBuddge.setVisibility(View.VISIBLE);
                } else {
                    mBuddge.setVisibility(View.GONE);
                }
            }
            //设置主tab的自定义View
            binding.deliveryTab.getTabAt(i).setCustomView(view);
            tabViews.add(view);
        }

        // Selecting page 2 from page 0, for example, resets tab 0 to the normal colour and hides
        // its indicator, then turns tab 2 to the theme colour, shows its indicator, hides its
        // badge and sets selectedIndex to 2.
        binding.deliveryViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (tabViews == null) {
                    return;
                }

                //非当前的View设置显示颜色
                TextView title = (TextView) tabViews.get(selectedIndex).findViewById(R.id.txt_title);
                title.setTextColor(normalColor);
                View mImgTitle = tabViews.get(selectedIndex).findViewById(R.id.img_title);
                mImgTitle.setVisibility(View.GONE);

                //当前View显示颜色
                //消除徽标
                View mBuddge = tabViews.get(position).findViewById(R.id.tv_tab_buddge_point);
                // Opening a tab clears its badge dot for good, since nothing turns it back on.
                mBuddge.setVisibility(View.GONE);
                TextView titles = (TextView) tabViews.get(position).findViewById(R.id.txt_title);
                titles.setTextColor(selectedColor);
                View img = tabViews.get(position).findViewById(R.id.img_title);
                img.setVisibility(View.VISIBLE);
                //指示当前选择的tab
                selectedIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addFragment() {
        // Order matters: on non-836 builds the pages hold fragments 1, 0 and 2 under three titles;
        // build 836 keeps only 0 and 2.
        if (836 != AppConfig.buildCode) {
            tabFragment1 = AttentionShopFragment.newInstance(1);
            fragments.add(tabFragment1);
        }

        tabFragment0 = AttentionShopFragment.newInstance(0);
        fragments.add(tabFragment0);

        tabFragment2 = AttentionShopFragment.newInstance(2);
        fragments.add(tabFragment2);

    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0, which hides all badge dots.
        badgeCount = this.getIntent().getIntExtra("count_number", 0);
        setTitle("店铺关注");

        // Both colours must be set before setupTabs, which paints the first tab and the indicators
        // with them.
        selectedColor  = SkinTheme.getInstance().getThemeColor();
        normalColor   =  mContext.getColor(R.color.base_txt_one_color);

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
        binding = ShopAttentionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
