/*
 * Shows a paginated list of used-item posts under a header that holds an ad carousel and a
 * category grid, and pulls each page from the server. initWidget sets up the title bar and list,
 * then requests page 0 through UsedRequestHelper; the reply comes back in dispatchNetResponse,
 * which passes it to handleUsedData to fill the list, ads and grid. The fields page, needSortLoad
 * and needDistrictLoad are sent with every request and updated from each reply. The needSortLoad
 * and needDistrictLoad flags are derived from the sort-type and district lists cached on the
 * application's home result. A local broadcast about finished uploads, and each resume, refresh
 * the upload indicator for the stored user.
 */
package com.talsara.wodeshaoyang.activity.usedinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.helper.UsedRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;
import com.talsara.wodeshaoyang.data.used.UsedListItemBean;
import com.talsara.wodeshaoyang.data.used.UsedMainDataBean;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.MyGridView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.find.adapter.HomeTypeGridAdapter;
import app.find.adapter.UsedListAdapter;
import app.banner.HomeCarousel;
import app.binding.MainActivityBinding;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.util2.TextTimeUtils;
import config.AppConfig;
import app.util.ActivityLauncher;
import app.util.SkinTheme;

import java.util.ArrayList;
import java.util.List;

public class UsedMainActivity extends BaseTitleBarActivity2 {
    private LoginBean loginBean;
    private UsedListAdapter usedAdapter;
    private List<UsedListItemBean> usedList;
    private HomeTypeGridAdapter sortAdapter;
    private List<AppUsedSortEntity> sortList;
    private List adList;
    private HomeCarousel headHelper;
    /**
     * Zero-based index of the next page to request; pullDown resets it to 0 and handleUsedData
     * advances it only after a full page arrives.
     */
    private int page = 0;
    /**
     * When 1, the request asks the server to also return the category types (and, for
     * needDistrictLoad, the districts); when 0 they are not requested.
     */
    private int needSortLoad = 0;
    private int needDistrictLoad = 0;
    /**
     * Running sum of vertical scroll deltas; with a threshold of 0, any net downward scroll shows
     * the back-to-top button.
     */
    private int scrollY = 0;
    private int scrollThreshold = 0;

