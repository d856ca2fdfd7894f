/*
 * Shows a paged product list for one shop type, read from the "SHOP_TYPE_ID" extra, inside an
 * AutoRefreshLayout. The list has an ad row, a sub-type shortcut row and product rows. initWidget
 * reads the id, then initView builds the adapter and seeds parentTypes and subTypes from the
 * application's cached type data before requesting the first page. The reply comes back through
 * dispatchNetResponse for request type 70405, and handleProductData turns it into
 * ProductIndexEntity rows and writes any returned types back into the application cache.
 * pageIndex, productItems, subTypes and the two mode flags are shared by the request, the reply
 * handler and the refresh callbacks.
 */
package com.talsara.wodeshaoyang.activity.optimization;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypePartBean;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptProductInTypeDataBean;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ActivityLauncher;
import app.util.AppToast;

import app.optimization.ProductIndexAdapter;

import app.strings.Messages;

import app.util2.NavigationBarUtils;

import app.binding.OptimizationStairtypeBinding;

public class OptimizationStairTypeActivity extends BaseTitleBarActivity2 implements AutoRefreshLayout.OnRefreshListener {

    public OptimizationStairtypeBinding binding;
    /**
     * 类型id
     */
    public int shopTypeId;
    /**
     * Zero-based page counter sent with each request. pullDown resets it to 0, and
     * handleProductData advances it only after a full page arrives.
     */
    public int pageIndex;
    public ProductIndexAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initView, so rows are added here and then
     * shown with notifyAdapterDataChanged.
     */
    public List productItems;
    public List subTypes;
    public List parentTypes;
    //子类型标志，0代表已有子类型，1代表没有
    public int subTypeMode = 1;
    //父类型标志，0代表已有父类型，1代表没有
    public int parentTypeMode;
    /**
     * Running sum of vertical scroll deltas, compared with scrollThreshold to toggle the
     * back-to-top button.
     */
    public int scrollOffset = 0;
    public int scrollThreshold = 0;

    /**
     * Runs on pull-to-refresh before the first page is reloaded, so the shortcut row and
     * subTypeMode follow the current cache. When the cache has no entry or an empty sub list, only
     * the flag becomes 1 and subTypes keeps its old contents.
     */
    private void refreshSubTypes() {
        ProdTypePartBean soreByType = (ProdTypePartBean) mAppcation.getTypePartArray().get(shopTypeId);
        if (soreByType != null) {
            List<ProdTypeEntity> subList = soreByType.getSub();
            if (subList != null && subList.size() > 0) {
                subTypeMode = 0;
                subTypes.clear();
                subTypes.addAll(subList);
            } else {
                subTypeMode = 1;
            }
        } else {
            subTypeMode = 1;
        }

    }

    /**
     * Replaces parentTypes with a fresh copy of the cached parent list and then looks up the title
     * from it. When the cache is null or empty, parentTypeMode becomes 1 and the list stays empty.
     */
    private void loadParentTypes() {
        List<ProdTypeEntity> parTypeArray = mAppcation.getTypeData().getOptParTypeArray();
        parentTypes = new ArrayList();
        if (parTypeArray != null && parTypeArray.size() > 0) {
            parentTypeMode = 0;
            parentTypes.addAll(parTypeArray);
        } else {
            parentTypeMode = 1;
        }
        setTitleBarTitle();
    }

    /**
     * Must run before the first reply, because handleProductData reads and appends to subTypes
     * without creating it.
     */
    private void initSubTypes() {
        subTypes = new ArrayList();
        ProdTypePartBean soreByType = (ProdTypePartBean) mAppcation.getTypePartArray().get(shopTypeId);
        if (soreByType != null) {
            List<ProdTypeEntity> subList = soreByType.getSub();
            if (subList != null && subList.size() > 0) {
                subTypeMode = 0;
                subTypes.addAll(subList);
            } else {
                subTypeMode = 1;
            }
        } else {
            subTypeMode = 1;
        }
    }

    /**
     * 跳转进入
     *
     * @param context
     * @param shopTypeId
     */
    public static void launch(Context context, int shopTypeId) {
        // The key must match the one read in initWidget, or the id falls back to 0.
        Bundle data = new Bundle();
        data.putInt("SHOP_TYPE_ID", shopTypeId);
        ActivityLauncher.startActivityWithBundle(context, OptimizationStairTypeActivity.class, data);

    }

