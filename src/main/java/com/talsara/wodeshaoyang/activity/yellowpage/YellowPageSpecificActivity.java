/*
 * Shows the yellow-page list for one category, paged 10 at a time in an AutoRefreshLayout with
 * both pull refresh and load-more, plus a back-to-top button and distances from the user's
 * location. The category id comes from the serialized category extra, or from the intent.parentId
 * extra when that is not blank. The title is matched to this id in the cached home category list.
 * When that cached list is missing, categoryStatus is 1 and is sent with the request; a first-page
 * reply carrying type data then refills the cache and sets the title. initWidget starts the first
 * request and then asks for location permission to refresh the distances.
 */
package com.talsara.wodeshaoyang.activity.yellowpage;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.YellowPageRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppYellowPageCategoryEntity;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageMainBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.listing.YellowPageAdapter;

import app.dialog.PhoneCallDialog2;
import app.dialog.CallPhoneDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.PermissionUtils;
import app.util.LocationUtils;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

// 黄页二级页面，根据不同的category展示不同的列表
// The second page of the yellow page shows different lists according to different categories
public class YellowPageSpecificActivity extends BaseTitleBarActivity2 {
    // 根据首页卡片分类获取接口传回来的数据实体 The data entity returned from the card classification fetching interface
    public AppYellowPageCategoryEntity category;
    // 分类id Category id
    public String categoryId;
    /**
     * Zero-based page to request next; reset by reloadFromFirstPage and advanced in handleResult
     * after a full page.
     */
    public int page = 0;
    /**
     * 1 when no cached category list was available. It is sent with each request and set back to 0
     * once a first-page reply supplied the list.
     */
    public int categoryStatus = 0;
    public AutoRefreshLayout refreshLayout;
    public List items;
    public YellowPageAdapter adapter;
    public double latitude, longitude;
    public ImageView backToTop;
    /**
     * Running sum of vertical scroll deltas from onScrolled, reset by the back-to-top button.
     */
    public int scrollY = 0;
    /**
     * 1.5 screen heights, computed in initBackToTop.
     */
    public int scrollThreshold = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.yellowpage_activity_specific);
    }

    /**
     * Retrying from the failure view restarts the listing at page 0.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // 重新加载第一页
        // Page's reloaded
        reloadFromFirstPage();
    }

    @Override
    public void dispatchNetResponse(String tag, int widgetID, String errorMsg, Object data) {
        // Unlike the search screen, this override does not check widgetID, so loading stops for
        // every reply. A "500" tag with data goes to handleResult, and the other outcomes pass the
        // current page to the base class's no-data or failure handling.
        super.dispatchNetResponse(tag, widgetID, errorMsg, data);
        refreshLayout.finishLoading();
        if ("500".equals(tag)) {
            if (data != null) {
                YellowPageMainBean yellowPageList = (YellowPageMainBean) data;
                loadSuccess();
                handleResult(yellowPageList);
            } else { // 当数据为空的时候，显示无数据界面 When the data is empty, show the no-data view
                loadNoData(page);
                refreshLayout.showNoMoreData();
            }
        } else if ("-1".equals(tag)) {
            loadFailure(page);
            refreshLayout.showLoadFailed();
        } else {
            loadNoData(page);
            refreshLayout.showLoadFailed();
        }
    }

    private void loadData() {
        requestPage();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        AppYellowPageCategoryEntity serializableExtra = (AppYellowPageCategoryEntity) getIntent()
                .getSerializableExtra("yellow_item_data");
        category = serializableExtra;
        String title = "";
        if (category != null) {
            title = category.getTitle();
            // Concatenating with an empty string turns the id into the String compared in
            // updateTitle.
            categoryId = category.getId() + "";
            categoryStatus = 0;
        }
        // A non-blank intent.parentId extra overrides the id taken from the category. The title
        // still comes from the category, or stays empty if none was passed.
        String parentTitle = getIntent().getStringExtra("intent.parentId");
        if (!TextTimeUtils.isBlankString(parentTitle)) {
            categoryId = parentTitle;
        }
        setTitle(title);
        items = new ArrayList();
        refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        adapter = new YellowPageAdapter(mContext, items);
        LocationEntity mLocationEntity = LocationUtils.getLastLocation();
        // Longitude goes first, then latitude; both are 0 when there is no last fix.
        adapter.setLocation(mLocationEntity == null ? 0 : mLocationEntity.getLng(),
                mLocationEntity == null ? 0 : mLocationEntity.getLat());
        refreshLayout.setItemSpacing(1);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                reloadFromFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YellowPageBean540 item = (YellowPageBean540) v.getTag();
                if (TextTimeUtils.isEmptyOrNull(item.getTelephone()) || TextTimeUtils.isEmptyOrNull(item.getTelephone1())) {
                    new PhoneCallDialog2(YellowPageSpecificActivity.this, item, 0, 0).show();
                } else {
                    new CallPhoneDialog(YellowPageSpecificActivity.this, item, 0, 0).show();
                }
            }
        });
        // The cached categories are checked before the first request, so categoryStatus is already
        // decided when requestPage sends it.
        initBackToTop();
        loadCategoriesFromCache();
        loading();
        reloadFromFirstPage();
        // The permission request follows the first page request, so the list loads with the last
        // known location while a fresh fix is obtained.
        requestLBSPermissCallBack();
    }

    private void loadCategoriesFromCache(){
        HomeResultBean homeRequest = mAppcation.getHomeResultBean();
        if (homeRequest != null) {
            List<AppYellowPageCategoryEntity> yellowPageList = homeRequest.getYellowPageCategoryList();
            if (yellowPageList != null && yellowPageList.size() > 0) {
                updateTitle(yellowPageList);
            } else {
                categoryStatus = 1;
            }
        } else {
            categoryStatus = 1;
        }
    }

    private void initBackToTop() {
        // define the height distance to trigger the display and disappearance of BackToTop 定义触发显示和消失BackToTop的高度距离
        scrollThreshold = (int)(NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        backToTop = (ImageView) findViewById(R.id.mean_up);
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only dy is summed, so the value tracks the list offset only as far as every
                // scroll is reported through this listener.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    backToTop.setVisibility(View.VISIBLE);
                } else {
                    backToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        backToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollY is zeroed directly so that it matches the jump back to position 0.
                refreshLayout.scrollToPositionAt(0);
                scrollY = 0;
                backToTop.setVisibility(View.GONE);
            }
        });
    }

    // 刷新第一页 Refresh first page
    private void reloadFromFirstPage() {
        page = 0;
        loadData();
    }

    /**
     * Page 0 replaces the list and any later page appends, all in the activity's items list; the
     * local items variable only holds this reply.
     */
    private void handleResult(YellowPageMainBean data) {
        if (data != null) {
            List<YellowPageBean540> items = data.getYellowlist();
            if (page == 0) {
                this.items.clear();
                // Runs only for the first page, and only when the list was missing from the cache
                // and the reply carries type data. It stores the list in the shared
                // HomeResultBean, so later reads from mAppcation find it, and then sets the title.
                if (categoryStatus == 1 && data.getType() != null) {
                    HomeResultBean homeRequest = mAppcation.getHomeResultBean();
                    if (homeRequest != null) {
                        homeRequest.setYellowPageCategoryList(data.getType());
                    }
                    updateTitle(data.getType());
                    // This branch only runs when categoryStatus is 1, so it always sets it to 0
                    // and later requests stop asking for the list.
                    categoryStatus = (categoryStatus == 1) ? 0 : 1;
                }
            }

            if (items != null && items.size() > 0) {
                this.items.addAll(items);
            } else {
                if (page == 0) {
                    // An empty first page shows the no-data view with no page argument.
                    loadNoData(); // 没有数据 No data
                }
            }

            // For example, page 0 with 10 items sets page to 1 and keeps load-more open, while 4
            // items ends it.
            if (items != null && items.size() >= 10) {
                page++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
            refreshLayout.notifyAdapterDataChanged();
        } else {
            loadNoData(page);
            refreshLayout.showNoMoreData();
        }
    }

    private void updateTitle(List<AppYellowPageCategoryEntity> yellowPageList) {
        if (yellowPageList != null && yellowPageList.size() > 0) {
            for (int i = 0; i < yellowPageList.size(); i++) {
                // Compares the String id with each entry's id turned into text; the first match
                // sets the title, and with no match the current title is kept.
                if (categoryId.equals((yellowPageList.get(i).getId()) +"")) {
                    setTitle(yellowPageList.get(i).getTitle());
                    break;
                }
            }
        }
    }

    // 请求黄页索引页列表
    // Request Yellow Page Index Page List
    public final void requestPage() {
        // Location is re-read only for page 0, so every later page of one listing uses the same
        // coordinates as its first page.
        if (page == 0) {
            LocationEntity mLocationEntity = LocationUtils.getLastLocation();
            latitude = mLocationEntity == null ? 0 : mLocationEntity.getLat();
            longitude = mLocationEntity == null ? 0 : mLocationEntity.getLng();
        }
        YellowPageRequestHelper.getYellowIndexThread(this, categoryId, latitude, longitude,
                page, categoryStatus, 0);
    }

    // 请求定位权限
    // Request Location Permissions
    private void requestLBSPermissCallBack() {
        // The prompt uses request code 1. On success, a fresh fix only moves the adapter's
        // distance origin and redraws; it neither reloads the list nor changes the coordinates
        // used for requests. Denial and location errors change nothing.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // 定位成功后更新列表的距离信息 Update the distance info of the list once located
                LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation tencentLocation) {
                        if (refreshLayout != null && adapter != null) {
                            adapter.setLocation(tencentLocation.getLongitude(), tencentLocation.getLatitude());
                            refreshLayout.notifyAdapterDataChanged();
                        }
                    }

                    @Override
                    public void Error() {
                    }
                });
            }

            @Override
            public void onFailed() {
            }
        });
    }
}
