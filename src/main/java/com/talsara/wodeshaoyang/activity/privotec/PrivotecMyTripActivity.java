/*
 * Shows the user's trips in two tabs, the trips they posted and the trips they collected, each a
 * fragment built from the user id passed in through launcher. setupTabs pairs the fragments with
 * their titles in one pager adapter, links the tab layout to the pager and gives each tab a custom
 * view whose text color follows the skin theme's selected and unselected colors. The title bar's
 * right icon opens the publish-trip dialog.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import adapter2.TabPagerAdapter;
import app.binding.PrivotecMytripBinding;
import app.dialog.PublishTripDialog;
import privotec.PrivoTecTripFragment;
import app.util.SelectorDrawables;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

public class PrivotecMyTripActivity extends BaseTitleBarActivity2 {
    public PrivotecMytripBinding binding;
    public String userId;

    private void setupTabs() {
        ViewStyles.styleTabLayoutTheme(this.binding.privotecMytripTab);
        // fixed tab mode
        this.binding.privotecMytripTab.setTabMode(1);
        // The fragment order must match the titles array, since the adapter pairs them by index.
        List fragments = new ArrayList<>();
        fragments.add(PrivoTecTripFragment.newInstance(userId));
        fragments.add(PrivoTecMyTripFragment.newInstance(userId));
        String[] titles = {"我的发布", "我的收藏"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        this.binding.privotecMytripViewpager.setAdapter(adapter);
        this.binding.privotecMytripTab.setupWithViewPager(this.binding.privotecMytripViewpager);
        int unselectedColor = SkinTheme.getInstance().getDarkTextColor();
        int selectedColor = SkinTheme.getInstance().getThemeColorValue();
        // The tab text uses the dark text color when unselected and the theme color when selected.
        ColorStateList colorStateList = SelectorDrawables.createColorStateList(unselectedColor, selectedColor);
        // The count 2 equals the number of titles and fragments, and getTabAt is valid only after
        // setupWithViewPager has created the tabs.
        for (int i = 0; i < 2; i++) {
            View customTab = LayoutInflater.from(this).inflate(R.layout.delivery_item_tab, null);
            TextView tabName = customTab.findViewById(R.id.tv_tab_name);
            tabName.setText(titles[i]);
            tabName.setTextColor(colorStateList);
            this.binding.privotecMytripTab.getTabAt(i).setCustomView(customTab);
        }
        binding.privotecMytripViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * The user id travels as the "userid" extra, which initData reads back before setupTabs builds
     * the fragments.
     */
    public static void launcher(Context mContext, String userId) {
        Intent intent = new Intent(mContext, PrivotecMyTripActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userid", userId);
        mContext.startActivity(intent);

    }

    public final void initTitleBar() {
        setTitle("我的行程");
        setRightIcon(SkinTheme.getInstance().getThemeIcon9());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                (new PublishTripDialog(PrivotecMyTripActivity.this.mContext)).show();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userid");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        setupTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        this.binding = PrivotecMytripBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
    }
}
