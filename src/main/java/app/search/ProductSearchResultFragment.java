/*
 * Lists product search results for a keyword, with pull-to-refresh and load-more, and opens a
 * screen chosen by product type when a row is tapped. pullDown resets pageIndex and the fill
 * values, then requests page 0. Load-more requests the current pageIndex. Each action-69632
 * response stores the server's fill_num and fill_page, which are sent back with the next request.
 * onProductsLoaded clears the list on page 0 and appends otherwise, skipping products already seen
 * under the same type_id, and advances pageIndex only after a full page of 20 that is not the
 * datatype "2" response.
 */
package app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.AllSearchProductBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter2.ProductAdapter;
import app.util.ActivityLauncher;
import app.util.LocationHelper;

public class ProductSearchResultFragment extends BaseBindingFragment {
    public View rootView;
    public AutoRefreshLayout refreshLayout;
    public ProductAdapter adapter;
    public List<FindProdListBean> productList;
    public String keyword;
    public String userId;
    public double latitude;
    public double longitude;
    public int pageIndex;
    /**
     * Echoed back to the server with the next page request; both are null for page 0.
     */
    public String fillPage;
    public String fillNum;
    public View noResultHeader;
    public boolean needsReload = true;
    /**
     * Product ids already shown, grouped by type_id. The same id under two types counts as two
     * products.
     */
    public Map<Integer, List<Object>> idsByType;

