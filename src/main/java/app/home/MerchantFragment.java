/*
 * Shows the merchant list as a pull-to-refresh RecyclerView whose rows are ProductIndexEntity
 * wrappers of different index types, rendered by ProductAdapter. initView wires the adapter and
 * listeners and sends the first request, and replies handled in dispatchNetResponse go to
 * bindMerchantData, which appends ad, category, template and shop rows and advances page.
 * categoryFlag, categoryList and the application's HomeResult share the cached category state, and
 * the flag goes out with every request. Hiding or pausing stops the adapter timer, and hiding for
 * over 200 ms also releases row bitmaps, which reloadResours redraws when the fragment is shown
 * again.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.SearchActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.PublicTplsEntity;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.data.find.MerchantMainBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppShopCategoryEntity;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter.ProductAdapter;
import app.strings.Messages;
import app.util.AppToast;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util2.NavigationBarUtils;
import app.image2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表
 */
public class MerchantFragment extends BaseBindingFragment implements AutoRefreshLayout.OnRefreshListen {
    public View rootView;
    public AutoRefreshLayout refreshLayout;
    public ImageView backToTopView;

    public ProductAdapter adapter;

    /**
     * Backing list shared with ProductAdapter. Rows are cleared and added here in place and then
     * refreshLayout redraws, so it must stay the same instance the adapter was built with.
     */
    public List dataList;
    /**
     * Zero-based page sent with each request. bindMerchantData raises it only after a page that
     * returned at least 10 shops, and resetPage sets it back to 0.
     */
    public int page;

    /**
     * 0 已有缓存分类  1 无缓存分类
     */
    public int categoryFlag = 0;
    /**
     * Shortcut categories shown at the top of page 0, copied from HomeResult or written back to
     * it. loadCategories creates it fresh, so it is never null once initView has run.
     */
    public List categoryList;

    /**
     * Running sum of vertical scroll deltas, compared against scrollThreshold to toggle the
     * back-to-top button; only that button resets it to 0.
     */
    public int scrollY = 0;
    public int scrollThreshold = 0;

    public ImageView searchView;