    //初始化视图
    private void initView() {
        productItems = new ArrayList();
        adapter = new ProductIndexAdapter(mContext, productItems, mAppcation, getSupportFragmentManager(), shopTypeId);
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setAdapter(adapter);
        // 列表项间隔
        binding.refreshLayout.setItemSpacing(1);
        binding.refreshLayout.setOnRefreshListen(OptimizationStairTypeActivity.this);
        //滚动超过该距离时显示回到顶部按钮
        scrollThreshold = (int) ((NavigationBarUtils.getScreenHeight(mContext)) * 1.5);
        loadParentTypes();
        initSubTypes();
        setMoveToTop();
        loadSuccess();
        loading();
        // The first request goes out with pageIndex at its default of 0, so the reply clears and
        // rebuilds the list.
        loadData();
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so scrolling
                // back above the threshold hides the button again.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    OptimizationStairTypeActivity audioMean = OptimizationStairTypeActivity.this;
                    audioMean.binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    OptimizationStairTypeActivity audioMean2 = OptimizationStairTypeActivity.this;
                    audioMean2.binding.meanUp.setVisibility(View.GONE);
                }
            }
        });
    }

    //请求数据
    private void loadData() {
        // Sends the current page, the type id and both mode flags; the reply arrives in
        // dispatchNetResponse.
        OptimizationRequestHelper.getGlobalprodlist(OptimizationStairTypeActivity.this, pageIndex, 1, shopTypeId,
                0, parentTypeMode, subTypeMode, 1);
    }

    //下拉或者是点击重试时
    private void pullDown() {
        // Going back to page 0 makes handleProductData clear the old rows before adding new ones.
        pageIndex = 0;
        loadData();
    }

    //移入至顶部
    private void setMoveToTop() {
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    OptimizationStairTypeActivity audioMean = OptimizationStairTypeActivity.this;
                    audioMean.binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    OptimizationStairTypeActivity audioMean2 = OptimizationStairTypeActivity.this;
                    audioMean2.binding.meanUp.setVisibility(View.GONE);
                }
            }
        });

        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptimizationStairTypeActivity audioMean = OptimizationStairTypeActivity.this;
                // The offset is reset along with the scroll, so later deltas are counted from the
                // top again.
                audioMean.binding.refreshLayout.scrollToPositionAt(0);
                OptimizationStairTypeActivity.this.scrollOffset = 0;
                OptimizationStairTypeActivity audioMean2 = OptimizationStairTypeActivity.this;
                audioMean2.binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    //设置标题
    private void setTitleBarTitle() {
        // Linear search for the first parent type whose id equals shopTypeId; when nothing
        // matches, the title is left unchanged.
        if (parentTypes != null && parentTypes.size() > 0) {
            for (int i = 0; i < parentTypes.size(); i++) {
                int typeId = ((ProdTypeEntity) parentTypes.get(i)).getId();
                if (shopTypeId == typeId) {
                    setTitle(((ProdTypeEntity) parentTypes.get(i)).getTitle());
                    return;
                }
            }
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry after a failure reloads from the first page.
        pullDown();
    }

    /**
     * Builds the rows in a fixed order: the ad row, then the shortcut row, then one row per
     * product. Page 0 clears the old rows first and tells the adapter, so a refresh replaces the
     * list instead of extending it.
     */
    public final void handleProductData(OptProductInTypeDataBean dataBean) {
        if (pageIndex == 0) {
            adapter.setIsPageZero(true);
            productItems.clear();
        } else {
            adapter.setIsPageZero(false);
        }
        //广告列表
        List ad = dataBean.getAd();
        if (ad != null && ad.size() > 0) {
            ProductIndexEntity productIndexEntity = new ProductIndexEntity();
            productIndexEntity.setIndex_type(ProductModeType.Ad.getCode());
            productIndexEntity.setDataObject(ad);
            productItems.add(productIndexEntity);
        }
        //父类类型
        List<ProdTypeEntity> ptype = dataBean.getPtype();
        if (ptype != null && ptype.size() > 0) {
            // When the cache already holds a list it is refilled in place; otherwise a new list is
            // stored. In both cases the reply's parents are also appended to parentTypes and the
            // title is looked up again.
            List<ProdTypeEntity> optParTypeArray = mAppcation.getTypeData().getOptParTypeArray();
            if (optParTypeArray != null) {
                optParTypeArray.clear();
                optParTypeArray.addAll(dataBean.getPtype());
                parentTypes.addAll(dataBean.getPtype());
                setTitleBarTitle();
            } else {
                List typesList = new ArrayList();
                typesList.clear();
                typesList.addAll(dataBean.getPtype());
                parentTypes.addAll(dataBean.getPtype());
                mAppcation.getTypeData().setOptParTypeArray(typesList);
                setTitleBarTitle();
            }
        }
        // Sub types that are already known produce the shortcut row only on page 0. Otherwise,
        // meaning no known sub types or a later page, the reply's types are used.
        if (subTypes != null && subTypes.size() > 0 && pageIndex == 0) {
            subTypeMode = 0;
            ProductIndexEntity productIndexEntity2 = new ProductIndexEntity();
            productIndexEntity2.setIndex_type(ProductModeType.ShortCut.getCode());
            productIndexEntity2.setDataObject(subTypes);
            productItems.add(productIndexEntity2);
        } else {
            List<ProdTypeEntity> subList = dataBean.getType();
            //子列表类型单元
            if (subList != null && subList.size() > 0) {
                subTypeMode = 0;
                SparseArray union = mAppcation.getTypePartArray();
                ProdTypePartBean partBean = new ProdTypePartBean();
                partBean.setSub(dataBean.getType());
                partBean.setAd(dataBean.getAd());
                subTypes.addAll(dataBean.getType());
                // Caching the new part bean under shopTypeId lets refreshSubTypes and initSubTypes
                // find these sub types next time.
                union.put(shopTypeId, partBean);
                ProductIndexEntity productIndexEntity2 = new ProductIndexEntity();
                productIndexEntity2.setIndex_type(ProductModeType.ShortCut.getCode());
                productIndexEntity2.setDataObject(subTypes);
                productItems.add(productIndexEntity2);
            }
        }

        //商品列表
        List<OptimizationProdListBean> optimizationProdListBeans = dataBean.getProdlist();

        if (optimizationProdListBeans != null) {
            for (int j = 0; j < optimizationProdListBeans.size(); j++) {
                ProductIndexEntity productIndexEntity = new ProductIndexEntity();
                productIndexEntity.setIndex_type(ProductModeType.OptimizationList.getCode());
                productIndexEntity.setDataObject(optimizationProdListBeans.get(j));
                productItems.add(productIndexEntity);
            }
        }
        // A page with fewer than 10 products, or none, ends paging. For example, 10 products move
        // pageIndex from 0 to 1 for the next load-more, while 7 products show no-more-data.
        if (optimizationProdListBeans == null || optimizationProdListBeans.size() < 10) {
            binding.refreshLayout.showNoMoreData();
        } else {
            pageIndex++;
            binding.refreshLayout.resetLoadStatus();
        }

        // Called once after all rows are added, so one refresh covers every row.
        binding.refreshLayout.notifyAdapterDataChanged();


    }

    @Override
    public void dispatchNetResponse(String errorCode, int requestType, String errorMsg, Object result) {
        // The base class sees every response before this type-specific handling.
        super.dispatchNetResponse(errorCode, requestType, errorMsg, result);
        switch (requestType) {
            // Only this request type is handled here; every other type falls through to default.
            case 70405:
                binding.refreshLayout.finishLoading();
                loadSuccess();
                // In this handler the data-carrying branch is error code "500". A result of any
                // other type is treated as empty.
                if ("500".equals(errorCode)) {
                    if (result != null && result instanceof OptProductInTypeDataBean) {
                        handleProductData((OptProductInTypeDataBean) result);
                    } else {
                        binding.refreshLayout.showNoMoreData();
                        loadNoData(pageIndex);
                    }

                } else if ("-1".equals(errorCode)) {
                    // For code "-1" a toast is shown, and both the footer and the page view switch
                    // to their failure state.
                    AppToast.showShort(mActivity, Messages.networkError());
                    binding.refreshLayout.showLoadFailed();
                    loadFailure(pageIndex);
                } else {
                    // For any other code, the first page shows the no-data view, using the
                    // result's text when there is one. Later pages only mark the footer as failed,
                    // so the rows already loaded stay visible.
                    if (pageIndex == 0) {
                        if (result != null) {
                            loadNoData(result.toString());
                        } else {
                            loadNoData(pageIndex);
                        }
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra gives 0, which is then used both for the cache lookups and for the
        // request.
        shopTypeId = getIntent().getIntExtra("SHOP_TYPE_ID", 0);
        initView();
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptimizationStairTypeActivity audioMean = OptimizationStairTypeActivity.this;
                audioMean.binding.refreshLayout.scrollToPositionAt(0);
                OptimizationStairTypeActivity.this.scrollOffset = 0;
                OptimizationStairTypeActivity audioMean2 = OptimizationStairTypeActivity.this;
                audioMean2.binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the adapter's timer here and restarting it in onResume keeps it from running
        // while the screen is not in front.
        adapter.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.startTimer();
    }

    @Override
    public void setRootView() {
        // Every other method reaches the views through binding, so this must run before them.
        binding = OptimizationStairtypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onRefresh() {
        // Sub types are re-read from the cache first, so the shortcut row on the reloaded first
        // page uses current data.
        refreshSubTypes();
        pullDown();
    }

    @Override
    public void onLoadMore() {
        // No reset here: the request uses the pageIndex that the previous full page already
        // advanced.
        loadData();
    }
}
