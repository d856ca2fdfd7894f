/*
 * Shows a paged product list for one top-level category, whose id arrives in the launch Bundle
 * under "SHOP_TYPE_ID". initWidget reads that id, then initView builds the adapter, wires the
 * refresh layout, sets the title from cached top-level types, fills subtypes from the
 * application's state cache and sends the first request. Replies with request code 4144 reach
 * dispatchNetResponse, and on "500" bindProductData rebuilds or extends the row list: an optional
 * ad row, an optional shortcut row of subtypes, then one row per product. The shared page field is
 * the paging cursor: refresh and failure retry reset it to 0, and a reply with at least 10
 * products advances it.
 */
package com.talsara.wodeshaoyang.activity.find;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.activity.SearchActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.find.ProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter.ProductListAdapter3;
import app.binding.ShopStairTypeBinding;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * function ：一级商品列表页
 */
public class FindShopStairTypeActivity extends BaseTitleBarActivity2 implements AutoRefreshLayout.OnRefreshListen {

    /**
     * Inflated in setRootView; initView, the response handler and the scroll listeners all reach
     * the list through binding.rootlayout.
     */
    public ShopStairTypeBinding binding;

    //一级分类id
    public int shopTypeId;

    //下一页
    public int page;

    //子分类
    public List<ProdTypeEntity> subTypeList;

    //一级子分类的状态
    public int subTypeState = 1;
    /**
     * Row list handed to the adapter when it is built; bindProductData clears and appends to this
     * same instance and then calls notifyAdapterDataChanged instead of assigning a new list.
     */
    public List<ProductIndexEntity> productItems;

    /**
     * Besides showing rows, its timer is started in onResume and stopped in onPause, and the
     * location callback passes coordinates into it.
     */
    public ProductListAdapter3 adapter;

    //顶级分类列表状态
    public int typeListState;

    //顶级分类
    public List<ProdTypeEntity> prodTypeList;
    // 滚动位置
    public int scrollOffset = 0;
    /**
     * Pixel distance set in initView to 1.5 screen heights; for a 1920-pixel screen it is 2880,
     * and the back-to-top button shows only once scrollOffset exceeds it.
     */
    public int scrollThreshold = 0;

    /**
     * Rebuilds prodTypeList from the application's home result. typeListState becomes 0 when that
     * list has entries and 1 otherwise, and loadData sends it with every request. The title is set
     * from the copy, so a missing home result leaves the title unset until a reply supplies types.
     */
    private void loadProdTypes() {
        HomeResultBean homeResult = mAppcation.getHomeResult();
        prodTypeList = new ArrayList<>();
        if (homeResult != null && homeResult.getProdTypeEntityList() != null && homeResult.getProdTypeEntityList().size() > 0) {
            //状态不为空
            typeListState = 0;
            prodTypeList.addAll(homeResult.getProdTypeEntityList());
        } else {
            typeListState = 1;
        }
        setTitleBarTitle();
    }

    /**
     * Static launcher; initWidget reads stair_id back from the same "SHOP_TYPE_ID" key.
     */
    public static void start(Context cnt, int stair_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("SHOP_TYPE_ID", stair_id);
        ActivityLauncher.startActivityWithBundle(cnt, FindShopStairTypeActivity.class, bundle);
    }

    /**
     * Order matters here. The row list and adapter must exist before any reply binds rows.
     * scrollThreshold is set before the scroll listener can read it. loadProdTypes and
     * initSubTypes set typeListState and subTypeState before loadData sends them. page still holds
     * its default 0, so the first reply is treated as the first page.
     */
    private void initView() {
        productItems = new ArrayList<>();
        adapter = new ProductListAdapter3(mContext, productItems, mAppcation, getSupportFragmentManager(), shopTypeId);
        binding.rootlayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.rootlayout.setAdapter(adapter);
        binding.rootlayout.setItemSpacing(1);
        binding.rootlayout.setOnRefreshListen(this);

        // The cast drops the fraction, so a 1281-pixel screen gives 1921.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        loadProdTypes();
        initSubTypes();
        setMoveToTop();
        loading();
        loadData();
        requestLBSPermissCallBack();
    }