    /**
     * Assigned in setRootView and used by every view method below, so setRootView must run before
     * them.
     */
    private MainActivityBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a failed load starts again from the first page.
        pullDown();
    }

    /**
     * Sets each flag to 1 when its cached list is null or empty, or when no home result is cached
     * at all. For example, 8 cached sort types and an empty district list give needSortLoad 0 and
     * needDistrictLoad 1.
     */
    private void checkCachedFilters() {
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> usedSortList = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
            if (usedSortList == null || usedSortList.size() == 0) {
                needSortLoad = 1;
            } else {
                needSortLoad = 0;
            }
            List<AppUsedDistrictEntity> districtEntityList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtEntityList == null || districtEntityList.size() == 0) {
                needDistrictLoad = 1;
            } else {
                needDistrictLoad = 0;
            }
        } else {
            needSortLoad = 1;
            needDistrictLoad = 1;
        }
    }

    /**
     * Fills the grid from the cached sort types when there are any, and otherwise raises
     * needSortLoad. It only ever raises the flags, never clears them, and when no home result is
     * cached it leaves both flags unchanged.
     */
    private void applyCachedFilters() {
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedSortEntity> usedSortList = BaseApplication.getInstance().getHomeResult().getUsedSortTypeList();
            if (usedSortList == null || usedSortList.size() == 0) {
                needSortLoad = 1;
            } else {
                updateSortGrid(usedSortList);
            }
            List<AppUsedDistrictEntity> districtEntityList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtEntityList == null || districtEntityList.size() == 0) {
                needDistrictLoad = 1;
            }
        }
    }

    private void initListView() {
        usedList = new ArrayList<>();

        // The header is inflated without a parent and carries both the carousel and the category
        // grid.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.used_item_main_head, null);
        binding.refreshLayout.setHeaderView(headerView);

        binding.refreshLayout.setItemSpacing(1);

        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        sortList = new ArrayList<>();
        adList = new ArrayList<>();

        headHelper = new HomeCarousel(headerView);

        final MyGridView btnsGridView = (MyGridView) headerView.findViewById(R.id.gv_type_menu);
        sortAdapter = new HomeTypeGridAdapter(sortList);
        btnsGridView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object obj, int position) {
                AppUsedSortEntity entity = sortList.get(position);
                // The entry with id "0" opens the full category screen. Any other entry opens the
                // category screen with the entity passed as "COME_IN_MAIN_TYPE".
                if ("0".equals(entity.getId())) {
                    Bundle bl2 = new Bundle();
                    ActivityLauncher.startActivityClearTop(mContext, UsedAllTypeActivity.class);
                } else {
                    Bundle bl2 = new Bundle();
                    bl2.putSerializable("COME_IN_MAIN_TYPE", entity);

                    ActivityLauncher.startActivityWithBundle(mContext, UsedElectrcalActivity.class, bl2);
                }
            }
        });

        // This must come after sortAdapter is created, because updateSortGrid notifies it.
        applyCachedFilters();

        usedAdapter = new UsedListAdapter(mContext, usedList);
        binding.refreshLayout.setAdapter(usedAdapter);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh re-reads the cache first, so the refresh asks for the filter
                // lists only while they are still missing.
                checkCachedFilters();
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the current page, which handleUsedData already advanced after
                // the previous full page.
                requestUsedData();
            }
        });

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY = scrollY + dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUpImage.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpImage.setVisibility(View.GONE);

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    /**
     * Reacts only to upload items whose status is 2 and whose type is the used-item task type, and
     * then re-queries that user's uploading tasks.
     */
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem entity = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (entity.getStatus() == 2 && entity.getType() == TaskType.USED.getCode()) {
                    initUploadTaskView(entity.getUserId());
                }
            }
        }
    };

    /**
     * Ads are replaced whenever the reply has any; an empty ad list clears the carousel only on
     * page 0, so later pages keep the old ads. On page 0 the item list is cleared. If filters were
     * requested, the district and type lists are stored on the home result only when it exists,
     * while the grid is updated from the types either way. Both flags are cleared even if the
     * reply lacked area or type.
     */
    private void handleUsedData(UsedMainDataBean bean) {
        final List<UsedListItemBean> usedListItems = bean.getUsedlist();

        if (bean.getAdlist() != null && bean.getAdlist().size() > 0) {
            adList.clear();
            adList.addAll(bean.getAdlist());
            headHelper.setAds(adList);
        } else if (page == 0) {
            adList.clear();
            headHelper.setAds(adList);
        }

        if (usedListItems != null) {
            if (page == 0) {
                usedList.clear();
                if (needSortLoad == 1 || needDistrictLoad == 1) {
                    if (BaseApplication.getInstance().getHomeResult() != null && bean.getArea() != null) {
                        BaseApplication.getInstance().getHomeResult().setDistrictList(bean.getArea());
                    }
                    if (bean.getType() != null) {
                        if (BaseApplication.getInstance().getHomeResult() != null) {
                            BaseApplication.getInstance().getHomeResult().setUsedSortTypeList(bean.getType());
                        }
                        updateSortGrid(bean.getType());
                    }
                    needSortLoad = 0;
                    needDistrictLoad = 0;
                }
            }

            if (usedListItems.size() > 0) {
                usedList.addAll(usedListItems);
            }

            // Ten or more items count as a full page. For example, 10 items on page 0 move page to
            // 1 and re-enable load-more, while 7 items show the end footer and leave page
            // unchanged.
            if (usedListItems.size() >= 10) {
                // 取到完整一页数据,继续加载更多
                page++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                // 信息加载完毕
                binding.refreshLayout.showNoMoreData();
            }
            binding.refreshLayout.notifyAdapterDataChanged();
        } else {
            // A null item list is treated as no data, not as an empty page.
            loadNoData(page);
            binding.refreshLayout.showNoMoreData();
        }
    }

    /**
     * Drops every entry with id "0". If more than 6 entries remain, it inserts the first entry of
     * the source list, whatever its id, at index 5. For example, a source of ["0", a, b, c, d, e,
     * f, g] becomes [a, b, c, d, e, "0", f, g]; with 6 or fewer remaining, nothing is inserted.
     */
    private void updateSortGrid(List<AppUsedSortEntity> usedSortList) {
        sortList.clear();
        for (int i = 0; i < usedSortList.size(); i++) {
            if (!"0".equals(usedSortList.get(i).getId())) {
                sortList.add(usedSortList.get(i));
            }
        }
        if (sortList.size() > 6 && usedSortList.size() > 0) {
            sortList.add(5, usedSortList.get(0));
        }
        sortAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        // The receiver is registered here and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, intentFilter);
    }

    private void initTitleBar() {
        String titleName = getString(R.string.used_title_name);
        // These build codes use the alternate title string.
        if (61 == AppConfig.buildCode || 337 == AppConfig.buildCode || 338 == AppConfig.buildCode || 343 == AppConfig.buildCode) {
            titleName = getString(R.string.used_title_name_bbg);
        }
        setTitle(titleName);
        setRightIcon(SkinTheme.getInstance().getThemeIcon9());
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing requires a login; after login succeeds, the user is kept in loginBean
                // and the publish screen opens with an empty int array.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean1) {
                        loginBean = loginBean1;
                        UsedPublishActivity.launch(mContext, new int[0]);
                    }
                });
            }
        });
    }

    @Override
    public void dispatchNetResponse(String resultCode, int requestCode, String resultDesc, Object obj) {
        // Only this request code is handled. finishLoading runs first, so the refresh or load-more
        // indicator stops whatever the result. "500" with a UsedMainDataBean counts as success,
        // "500" without one shows no data, "-1" shows a load failure, and any other code shows no
        // data with a failed footer.
        switch (requestCode) {
            case 589827:
                binding.refreshLayout.finishLoading();
                if ("500".equals(resultCode)) {
                    if (obj != null && obj instanceof UsedMainDataBean) {
                        loadSuccess();
                        handleUsedData((UsedMainDataBean) obj);
                    } else {
                        loadNoData(page);
                        binding.refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(resultCode)) {
                    loadFailure(page);
                    binding.refreshLayout.showLoadFailed();
                } else {
                    // 暂无内容
                    loadNoData(page);
                    binding.refreshLayout.showLoadFailed();
                }
        }
    }

    @Override
    public void initWidget() {
        initTitleBar();

        initListView();

        // Shows the loading state before the first request, which goes out with page at 0.
        loading();
        requestUsedData();

        binding.meanUpImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.refreshLayout.scrollToPositionAt(0);
                // Reset because the list is back at the top; otherwise the stale sum would keep
                // the button visible after the next small scroll.
                scrollY = 0;
                binding.meanUpImage.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        // Carousel pages are removed so the header holds no pages after the screen is gone.
        headHelper.removeAllPages();
    }

    private void initUploadTaskView(String userId) {
        // For an empty or null user id, the upload indicator is left as it is.
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> upLoadingTasks = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.USED.getCode());
            if (upLoadingTasks == null || upLoadingTasks.isEmpty()) {
                showUploadView(false);
            } else {
                showUploadView(true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while the screen is paused and restarts in onResume.
        headHelper.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current user is read from preferences under "APP_USER_KEY"; without a stored user,
        // the upload indicator is not refreshed.
        LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (bean != null) {
            initUploadTaskView(bean.id);
        }
        headHelper.startAutoScroll();

    }

    private void pullDown() {
        page = 0;
        requestUsedData();
    }

    public final void requestUsedData() {
        // The eight empty strings leave every filter unset; only the page and the two load flags
        // vary between calls.
        UsedRequestHelper.getUsedData(this, "", "", "", "", "", "", "", "", page, needSortLoad, needDistrictLoad, 1);
    }

    @Override
    public void setRootView() {
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }
}
