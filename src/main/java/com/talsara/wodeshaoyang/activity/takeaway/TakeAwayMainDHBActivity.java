/*
 * Builds a scrolling takeaway home feed. initWidget sets up the title bar, the list and the cached
 * shortcut menu, starts a location permission request, then sends the first page request. The
 * reply comes back through dispatchNetResponse, which on success hands the bean to bindMainBean.
 * bindMainBean flattens ads, the shortcut menu, template blocks and shops into typed
 * ProductIndexEntity rows for the adapter. pageIndex is shared by paging, binding and the
 * empty/failure screens: pull-to-refresh resets it to zero and a full page advances it. The
 * loading view clears only once both locationReady and dataLoaded are true, whichever of the two
 * arrives second.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.SkinTheme;
import app.util.PermissionUtils;
import app.util.LocationUtils;

import config.AppConfig;

import app.util2.NavigationBarUtils;

import app.takeaway.adapter.TakeAwayMainAdapter;

public class TakeAwayMainDHBActivity extends BaseTitleBarActivity2 implements AutoRefreshLayout.OnRefreshListener {
    public AutoRefreshLayout refreshLayout;

    public TakeAwayMainAdapter adapter;

    /**
     * Zero-based page sent with each request; pullDown resets it and bindMainBean increments it
     * only after a page of at least 10 shops.
     */
    public int pageIndex;

    // 0 when a menu list is already cached, otherwise 1
    public int menuMode = 1;

    /**
     * Row list shared with the adapter, which is built on this same list, so bindMainBean changes
     * it in place and then notifies the layout; it is cleared only when page zero is bound.
     */
    public List dataList;

    /**
     * Shortcut menu entries, filled either from the cached bean at startup or, when that is empty,
     * from the first reply's type list.
     */
    public List menuList;

    public ImageView moveToTopView;

    /**
     * Running sum of the vertical scroll deltas reported to the list, compared against
     * moveToTopThreshold to show or hide the back-to-top button.
     */
    public int scrollY = 0;

    /**
     * One and a half screen heights in pixels, e.g. a 1920 px high screen gives a threshold of
     * 2880.
     */
    public int moveToTopThreshold = 0;

    // 定位是否成功
    public boolean locationReady = false;

    // 数据是否已加载
    public boolean dataLoaded = false;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_takeaway_home_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // initView must run before the location request so the callback finds refreshLayout and
        // adapter, and initMenuList must run before loadData because the request sends menuMode.
        initTitleBar();
        initView();
        initMenuList();
        lbsPermissLocation();
        loading();

        // The first request uses the last stored location, not the fix being requested, for its
        // coordinates.
        loadData();
    }
    /**
     * Copies any cached menu into a fresh menuList and sets menuMode to 0 when the copy is
     * non-empty; an empty list or a null bean gives 1.
     */
    private void initMenuList(){
        menuList = new ArrayList<>();

        HomeResultBean bean = mAppcation.p();
        if (bean != null){
            if (bean.getTakeAwayMainMenuList()!=null){
                menuList.addAll(bean.getTakeAwayMainMenuList());
            }

            if (menuList!=null && menuList.size()>0){
                menuMode = 0;
            }else {
                menuMode = 1;
            }
        }else {
            menuMode = 1;
        }

    }

    private void initTitleBar() {
        // Build code 377 shows a fixed title string; every other build shows a placeholder title
        // text instead.
        if(AppConfig.buildCode == 377){
            setTitle(getString(R.string.dinghuobao_takeaway_title));
        }else{
            setTitle("正在定位中...");
        }

        setRightIcon(SkinTheme.getInstance().getThemeIcon2());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(TakeAwayMainDHBActivity.this, TakeAwaySearchActivity.class);
            }
        });
        // Tapping the no-permission view runs the permission and location request again.
        setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                lbsPermissLocation();
            }
        });

    }

    /**
     * Recomputes menuMode from the cached bean alone and leaves menuList untouched, so a refresh
     * asks for the menu only while the cache is still empty.
     */
    public final void updateMenuMode() {
        HomeResultBean bean = mAppcation.p();
        if (bean != null && bean.getTakeAwayMainMenuList()!=null && bean.getTakeAwayMainMenuList().size()>0){
            menuMode = 0;
        }else {
            menuMode = 1;
        }
    }
    private void initView() {
        moveToTopView = (ImageView) findViewById(R.id.mean_up);

        moveToTopThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        refreshLayout = (AutoRefreshLayout) findViewById(R.id.pull_to_refresh_rlist);
        dataList = new ArrayList<>();
        // The adapter starts with the last stored coordinates, or 0,0 when none exist; a live fix
        // later replaces them through setLocation.
        LocationEntity entity = LocationUtils.getLastLocation();
        adapter = new TakeAwayMainAdapter(mContext, dataList, BaseApplication.screenWidth, getSupportFragmentManager(),
                entity == null ? 0 : entity.getLng(), entity == null ? 0 : entity.getLat());
        refreshLayout.setAdapter(adapter);
        refreshLayout.setItemSpacing(0);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setOnRefreshListen(this);

        setMoveToTop();
    }

    /**
     * Asks for location permission with a rationale message, then requests a fix. A permission
     * denial or a location error both set locationReady false and show the location-failure icon
     * and text.
     */
    private void lbsPermissLocation() {
        PermissionUtils.requestLocationPermission(this, 1, "\u83b7\u53d6\u60a8\u7684\u5f53\u524d\u4f4d\u7f6e\u4ee5\u4fbf\u4e8e\u4e3a\u60a8\u63a8\u8350\u5468\u8fb9\u751f\u6d3b\u670d\u52a1",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onFailed() {
                        locationReady = false;
                        loadNoPermission(R.mipmap.takeaway_location_failure_ic
                                , getString(R.string.takeaway_location_failure));
                    }

                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocation(TakeAwayMainDHBActivity.this, true, new LocationUtils.LocationCallback() {
                            @Override
                            public void Error() {
                                locationReady = false;
                                loadNoPermission(R.mipmap.takeaway_location_failure_ic
                                        , getString(R.string.takeaway_location_failure));
                            }

                            @Override
                            public void Success(TencentLocation location) {
                                locationReady = true;

                                //定位成功后在数据加载完前loading不消失
                                if (locationReady && dataLoaded) {
                                    loadSuccess();
                                }

                                // The null checks cover a fix that arrives before the list exists.
                                // The new coordinates go into the adapter and the rows are
                                // redrawn.
                                if (refreshLayout!=null && adapter!=null){
                                    adapter.setLocation(location.getLongitude(), location.getLatitude());
                                    refreshLayout.notifyAdapterDataChanged();
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Tapping the failure view reloads from page zero.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    private void loadData() {
        LocationEntity entity = LocationUtils.getLastLocation();
        // The reply arrives asynchronously in dispatchNetResponse. The same call serves the first
        // page and load-more, which differ only by pageIndex.
        TakeAwayRequestHelper.getOutShopIndexThread(this, pageIndex, menuMode, entity == null ? 0 : entity.getLng(), entity == null ? 0 : entity.getLat());
    }

    private void pullDown() {
        pageIndex = 0;
        loadData();
    }

    /**
     * Appends one reply to dataList in a fixed order: ads, shortcut menu, template blocks,
     * merchant header, then shops. Page zero clears the list first and tells the adapter so. Later
     * pages only append, so ads and templates in a later reply are appended as well.
     */
    public final void bindMainBean(TakeAwayMainBean bean) {
        if (bean == null) {
            return;
        }
        if (pageIndex == 0) {
            dataList.clear();
            adapter.setIsPageZero(true);
        }else {
            adapter.setIsPageZero(false);
        }

        if (bean.getAd()!=null && bean.getAd().size()>0){
            ProductIndexEntity indexEntity = new ProductIndexEntity();
            indexEntity.setIndex_type(ProductModeType.Ad.getCode());
            indexEntity.setDataObject(bean.getAd());
            dataList.add(indexEntity);
        }

        // On page zero a known menu becomes the shortcut row. Otherwise the reply's type list is
        // used, added to menuList and stored in the application bean, so the next refresh sends
        // menuMode 0.
        if (menuList != null && menuList.size() > 0 && pageIndex == 0) {
            ProductIndexEntity indexEntity = new ProductIndexEntity();
            indexEntity.setIndex_type(ProductModeType.ShortCut.getCode());
            indexEntity.setDataObject(menuList);
            dataList.add(indexEntity);
        }else if (bean.getType()!=null && bean.getType().size()>0){
            ProductIndexEntity indexEntity = new ProductIndexEntity();
            indexEntity.setIndex_type(ProductModeType.ShortCut.getCode());
            indexEntity.setDataObject(bean.getType());
            dataList.add(indexEntity);

            menuList.addAll(bean.getType());
            if(mAppcation.p()!=null){
                mAppcation.p().setTakeAwayMainMenuList(bean.getType());
            }

        }

        List<PublicTplsEntity> entities = bean.getTpls();
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i) != null) {
                    ProductIndexEntity indexEntity = new ProductIndexEntity();
                    indexEntity.setModeType(entities.get(i).getType());
                    // Templates 2, 3 and 4 with type 0 map to row types 201, 301 and 401; every
                    // other case uses the template number itself. For example, tpl 3 with type 1
                    // gives 3, and tpl 5 with type 0 gives 5.
                    switch (entities.get(i).getTpl()) {
                        case 2:
                            if (entities.get(i).getType() == 0) {
                                indexEntity.setIndex_type(201);
                            } else {
                                indexEntity.setIndex_type(entities.get(i).getTpl());
                            }
                            break;
                        case 3:
                            if (entities.get(i).getType() == 0) {
                                indexEntity.setIndex_type(301);
                            } else {
                                indexEntity.setIndex_type(entities.get(i).getTpl());
                            }
                            break;
                        case 4:
                            if (entities.get(i).getType() == 0) {
                                indexEntity.setIndex_type(401);
                            } else {
                                indexEntity.setIndex_type(entities.get(i).getTpl());
                            }
                            break;
                        default:
                            indexEntity.setIndex_type(entities.get(i).getTpl());
                            break;
                    }
                    indexEntity.setDataObject(entities.get(i));
                    dataList.add(indexEntity);
                }
            }
        }

        List<TakeAwayOutShopBean> list = bean.getShoplist();
        if (list != null && list.size() > 0) {
            // The merchant section header only precedes the first page of shops.
            if (pageIndex == 0) {
                ProductIndexEntity indexEntity = new ProductIndexEntity();
                indexEntity.setIndex_type(ProductModeType.TakeAwayMerchantHead.getCode());
                dataList.add(indexEntity);
            }
            for (int i = 0; i < list.size(); i++) {
                ProductIndexEntity indexEntity = new ProductIndexEntity();
                indexEntity.setDataObject(list.get(i));
                indexEntity.setIndex_type(ProductModeType.ProductList.getCode());
                dataList.add(indexEntity);
            }
        }

        // a full page of 10 shops means more may follow
        if (list != null && list.size() >= 10) {
            // This is the only place pageIndex advances, so the next onLoadMore asks for the
            // following page. A null list or fewer than 10 shops shows the no-more-data footer
            // instead.
            pageIndex++;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    private void setMoveToTop() {
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With a 2880 px threshold, the button appears once the summed dy exceeds 2880 and
                // hides again when the sum drops back to 2880 or below.
                scrollY += dy;
                if (scrollY > moveToTopThreshold) {
                    moveToTopView.setVisibility(View.VISIBLE);
                } else {
                    moveToTopView.setVisibility(View.GONE);
                }
            }
        });

        moveToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the list to its first row.
                refreshLayout.scrollToPositionAt(0);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String code, int requestId, String shortMessage, Object response) {
        super.dispatchNetResponse(code, requestId, shortMessage, response);

        // Only request id 5654 is handled here, and the footer's loading state is finished first
        // for every outcome.
        if (requestId == 5654) {
            refreshLayout.finishLoading();

            // Code "500" is the success path: it marks the data as loaded and clears loading if
            // location is also ready. A TakeAwayMainBean reply is then bound; a null or other
            // response shows the empty state for the current page.
            if ("500".equals(code)) {
                dataLoaded = true;
                if (locationReady){
                    loadSuccess();
                }

                if (response != null && response instanceof TakeAwayMainBean){
                    bindMainBean((TakeAwayMainBean) response);
                }else{
                    refreshLayout.showNoMoreData();
                    loadNoData(pageIndex);
                }

            } else if ("-1".equals(code)) {
                // Code "-1" shows the failure view, whose click reloads page zero. Any other code
                // shows the failure footer together with the empty state.
                refreshLayout.showLoadFailed();
                loadFailure(pageIndex);
            } else {
                refreshLayout.showLoadFailed();
                loadNoData(pageIndex);
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onRefresh() {
        // updateMenuMode runs before pullDown so the reset request carries a menuMode matching the
        // current cache.
        updateMenuMode();
        pullDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopTimer in onPause, so the adapter timer is started and stopped with the
        // activity's foreground state.
        adapter.startTimer();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.stopTimer();
    }

}
