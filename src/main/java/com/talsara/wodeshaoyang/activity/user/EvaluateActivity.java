/*
 * Shows the user's evaluations in two swipeable tabs, each a MyCommentListFragment in a different
 * mode, with custom tab headers that mark the selected page in the theme color. initTabs builds
 * the fragments and titles in matching order and binds them to the pager and the tab layout. It
 * then replaces each tab's view and tracks the highlighted tab through selectedIndex.
 */
package com.talsara.wodeshaoyang.activity.user;

import app.ebusiness.FragmentPageAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import java.util.ArrayList;
import java.util.List;

import app.binding.EvaluateBinding;
import app.util.SkinTheme;

import login.MyCommentListFragment;

/**
 * (评价)
 */
public class EvaluateActivity extends BaseTitleBarActivity2 {
    public EvaluateBinding binding;
    //外卖、超市商品
    public List<Fragment> fragments = new ArrayList();
    /**
     * Custom header views in tab order, indexed the same way as fragments and tabTitles.
     */
    public List<View> tabViews = new ArrayList();
    /**
     * Starts at 0, matching the first tab highlighted in initTabs; the page listener uses it to
     * find which header to clear.
     */
    public int selectedIndex;
    public List<String> tabTitles = new ArrayList();

    @Override
    public void setRootView() {
        binding= EvaluateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("");
        initTabs();
    }

    /**
     * 初始化选项卡
     */
    private void initTabs() {
        fragments.add(MyCommentListFragment.newInstance(MyCommentListFragment.MODE_SHOP));
        tabTitles.add("");
        fragments.add(MyCommentListFragment.newInstance(MyCommentListFragment.MODE_PROD));
        tabTitles.add("");

        FragmentPageAdapter adapter=new FragmentPageAdapter(getSupportFragmentManager(),fragments);

        binding.viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below exists for
        // each title only while fragments and tabTitles have equal length.
        binding.tabs.setupWithViewPager(binding.viewPager);

        for (int i = 0; i < tabTitles.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.panic_buying_tab_item, null);
            TextView txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtTitle.setText(tabTitles.get(i));
            View imgTitle = view.findViewById(R.id.img_title);
            imgTitle.setBackgroundColor(SkinTheme.getInstance().getThemeColor());
            // Only the first header starts highlighted; the others keep the layout's default look
            // until selected.
            if (i == 0) {
                imgTitle.setVisibility(View.VISIBLE);
                txtTitle.setTextColor(SkinTheme.getInstance().getThemeColor());
            }
            binding.tabs.getTabAt(i).setCustomView(view);
            tabViews.add(view);
        }
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabViews == null) {
                    return;
                }
                // Clears the old header before highlighting the new one; when position equals
                // selectedIndex the second step restores it, so selecting the same page again
                // leaves the header unchanged.
                TextView txtTitleOld = (TextView) tabViews.get(selectedIndex).findViewById(R.id.txt_title);
                txtTitleOld.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                tabViews.get(selectedIndex).findViewById(R.id.img_title).setVisibility(View.GONE);
                TextView txtTitle = (TextView) tabViews.get(position).findViewById(R.id.txt_title);
                txtTitle.setTextColor(SkinTheme.getInstance().getThemeColor());
                tabViews.get(position).findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                selectedIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadSuccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
