/*
 * Shows a paged, pull-to-refresh list of recommended shops, requested from the server with the
 * user's longitude and latitude. initWidget builds the adapter from a cached location and loads
 * page zero at once, or first runs lbsPermissLocation to get permission and a single location fix.
 * pullDown resets pageIndex and requestShopList sends the request; dispatchNetResponse takes the
 * method 4117 reply and hands non-empty lists to setData. setData drops duplicates through shopMap
 * and moves pageIndex forward only after a full page, so load-more asks for the next page. A
 * scroll listener adds up the scroll distance to show or hide a back-to-top button.
 */
package com.talsara.wodeshaoyang.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.helper.RemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppRecommendedShopEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.adapter2.ShopListAdapter3;
import app.config.AppConfig;
import app.strings.Messages;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util2.NavigationBarUtils;

public class RecommendShopListActivity extends BaseTitleBarActivity2 {

    /**
     * Backing list handed to the adapter when it is created; setData clears and appends to this
     * same instance and never assigns a new one.
     */
    public List shopList;
    public ShopListAdapter3 shopAdapter;
    /**
     * Zero means the first page: setData clears old rows, and replies show full-screen empty or
     * failure views instead of the footer state. It rises by one only after a page with at least
     * 10 items.
     */
    public int pageIndex;
    public AutoRefreshLayout autoRefreshLayout;
    public ImageView moveToTopView;
    public ImageView searchView;
    /**
     * Running sum of vertical scroll deltas, reset to 0 when the back-to-top button is tapped.
     */
    public int scrollDistance = 0;
    public int topThreshold = 0;
    /**
     * Insertion-ordered map keyed on shop id joined with type id, used by setData to skip entries
     * already in shopList.
     */
    public LinkedHashMap shopMap;

    public boolean dataLoaded = false; //数据载入标示
    public boolean locationSuccess = true; //定位成功标识

