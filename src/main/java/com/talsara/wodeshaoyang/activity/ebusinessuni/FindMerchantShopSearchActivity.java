/*
 * Searches products within one merchant shop, whose id arrives in the intent extra shop_id.
 * Tapping search trims the keyword, resets mPage to 0 and sends a request. Scrolling to the end
 * sends the same keyword with the current mPage. Replies come back through dispatchNetResponse,
 * and only requestId 4105 is handled. There setDataView replaces the list on page 0 or appends to
 * it, and advances mPage after a full page of 10. mPage, searchKey and mProdList are shared by all
 * these steps, and a tapped row opens ProductDetailsActivity for the product at its tagged
 * position.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.text.TextUtils;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.helper.SearchRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.AppToast;
import app.strings.Messages;
import app.strings.SearchToasts;

public class FindMerchantShopSearchActivity extends BaseActivity {

    public static final String MERCHANT_SHOP_SEARCH = "shop_id";

    SearchBoxView mSearchBoxView;

    private AutoRefreshLayout mAutoRefreshLayout;
    private LoadDataView mLoadDataView;

    private List<FindProdListBean> mProdList;
    private SearchProductAdapter mFindAdapter;

    private String searchKey;
    private String shopId;

    private int mPage = 0;

    @Override
    public void initWidget() {
        super.initStatusBar();
        shopId = getIntent().getStringExtra(MERCHANT_SHOP_SEARCH);
        mAutoRefreshLayout = ((AutoRefreshLayout) findViewById(R.id.autorefresh_layout));
        mLoadDataView = ((LoadDataView) findViewById(R.id.load_data_view));

        mSearchBoxView = (SearchBoxView) findViewById(R.id.SearchBoxView);
        mSearchBoxView.setBackOnClickListener(this);
        mSearchBoxView.setSearchOnClickListener(this);
        mSearchBoxView.binding.searchEt.setHint("请输入该商家的商品");

        mProdList = new ArrayList<>();

        mAutoRefreshLayout.setItemSpacing(1);
        // Only loading at the end of the list is enabled; onRefresh does nothing.
        mAutoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        mFindAdapter = new SearchProductAdapter(mContext, mProdList);
        mAutoRefreshLayout.setAdapter(mFindAdapter);
        mAutoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

                // Reuses the last searchKey. mPage was already advanced by setDataView after the
                // previous full page, so this fetches the next page.
                setProdSearch();
            }
        });
        mFindAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags rows with their position. The checks skip taps on views without
                // an Integer tag.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    ProductDetailsActivity.laucnher(mContext, mProdList.get(position).id);
                }
            }
        });
    }

    private void setDataView(List<FindProdListBean> list) {
        // Page 0 means a new search, so the old results are dropped before the new ones are added.
        if (mPage == 0) {
            mProdList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                mProdList.addAll(list);
            } else if (mPage == 0) {
                mLoadDataView.showNoDataMsg("抱歉,没有搜索到该商品!");
            }
            // 10 is the full-page size. Ten results move mPage from 0 to 1 and allow another load,
            // while 7 results mark the end and leave mPage unchanged.
            if (list.size() >= 10) {
                mPage++;
                mAutoRefreshLayout.resetLoadStatus();
            } else {
                mAutoRefreshLayout.showNoMoreData();
            }
        } else if (mPage == 0) {
            mLoadDataView.showNoData();
        }
        // Runs on every path, so the list always reflects mProdList after a reply.
        mAutoRefreshLayout.notifyAdapterDataChanged();
    }

    private void setProdSearch() {
        SearchRequestHelper.getSearchProListUni1(this, shopId, searchKey, mPage, mAppcation.getUniUserId());
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        if (id == R.id.return_iv) {
            finish();
        } else if (id == R.id.search_tv) {
            // Trimming first means input made only of spaces counts as empty and sends no request.
            searchKey = mSearchBoxView.binding.searchEt.getText().toString().trim();
            if (TextUtils.isEmpty(searchKey)) {
                AppToast.showShort(mContext, SearchToasts.enterGoodsToSearch());
                return;
            }
            softHideDimmiss();
            // Reset before the request so the reply replaces the current results instead of adding
            // to them.
            mPage = 0;
            mLoadDataView.showLoadingMsg("正在为您努力搜索中...");
            setProdSearch();
        }
    }

    @Override
    public void dispatchNetResponse(String requestCode, int requestId, String result, Object object) {
        // Loading indicators are cleared for every reply, whatever its outcome.
        cancelProgressDialog();
        mAutoRefreshLayout.finishLoading();
        mLoadDataView.hideAll();
        if (requestId == 4105) {
            // Only this requestCode carries a product list. A missing list counts as no data on
            // page 0, or as the end of results on later pages.
            if ("500".equals(requestCode)) {
                if (object != null && object instanceof List) {
                    setDataView((List<FindProdListBean>) object);
                } else {
                    if (mPage == 0) {
                        mLoadDataView.showNoData();
                    } else {
                        mAutoRefreshLayout.showNoMoreData();
                    }
                }
            } else if ("-1".equals(requestCode)) {
                AppToast.showShort(mActivity, Messages.networkError());
                if (mPage == 0) {
                    mLoadDataView.showFailure();
                }
                mAutoRefreshLayout.showLoadFailed();
            } else {
                // Any other code shows the reply object's text as the message on page 0, or marks
                // a later page as failed.
                if (mPage == 0) {
                    if (object!=null) {
                        mLoadDataView.showNoDataMsg(object.toString());
                    } else {
                        mLoadDataView.showNoDataIcon(mPage);
                    }
                } else {
                    mAutoRefreshLayout.showLoadFailed();
                }
            }
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.find_activity_merchant_shop_search);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
