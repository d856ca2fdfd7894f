/*
 * Shows a two-page pager, with MerchantDynamicFragment on page 0 and MerchantDynamicFragment2 on
 * page 1, under a radio-button title bar. Page changes and radio checks are kept in step both
 * ways: selecting a page checks its button, and checking a button moves the pager. The theme is
 * applied after all views are found, because initTheme uses them.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.adapter.FragmentListAdapter;
import app.product.detail.MerchantDynamicFragment;
import app.product.detail.MerchantDynamicFragment2;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部动态
 */
public class MerchantsDynamicActivity extends BaseActivity {

    public ImageView backButton;
    public RelativeLayout titleBar;
    public RadioGroup tabGroup;
    public ViewPager contentPager;
    /**
     * Page order in this list must match the radio mapping: index 0 is merchant_dynamic_rb and
     * index 1 is my_dynamic_rb.
     */
    public List fragments;
    public RadioButton merchantTab;
    public RadioButton myTab;
    public View topLine;

    @Override
    public void setRootView() {
        setContentView(R.layout.merchant_activity_dynamic_all);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        backButton = (ImageView) findViewById(R.id.iv_left);
        titleBar = (RelativeLayout) findViewById(R.id.ll_title_bar);
        // The title bar is 50 dp tall, with the status-bar height added when the theme makes the
        // status bar translucent.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            titleBar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        } else {
            titleBar.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
        topLine = findViewById(R.id.topnav_line);
        tabGroup = (RadioGroup) findViewById(R.id.titlebar_radio_rg);
        merchantTab = (RadioButton) findViewById(R.id.merchant_dynamic_rb);
        myTab = (RadioButton) findViewById(R.id.my_dynamic_rb);
        contentPager = (ViewPager) findViewById(R.id.content_pager);
        fragments = new ArrayList();
        fragments.add(new MerchantDynamicFragment());
        fragments.add(new MerchantDynamicFragment2());
        // Checked before the group listener is attached at 638, so the pager is not moved during
        // setup.
        merchantTab.setChecked(true);
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        contentPager.setAdapter(pagerAdapter);
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Any page other than 0 checks the second tab, which is correct only while the
                // pager has exactly two pages.
                if (arg0 == 0) {
                    merchantTab.setChecked(true);
                } else {
                    myTab.setChecked(true);
                }
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Check IDs other than these two leave the pager where it is.
                if (checkedId == R.id.merchant_dynamic_rb) {
                    contentPager.setCurrentItem(0);
                } else if (checkedId == R.id.my_dynamic_rb) {
                    contentPager.setCurrentItem(1);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initTheme();
    }

    private void initTheme() {
        backButton.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        ViewStyles.applyIconBackgrounds(titleBar, topLine);
        ViewStyles.styleRadioGroup(tabGroup, merchantTab, null, myTab, null, null);
    }

    @Override
    public void onDestroy() {
        // Empties the activity's fragment list before the base class's teardown runs.
        fragments.clear();
        super.onDestroy();
    }
}