    /**
     * Uses the last known location, or 0 and 0 when none is cached. The location later fetched in
     * requestLBSPermissCallBack goes only to the adapter and does not reach these request
     * coordinates.
     */
    private void loadData() {
        double lat = 0;
        double lng = 0;
        LocationEntity loc = LocationUtils.getLastLocation();
        if (loc != null) {
            lat = loc.getLat();
            lng = loc.getLng();
        }
        // Sends the current page and both state flags. dispatchNetResponse handles only request
        // code 4144.
        FindRequestHelper.getProdData(FindShopStairTypeActivity.this, page, 4, shopTypeId, 0, lat, lng, typeListState, subTypeState);
    }

    /**
     * 下拉。重置page为0，其余同加载更多
     */
    private void pullDown() {
        // page must be reset before the request so bindProductData sees page 0, clears the old
        // rows and rebuilds the ad and shortcut rows.
        page = 0;
        loadData();
    }

    /**
     * A retry after a failed load restarts from the first page instead of repeating the page that
     * failed.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        //请求失败的时候进行重新刷新列表
        pullDown();
    }

    /**
     * 每次刷新时从缓存中重新读取该一级分类的子分类
     */
    public final void resetSubTypes() {
        // The state cache is keyed by category id and holds a ProdTypePartBean, written by
        // bindProductData. subTypeList is replaced only when the cached list has entries. An empty
        // or absent entry sets subTypeState to 1 and leaves the current subTypeList contents in
        // place.
        ProdTypePartBean bean = (ProdTypePartBean) mAppcation.getStateCache().get(shopTypeId);
        if (bean != null) {
            List<ProdTypeEntity> sonTypelist = bean.getSub();
            if (sonTypelist != null && sonTypelist.size() > 0) {
                subTypeState = 0;
                subTypeList.clear();
                subTypeList.addAll(sonTypelist);
            } else {
                subTypeState = 1;
            }
        } else {
            subTypeState = 1;
        }
    }

    /**
     * 初始化该界面的子分类
     */
    public final void initSubTypes() {
        // Unlike resetSubTypes, this also requires the application's home result and always starts
        // from a new empty list. Any missing step sets subTypeState to 1, which the next request
        // sends.
        subTypeList = new ArrayList<>();
        HomeResultBean homeResult = mAppcation.getHomeResult();
        if (homeResult != null) {
            ProdTypePartBean bean = (ProdTypePartBean) mAppcation.getStateCache().get(shopTypeId);
            if (bean != null) {
                List<ProdTypeEntity> sonTypelist = bean.getSub();
                if (sonTypelist != null && sonTypelist.size() > 0) {
                    subTypeState = 0;
                    subTypeList.addAll(sonTypelist);
                } else {
                    subTypeState = 1;
                }
            } else {
                subTypeState = 1;
            }
        } else {
            subTypeState = 1;
        }
    }

