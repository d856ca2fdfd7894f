/*
 * Shows a paged, filterable list of job postings with an ad carousel as the list header.
 * initWidget builds the list and filter bar, seeds categories from the application's cached home
 * result and sends the first request. dispatchNetResponse passes successful data to
 * onRecruitDataLoaded, which fills jobList and the carousel, and also categoryList when resetFlag
 * is set. Pull-to-refresh, retry, load-more and both filter popups all end in loadRecruitData with
 * the current categoryId, sortId and pageIndex, so those fields and the selected indexes are
 * shared state that each path reads and resets.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppRecruitCategoryEntity;
import com.talsara.wodeshaoyang.data.house.HouseSortEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitMainBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.banner.HomeCarousel;

import java.util.ArrayList;
import java.util.List;

import app.util.HouseFilterData;
import app.util.PopupWindowUtils;

import app.adapter2.SortConditionAdapter;

import app.recruit.adapter.RecruitListAdapter2;

import app.binding.RecruitActivityListBinding;

import app.recruit.adapter.CommodityConditionAdapter;
import app.timer.ListPopup;
import app.util2.TextTimeUtils;

/**
 * 招聘列表页面
 *
 */
public class RecruitListActivity extends BaseTitleBarActivity2 {

    /**
     * Zero-based page to request next; while it is 0 a response replaces the list instead of
     * appending, and it advances only after a full page arrives.
     */
    public int pageIndex = 0;
    public RecruitListAdapter2 jobAdapter;
    /**
     * Handed to jobAdapter at creation and afterwards only cleared or appended in place, never
     * reassigned.
     */
    public ArrayList jobList;
    public RelativeLayout headerView;
    public HomeCarousel carouselAdapter;
    public List adList;
    //分列表筛选变量
    public CommodityConditionAdapter categoryAdapter;
    public SortConditionAdapter sortAdapter;
    public ListPopup popupWindow;
    /**
     * Default header texts, restored whenever the first row of the matching popup is chosen.
     */
    public String categoryLabel,timeLabel;
    /**
     * categoryList comes from the cached home result or from a response's type list; sortList
     * comes from HouseFilterData.
     */
    public List categoryList,sortList;
    public String typeId;//跳转时传入的分类id
    /**
     * Set in onDestroy so that responses arriving later are ignored.
     */
    public boolean destroyed;
    /**
     * categoryId and sortId stay "0" until the user picks a filter or typeId is applied.
     */
    public String categoryId = "0";
    public String sortId = "0";
    public ImageView moveToTopButton;
    /**
     * scrollY sums the dy of every scroll callback; with scrollThreshold at 0, any net downward
     * scroll shows the button.
     */
    public int scrollY = 0;
    public int scrollThreshold = 0;
    private static final int HTTP_RECRUIT = 0x91001;
    /**
     * Set to 1 when no cached categories exist; it is sent with the request, and the next
     * first-page response rebuilds categoryList and sets it back to 0.
     */
    public int resetFlag = 0;
    /**
     * categoryIndex and sortIndex hold the selected row, passed to the popups so that row is
     * preselected.
     */
    public int categoryIndex = 0;
    public int sortIndex = 0;

    public RecruitActivityListBinding binding;

    @Override
    public void setRootView() {
        binding = RecruitActivityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        categoryLabel = getString(R.string.recruit_list_sort_catory_label);
        timeLabel = getString(R.string.recruit_list_sort_time_label);
        categoryList = new ArrayList();
        sortList = HouseFilterData.getRecruitTimeList(mContext);
        typeId = getIntent().getStringExtra("KEY_TYPEID");
    }

    @Override
    public void initWidget() {
        initTitleBar();
        // Must run before initCategories so a title matched from typeId overwrites the default
        // label, and before loadRecruitData because onRecruitDataLoaded uses the lists and
        // carousel created here.
        initRecyclerView();
        initCategories();
        showProgressDialog();
        loadRecruitData();
        // Assigns moveToTopButton, which onRecruitDataLoaded hides on every first page.
        setMoveToTop();
        binding.recruitSortCatoryRl.setOnClickListener((view) -> {
            showCategoryPopup();
        });
        binding.recruitSortTimeRl.setOnClickListener((view) -> {
            showSortPopup();
        });

    }

    /**
     * Restarts from the first page for pull-to-refresh and retry; load-more calls loadRecruitData
     * directly and keeps the advanced pageIndex.
     */
    private void pullDown() {
        pageIndex = 0;
        loadRecruitData();
    }

    public final void loadRecruitData() {
        RecruiRequestHelper.getRecruitData(this, categoryId, sortId, pageIndex,resetFlag,1);
    }

