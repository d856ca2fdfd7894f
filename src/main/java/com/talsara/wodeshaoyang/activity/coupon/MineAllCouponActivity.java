/*
 * Sets up a coupon screen with a fixed-mode TabLayout bound to a ViewPager of three coupon list
 * fragments, plus a row of three toggle buttons that each show one of three containers. initWidget
 * drives setup by calling initViews, which builds the fragments first and then the tabs, because
 * the pager adapter is created from the already filled fragments list. selectedTab records the
 * active toggle button so onClick can skip repeat taps, and all UI access goes through the binding
 * created in setRootView.
 */
package com.talsara.wodeshaoyang.activity.coupon;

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

import app.coupon3.CouponListFragment2;
import app.coupon3.CouponListFragment3;
import app.coupon3.MineCouponFragment;

import app.util.SelectorDrawables;
import app.util.SkinTheme;
import app.util.ViewStyles;

import app.adapter3.TabPagerAdapter;

import app.binding.CouponGroupBinding;

import popup.CouponDescriptionPopup;

import java.util.ArrayList;
import java.util.List;

public class MineAllCouponActivity extends BaseTitleBarActivity2 {

    /**
     * Assigned only in setRootView, so that must run before initWidget or before any click reaches
     * onClick.
     */
    public CouponGroupBinding binding;

    public List<View> tabViews = new ArrayList<>();
    public List unusedList = new ArrayList<>();
    public List usedList = new ArrayList<>();

    public List<Fragment> fragments = new ArrayList<>();

    public List expiredList = new ArrayList<>();
    public List pendingList = new ArrayList<>();

    /**
     * Index of the highlighted toggle button in onClick: 0, 1 or 2. It starts at 0, so a first tap
     * on the button for index 0 does nothing.
     */
    public int selectedTab = 0;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Only the first fragment gets arguments, copied from this activity's intent, and the other
     * two are created with none. The order of appending fixes each fragment's position in the list
     * handed to the adapter.
     */
    public final void initFragments() {
        CouponListFragment2 fragment = new CouponListFragment2();
        Bundle bundle = new Bundle();
        // Missing extras arrive as false for the boolean and as null for both strings.
        bundle.putBoolean("used_coupon", getIntent().getBooleanExtra("used_coupon", false));
        bundle.putString("goodsAmount", getIntent().getStringExtra("goodsAmount"));
        bundle.putString("shop_id_coupons", getIntent().getStringExtra("shop_id_coupons"));
        fragment.setArguments(bundle);
        fragments.add(fragment);

        CouponListFragment3 fragment2 = new CouponListFragment3();
        fragments.add(fragment2);

        MineCouponFragment fragment3 = new MineCouponFragment();
        fragments.add(fragment3);
    }

    public final void initTabs() {
        String[] tabNames = getResources().getStringArray(R.array.coupon_tabname_array);

        // Must run after initFragments, since the adapter receives the fragments list as filled
        // there.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabNames, fragments);
        binding.couponViewpager.setAdapter(tabPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // set afterwards. getTabAt(i) needs the adapter to yield at least as many tabs as tabNames
        // has entries.
        binding.couponTablayout.setupWithViewPager(binding.couponViewpager);

        // One color state list is built once and shared by every tab label.
        ColorStateList colorStateList = SelectorDrawables.createColorStateList(SkinTheme.getInstance().getDarkTextColor(),
                SkinTheme.getInstance().getThemeColorValue());

        for (int i = 0; i < tabNames.length; i++) {
            // Inflated without a parent because setCustomView attaches the view to the tab.
            View tabItem = LayoutInflater.from(this).inflate(R.layout.delivery_item_tab, null);
            TextView tabNameView = tabItem.findViewById(R.id.tv_tab_name);
            tabNameView.setText(tabNames[i]);
            tabNameView.setTextColor(colorStateList);

            binding.couponTablayout.getTabAt(i).setCustomView(tabItem);
            tabViews.add(tabItem);
        }

        binding.couponViewpager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * All three callbacks are empty, so registering this listener adds no behaviour on paging.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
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

    public final void initViews() {
        binding.couponTablayout.setVisibility(View.VISIBLE);
        binding.line.setVisibility(View.VISIBLE);

        binding.couponTablayout.setTabMode(TabLayout.MODE_FIXED);
        ViewStyles.styleTabLayoutTheme(binding.couponTablayout);

        initFragments();
        initTabs();

        binding.couponViewpager.setScanScroll(false);
        // A limit equal to the fragment count (three here) keeps every page's fragment alive
        // instead of recreating it on swipe.
        binding.couponViewpager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        setTitle(getString(R.string.title_mine_coupon));

        // Tabs and pager are set up before the top bar is hidden and the description rows get
        // their listeners.
        initViews();

        binding.topBarRl.setVisibility(View.GONE);
        binding.topBarDivider.setVisibility(View.GONE);
        // Both description rows route through onClick with this activity as the listener, and both
        // open the same popup.
        binding.rlCouponDescription.setOnClickListener(this);
        binding.rlCouponDescriptionDd.setOnClickListener(this);
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void setRootView() {
        binding = CouponGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        // Each toggle branch returns early when its index already equals selectedTab. Otherwise it
        // gives the tapped button a filled background and white text, clears the other two
        // backgrounds, recolours their text and shows only the matching container. For example,
        // tapping tv_coupon_eb while selectedTab is 0 sets it to 1, shows llEbussiness and hides
        // llTakeaway and llPeldalin.
        if (v.getId() == R.id.tv_coupon_takeaway) {
            if (selectedTab == 0) {
                return;
            }
            selectedTab = 0;

            binding.tvCouponTakeaway.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lr5_ff5000));
            binding.tvCouponDd.setBackground(null);
            binding.tvCouponEb.setBackground(null);

            binding.tvCouponTakeaway.setTextColor(mContext.getResources().getColor(R.color.white));
            binding.tvCouponEb.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
            binding.tvCouponDd.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));

            binding.llTakeaway.setVisibility(View.VISIBLE);
            binding.llEbussiness.setVisibility(View.GONE);
            binding.llPeldalin.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_coupon_eb) {
            if (selectedTab == 1) {
                return;
            }
            selectedTab = 1;

            binding.tvCouponTakeaway.setBackground(null);
            binding.tvCouponDd.setBackground(null);
            binding.tvCouponEb.setBackground(mContext.getResources().getDrawable(R.drawable.bg_ff5000));

            binding.tvCouponTakeaway.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
            binding.tvCouponDd.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
            binding.tvCouponEb.setTextColor(mContext.getResources().getColor(R.color.white));

            binding.llTakeaway.setVisibility(View.GONE);
            binding.llEbussiness.setVisibility(View.VISIBLE);
            binding.llPeldalin.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_coupon_dd) {
            if (selectedTab == 2) {
                return;
            }
            selectedTab = 2;

            binding.tvCouponTakeaway.setBackground(null);
            binding.tvCouponEb.setBackground(null);
            binding.tvCouponDd.setBackground(mContext.getResources().getDrawable(R.drawable.bg_rr5_ff5000));

            binding.tvCouponTakeaway.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
            binding.tvCouponEb.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
            binding.tvCouponDd.setTextColor(mContext.getResources().getColor(R.color.white));

            binding.llTakeaway.setVisibility(View.GONE);
            binding.llEbussiness.setVisibility(View.GONE);
            binding.llPeldalin.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.rl_coupon_description || v.getId() == R.id.rl_coupon_description_dd) {
            // The popup is anchored on tvCouponEb whichever description row was tapped.
            new CouponDescriptionPopup(mActivity).show(binding.tvCouponEb);
        } else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