    /**
     * A refused permission and a failed location fix take the same path: flag failure and show the
     * no-permission view. Tapping that view calls this method again, so the listener is registered
     * again on every attempt.
     */
    private void lbsPermissLocation() {
        PermissionUtils.requestLocationPermission(RecommendShopListActivity.this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onFailed() {
                locationSuccess = false;
                loadNoPermission(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
            }

            @Override
            public void onSuccess() {

                LocationUtils.requestSingleLocation(RecommendShopListActivity.this, new LocationUtils.LocationCallback() {
                    @Override
                    public void Error() {
                        locationSuccess = false;
                        loadNoPermission(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                    }

                    @Override
                    public void Success(TencentLocation location) {
                        locationSuccess = true;
                        // locationSuccess was just set to true, so this only checks dataLoaded:
                        // the state view is dismissed only if a reply has already come in. Either
                        // way the adapter gets the new coordinates and page zero is reloaded.
                        if (locationSuccess && dataLoaded) {
                            loadSuccess();
                        }
                        shopAdapter.setLocation(location.getLongitude(), location.getLatitude());
                        pullDown();
                    }
                });
            }
        });

        setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * Uses whatever pageIndex holds now, so load-more asks for the page setData last advanced to.
     * A missing location is sent as 0.0, 0.0.
     */
    public final void requestShopList() {
        LocationEntity entity;
        if (AppConfig.buildCode == 728 || AppConfig.buildCode == 681) {
            entity = LocationUtils.getCurrentLocation();
        } else {
            entity = BaseApplication.getInstance().getLocation();
        }

        RemoteRequestHelper.getRCShopList(RecommendShopListActivity.this, 1, pageIndex, false,
                entity == null ? 0.0d : entity.getLng(), entity == null ? 0.0d : entity.getLat());
    }

    @Override
    public void dispatchNetResponse(String responseCode, int method, String errorMsg, Object data) {
        super.dispatchNetResponse(responseCode, method, errorMsg, data);

        // Stops the refresh or load-more indicator for every reply, whatever the method.
        autoRefreshLayout.finishLoading();
        switch (method) {
            case 4117: {
                loadSuccess();
                dataLoaded = true;
                // An empty list on page zero shows the no-data view; on a later page only the
                // footer shows the failed state.
                if ("500".equals(responseCode)) {
                    List  dataList = (List) data;
                    if (dataList != null && !dataList.isEmpty()) {
                        setData(dataList);
                    } else {
                        if (pageIndex == 0) {
                            loadNoData();
                        } else {
                            autoRefreshLayout.showLoadFailed();
                        }
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    if (pageIndex == 0) {
                        loadFailure();
                    } else {
                        autoRefreshLayout.showLoadFailed();
                    }
                } else {
                    if (pageIndex == 0) {
                        if (data != null) {
                            loadNoData(data.toString());
                        } else {
                            loadNoData();
                        }
                    } else {
                        autoRefreshLayout.showLoadFailed();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_recommend_shop));
        shopMap = new LinkedHashMap();
        autoRefreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);

        //设置条目间隔
        autoRefreshLayout.setItemSpacing(0);
        //设置刷新模式
        autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        //创建商家列表
        shopList = new ArrayList<>();
        LocationEntity entity;
        if (AppConfig.buildCode == 728 || AppConfig.buildCode == 681) {
            entity = LocationUtils.getCurrentLocation();
        } else {
            entity = BaseApplication.getInstance().getLocation();
        }
        shopAdapter = new ShopListAdapter3(mContext, shopList, entity == null ? 0.0d : entity.getLng(), entity == null ? 0.0d : entity.getLat());
        //绑定适配器
        autoRefreshLayout.setAdapter(shopAdapter);
        //设置刷新监听
        autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestShopList();
            }
        });
        shopAdapter.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the row position in shopList; only entries with type_id 1 toggle
                // isExpand, and others ignore the tap.
                int position = (Integer) v.getTag();
                int type = ((AppRecommendedShopEntity) shopList.get(position)).getType_id();
                if (type == 1) {
                    ((AppRecommendedShopEntity) shopList.get(position)).isExpand = !((AppRecommendedShopEntity) shopList.get(position)).isExpand;
                    autoRefreshLayout.notifyAdapterDataChanged();
                }
            }

        });

        //返回顶部
        setMoveToTop();
        // Shows the loading state first; the first reply or a successful location fix replaces it.
        loading();

        if (entity != null) {
            pullDown();
        } else {
            lbsPermissLocation();
        }
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        pageIndex = 0;
        requestShopList();
    }

    /**
     * Page zero clears both the map and the list before merging. When a key is already present,
     * put returns the old entry, so the new one is not added to shopList even though it replaces
     * the old object in the map.
     */
    private void setData(List list) {
        if (pageIndex == 0) {
            shopMap.clear();
            shopList.clear();
        }

        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    AppRecommendedShopEntity appRecommendedShopEntity = (AppRecommendedShopEntity) list.get(i);
                    if (shopMap.put("" + (appRecommendedShopEntity.getShopid() + appRecommendedShopEntity.getType_id()), appRecommendedShopEntity) == null) {
                        shopList.add(appRecommendedShopEntity);
                    }
                }
            }

            // Counts the raw server items, duplicates included. For example, 10 items of which 2
            // are duplicates adds 8 rows but still advances pageIndex; 9 items shows the
            // no-more-data footer.
            if (list.size() >= 10) {
                pageIndex++;
                autoRefreshLayout.resetLoadStatus();
            } else {
                autoRefreshLayout.showNoMoreData();
            }
        } else {
            autoRefreshLayout.showLoadFailed();
            loadNoDataOrFailure(pageIndex);
        }

        autoRefreshLayout.notifyAdapterDataChanged();
    }

    private void setMoveToTop() {
        searchView = (ImageView) findViewById(R.id.search_iv);
        moveToTopView = (ImageView) findViewById(R.id.mean_up);
        // Button threshold is one and a half screen heights; for a 1920-pixel screen, 2880 pixels.
        topThreshold = (int) (1.5 * NavigationBarUtils.getScreenHeight(mContext));
        //监听的RecyclerView的滚动状态
        autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive scrolling down and negative scrolling up, so the sum follows the
                // net offset from the top.
                scrollDistance += dy;
                if (scrollDistance > topThreshold) {
                    moveToTopView.setVisibility(View.VISIBLE);
                } else {
                    moveToTopView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        moveToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the counter by hand, because the jump itself may not arrive as matching
                // scroll deltas.
                autoRefreshLayout.scrollToPositionAt(0);
                scrollDistance = 0;
                moveToTopView.setVisibility(View.GONE);
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launchActivity(RecommendShopListActivity.this.mContext, 1, 0);
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_recommendshop);
    }
}