    @Override
    public void dispatchNetResponse(String code, int requestId, String msg, Object response) {
        // Responses after onDestroy are dropped so no views are touched.
        if (destroyed) {
            return;
        }
        // Stops the refresh or load-more indicator whatever the outcome.
        binding.autorefreshLayout.finishLoading();
        switch (requestId) {
            case HTTP_RECRUIT:
                // "500" is the code this screen treats as success, and it also needs a
                // RecruitMainBean; otherwise the empty view (first page only) shows and no further
                // pages are offered.
                if ("500".equals(code)) { // 成功
                    if (response != null && response instanceof RecruitMainBean) {
                        binding.loadDataView.hideAll();
                        onRecruitDataLoaded((RecruitMainBean) response);
                    } else {
                        showEmptyView();
                        binding.autorefreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure();
                    binding.autorefreshLayout.showLoadFailed();
                } else { // 数据异常
                    showEmptyView();
                    binding.autorefreshLayout.showLoadFailed();
                }
                break;
        }
    }

    public final void onRecruitDataLoaded(RecruitMainBean bean) {
        List<RecruitBean> jobs = bean.getJoblist();
        if (pageIndex == 0) {
            jobList.clear();
            // Categories from the response replace the list and are stored in the home result so
            // initCategories finds them next time; typeId is then matched again.
            if (resetFlag == 1) {
                categoryList.clear();
                if (bean.getType() != null) {
                    if (null != BaseApplication.getInstance().getHomeResult()) {
                        BaseApplication.getInstance().getHomeResult().setRecruitCategoryList(bean.getType());
                    }
                    categoryList.addAll(bean.getType());
                    selectCategoryById();
                }
                resetFlag = 0;
            }
            // 滚动状态重置
            scrollY = 0;
            moveToTopButton.setVisibility(View.GONE);
        }
        // A page with ads replaces the carousel and reattaches the header; a first page without
        // ads clears the carousel and removes the header, and later pages without ads leave it as
        // it is.
        if (null != bean.getAdlist() && bean.getAdlist().size() > 0) {
            adList.clear();
            adList.addAll(bean.getAdlist());
            binding.autorefreshLayout.setHeaderView(headerView);
            carouselAdapter.setAds(adList);
        } else {
            if (pageIndex == 0) {
                adList.clear();
                carouselAdapter.setAds(adList);
                binding.autorefreshLayout.setHeaderView(null);
            }
        }

        // Fewer than 10 jobs marks the last page. Example: 10 jobs on page 0 raise pageIndex to 1
        // and re-enable load-more; 4 jobs leave pageIndex at 0 and show no more data.
        if (jobs != null && jobs.size() >= 10) {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        if (jobs != null && jobs.size() > 0) {
            jobList.addAll(jobs);
        } else {
            // An empty page never advances pageIndex, so this still tells whether the first page
            // was requested.
            if (pageIndex == 0) {
                binding.loadDataView.showEmpty();
            }
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Uses a non-empty cached list and selects the entry whose id equals typeId; with no cache it
     * sets resetFlag so the first response supplies categories, and sends typeId unchecked as
     * categoryId.
     */
    public final void initCategories() {
        if (null != BaseApplication.getInstance().getHomeResult()) {
            List<AppRecruitCategoryEntity> recruitCategories = BaseApplication.getInstance().getHomeResult().getRecruitCategoryList();
            if (recruitCategories != null && recruitCategories.size() > 0) {
                categoryList.addAll(recruitCategories);
                if (!TextTimeUtils.isEmptyOrNull(typeId)) {
                    int catePlace = 0;
                    for (AppRecruitCategoryEntity recruitCategorie : recruitCategories) {
                        // Ids are compared as strings by prefixing "". Example: typeId "7"
                        // matching the third entry sets categoryIndex 2 and shows that title; with
                        // no match categoryId stays "0" and categoryIndex 0.
                        if (typeId.equals("" + recruitCategorie.getId())) {
                            categoryId = typeId;
                            binding.recruitSortCatoryTv.setText(recruitCategorie.getTitle());
                            categoryIndex = catePlace;
                            break;
                        } else {
                            catePlace++;
                        }
                    }
                }
            } else {
                resetFlag = 1;
                if (!TextTimeUtils.isEmptyOrNull(typeId)) {
                    categoryId = typeId;
                }
            }
        } else {
            resetFlag = 1;
            if (!TextTimeUtils.isEmptyOrNull(typeId)) {
                categoryId = typeId;
            }
        }
    }

    /**
     * Same matching as initCategories, but over categoryList after a response refilled it, so
     * categoryIndex counts positions in that new list.
     */
    public final void selectCategoryById() {
        if (!TextTimeUtils.isEmptyOrNull(typeId)) {
            int catePlace = 0;
            for (AppRecruitCategoryEntity recruitCategorie : (List<AppRecruitCategoryEntity>) categoryList) {
                if (typeId.equals("" + recruitCategorie.getId())) {
                    categoryId = typeId;
                    binding.recruitSortCatoryTv.setText(recruitCategorie.getTitle());
                    categoryIndex = catePlace;
                    break;
                } else {
                    catePlace++;
                }
            }
        }
    }

    private void initRecyclerView() {
        binding.recruitSortCatoryTv.setText(categoryLabel);
        binding.recruitSortTimeTv.setText(timeLabel);
        // Inflated without a parent so it can be attached to and removed from the refresh layout
        // as ads appear or vanish.
        headerView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.public_item_carouse_ad_layout, null);
        adList = new ArrayList();
        carouselAdapter = new HomeCarousel(headerView);
        binding.autorefreshLayout.setHeaderView(headerView);
        jobList = new ArrayList();
        jobAdapter = new RecruitListAdapter2(mContext, jobList);
        // BOTH turns on pull-to-refresh and load-more, routed to the listener below.
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setItemSpacing(1);
        binding.autorefreshLayout.setAdapter(jobAdapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore() {
                loadRecruitData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
    }

    /**
     * Only the first page shows the full empty view; later pages keep the rows already shown.
     */
    private void showEmptyView() {
        if (pageIndex == 0) {
            binding.loadDataView.showEmpty();
        }
    }

    /**
     * A new adapter and popup are built on each open with categoryIndex preselected; picking a row
     * goes back to the first page and reloads. Row 0 restores the generic label, yet its entry's
     * id is still sent as categoryId.
     */
    private void showCategoryPopup() {
        categoryAdapter = new CommodityConditionAdapter(mContext, categoryList,categoryIndex);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                popupWindow.dismiss();
                categoryIndex = pos;
                if (pos == 0) {
                    binding.recruitSortCatoryTv.setText(categoryLabel);
                } else {
                    binding.recruitSortCatoryTv.setText(((AppRecruitCategoryEntity) categoryList.get(pos)).getTitle());
                }
                categoryId = ((AppRecruitCategoryEntity) categoryList.get(pos)).getId() + "";
                pageIndex = 0;
                showProgressDialog();
                loadRecruitData();
            }
        }, categoryAdapter,categoryIndex);
        PopupWindowUtils.showAsDropDown(popupWindow, binding.recruitDivider, 0,0);
    }

    /**
     * Same flow for the time sort, taking sortId from the chosen HouseSortEntity.
     */
    private void showSortPopup() {
        sortAdapter = new SortConditionAdapter(mContext, sortList,sortIndex);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                popupWindow.dismiss();
                sortIndex = pos;
                if (pos == 0) {
                    binding.recruitSortTimeTv.setText(timeLabel);
                } else {
                    binding.recruitSortTimeTv.setText(((HouseSortEntity) sortList.get(pos)).getName());
                }
                sortId = ((HouseSortEntity) sortList.get(pos)).getId();
                pageIndex = 0;
                showProgressDialog();
                loadRecruitData();
            }
        }, sortAdapter,sortIndex);
        PopupWindowUtils.showAsDropDown(popupWindow, binding.recruitDivider, 0, 0);
    }

    private void initTitleBar() {
        setTitle(getString(R.string.recruit_list_title));
    }

    public static void launcher(Context context) {
        Intent intent = new Intent(context, RecruitListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void loadFailure() {
        // The full failure view with retry appears only when the first page failed.
        if (pageIndex == 0) {
            binding.loadDataView.showFailure();
        }
    }

    public void releaseResources(boolean isDestroy) {

    }

    @Override
    public void showProgressDialog() {
        // The loading state is drawn inside loadDataView rather than in a dialog.
        binding.loadDataView.showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        carouselAdapter.removeAllPages();
        releaseResources(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel auto-scrolls only while the screen is in the foreground; onPause stops it.
        carouselAdapter.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        carouselAdapter.stopAutoScroll();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        boolean isRelease = isLevelRelease(level);
        if (isRelease) {
            releaseResources(false);
        }
    }

    /**
     * Shows the button while the summed scroll offset exceeds scrollThreshold. Example: down 300
     * then up 300 gives scrollY 0 and hides it. Tapping jumps to position 0 and zeroes scrollY so
     * the counter matches the top again.
     */
    private void setMoveToTop() {
        moveToTopButton = (ImageView) findViewById(R.id.mean_up);
        binding.autorefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    moveToTopButton.setVisibility(View.VISIBLE);
                } else {
                    moveToTopButton.setVisibility(View.GONE);
                }
            }
        });
        moveToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.autorefreshLayout.scrollToPositionAt(0);
                scrollY = 0;
                moveToTopButton.setVisibility(View.GONE);
            }
        });
    }
}