    /**
     * Both stay 0 until a cached location is found; the adapter is built with these values before
     * requestLocation runs.
     */
    public double latitude = 0;
    public double longitude = 0;
    /**
     * Asks for location permission and, once it is granted, passes coordinates to the adapter and
     * redraws the list. A last known location is stored in latitude and longitude first; without
     * one, a fresh fix is requested and handed only to the adapter. Denial or a failed fix leaves
     * the adapter with its initial coordinates. setLocation takes longitude before latitude.
     */
    private void requestLocation() {
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                LocationEntity locEntity = LocationUtils.getLastLocation();
                if (locEntity != null){
                    latitude = locEntity.getLat();
                    longitude = locEntity.getLng();
                    // Both are checked because the permission callback is asynchronous and may run
                    // when the list is not built.
                    if (refreshLayout != null && adapter != null){
                        adapter.setLocation(longitude , latitude);
                        refreshLayout.notifyAdapterDataChanged();
                    }
                } else {
                    LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                        @Override
                        public void Success(TencentLocation location) {
                            if (refreshLayout != null && adapter != null){
                                adapter.setLocation(location.getLongitude() , location.getLatitude());
                                refreshLayout.notifyAdapterDataChanged();
                            }
                        }

                        @Override
                        public void Error() {

                        }
                    });
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }


    /**
     * Mirrors the latest onHiddenChanged value, so onResume and the delayed release can tell
     * whether the fragment is still hidden.
     */
    public boolean hidden = false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (hidden) {
            adapter.stopTimer();
            // The release waits 200 ms and rechecks the flag, so a hide followed quickly by a show
            // keeps the bitmaps instead of releasing and then reloading them.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (MerchantFragment.this.hidden) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            // Bitmaps released while hidden are redrawn before the adapter timer restarts.
            reloadResours();
            adapter.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer stops on every pause. onResume restarts it only when the fragment is not
        // hidden, so a hidden tab does not restart its timer on returning to the foreground.
        adapter.stopTimer();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            adapter.startTimer();
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
        try {
            if (adapter != null) {
                adapter.releaseImages();
            }
            // refreshLayout must already exist; a missing recycler view or layout manager ends up
            // in the catch below.
            RecyclerView.LayoutManager lmgr = refreshLayout.getRecyclerView().getLayoutManager();

            for (int i = 0; i < lmgr.getChildCount(); i++) {
                View itemView = lmgr.getChildAt(i);
                RecyclerView.ViewHolder holder = refreshLayout.getRecyclerView().getChildViewHolder(itemView);
                ProductAdapter.OneBigTwoSmallViewHolder oneBigTwoSmallViewHolder;
                ProductAdapter.TwoLineEightPicViewHolder twoLineEightPicViewHolder;
                ProductAdapter.TwoLineEightPicNoTxtViewHolder twoLineEightPicNoTxtViewHolder;
                ProductAdapter.TwoSmallOneBigViewHolder twoSmallOneBigViewHolder;
                ProductAdapter.TwoSmallOneBigNoTxtViewHolder twoSmallOneBigNoTxtViewHolder;
                ProductAdapter.TwoLineEightPicViewHolder twoLineHolder;
                ProductAdapter.ThreePicInLineViewHolder threePicInLineViewHolder;
                ProductAdapter.TxtLeftPicRightViewHolder txtLeftPicRightViewHolder;
                ProductAdapter.TxtRightPicLeftViewHolder txtRightPicLeftViewHolder;
                ProductAdapter.ProductListViewHolder productListViewHolder;
                /**
                 * 一大两小布局
                 * */
                if (holder instanceof ProductAdapter.OneBigTwoSmallViewHolder) {
                    oneBigTwoSmallViewHolder = (ProductAdapter.OneBigTwoSmallViewHolder) holder;
                    if (oneBigTwoSmallViewHolder != null) {
                        oneBigTwoSmallViewHolder.titleIcon.setImageBitmap(null);
                        oneBigTwoSmallViewHolder.item1Pic.setImageBitmap(null);
                        oneBigTwoSmallViewHolder.item2Pic.setImageBitmap(null);
                        oneBigTwoSmallViewHolder.item3Pic.setImageBitmap(null);
                    }
                } else if (holder instanceof ProductAdapter.TwoLineEightPicViewHolder) {
                    twoLineEightPicViewHolder = (ProductAdapter.TwoLineEightPicViewHolder) holder;
                    if (twoLineEightPicViewHolder != null) {
                        twoLineEightPicViewHolder.titleIcon.setImageBitmap(null);
                        // Grid holders keep their pictures inside child item views, so each child
                        // is searched for pic_iv, and a child without one is skipped.
                        for (int k = 0; k < twoLineEightPicViewHolder.gridView.getChildCount(); k++) {
                            View v2 = twoLineEightPicViewHolder.gridView.getChildAt(k);
                            ImageView childImageView = (ImageView) v2.findViewById(R.id.pic_iv);
                            if (childImageView != null) {
                                childImageView.setImageBitmap(null);
                            }
                        }
                    }
                } else if (holder instanceof ProductAdapter.TwoLineEightPicNoTxtViewHolder) {
                    twoLineEightPicNoTxtViewHolder = (ProductAdapter.TwoLineEightPicNoTxtViewHolder) holder;
                    if (twoLineEightPicNoTxtViewHolder != null) {
                        twoLineEightPicNoTxtViewHolder.titleIcon.setImageBitmap(null);
                        for (int k = 0; k < twoLineEightPicNoTxtViewHolder.gridView.getChildCount(); k++) {
                            View v2 = twoLineEightPicNoTxtViewHolder.gridView.getChildAt(k);
                            ImageView childImageView = (ImageView) v2.findViewById(R.id.pic_iv);
                            if (childImageView != null) {
                                childImageView.setImageBitmap(null);
                            }
                        }
                    }

                } else if (holder instanceof ProductAdapter.TwoSmallOneBigViewHolder) {
                    twoSmallOneBigViewHolder = (ProductAdapter.TwoSmallOneBigViewHolder) holder;
                    if (twoSmallOneBigViewHolder != null) {
                        twoSmallOneBigViewHolder.item1Pic.setImageBitmap(null);
                        twoSmallOneBigViewHolder.item2Pic.setImageBitmap(null);
                        twoSmallOneBigViewHolder.item3Pic.setImageBitmap(null);
                    }
                } else if (holder instanceof ProductAdapter.TwoSmallOneBigNoTxtViewHolder) {
                    twoSmallOneBigNoTxtViewHolder = (ProductAdapter.TwoSmallOneBigNoTxtViewHolder) holder;
                    if (twoSmallOneBigNoTxtViewHolder != null) {
                        twoSmallOneBigNoTxtViewHolder.item1Pic.setImageBitmap(null);
                        twoSmallOneBigNoTxtViewHolder.item2Pic.setImageBitmap(null);
                        twoSmallOneBigNoTxtViewHolder.item3Pic.setImageBitmap(null);
                    }
                } else if (holder instanceof ProductAdapter.TwoLineEightPicViewHolder) {
                    twoLineHolder = (ProductAdapter.TwoLineEightPicViewHolder) holder;
                    if (twoLineHolder != null) {
                        twoLineHolder.titleIcon.setImageBitmap(null);
                        for (int k = 0; k < twoLineHolder.gridView.getChildCount(); k++) {
                            View v2 = twoLineHolder.gridView.getChildAt(k);
                            ImageView childImageView = (ImageView) v2.findViewById(R.id.pic_iv);
                            if (childImageView != null) {
                                childImageView.setImageBitmap(null);
                            }
                        }
                    }
                } else if (holder instanceof ProductAdapter.ThreePicInLineViewHolder) {
                    threePicInLineViewHolder = (ProductAdapter.ThreePicInLineViewHolder) holder;
                    if (threePicInLineViewHolder != null) {
                        threePicInLineViewHolder.titleIcon.setImageBitmap(null);
                        for (int k = 0; k < threePicInLineViewHolder.gridView.getChildCount(); k++) {
                            View v2 = threePicInLineViewHolder.gridView.getChildAt(k);
                            // Here the grid children are the images themselves, so only ImageView
                            // children are cleared and all other children are skipped.
                            if (v2 instanceof ImageView) {
                                ImageView childImageView = (ImageView) v2;
                                if (childImageView != null) {
                                    childImageView.setImageBitmap(null);
                                }
                            }
                        }
                    }
                } else if (holder instanceof ProductAdapter.TxtLeftPicRightViewHolder) {
                    txtLeftPicRightViewHolder = (ProductAdapter.TxtLeftPicRightViewHolder) holder;
                    if (txtLeftPicRightViewHolder != null) {
                        txtLeftPicRightViewHolder.titleIcon.setImageBitmap(null);
                        for (int k = 0; k < txtLeftPicRightViewHolder.gridView.getChildCount(); k++) {
                            View v2 = txtLeftPicRightViewHolder.gridView.getChildAt(k);
                            // Text-and-picture rows keep their image under head_pic_iv rather than
                            // pic_iv.
                            ImageView childImageView = (ImageView) v2.findViewById(R.id.head_pic_iv);
                            if (childImageView != null) {
                                childImageView.setImageBitmap(null);
                            }
                        }
                    }
                } else if (holder instanceof ProductAdapter.TxtRightPicLeftViewHolder) {
                    txtRightPicLeftViewHolder = (ProductAdapter.TxtRightPicLeftViewHolder) holder;
                    if (txtRightPicLeftViewHolder != null) {
                        txtRightPicLeftViewHolder.titleIcon.setImageBitmap(null);
                        for (int k = 0; k < txtRightPicLeftViewHolder.gridView.getChildCount(); k++) {
                            View v2 = txtRightPicLeftViewHolder.gridView.getChildAt(k);
                            ImageView childImageView = (ImageView) v2.findViewById(R.id.head_pic_iv);
                            if (childImageView != null) {
                                childImageView.setImageBitmap(null);
                            }
                        }
                    }
                } else if (holder instanceof ProductAdapter.ProductListViewHolder) {
                    productListViewHolder = (ProductAdapter.ProductListViewHolder) holder;
                    if (productListViewHolder != null) {
                        // Shop rows hold a single image, the shop picture.
                        productListViewHolder.shopImage.setImageBitmap(null);
                    }
                }
            }
        } catch (Exception ex) {

        }
        // Runs after the walk even when the walk threw, since the catch swallows every exception.
        ImageLoader.getInstance().clearMemoryCache(mContext);
    }

    @Override
    public void reloadResours() {
        // Redraws the list so that rows cleared by relaseResours are bound again.
        super.reloadResours();
        // 刷新列表
        refreshLayout.notifyAdapterDataChanged();
    }

    public static MerchantFragment newInstance() {
        MerchantFragment farm = new MerchantFragment();
        return farm;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = setContentView(inflater, container, R.layout.merchant_fragment_main_layout);
        initView();
        return rootView;
    }

    private void initView() {
        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.pullto_refresh_layout);
        backToTopView = (ImageView) rootView.findViewById(R.id.merchant_mean_up);
        searchView = (ImageView) rootView.findViewById(R.id.search_iv);
        // 1.5 screen heights, truncated to an int. For example, a 1920-pixel screen gives 2880,
        // the scroll distance past which the back-to-top button shows.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        dataList = new ArrayList();
        // The adapter shares dataList and gets latitude and longitude, which are still 0 here
        // because requestLocation runs at the end of initView. Real coordinates reach the adapter
        // later through setLocation.
        adapter = new ProductAdapter(mContext, dataList, BaseApplication.screenWidth, getChildFragmentManager(),latitude ,longitude);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setItemSpacing(0);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setOnRefreshListen(this);

        // Order matters: loadCategories sets categoryFlag before resetPage sends the first request
        // carrying it, and the listeners are bound before any data arrives.
        loadCategories();
        bindListeners();
        // Shows the base loading state until dispatchNetResponse reports success, no data or
        // failure.
        this.loading();
        resetPage();

        requestLocation();
    }

    private void bindListeners() {
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling toward the end of the list and negative going
                // back, so the sum rises and falls with position. The button hides again once the
                // sum drops to the threshold.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });

        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scrollY is reset by hand to match the jump to the first row.
                refreshLayout.scrollToPosition(0);
                scrollY = 0;
                backToTopView.setVisibility(View.GONE);
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.launchActivity(mContext, 1, 0);
            }
        });

    }

    /**
     * Restarts from the first page, and bindMerchantData then clears dataList because page is 0.
     */
    private void resetPage() {
        page = 0;
        loadData();
    }

    /**
     * Sends the current page and category flag. onLoadMore calls this directly, so it fetches
     * whatever page bindMerchantData last advanced to; replies are handled in dispatchNetResponse
     * under request code 4148.
     */
    private void loadData() {
        FindRequestHelper.getShopIndexThread(this, page, categoryFlag);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        resetPage();
    }

    @Override
    public void dispatchNetResponse(String result, int requestCode, String msg, Object obj) {
        // Only request code 4148 is handled; any other code is ignored.
        switch (requestCode) {
            case 4148:
                // The loading footer is stopped first, whatever the outcome.
                refreshLayout.finishLoading();
                // A result of "500" with a MerchantMainBean is the success path. "500" with any
                // other object counts as no data, "-1" as a network failure shown with a toast,
                // and any other result as a failed load that also shows the no-data state.
                if (result.equals("500")) {
                    if (obj != null && (obj instanceof MerchantMainBean)) {
                        // bindData
                        this.loadSuccess();
                        bindMerchantData((MerchantMainBean) obj);
                    } else {
                        // The list footer switches to no more data, and the base no-data handler
                        // gets the current page.
                        this.loadNodata(page);
                        refreshLayout.showNoMoreData();
                    }
                } else if (result.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    refreshLayout.showLoadFailed();
                    this.loadFailure(page);
                } else {
                    refreshLayout.showLoadFailed();
                    this.loadNodata(page);
                }
                break;
        }
    }

    /**
     * Turns one page of MerchantMainBean into list rows, appended in a fixed order: ads, shortcut
     * categories, templates, a shop-list header on page 0, then one row per shop. Page 0 first
     * clears dataList so a refresh replaces the old rows; later pages only append. A null bean
     * changes nothing, not even the load status.
     */
    public final void bindMerchantData(MerchantMainBean bean) {
        if (bean == null) {
            return;
        }
        if (page == 0) {
            this.dataList.clear();
            // Tells the adapter whether the rows it will render start from a fresh first page.
            adapter.setIsPageZero(true);
        } else {
            adapter.setIsPageZero(false);
        }

        // 广告

        if (bean.getAd() != null && bean.getAd().size() > 0) {
            ProductIndexEntity adIndex = new ProductIndexEntity();
            adIndex.setIndex_type(ProductModeType.Ad.getCode());
            adIndex.setDataObject(bean.getAd());
            this.dataList.add(adIndex);
        }
        // short
        if (categoryList != null && categoryList.size() > 0 && page == 0) {
            // This branch wins on page 0 when categories are cached. Otherwise, categories
            // delivered in the bean are shown and, when HomeResult exists, appended to
            // categoryList and stored in it. Either branch sets categoryFlag to 0 for the next
            // requests; when neither applies, the flag is left unchanged.
            ProductIndexEntity index = new ProductIndexEntity();
            index.setIndex_type(ProductModeType.ShortCut.getCode());
            index.setDataObject(categoryList);
            this.dataList.add(index);
            categoryFlag = 0;
        } else if (bean.getType() != null && bean.getType().size() > 0) {
            ProductIndexEntity index = new ProductIndexEntity();
            index.setIndex_type(ProductModeType.ShortCut.getCode());
            index.setDataObject(bean.getType());
            this.dataList.add(index);

            HomeResultBean homeResultBean = mAppcation.getHomeResult();
            if (homeResultBean != null) {
                categoryList.addAll(bean.getType());
                homeResultBean.setMerchantTypeList(categoryList);
            }
            categoryFlag = 0;
        }
        // 模板
        List<PublicTplsEntity> tplsList = bean.getTpls();
        if (tplsList != null && tplsList.size() > 0) {
            for (int i = 0; i < tplsList.size(); i++) {
                // Null template entries are skipped and add no row.
                if (tplsList.get(i) != null) {
                    ProductIndexEntity pe = new ProductIndexEntity();
                    pe.setModeType(tplsList.get(i).getType());
                    // A template's index type is its tpl value, except that tpl 2, 3 or 4 with
                    // type 0 maps to 201, 301 or 401. For example, tpl 3 with type 2 stays 3,
                    // while tpl 3 with type 0 becomes 301. The raw type is kept in modeType either
                    // way.
                    if (tplsList.get(i).getTpl() == 2) {// 2类型
                        if (tplsList.get(i).getType() == 0) {
                            pe.setIndex_type(201);
                        } else {
                            pe.setIndex_type(tplsList.get(i).getTpl());
                        }
                    } else if (tplsList.get(i).getTpl() == 3) {// 3类型
                        if (tplsList.get(i).getType() == 0) {
                            pe.setIndex_type(301);
                        } else {
                            pe.setIndex_type(tplsList.get(i).getTpl());
                        }
                    } else if (tplsList.get(i).getTpl() == 4) {// 4类型
                        if (tplsList.get(i).getType() == 0) {
                            pe.setIndex_type(401);
                        } else {
                            pe.setIndex_type(tplsList.get(i).getTpl());
                        }
                    } else {
                        pe.setIndex_type(tplsList.get(i).getTpl());
                    }

                    pe.setDataObject(tplsList.get(i));
                    this.dataList.add(pe);
                }
            }
        }
        // List
        List<FindMerchantBean> merchantBeen = bean.getShoplist();
        if (merchantBeen != null && merchantBeen.size() > 0) {
            if (page == 0) {
                // The shop-list header is added once, on page 0, and only when that page has
                // shops.
                ProductIndexEntity index = new ProductIndexEntity();
                index.setIndex_type(ProductModeType.TakeAwayMerchantHead.getCode());
                this.dataList.add(index);
            }
            for (int i = 0; i < merchantBeen.size(); i++) {
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setDataObject(bean.getShoplist().get(i));
                productIndexEntity.setIndex_type(ProductModeType.ProductList.getCode());
                this.dataList.add(productIndexEntity);
            }
        }

        // 是否显示加载
        if (merchantBeen != null && merchantBeen.size() >= 10) {
            // A page of 10 or more shops advances page and keeps load-more active; fewer shops, or
            // none, end paging with the no-more-data footer. For example, 10 shops on page 0 make
            // the next load-more request page 1, while 7 shops stop paging.
            page++;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }
        // The list redraws once, after all rows are appended.
        refreshLayout.notifyAdapterDataChanged();

    }

    @Override
    public void onRefresh() {
        // The flag is recomputed from HomeResult before page 0 is requested, so the refresh
        // request reflects whether categories are cached at that moment.
        updateCategoryFlag();
        resetPage();
    }

    /**
     * Sets categoryFlag to 0 when HomeResult holds a non-empty merchant category list, and to 1
     * otherwise, including when HomeResult is null. Unlike loadCategories, it leaves categoryList
     * untouched.
     */
    public final void updateCategoryFlag() {
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if (homeResultBean != null && homeResultBean.getMerchantTypeList() != null &&
                homeResultBean.getMerchantTypeList().size() > 0) {
            categoryFlag = 0;
        } else {
            categoryFlag = 1;
        }
    }

    @Override
    public void onLoadMore() {
        // Loads the page left by the last bindMerchantData; page is not advanced here.
        loadData();
    }

    /**
     * Replaces categoryList with a new list holding HomeResult's merchant categories. It sets
     * categoryFlag to 0 when there are any, and to 1 when HomeResult or its list is null or empty.
     * initView runs this before the first request, so that request carries the right flag.
     */
    public final void loadCategories() {
        categoryList = new ArrayList();
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if (homeResultBean != null) {
            List<AppShopCategoryEntity> categorys = homeResultBean.getMerchantTypeList();
            if (categorys == null || categorys.size() == 0) {
                categoryFlag = 1;
            } else {
                categoryList.clear();
                categoryList.addAll(categorys);
                categoryFlag = 0;
            }
        } else {
            categoryFlag = 1;
        }
    }
}
