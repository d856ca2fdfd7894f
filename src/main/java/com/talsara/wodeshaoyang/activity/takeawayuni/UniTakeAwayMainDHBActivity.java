/*
 * Builds the takeaway home feed from a paged shop-index request sent with the last known location.
 * handleResult turns each reply into typed ProductIndexEntity rows: ads, a shortcut menu, template
 * modules, a merchant header and shops. These go to TakeAwayMainAdapter inside an
 * AutoRefreshLayout. initWidget sets up the title and views, reads menus, asks for location
 * permission, shows loading and fires the first request. The reply comes back through
 * dispatchNetResponse (method 5654). pageIndex moves forward only after a full page. The loading
 * view clears only once both locationReady and dataLoaded are true, whichever of the two arrives
 * second. scrollOffset drives a move-to-top button.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.TakeAwayMainAdapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util2.NavigationBarUtils;

public class UniTakeAwayMainDHBActivity extends BaseTitleBarActivity2 implements AutoRefreshLayout.OnRefreshListen {

    /**
     * Page to request next. 0 means the first page, which also clears the list in handleResult.
     */
    public int pageIndex;

    public List<ProductIndexEntity> productList;//外卖主页面list
    /**
     * Shortcut items from the home result, or from the first reply when the home result has none.
     */
    public List menuList;//二级导航
    public TakeAwayMainAdapter adapter;
    public AutoRefreshLayout refreshLayout;

    /**
     * menuState = 0 有配置   menuState = 1 没有/无需配置
     */
    public int menuState = 1;

    /**
     * Sum of scroll dy since the list was last sent to the top. Compared against
     * moveToTopThreshold.
     */
    public int scrollOffset = 0;
    public int moveToTopThreshold = 0;
    public ImageView moveToTopButton;
    public boolean locationReady = false;
    public boolean dataLoaded = false;

    /**
     * These static helpers take the activity explicitly. The anonymous callbacks below reach
     * fields through them.
     */
    public static void requestLocation(UniTakeAwayMainDHBActivity activity) {
        activity.lbsPermissLocation();
    }

    public static boolean isLocationReady(UniTakeAwayMainDHBActivity activity) {
        return activity.locationReady;
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setLocationReady(UniTakeAwayMainDHBActivity activity, boolean value) {
        activity.locationReady = value;
        return activity.locationReady;
    }

    public static boolean isDataLoaded(UniTakeAwayMainDHBActivity activity) {
        return activity.dataLoaded;
    }

    public static AutoRefreshLayout getRefreshLayout(UniTakeAwayMainDHBActivity activity) {
        return activity.refreshLayout;
    }

    public static TakeAwayMainAdapter getAdapter4(UniTakeAwayMainDHBActivity activity){
        return activity.adapter;
    }

    public static int getScrollOffset(UniTakeAwayMainDHBActivity activity) {
        return activity.scrollOffset;
    }

    /**
     * Adds the scroll delta and returns the new total. Scrolling up subtracts, because dy is
     * negative then.
     */
    public static int addScrollOffset(UniTakeAwayMainDHBActivity activity, int dy) {
        activity.scrollOffset = activity.scrollOffset + dy;
        return activity.scrollOffset;
    }

    public static int getMoveToTopThreshold(UniTakeAwayMainDHBActivity activity) {
        return activity.moveToTopThreshold;
    }

    public static ImageView getMoveToTopButton(UniTakeAwayMainDHBActivity activity) {
        return activity.moveToTopButton;
    }


    /**
     * Used on pull-to-refresh. It recomputes menuState from getTakeAwayMainMenuList but does not
     * rebuild menuList.
     */
    private void updateMenuState() {
        HomeResultBean result = mAppcation.getHomeResult();
        if (result != null && result.getTakeAwayMainMenuList() != null && result.getTakeAwayMainMenuList().size() > 0) {
            menuState = 0;
        } else {
            menuState = 1;
        }
    }

    private void loadMenus() {
        // A fresh list each call. menuState becomes 0 only when the stored menu list has items,
        // and that value goes out with every request from loadData.
        menuList = new ArrayList<>();

        HomeResultBean result = mAppcation.getHomeResult();

        if (result != null) {
            if (result.getUniTakeAwayMainMenuList() != null) {
                menuList.addAll(result.getUniTakeAwayMainMenuList());
            }

            if (menuList != null && menuList.size() > 0) {
                menuState = 0;
            } else {
                menuState = 1;
            }
        } else {
            menuState = 1;
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {

        // Build 377 gets a fixed title. Other builds show a locating message.
        if (AppConfig.buildCode == 377) {
            setTitle(getString(R.string.dinghuobao_takeaway_title));
        } else {
            setTitle("正在定位中...");
        }

        setRightIcon(SkinTheme.getInstance().getThemeIcon2());

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(UniTakeAwayMainDHBActivity.this, UniTakeAwaySearchActivity.class);
            }
        });

        // The no-permission view's click asks for permission and location again.
        setNoPermissionClickCallBack(new LoadDataView.NoPermissionClickListener() {
            @Override
            public void onclick() {
                requestLocation(UniTakeAwayMainDHBActivity.this);
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        moveToTopButton = (ImageView) findViewById(R.id.mean_up);
        // The move-to-top button appears after 1.5 screen heights of scrolling. A 2000px screen
        // gives a threshold of 3000px.
        moveToTopThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        refreshLayout = (AutoRefreshLayout) findViewById(R.id.pull_to_refresh_rlist);
        productList = new ArrayList<>();
        LocationEntity entity = LocationUtils.getLastLocation();
        // The adapter starts with the last known coordinates, or 0,0 when none exist.
        adapter = new TakeAwayMainAdapter(mContext, productList, BaseApplication.screenWidth, getSupportFragmentManager(), entity == null ? 0D : entity.getLng(), entity == null ? 0D : entity.getLat());

        refreshLayout.setAdapter(adapter);
        refreshLayout.setItemSpacing(0);
        // BOTH enables pull-down (onRefresh) and load-more (onLoadMore).
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setOnRefreshListen(this);

        setMoveToTop();
    }

    /**
     * 定位权限
     */
    private void lbsPermissLocation() {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                LocationUtils.requestLocation(UniTakeAwayMainDHBActivity.this, true, new LocationUtils.LocationCallback() {
                    @Override
                    public void Success(TencentLocation location) {
                        // locationReady has just become true, so the check below depends only on
                        // whether the first reply has arrived.
                        setLocationReady(UniTakeAwayMainDHBActivity.this,true);

                        if (isLocationReady(UniTakeAwayMainDHBActivity.this) && isDataLoaded(UniTakeAwayMainDHBActivity.this)) {
                            loadSuccess();
                        }

                        if (getRefreshLayout(UniTakeAwayMainDHBActivity.this) != null && getAdapter4(UniTakeAwayMainDHBActivity.this)!=null) {
                            // Gives the adapter the fresh coordinates and redraws. Later requests
                            // still read LocationUtils.getLastLocation.
                            getAdapter4(UniTakeAwayMainDHBActivity.this).setLocation(location.getLongitude(), location.getLatitude());
                            getRefreshLayout(UniTakeAwayMainDHBActivity.this).notifyAdapterDataChanged();
                        }
                    }

                    @Override
                    public void Error() {
                        setLocationReady(UniTakeAwayMainDHBActivity.this,false);

                        // A location error shows the no-permission view, whose click retries the
                        // request.
                        loadNoPermission(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
                    }
                });
            }

            @Override
            public void onFailed() {
                // A refused permission ends in the same no-permission view as a location error.
                setLocationReady(UniTakeAwayMainDHBActivity.this,false);

                loadNoPermission(R.mipmap.takeaway_location_failure_ic, getString(R.string.takeaway_location_failure));
            }
        });
    }

    private void loadData() {
        LocationEntity entity = LocationUtils.getLastLocation();

        // Sends pageIndex and menuState with the last known coordinates, or 0,0 when there are
        // none.
        UniTakeAwayRequestHelper.getOutShopIndexThread(UniTakeAwayMainDHBActivity.this, pageIndex, menuState, entity == null ? 0D : entity.getLng(), entity == null ? 0D : entity.getLat());
    }

    private void pullDown() {
        // Resetting to 0 makes handleResult clear the list and rebuild page-zero-only rows.
        pageIndex = 0;
        loadData();
    }

    /**
     * 置顶功能的设置
     */
    private void setMoveToTop() {
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断是否到达某一个位置
                addScrollOffset(UniTakeAwayMainDHBActivity.this, dy);
                // Shown above the threshold, hidden at or below it.
                if (getScrollOffset(UniTakeAwayMainDHBActivity.this) > getMoveToTopThreshold(UniTakeAwayMainDHBActivity.this)) {
                    //显示
                    getMoveToTopButton(UniTakeAwayMainDHBActivity.this).setVisibility(View.VISIBLE);
                } else {
                    //隐藏
                    getMoveToTopButton(UniTakeAwayMainDHBActivity.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        moveToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRefreshLayout(UniTakeAwayMainDHBActivity.this).scrollToPositionAt(0);//点击实现滑动到顶部
                // The list jumps to the top, so the accumulated offset restarts from 0.
                scrollOffset = 0;
                moveToTopButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a load failure reloads from the first page.
        pullDown();
    }

    /**
     * 处理网络数据
     */
    public final void handleResult(UniTakeAwayMainBean result) {

        if (result == null) {
            return;
        }

        // The first page replaces the list, and later pages append. The adapter is told which case
        // applies.
        if (pageIndex == 0) {
            productList.clear();
            adapter.setIsPageZero(true);
        } else {
            adapter.setIsPageZero(false);
        }
        //广告
        if (result.getAd() != null && result.getAd().size() > 0) {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.Ad.getCode());
            entity.setDataObject(result.getAd());
            productList.add(entity);
        }
        //判断返回list中是否有值,有值就处理
        if (menuList != null && menuList.size() > 0 && pageIndex == 0) {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.ShortCut.getCode());
            entity.setDataObject(menuList);
            productList.add(entity);
        } else if (pageIndex == 0 && result.getType() != null && result.getType().size() > 0) {
            ProductIndexEntity entity = new ProductIndexEntity();
            entity.setIndex_type(ProductModeType.ShortCut.getCode());
            entity.setDataObject(result.getType());
            productList.add(entity);

            menuList.addAll(result.getType());

            if (mAppcation.getHomeResult() != null) {
                mAppcation.getHomeResult().setUniTakeAwayMainMenuList(result.getType());
            }

        }
        //模块处理
        List<PublicTplsEntity> tpls = result.getTpls();
        if (tpls != null && tpls.size() > 0) {
            for (int i = 0; i < tpls.size(); i++) {
                if (tpls.get(i) == null) {
                    continue;
                }
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setModeType(tpls.get(i).getType());
                // Templates 2, 3 and 4 with type 0 map to 201, 301 and 401. Every other case keeps
                // the template number. For example, tpl 3 with type 0 gives 301, tpl 3 with type 5
                // gives 3, and tpl 7 gives 7.
                if (tpls.get(i).getTpl() == 2) {
                    if (tpls.get(i).getType() == 0) {
                        entity.setIndex_type(201);
                    } else {
                        entity.setIndex_type(tpls.get(i).getTpl());
                    }
                } else if (tpls.get(i).getTpl() == 3) {
                    if (tpls.get(i).getType() == 0) {
                        entity.setIndex_type(301);
                    } else {
                        entity.setIndex_type(tpls.get(i).getTpl());
                    }
                } else if (tpls.get(i).getTpl() == 4) {
                    if (tpls.get(i).getType() == 0) {
                        entity.setIndex_type(401);
                    } else {
                        entity.setIndex_type(tpls.get(i).getTpl());
                    }
                } else {
                    entity.setIndex_type(tpls.get(i).getTpl());
                }

                entity.setDataObject(tpls.get(i));
                productList.add(entity);
            }

        }
        //跳到商家列表分割
        List<UniTakeAwayOutShopBean> shoplist = result.getShoplist();
        if (shoplist != null && shoplist.size() > 0) {
            // The merchant header goes only on the first page, just before the first shop.
            if (pageIndex == 0) {
                ProductIndexEntity mshop_skip = new ProductIndexEntity();
                mshop_skip.setIndex_type(ProductModeType.TakeAwayMerchantHead.getCode());
                productList.add(mshop_skip);

            }
            for (int i = 0; i < shoplist.size(); i++) {
                ProductIndexEntity entity = new ProductIndexEntity();
                entity.setDataObject(shoplist.get(i));
                entity.setIndex_type(ProductModeType.ProductList.getCode());
                productList.add(entity);
            }
        }

        // Fewer than 10 shops, or none, marks the last page. Otherwise the next page is requested.
        // For example, page 0 with 10 shops sets pageIndex to 1, and if page 1 returns 4 shops,
        // loading stops.
        if (shoplist == null || shoplist.size() < 10) {
            refreshLayout.showNoMoreData();
        } else {
            pageIndex++;
            refreshLayout.resetLoadStatus();
        }

        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String code, int method, String errorMsg, Object object) {
        super.dispatchNetResponse(code, method, errorMsg, object);

        if (method == 5654) {

            // Ends the refresh or load-more spinner on every outcome.
            refreshLayout.finishLoading();

            if ("500".equals(code)) {

                // dataLoaded is set no matter what location state is. If location is not ready
                // yet, the location callback calls loadSuccess later.
                dataLoaded = true;

                if (locationReady) {
                    loadSuccess();
                }

                if (object != null && object instanceof UniTakeAwayMainBean) {

                    handleResult((UniTakeAwayMainBean) object);

                } else {
                    // A reply that is not a UniTakeAwayMainBean ends paging and shows the no-data
                    // state for the current page.
                    refreshLayout.showNoMoreData();
                    loadNoData(pageIndex);
                }
            } else if ("-1".equals(code)) {
                // "-1" shows a load failure, and any other code shows no data. Both mark the
                // refresh layout as failed.
                refreshLayout.showLoadFailed();
                loadFailure(pageIndex);
            } else {
                refreshLayout.showLoadFailed();
                loadNoData(pageIndex);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // refreshLayout must exist before any reply arrives. loadMenus must run before loadData so
        // the first request carries the right menuState.
        initTitleBar();

        initView();

        loadMenus();

        lbsPermissLocation();

        loading();

        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter's timer runs only while the screen is in the foreground. It stops here and
        // restarts in onResume.
        adapter.stopTimer();
    }

    @Override
    public void onRefresh() {
        // menuState is refreshed before resetting to page 0, because the request sends it.
        updateMenuState();
        pullDown();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.startTimer();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.uni_activity_takeaway_home_main);
    }
}
