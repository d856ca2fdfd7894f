/*
 * Shows a paged list of entries for one phone category, loaded from the server into an
 * AutoRefreshLayout. initWidget reads the category and subId from the intent, checks
 * BaseApplication's config map for a cached category list, requests page 0, and then asks for
 * location permission. Each server reply reaches dispatchNetResponse, which passes a successful
 * payload to onPageLoaded. onPageLoaded fills the shared items list, advances pageIndex only on a
 * full page, and on a cache miss stores the returned category list in the config map. Pull to
 * refresh starts again at page 0, while load more requests the current pageIndex.
 */
package com.talsara.wodeshaoyang.activity.phoneinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.PhoneInfoRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppYellowPageCategoryEntity;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageBean540;
import com.talsara.wodeshaoyang.data.yellowpage.YellowPageMainBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.CallPhoneDialog;
import app.dialog.PhoneCallDialog2;
import app.listing.YellowPageAdapter;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PhoneInfoSpecificActivity extends BaseTitleBarActivity2 {
    public AppYellowPageCategoryEntity category;
    public AutoRefreshLayout refreshLayout;
    public YellowPageAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared on page 0 and appended to afterward, so
     * it must stay the same instance once handed to YellowPageAdapter.
     */
    public List items;//分页集合
    /**
     * Key for the category list in BaseApplication's config map; it is also sent with every list
     * request and passed to both call dialogs.
     */
    public int subId;

    /**
     * Page to request next; starts at 0 and grows by one only when a page arrives full.
     */
    public int pageIndex = 0;
    public String categoryId;//电话分类id

    /**
     * Set only when page 0 is requested, so later pages reuse the first page's coordinates; both
     * are 0.0 when no last location exists.
     */
    public double lat;//纬度
    public double lng;//经度

    /**
     * 1 means the config map had no entry for subId, so the category list returned with page 0
     * should be stored; set by loadCachedData and sent with each request.
     */
    public int cacheMissFlag = 0;//数据是否已经被缓存了,是否要缓存数据1是

    /**
     * 请求权限
     */
    private void requestLBSPermissCallBack() {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {

            @Override
            public void onSuccess() {
                // Permission granted: fetch a fresh location and give it to the adapter for
                // redrawing, while lat and lng used for requests stay as they were.
                LocationUtils.requestLocation(PhoneInfoSpecificActivity.this.mContext, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation location) {
                        // The callback can arrive when the layout or adapter is not set, so it
                        // returns early in that case.
                        if (refreshLayout == null || adapter == null)
                            return;
                        // Longitude goes first, matching the order used in initWidget.
                        adapter.setLocation(location.getLongitude(), location.getLatitude());
                        refreshLayout.notifyAdapterDataChanged();
                    }

                    @Override
                    public void Error() {

                    }
                });
            }

            // A denied permission or a failed location leaves the last known coordinates in place.
            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 加载失败时点击了重新加载按钮后重新加载。
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        resetAndReload();
    }


    /**
     * 重置页码并重新加载数据。
     */
    private void resetAndReload() {
        // With pageIndex at 0, requestPhoneIndex refreshes the coordinates and onPageLoaded clears
        // the list before adding the new rows.
        pageIndex = 0;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        requestPhoneIndex();
    }

    public final void requestPhoneIndex() {
        // Only the first page rereads the last known location; with no location both values become
        // 0.0.
        if (pageIndex == 0) {
            LocationEntity entity = LocationUtils.getLastLocation();
            lat = entity == null ? 0.0 : entity.getLat();
            lng = entity == null ? 0.0 : entity.getLng();
        }
        // The reply arrives asynchronously in dispatchNetResponse.
        PhoneInfoRequestHelper.getPhoneIndexThread(this, subId, categoryId, lat, lng, pageIndex, cacheMissFlag, 0);  //请求列表信息
    }

    /**
     * 加载缓存中的数据
     */
    public final void loadCachedData() {
        // A hit sets the title from the cached list straight away; a miss sets cacheMissFlag to 1
        // so onPageLoaded saves the list that comes back with page 0.
        if ((BaseApplication.getConfigMap() != null) && BaseApplication.getConfigMap().containsKey(subId)) {
            List<AppYellowPageCategoryEntity> list = (List<AppYellowPageCategoryEntity>) BaseApplication.getConfigMap().get(subId);
            cacheMissFlag = 0;
            updateTitleFromList(list);
        } else {
            cacheMissFlag = 1;
        }
    }

    @Override
    public void dispatchNetResponse(String interFlag, int stateCode, String resultNote, Object resultObj) {
        super.dispatchNetResponse(interFlag, stateCode, resultNote, resultObj);
        // finishLoading runs for every reply, so the loading indicator stops whether or not the
        // request succeeded.
        refreshLayout.finishLoading();
        // "500" is success, and a null payload on success counts as empty with no more pages; "-1"
        // is a failed request; any other flag shows no data with the failed state on the layout.
        if ("500".equals(interFlag)) {//消息数据请求成功
            if (null != resultObj) {
                YellowPageMainBean mainBean = (YellowPageMainBean) resultObj;//服务器数据
                loadSuccess();
                onPageLoaded(mainBean);//加载数据
            } else {
                loadNoData(pageIndex);
                refreshLayout.showNoMoreData();
            }
        } else if ("-1".equals(interFlag)) {
            loadFailure(pageIndex);
            refreshLayout.showLoadFailed();
        } else {
            loadNoData(pageIndex);
            refreshLayout.showLoadFailed();
        }
    }


    public final void setupBackToTop() {
        int height = NavigationBarUtils.getScreenHeight(mContext);
        // The button appears after scrolling more than 1.5 screen heights; a 1920 pixel screen
        // gives a threshold of 2880.
        threshold = (int) (height * 1.5);
        backToTopView = (ImageView) findViewById(R.id.mean_up);
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset is a running total of dy and is reset to 0 when the button jumps back
                // to the top.
                scrollOffset += dy;

                if (scrollOffset > threshold) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });

        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.scrollToPositionAt(0);
                scrollOffset = 0;
                backToTopView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 展示加载到的当前页数据。
     */
    public final void onPageLoaded(YellowPageMainBean mainBean) {
        if (null != mainBean) {

            List<YellowPageBean540> newYellowlist = mainBean.getYellowlist();
            // Page 0 replaces the list instead of appending, so a refresh starts from empty.
            if (pageIndex == 0) {
                this.items.clear();
                // Only on a cache miss with a returned type list: the list is stored under subId
                // and used for the title, and the flag drops back to 0 so later pages do not store
                // it again.
                if (cacheMissFlag == 1 && null != mainBean.getType()) {
                    BaseApplication.getConfigMap().put(subId, mainBean.getType());
                    updateTitleFromList(mainBean.getType());
                    cacheMissFlag = (cacheMissFlag == 1) ? 0 : 1;
                }
            }
            if (null != newYellowlist && newYellowlist.size() > 0) {
                items.addAll(newYellowlist);
            } else if (pageIndex == 0) {
                loadNoData();
            }
            // A page of 10 is treated as full: 7 rows end paging, while 10 rows increment
            // pageIndex and allow another load more. A null or empty later page ends paging
            // without showing the empty view.
            if (null == newYellowlist || newYellowlist.size() < 10) {
                refreshLayout.showNoMoreData();
            } else {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            }
            refreshLayout.notifyAdapterDataChanged();

        } else {
            loadNoData(pageIndex);
            refreshLayout.showNoMoreData();
        }
    }

    /**
     * Sets the title from the first entry whose id, as text, equals categoryId; a null or empty
     * list, or no match, leaves the title unchanged.
     */
    public final void updateTitleFromList(List<AppYellowPageCategoryEntity> categories) {
        if (null == categories || categories.size() <= 0) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            if (this.categoryId.equals("" + categories.get(i).getId())) {
                setTitle(categories.get(i).getTitle());
                break;
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // category supplies the first title and categoryId; a non-blank intent.parentId then
        // replaces categoryId, so title matching and requests use that id.
        category = (AppYellowPageCategoryEntity) getIntent().getSerializableExtra("phone_item_data");
        subId = getIntent().getIntExtra("phone_sub_id_data", 0);
        String title = "";
        if (category != null) {
            title = category.getTitle();
            categoryId = "" + category.getId();
            // This value is overwritten by loadCachedData further down.
            cacheMissFlag = 0;
        }
        String parentId = getIntent().getStringExtra("intent.parentId");
        if (!TextTimeUtils.isBlankString(parentId)) {
            categoryId = parentId;
        }

        setTitle(title);
        // items must exist before the adapter is built, because the adapter receives this same
        // list.
        items = new ArrayList();
        this.refreshLayout = (AutoRefreshLayout) this.findViewById(R.id.autorefresh_layout);
        adapter = new YellowPageAdapter(mContext, this.items, 1);
        LocationEntity entity = LocationUtils.getLastLocation();
        // Initial coordinates come from the last known location, or 0.0 when there is none, until
        // the permission callback supplies a fresh fix.
        adapter.setLocation(entity == null ? 0.0 : entity.getLng(), entity == null ? 0.0 : entity.getLat());

        refreshLayout.setItemSpacing(1);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);//开启触底加载更多
        refreshLayout.setAdapter(this.adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0.
                resetAndReload();
            }

            @Override
            public void onLoadMore() {
                // Load more requests pageIndex as left by the last full page.
                loadData();
            }
        });

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YellowPageBean540 data = (YellowPageBean540) view.getTag();
                // PhoneCallDialog2 is used when either telephone or telephone1 is empty;
                // CallPhoneDialog only when both are set.
                if (TextTimeUtils.isEmptyOrNull(data.getTelephone()) || TextTimeUtils.isEmptyOrNull(data.getTelephone1())) {
                    new PhoneCallDialog2(PhoneInfoSpecificActivity.this, data, 1, PhoneInfoSpecificActivity.this.subId).show();
                } else {
                    new CallPhoneDialog(PhoneInfoSpecificActivity.this, data, 1, PhoneInfoSpecificActivity.this.subId).show();
                }
            }
        });

        setupBackToTop();

        // Order matters: loadCachedData sets cacheMissFlag before resetAndReload sends the first
        // request, and the permission request comes only after that request is sent.
        loadCachedData();
        loading();
        resetAndReload();
        requestLBSPermissCallBack();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.yellowpage_activity_specific);
    }

    /**
     * Scroll state for the back-to-top button, used only by the listeners set in setupBackToTop.
     */
    public int scrollOffset = 0;
    public int threshold = 0;
    public ImageView backToTopView;
}
