/*
 * Shows search results for one keyword in two ViewPager pages, each a RecruitJobSearchFragment
 * built with that keyword and "1" or "2". A radio group in the title bar and the pager keep each
 * other in step, and selectedTab records which tab is chosen. When a fragment reports a result
 * bean, updateFilter shows the filter button and, on the first call, builds a RecruitScreenPanel
 * inside a right-hand drawer. Later calls only feed new options to that panel. Confirming the
 * panel closes the drawer and sends the chosen ids to the fragment that matches the panel's
 * listener.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitFilterAreaBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitForJobSearchBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitFullTimeWelfareBean;

import app.binding.RecruitJobsearchResultBinding;
import app.util2.NavigationBarUtils;
import app.banner.RecruitScreenPanel;
import app.adapter.FragmentListAdapter;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

public class RecruitJobSearchResultActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP reuses an
     * existing instance in the task and drops the screens above it.
     */
    public static void launcher(Context context, String keyword) {
        Intent intent = new Intent(context, RecruitJobSearchResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * Holds the two page fragments in page order, job first, and is given to the pager adapter.
     * onDestroy empties it.
     */
    private List fragments;
    private RecruitJobSearchFragment jobFragment;
    private RecruitJobSearchFragment companyFragment;
    /**
     * Created lazily by the first updateFilter call with a non-null bean, and then reused for the
     * life of the activity.
     */
    private RecruitScreenPanel filterHelper;
    private String keyword;
    /**
     * Passed to the panel constructor as its starting area index and filter type; nothing shown
     * changes them from 0.
     */
    private int areaIndex = 0;
    private int filterTypeId;
    private int lastCheckedIndex = -1;
    /**
     * 1 for the first tab and 2 for the second. The filter button passes it to setScreenType so
     * the panel shows the options for the current tab.
     */
    private int selectedTab = 1;

    private RecruitJobsearchResultBinding binding;

    @Override
    public void setRootView() {
        binding = RecruitJobsearchResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The keyword is read before the fragments are built, because both are created with it.
        keyword = getIntent().getStringExtra("keyword");
        initStatusBar();
        // Kept invisible until a fragment reports a non-null bean. That call makes it visible in
        // the same step that creates filterHelper, so a tap here always finds filterHelper set.
        binding.recruitJobsearchFilterTv.setVisibility(View.INVISIBLE);
        ViewStyles.applyThemeTextColor(binding.recruitJobsearchFilterTv);
        binding.recruitJobsearchFilterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterHelper.setScreenType(selectedTab);
                binding.drawerLayout.openDrawer(Gravity.RIGHT);
                // 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so the right drawer can be swiped closed
                // once opened.
                binding.drawerLayout.setDrawerLockMode(0, Gravity.RIGHT);
            }
        });

        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar the title bar reaches under it, so its height is the
            // status bar height plus 50dp. On a 3x screen with a 72px status bar, that is 72 + 150
            // = 222px.
            binding.llTitleBar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50.0F);
        } else {
            binding.llTitleBar.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50.0F);
        }
        fragments = new ArrayList();
        jobFragment = RecruitJobSearchFragment.newInstance(keyword, "1");
        fragments.add(jobFragment);
        jobFragment.setOnSearchResultListener(new OnJobSearchListener() {
            @Override
            public void onJobSearchResult(RecruitForJobSearchBean bean) {
                updateFilter(bean, 1);
            }
        });
        companyFragment = RecruitJobSearchFragment.newInstance(keyword, "2");
        fragments.add(companyFragment);
        companyFragment.setOnSearchResultListener(new OnJobSearchListener() {
            @Override
            public void onJobSearchResult(RecruitForJobSearchBean bean) {
                updateFilter(bean, 2);
            }
        });

        // 默认打开第一个选项（职位搜索）
        binding.merchantDynamicRb.setChecked(true);

        // The first radio button was checked before the listener below is set, so selectedTab
        // keeps its default of 1, which matches page 0 that the pager opens on.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        binding.contentPager.setAdapter(adapter);
        binding.contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe checks the matching radio button. That fires the group listener, which
                // sets selectedTab and asks for the page already shown, so both paths end in the
                // same state.
                if (position == 0) {
                    binding.merchantDynamicRb.setChecked(true);
                } else {
                    binding.myDynamicRb.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.titlebarRadioRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A radio tap moves the pager and records the tab number that the filter panel and
                // updateFilter use.
                if (checkedId == R.id.merchant_dynamic_rb) {
                    binding.contentPager.setCurrentItem(0);
                    selectedTab = 1;
                } else if (checkedId == R.id.my_dynamic_rb) {
                    binding.contentPager.setCurrentItem(1);
                    selectedTab = 2;
                }
            }
        });

        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initTheme();
    }

    @Override
    public void initStatusBar() {
        // Without a translucent status bar the base class behaviour is skipped entirely. With one,
        // content is laid out under a transparent bar and dark status icons are requested.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            isStartBar = true;
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.transparent));
            changStatusIconCollor(true);
        }
    }

    private void initTheme() {
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        ViewStyles.applyIconBackgrounds(binding.llTitleBar, binding.topnavLine);
        ViewStyles.styleRadioGroup(binding.titlebarRadioRg, binding.merchantDynamicRb, null, binding.myDynamicRb, null, null);
    }

    /**
     * Called by both fragments' result listeners, with tabIndex 1 for jobs and 2 for the second
     * tab. A null bean hides the filter button. The first non-null bean builds the panel from five
     * option lists. Later beans only refresh the three part-time lists for tab 2, and tab 1 passes
     * nulls.
     */
    public final void updateFilter(RecruitForJobSearchBean bean, int tabIndex) {
        if (bean == null) {
            binding.recruitJobsearchFilterTv.setVisibility(View.INVISIBLE);
            return;
        }
        binding.recruitJobsearchFilterTv.setVisibility(View.VISIBLE);
        if (filterHelper != null) {
            if (tabIndex == 2) {
                List recruitScreenTypeEntityList = null;
                List recruitScreenTypeEntityList2 = null;
                List recruitScreenTypeEntityList3 = null;
                // When hasAnyOptions is false the three lists stay null and are passed on as null,
                // not as empty lists.
                if (filterHelper.hasAnyOptions()) {
                    recruitScreenTypeEntityList = new ArrayList();
                    List<RecruitFilterAreaBean> workAreaList = bean.getWorkarealist();
                    if (workAreaList != null && !workAreaList.isEmpty()) {
                        for (RecruitFilterAreaBean areaBean : workAreaList) {
                            ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                            entity.setFullName(areaBean.name);
                            entity.setId(areaBean.id);
                            recruitScreenTypeEntityList.add(entity);
                        }
                    }
                    recruitScreenTypeEntityList2 = new ArrayList();
                    List<String> partSalary = bean.getPartSalarylist();
                    if (partSalary != null && !partSalary.isEmpty()) {
                        int index = 0;
                        for (String saralyStr : partSalary) {
                            ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                            entity.setFullName(saralyStr);
                            // Salary and work time options carry their position as id. For
                            // example, the list "under 3k", "3k-5k" gives ids "0" and "1", so the
                            // panel reports the position, not the text.
                            entity.setId(index + "");
                            recruitScreenTypeEntityList2.add(entity);
                            index++;
                        }
                    }

                    recruitScreenTypeEntityList3 = new ArrayList();
                    List<String> partWorkTime = bean.getPartWorktimelist();
                    if (partWorkTime != null && !partWorkTime.isEmpty()) {
                        int index = 0;
                        for (String saralyStr : partWorkTime) {
                            ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                            entity.setFullName(saralyStr);
                            entity.setId(index + "");
                            recruitScreenTypeEntityList3.add(entity);
                            index++;
                        }
                    }
                }
                filterHelper.updatePartOptions(tabIndex, recruitScreenTypeEntityList, recruitScreenTypeEntityList2, recruitScreenTypeEntityList3);
            } else {
                filterHelper.updatePartOptions(tabIndex, null, null, null);
            }

        } else {
            // First non-null bean: the drawer is sized to the screen width minus 60dp, and all
            // five lists are filled from this bean, whichever tab sent it.
            binding.screenTypeWindowLayout.getLayoutParams().width = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 60.0F);
            List<ProductConditionScreenEntity> recruitScreenTypeEntityList1 = new ArrayList<>();
            List<ProductConditionScreenEntity> recruitScreenTypeEntityList2 = new ArrayList<>();
            List<ProductConditionScreenEntity> recruitScreenTypeEntityList3 = new ArrayList<>();
            List<ProductConditionScreenEntity> recruitScreenTypeEntityList4 = new ArrayList<>();
            List<ProductConditionScreenEntity> recruitScreenTypeEntityList5 = new ArrayList<>();

            /**
             * 全职筛选条件和部分筛选条件
             */

            List<RecruitFilterAreaBean> workAreaList = bean.getWorkarealist();
            if (workAreaList != null && !workAreaList.isEmpty()) {
                for (RecruitFilterAreaBean areaBean : workAreaList) {
                    ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                    entity.setFullName(areaBean.name);
                    // Work area and full-time salary options keep the server's id. Welfare labels
                    // turn their numeric id into a string.
                    entity.setId(areaBean.id);
                    recruitScreenTypeEntityList1.add(entity);
                }
            }

            // 全职薪资
            List<RecruitFilterAreaBean> allsalary = bean.getAllSalarylist();
            if (allsalary != null && !allsalary.isEmpty()) {
                for (RecruitFilterAreaBean areaBean : allsalary) {
                    ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                    entity.setFullName(areaBean.name);
                    entity.setId(areaBean.id);
                    recruitScreenTypeEntityList2.add(entity);
                }
            }

            // 全职福利
            List<RecruitFullTimeWelfareBean> laberList = bean.getLabelist();
            if (laberList != null && !laberList.isEmpty()) {
                for (RecruitFullTimeWelfareBean areaBean : laberList) {
                    ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                    entity.setFullName(areaBean.labelName);
                    entity.setId("" + areaBean.id);
                    recruitScreenTypeEntityList3.add(entity);
                }
            }

            List<String> educationlist = bean.getEducationlist();
            if (educationlist != null && !educationlist.isEmpty()) {
                int index = 0;
                for (String str : educationlist) {
                    ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                    entity.setFullName(str);
                    // Education and experience options, like the part-time ones, use their
                    // position in the list as id.
                    entity.setId(index + "");
                    recruitScreenTypeEntityList4.add(entity);
                    index++;
                }
            }
            List<String> experiencelist = bean.getExperiencelist();
            if (experiencelist != null && !experiencelist.isEmpty()) {
                int index = 0;
                for (String str : experiencelist) {
                    ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                    entity.setFullName(str);
                    entity.setId(index + "");
                    recruitScreenTypeEntityList5.add(entity);
                    index++;
                }
            }

            filterHelper = new RecruitScreenPanel(binding.screenTypeWindowLayout, recruitScreenTypeEntityList1, recruitScreenTypeEntityList2,
                    recruitScreenTypeEntityList3, recruitScreenTypeEntityList4, recruitScreenTypeEntityList5, areaIndex, filterTypeId, BaseApplication.screenWidth);

            // Full-time confirm goes to jobFragment and part-time confirm to companyFragment. Both
            // close the drawer first.
            filterHelper.setFullTimeListener(new RecruitScreenPanel.FullTimeScreenListener() {
                @Override
                public void onConfirm(String areaid, String salaryid, List<String> welfareid, String dateettype, String experienceid) {
                    closeDrawerLayout();
                    jobFragment.setSearchParams(areaid, salaryid, welfareid, dateettype, experienceid);
                }
            });
            filterHelper.setPartTimeListener(new RecruitScreenPanel.PartTimeScreenListener() {
                @Override
                public void onConfirm(String areaid, String salaryid, String timeid) {
                    closeDrawerLayout();
                    companyFragment.setKeywordFilter(areaid, salaryid, timeid);
                }
            });
            binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(View drawerView) {

                }

                @Override
                public void onDrawerClosed(View drawerView) {

                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            });
        }
    }


    private void closeDrawerLayout() {
        binding.drawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer rather than leaving the screen; only with the drawer
        // closed does it finish as usual.
        if (binding.drawerLayout.isDrawerOpen(binding.screenTypeWindowLayout)) {
            closeDrawerLayout();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Implemented in initWidget for each fragment, so each result is tagged with its tab number
     * before it reaches updateFilter.
     */
    public interface OnJobSearchListener {
        void onJobSearchResult(RecruitForJobSearchBean recruitForJobSearchBean);
    }

    @Override
    public void onDestroy() {
        // Empties the page list before the base teardown runs.
        fragments.clear();
        super.onDestroy();
    }
}
