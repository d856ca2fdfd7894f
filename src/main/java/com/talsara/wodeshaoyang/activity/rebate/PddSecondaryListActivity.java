/*
 * Shows the goods list for one category, opened with a category id and name. getData shows the
 * loading view and asks RebateRequestHelper for the list. dispatchNetResponse handles the tag
 * 606211 reply and passes a PddProdListBean to setupTabs. With two or more second-level
 * categories, setupTabs builds one PddGoodsFragment2 per category; otherwise it builds a single
 * page and hides the tab strip. setupViewPager wires the pager, the custom tab views and the
 * selected-tab styling. fragments, tabTitles and tabViews are kept in step by index, and
 * currentTab records which tab view carries the selected style.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.binding.PddSecondaryListBinding;
import app.ebusiness.FragmentPageAdapter;
import app.rebate.ui.PddGoodsFragment2;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.SkinTheme;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.PddProdListBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

public class PddSecondaryListActivity extends BaseActivity {
    public PddSecondaryListBinding binding;
    public String catId;
    public String catName;
    public PddProdListBean prodListBean;
    /**
     * Pager pages. When there are several second-level categories, entry i here matches tabTitles
     * and tabViews at the same index.
     */
    public List fragments;
    public List tabTitles;
    public List tabViews;
    /**
     * Index into tabViews of the tab now styled as selected. It starts at 0 to match the first
     * tab, which setupViewPager styles as selected.
     */
    public int currentTab;

    /**
     * Extras go under "catId" and "name", the same keys initData reads back.
     */
    public static void start(Context context, String catId, String catName) {
        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putString("name", catName);
        ActivityLauncher.startActivityWithBundle(context, PddSecondaryListActivity.class, bundle);
    }

    /**
     * Runs at startup and again from the failure view's retry tap.
     */
    private void getData() {
        binding.loadDataView.showLoading();
        // Depends on catId, which initData sets from the intent.
        RebateRequestHelper.getPddGoodsList(this, null, 0, catId, 0);
    }

    public final void setupTabs(PddProdListBean listBean) {
        // Cleared first so a second reply does not append a duplicate set of pages and titles.
        fragments.clear();
        tabTitles.clear();
        tabViews.clear();

        // Two or more second-level categories give one page and one title per entry; each page
        // gets only that entry's catId and a null bean. For example, three entries yield three
        // fragments and three tabs.
        if (listBean.catSecond != null && listBean.catSecond.size() > 1) {
            for (int i = 0; i < listBean.catSecond.size(); i++) {
                if (i == 0) {
                    fragments.add(PddGoodsFragment2.newInstance(listBean.catSecond.get(i).catId,null));
                } else {
                    fragments.add(PddGoodsFragment2.newInstance(listBean.catSecond.get(i).catId, null));
                }
                tabTitles.add(listBean.catSecond.get(i).catName);
            }
        } else {
            // Exactly one entry gives a single page for that entry's catId, built with the loaded
            // bean. tabTitles stays empty, so setupViewPager inflates no custom tab views.
            if (listBean.catSecond != null && !listBean.catSecond.isEmpty()) {
                fragments.add(PddGoodsFragment2.newInstance(listBean.catSecond.get(0).catId, listBean));
                binding.taobaoHomeTab.setVisibility(View.GONE);
            } else {
                // No second-level categories: the single page uses the activity's own catId plus
                // the loaded bean.
                fragments.add(PddGoodsFragment2.newInstance(catId, listBean));
                binding.taobaoHomeTab.setVisibility(View.GONE);
            }

        }

        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments);
        setupViewPager(pageAdapter);
    }

    public final void setupViewPager(FragmentPageAdapter pageAdapter) {
        binding.taobaoHomeViewpager.setAdapter(pageAdapter);
        // setupWithViewPager creates one tab per adapter page. In the multi-category case, titles
        // and pages match in count, so getTabAt(i) below has a tab for each title.
        binding.taobaoHomeTab.setupWithViewPager(binding.taobaoHomeViewpager);

        for (int i = 0; i < tabTitles.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);

            TextView title = (TextView) view.findViewById(R.id.txt_title);
            title.setText((CharSequence) tabTitles.get(i));
            View img = view.findViewById(R.id.img_title);
            img.setBackgroundColor(getResources().getColor(R.color.base_txt_one_color));

            // The first tab starts in the selected style (15dp, bold, indicator shown) because the
            // pager opens on page 0 and currentTab starts at 0.
            if (i == 0) {
                img.setVisibility(View.VISIBLE);
                title.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
                title.getPaint().setFakeBoldText(true);
            }

            binding.taobaoHomeTab.getTabAt(i).setCustomView(view);
            // Kept so onPageSelected can restyle tabs by position.
            tabViews.add(view);
        }

        binding.taobaoHomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (tabViews == null) {
                    return;
                }

                // Resets the previously selected tab to the unselected style (14dp, second text
                // colour, not bold, indicator hidden) before styling the new one. For example,
                // moving from page 0 to page 2 resets tabViews[0] and highlights tabViews[2].
                TextView title = (TextView) ((View) tabViews.get(currentTab)).findViewById(R.id.txt_title);
                title.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                title.getPaint().setFakeBoldText(false);
                ((View) tabViews.get(currentTab)).findViewById(R.id.img_title).setVisibility(View.GONE);

                title = (TextView) ((View) tabViews.get(position)).findViewById(R.id.txt_title);
                title.getPaint().setFakeBoldText(true);
                title.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
                ((View) tabViews.get(position)).findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                // Recorded so the next selection knows which tab to reset.
                currentTab = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int pixelOffset) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        catId = getIntent().getStringExtra("catId");
        catName = getIntent().getStringExtra("name");

        binding.baseTitlebarCenterTxt.setText(catName);

        // setupTabs clears and fills these lists, so they must exist before a reply reaches it.
        fragments = new ArrayList();
        tabTitles = new ArrayList();
        tabViews = new ArrayList();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarLayout,0);
        // Tapping the failure view sends the request again.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                getData();
            }
        });

        getData();

        binding.baseTitlebarLeftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = PddSecondaryListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void dispatchNetResponse(String parentUrl, int tag, String message, Object object) {
        // Only tag 606211 is handled; other tags are ignored. The loading view is cleared first,
        // then parentUrl picks the outcome. "500" with a PddProdListBean builds the tabs, and
        // "500" with anything else shows the empty state. "-1" shows a toast and the retryable
        // failure view. Any other value shows object's text, or the empty state when object is
        // null.
        if (tag == 606211) {
            binding.loadDataView.hideAll();
            if ("500".equals(parentUrl)) {
                if (object != null && object instanceof PddProdListBean) {
                    prodListBean = (PddProdListBean) object;
                    setupTabs(prodListBean);
                } else {
                    binding.loadDataView.showNoData();
                }
            } else if ("-1".equals(parentUrl)) {
                AppToast.showShort(mActivity, Messages.networkError());
                binding.loadDataView.showFailure();
            } else if (object != null) {
                binding.loadDataView.showNoDataMsg(object.toString());
            } else {
                binding.loadDataView.showNoData();
            }

        }
    }
}