    /**
     * Builds rows in a fixed order: ad row, then shortcut row, then product rows. page 0 clears
     * everything first and tells the adapter it is on the first page. When the reply carries
     * top-level types, they replace the home result's list and are added to prodTypeList, and the
     * title is looked up again. On page 0 with known subtypes, those are reused for the shortcut
     * row. Otherwise, subtypes in the reply are appended and cached for this category.
     */
    public final void bindProductData(ProductInTypeDataBean mProductMode) {
        if (page == 0) {
            adapter.setIsPageZero(true);
            productItems.clear();
        } else {
            adapter.setIsPageZero(false);
        }

        //广告
        if (mProductMode.getAd() != null && mProductMode.getAd().size() > 0) {
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(ProductModeType.Ad.getCode());
            productIndexEntity.setDataObject(mProductMode.getAd());
            productItems.add(productIndexEntity);
        }

        //更新顶级分类并刷新标题
        if (mProductMode.getPtype() != null && mProductMode.getPtype().size() > 0) {
            if (mAppcation.getHomeResult() != null) {
                mAppcation.getHomeResult().setProdTypeEntityList(mProductMode.getPtype());
                // Writing the types into the home result lets later loadProdTypes calls start with
                // a non-empty list. Without the setTitleBarTitle call, a screen opened with no
                // cached types would keep a blank title.
                prodTypeList.addAll(mProductMode.getPtype());
                setTitleBarTitle();
            }
        }


        //已有子分类时直接使用，否则使用接口返回的子分类并缓存
        if (subTypeList != null && subTypeList.size() > 0 && page == 0) {
            subTypeState = 0;
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(ProductModeType.ShortCut.getCode());
            productIndexEntity.setDataObject(subTypeList);
            productItems.add(productIndexEntity);
        } else {
            if (mProductMode.getType() != null && mProductMode.getType().size() > 0) {
                subTypeState = 0;
                subTypeList.addAll(mProductMode.getType());
                HomeResultBean homeResult = mAppcation.getHomeResult();
                if (homeResult != null) {
                    // The cache entry stores the reply's subtypes and ads under shopTypeId.
                    // initSubTypes and resetSubTypes read it on later visits and refreshes, so
                    // they can send subTypeState 0. It is written only when a home result exists.
                    SparseArray<ProdTypePartBean> stateCache = mAppcation.getStateCache();
                    ProdTypePartBean bean = new ProdTypePartBean();
                    bean.setSub(mProductMode.getType());
                    bean.setAd(mProductMode.getAd());
                    stateCache.put(shopTypeId, bean);
                }
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setIndex_type(ProductModeType.ShortCut.getCode());
                productIndexEntity.setDataObject(subTypeList);
                productItems.add(productIndexEntity);
            }
        }

        List<FindProdListBean> productList = mProductMode.getProdlist();
        if (productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setIndex_type(ProductModeType.ProductList.getCode());
                productIndexEntity.setDataObject(productList.get(i));
                productItems.add(productIndexEntity);
            }
        }
        // Paging rule: 10 or more products advance page and re-arm load-more. For example, 10
        // products on page 0 make the next load-more request page 1. Seven products leave page
        // unchanged and show no more data.
        if (productList != null && productList.size() >= 10) {
            page++;
            binding.rootlayout.resetLoadStatus();
        } else {
            binding.rootlayout.showNoMoreData();
        }
        binding.rootlayout.notifyAdapterDataChanged();
    }

    /**
     * Only request code 4144 is handled. Loading is finished and the loading view cleared first,
     * whatever the outcome. "500" with a ProductInTypeDataBean binds rows. "-1" shows a network
     * toast and a failure state for the current page. Other codes show resultObj's text as an
     * empty state on page 0, and a load failure on later pages.
     */
    @Override
    public void dispatchNetResponse(String responseCode, int requestCode, String response, Object resultObj) {
        super.dispatchNetResponse(responseCode, requestCode, response, resultObj);
        if (requestCode == 4144) {
            binding.rootlayout.finishLoading();
            loadSuccess();
            if ("500".equals(responseCode)) {
                // instanceof is false for null, so a null result or one of another type falls
                // through to the no-data path.
                if (resultObj != null && resultObj instanceof ProductInTypeDataBean) {
                    //将数据bind上
                    bindProductData((ProductInTypeDataBean) resultObj);
                } else {
                    binding.rootlayout.showNoMoreData();
                    loadNoData(page);
                }
            } else if ("-1".equals(responseCode)) {
                AppToast.showShort(mActivity, Messages.networkError());
                binding.rootlayout.showLoadFailed();
                loadFailure(page);
            } else {
                if (page == 0) {
                    if (resultObj != null) {
                        loadNoData(resultObj.toString());
                    } else {
                        loadNoData(page);
                    }
                } else {
                    binding.rootlayout.showLoadFailed();
                }
            }
        }
    }

    @Override
    public void setRootView() {
        binding = ShopStairTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * The id must be read before initView, because the adapter, the cache lookups and the title
     * matching all use shopTypeId. A missing extra gives 0.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        shopTypeId = getIntent().getIntExtra("SHOP_TYPE_ID", 0);
        initView();
    }

    @Override
    public void initData() {

    }

    /**
     * Clears the image loader's memory cache for this screen after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageLoader.getInstance().clearMemoryCache(this);
    }


    /**
     * 请求定位权限回调
     */
    private void requestLBSPermissCallBack() {
        // Asks for location permission with request code 1 and a rationale string. Once granted,
        // it fetches the device location. Denial and location errors are ignored, so the adapter
        // simply gets no coordinates. Requests keep using loadData's last-known or 0 and 0 values.
        PermissionUtils.requestLocationPermission(FindShopStairTypeActivity.this, 1,
                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation mTencentLocation) {
                                // Checks the binding, its refresh layout and the adapter before
                                // use, because this callback runs asynchronously.
                                if (getBinding(FindShopStairTypeActivity.this) != null && getBinding(FindShopStairTypeActivity.this).rootlayout != null) {
                                    if (getAdapter2(FindShopStairTypeActivity.this) != null) {
                                        // setLocation takes longitude first, then latitude.
                                        getAdapter2(FindShopStairTypeActivity.this).setLocation(mTencentLocation.getLongitude(), mTencentLocation.getLatitude());
                                        getBinding(FindShopStairTypeActivity.this).rootlayout.notifyAdapterDataChanged();
                                    }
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

    @Override
    public void onPause() {
        super.onPause();
        adapter.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.startTimer();
    }

    /**
     * resetSubTypes runs first so the subTypeState sent by pullDown matches the current cache.
     */
    @Override
    public void onRefresh() {
        resetSubTypes();
        pullDown();
    }

    /**
     * Reuses the current page, which bindProductData advanced after the last full page, so no
     * reset happens here.
     */
    @Override
    public void onLoadMore() {
        loadData();
    }

    /**
     * The title comes from the first top-level type whose id equals shopTypeId. With no match, or
     * an empty list, the title is left unchanged.
     */
    private void setTitleBarTitle() {
        if (prodTypeList != null && prodTypeList.size() > 0) {
            for (int i = 0; i < prodTypeList.size(); i++) {
                if (shopTypeId == prodTypeList.get(i).getId()) {
                    setTitle(prodTypeList.get(i).getTitle());
                    break;
                }
            }
        }
    }

    /**
     * scrollOffset adds up each scroll's dy, so it tracks the distance from the top only while
     * every scroll is reported here. Tapping the button jumps to position 0 and sets the offset
     * back to 0, keeping the two in step. The search icon opens SearchActivity.
     */
    private void setMoveToTop() {
        binding.rootlayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int dy) {
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    // 显示回到顶部
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    // 隐藏回到顶部
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {

            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //回到顶部
                binding.rootlayout.scrollToPositionAt(0);
                // 重置滚动位置和回到顶部按钮的可见性
                scrollOffset = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });

        binding.searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转
                SearchActivity.launchActivity(mContext, 2, 0);
            }
        });
    }

    /**
     * The static accessors expose this activity's binding, adapter and scroll state by instance;
     * the location callback reads the binding and adapter through them.
     */
    public static ShopStairTypeBinding getBinding(FindShopStairTypeActivity activity) {
        return activity.binding;
    }

    public static ProductListAdapter3 getAdapter2(FindShopStairTypeActivity activity) {
        return activity.adapter;
    }

    public static int getScrollOffset(FindShopStairTypeActivity activity) {
        return activity.scrollOffset;
    }

    /**
     * Adds i to the activity's scrollOffset and returns the new total, matching the listener's own
     * accumulation.
     */
    public static int addScrollOffset(FindShopStairTypeActivity activity,int i) {
        activity.scrollOffset+=i;
        return activity.scrollOffset;
    }

    public static int setScrollOffset(FindShopStairTypeActivity activity,int i) {
        activity.scrollOffset=i;
        return activity.scrollOffset;
    }

    public static int getScrollThreshold(FindShopStairTypeActivity activity) {
        return activity.scrollThreshold;
    }
}