    private void initView() {
        setOnLoadNodataClickCallBack(new LoadDataView.NoDataClickListener() {

            @Override
            public void onclick() {
                loading();
                pullDown();
            }
        });
        refreshLayout = (AutoRefreshLayout) rootView
                .findViewById(R.id.autorefresh_layout);
        refreshLayout.setItemSpacing(1);
        inflateNoResultHeader();
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestProductPage();
            }
        });
        productList = new ArrayList<>();
        adapter = new ProductAdapter(mContext, productList);
        adapter.setDisplayMode(1);
        refreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row tag must be an Integer position in productList; any other tag ignores
                // the click.
                if (v.getTag() == null || !(v.getTag() instanceof Integer)) return;
                int position = (Integer) v.getTag();
                FindProdListBean item = productList.get(position);
                // Routing by type_id: 1 goes to TakeAway (the shop when requiredType is 1,
                // otherwise the detail of this one product), 0 to EBussiness, and 2 to PeldaLin.
                // Other types do nothing.
                if (item.type_id == 1) {
                    if (item.requiredType == 1) {
                        ActivityLauncher.startTakeAwayWithParams(mContext, item.shopid, item.prod_count
                                , null, null, null, null, null, 0, 2);
                    } else {
                        // The detail screen takes a list of ids; here it holds only the tapped
                        // product, opened at index 0.
                        ArrayList ids = new ArrayList<>();
                        ids.add(item.id);
                        TakeAwayProductDetailActivity.launcher(mContext, item.shopid, ids, 0);
                    }
                } else if (item.type_id == 0) {
                    EBussinessProdDetailsActivity.launcher(mContext, item.id);
                } else if (item.type_id == 2) {
                    PeldaLinProdDetailsActivity.launcher(mContext, item.id, false);
                }
            }
        });

        // When hidden, the load waits for setUserVisibleHint, since inflaterView has just set
        // needsReload.
        if (getUserVisibleHint()) {
            loading();
            pullDown();
            needsReload = false;
        }
    }

    /**
     * Clearing the fill values makes the first-page request carry none, so the server starts its
     * fill state afresh.
     */
    private void pullDown() {
        fillNum = null;
        fillPage = null;
        pageIndex = 0;
        requestProductPage();
    }

    /**
     * Shared by pullDown and load-more. pageIndex, fillNum and fillPage decide which page is asked
     * for.
     */
    private void requestProductPage() {
        requestProductList(userId, keyword, pageIndex, fillNum, fillPage, latitude + "", longitude
                + "");
    }

    public static ProductSearchResultFragment newInstance(String keyword) {
        ProductSearchResultFragment result = new ProductSearchResultFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        result.setArguments(args);
        return result;
    }

    /**
     * The response comes back through dispatchNetResponse as action 69632.
     */
    public final void requestProductList(String userId, String keyword, int pageIndex, String fillNum
            , String fillPage, String latitude, String longitude) {
        SearchRequestHelper.searchAllProList(this, userId
                , keyword, pageIndex, fillNum, fillPage, latitude, longitude);
    }

    /**
     * Example: on page 0, 20 products arrive, so the list and idsByType are cleared, all 20 are
     * added, and pageIndex becomes 1. On page 1, 20 arrive of which 3 were seen: 17 are added and
     * pageIndex still becomes 2, because the raw size is counted.
     */
    private void onProductsLoaded(List<FindProdListBean> list, boolean isHeader) {
        if (pageIndex == 0) {
            productList.clear();
            idsByType.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                for (FindProdListBean item : list) {
                    boolean skip = false;
                    // A product is skipped only when the same id was already recorded under the
                    // same type_id.
                    if (idsByType.containsKey(item.type_id) && idsByType.get(item.type_id).contains(item.id)) {
                        skip = true;
                    }

                    if (!skip) {
                        productList.add(item);
                        if (!idsByType.containsKey(item.type_id)) {
                            idsByType.put(item.type_id, new ArrayList<Object>());
                        }
                        idsByType.get(item.type_id).add(item.id);
                    }
                }
            } else if (pageIndex == 0) {
                loadNodata();
            }

            // The datatype "2" response stops paging even when 20 or more products arrive.
            if (list.size() >= 20 && !isHeader) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0) {
                loadNodata();
            }
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * 网络请求回调
     */
    @Override
    public void dispatchNetResponse(String code, int action, String message,
                                    Object data) {
        // Every response first stops the refresh or load-more indicator and the loading view. Code
        // "500" carries data, "-1" shows the load-failure state, and other codes show no-data on
        // the first page or a failed load-more later.
        cancelProgressDialog();

        refreshLayout.finishLoading();
        loadSuccess();

        switch (action) {
            case 69632:
                if ("500".equals(code)) {
                    if (data != null && data instanceof AllSearchProductBean) {
                        AllSearchProductBean bean = (AllSearchProductBean) data;
                        // The header is decided only on the first page. Datatype "2" shows the
                        // no-result header, and any other value removes it.
                        if (pageIndex == 0) {
                            adapter.setKeyword(keyword);
                            if ("2".equals(bean.getDatatype())) {
                                refreshLayout.setHeaderView(noResultHeader);
                            } else {
                                refreshLayout.setHeaderView(null);
                            }
                        }
                        // Saved before the rows are processed, so the next load-more sends the
                        // values from this response.
                        fillNum = bean.getFill_num();
                        fillPage = bean.getFill_page();
                        onProductsLoaded(bean.getList(), "2".equals(bean.getDatatype()));
                    } else {
                        // Data of an unexpected type shows no-data on the first page and stops
                        // load-more on every page.
                        if (pageIndex == 0) {
                            loadNodata();
                        }
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(code)) {
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else {
                    if (pageIndex == 0) {
                        if (data != null) {
                            loadNodata(data.toString());
                        } else {
                            loadNodata();
                        }
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        // initData must run first: it creates idsByType and sets the keyword, userId and location
        // that the first request in initView uses.
        rootView = setContentView(inflater, container,
                R.layout.csl_mine_coupon_listview);
        initData();
        // A new view starts with an empty list, so it loads again.
        needsReload = true;
        initView();
        return rootView;
    }

    /**
     * 初始化
     */
    @Override
    public void initData() {
        // Recreated with every new view, before any request, so onProductsLoaded always finds a
        // map to clear or fill.
        idsByType = new HashMap<>();
        LocationEntity entity = LocationHelper.getLastLocation();
        // With no last known location, both coordinates are 0.
        latitude = entity == null ? 0 : entity.getLat();
        longitude = entity == null ? 0 : entity.getLng();
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        // Without a stored login, requests are sent with userId "0".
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped while the view is not yet built; initView then decides whether to load.
        if (isVisibleToUser && refreshLayout != null && needsReload) {
            loading();
            pullDown();
            needsReload = false;
        }
    }

    /**
     * Loads at once only when visible and the view exists; otherwise needsReload is left true for
     * a later load.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        needsReload = true;
        if (getUserVisibleHint() && refreshLayout != null) {
            loading();
            pullDown();
            needsReload = false;
        }
    }

    /**
     * Inflated without a parent because setHeaderView attaches it on the first page of a datatype
     * "2" response.
     */
    private View inflateNoResultHeader() {
        noResultHeader = LayoutInflater.from(mContext).inflate(
                R.layout.all_search_noresult_header, null, false);
        return noResultHeader;
    }
}
