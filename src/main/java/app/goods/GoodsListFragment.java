/*
 * Shows a paged, pull-to-refresh list of goods that match a keyword, fetched by one of two backend
 * queries chosen by the type argument. newInstance stores the keyword and type as arguments.
 * inflaterView reads them, along with location and user id, then wires the refresh layout and
 * adapter. The first load starts only when the fragment is visible; otherwise pendingLoad defers
 * it to setUserVisibleHint or setKeyword. requestGoods asks for the current pageIndex,
 * dispatchNetResponse receives the reply, and setData appends wrapped items to goodsList, which
 * the adapter also holds.
 */
package app.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryEbussBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayMainBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.enums.ProductModeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.pelvolor.adapter.ProductAdapter;
import app.pelvolor.adapter.ProductIndexAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.LocationUtils;

/**
 * 按关键字加载的商品列表
 */

public class GoodsListFragment extends BaseBindingFragment {
    /**
     * Null until initView runs, which is why setKeyword checks it before loading.
     */
    public AutoRefreshLayout refreshLayout;

    // 分页页码
    public int pageIndex;

    // 列表数据
    public List goodsList;

    /**
     * Falls back to "0" when no saved login is found.
     */
    public String userId;
    public String keyword;
    public int goodsType;
    public View rootView;
    /**
     * Both coordinates are 0 when no last location is known.
     */
    public double latitude;
    public double longitude;
    /**
     * Set when a load is wanted while the fragment is hidden or its view is not yet built, and
     * cleared once that load starts.
     */
    public boolean pendingLoad = false;

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry after a failure always restarts from the first page.
        pullDown();
    }

    /**
     * 数据请求回调
     */
    @Override
    public void dispatchNetResponse(String errorCode, int taskId, String errorMsg, Object obj) {
        // These run before any branch, so every response, whether success or failure, ends the
        // loading state.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        this.loadSuccess();
        switch (taskId) {
            // The "500" branch passes a matching payload to setData, and any other payload type is
            // treated as empty.
            case 610305:
                if ("500".equals(errorCode)) {
                    if (obj != null && obj instanceof SecondaryEbussBean) {
                        SecondaryEbussBean bean = (SecondaryEbussBean) obj;
                        setData(bean.goods);
                    } else {
                        // 返回数据为空
                        if (pageIndex == 0) {
                            this.loadNodata();
                        }
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(errorCode)) {
                    // The "-1" code marks the footer as failed whatever the page, and passes the
                    // page index to loadFailure.
                    this.loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else {
                    // 加载数据失败
                    if (pageIndex == 0) {
                        if (obj != null) {
                            this.loadFailure(obj.toString());

                        } else {
                            this.loadFailure();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorMsg);
                        refreshLayout.showLoadFailed();
                    }
                }
                break;

            // This case handles codes the same way as the one above, but takes the shop list from
            // a TakeAwayMainBean.
            case 610306:
                if ("500".equals(errorCode)) {
                    if (obj != null && obj instanceof TakeAwayMainBean) {
                        TakeAwayMainBean shopBean = (TakeAwayMainBean) obj;
                        setData(shopBean.getShoplist());
                    } else {
                        // 返回数据为空
                        if (pageIndex == 0) {
                            this.loadNodata();
                        }
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(errorCode)) {
                    this.loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else {
                    // 加载数据失败
                    if (pageIndex == 0) {
                        if (obj != null) {
                            this.loadFailure(obj.toString());

                        } else {
                            this.loadFailure();
                        }
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorMsg);
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData has to run before initView, because setupAdapter and the first request depend
        // on goodsType and keyword.
        rootView = setContentView(inflater, container, R.layout.csl_mine_coupon_listview);
        initData();
        initView();

        return rootView;
    }

    @Override
    public void initData() {
        LocationEntity currentEntity = LocationUtils.getLastLocation();
        latitude = currentEntity == null ? 0 : currentEntity.getLat();
        longitude = currentEntity == null ? 0 : currentEntity.getLng();
        // Without arguments, keyword stays null and goodsType stays 0, which selects the first
        // adapter and query.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
            goodsType = getArguments().getInt("type");
        }
        LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (bean != null) {
            userId = bean.id;
        } else {
            userId = "0";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // Tapping the no-data view reloads from the first page.
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {

            @Override
            public void onclick() {
                loading();
                refreshData();
            }
        });

        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout);
        // BOTH turns on pull-down refresh as well as load-more at the bottom.
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setItemSpacing(1);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }

            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // The adapter and goodsList must exist before any request, because setData writes into
        // goodsList.
        setupAdapter();
        // Loads at once only if visible; otherwise the load waits for setUserVisibleHint.
        if(getUserVisibleHint()){
            loading();
            pullDown();
            pendingLoad=false;
        } else {
            pendingLoad= true;

        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        pullDown();
    }

    /**
     * 加载更多
     */
    private void loadMoreData() {
        // Does not reset the page, so it sends the pageIndex that setData already advanced after
        // the last full page.
        requestGoods();
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Resetting to 0 makes setData clear the old items when this response arrives.
        pageIndex = 0;
        requestGoods();
    }

    public static GoodsListFragment newInstance(String keyword, int type) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle b = new Bundle();
        b.putString("keyword", keyword);
        b.putInt("type", type);
        fragment.setArguments(b);

        return fragment;
    }

    /**
     * Marks the load as pending first. It reloads now only if the fragment is visible and initView
     * has built the layout; otherwise the load happens on the next visible hint.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        pendingLoad = true;
        if (getUserVisibleHint()&&refreshLayout != null) {
            loading();
            pullDown();
            pendingLoad = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A deferred load runs once when the fragment becomes visible, then the flag is cleared.
        if (isVisibleToUser && pendingLoad) {
            loading();
            pullDown();
            pendingLoad = false;
        }
    }

    private void setupAdapter() {
        goodsList = new ArrayList();
        // Types 0 and 2 use ProductIndexAdapter. Any other type uses ProductAdapter with the
        // current location (0, 0 when unknown) and zero item spacing.
        if (goodsType == 0 || goodsType == 2) {
            ProductIndexAdapter mainAdapter = new ProductIndexAdapter(mContext,
                    goodsList, this.getChildFragmentManager());
            refreshLayout.setAdapter(mainAdapter);
        } else {
            LocationEntity entity=LocationUtils.getCurrentLocation();
            ProductAdapter productAdapter = new ProductAdapter(mContext,
                    goodsList, BaseApplication.screenWidth, this.getChildFragmentManager(),entity == null ? 0: entity.getLng(),entity==null?0:entity.getLat());
            refreshLayout.setAdapter(productAdapter);
            refreshLayout.setItemSpacing(0);
            productAdapter.setOnExpandClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expand button carries its shop bean as the view tag; toggling isExpand
                    // and notifying redraws that shop's expanded state.
                    TakeAwayOutShopBean shopBean = (TakeAwayOutShopBean) v.getTag();
                    shopBean.isExpand = !shopBean.isExpand;
                    getRefreshLayout().notifyAdapterDataChanged();
                }
            });

        }

    }

    private void setData(List list) {
        // Page 0 means a fresh load, so the previous items are discarded before appending.
        if (pageIndex == 0) {
            goodsList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Each raw item is wrapped in a ProductIndexEntity tagged with the ProductList
                    // mode code, whichever query produced it.
                    ProductIndexEntity goodsEntity = new ProductIndexEntity();
                    goodsEntity.setDataObject(list.get(i));
                    goodsEntity.setIndex_type(ProductModeType.ProductList.getCode());
                    goodsList.add(goodsEntity);
                }
            } else {
                if (pageIndex == 0) {
                    this.loadNodata();
                }
            }
            // Ten items count as a full page. For example, 10 items on page 0 move pageIndex to 1
            // and re-enable load-more, while 7 items show no-more-data and leave pageIndex
            // unchanged.
            if (list.size() >= 10) {
                ++pageIndex;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0) {
                this.loadNodata();
            }
        }
        // Always notifies, so a list cleared for page 0 is redrawn even when nothing was added.
        refreshLayout.notifyAdapterDataChanged();
    }

    private AutoRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    private void requestGoods() {

        if(goodsType==0||goodsType==2){
            // Sends goodsType as a string together with keyword and the current pageIndex; the
            // other arguments are fixed.
            SecondaryHelper.getEcommerceGoods(this,userId,"",String.valueOf(goodsType),"",keyword,0,pageIndex);
        } else {
            // Location is read again at each request, and 0 is sent for both coordinates when it
            // is unknown.
            LocationEntity entity = LocationUtils.getCurrentLocation();
            SecondaryHelper.getOutshopGoods(this, userId, null, entity == null ? 0: entity.getLng(), entity
                    == null ? 0: entity.getLat(), 0, 1, keyword, 0, 0, pageIndex, null, null, "0");
        }
    }
}
