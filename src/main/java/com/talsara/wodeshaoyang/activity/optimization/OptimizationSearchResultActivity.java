/*
 * Shows a paged product search result list for one keyword. The first page arrives in the launch
 * bundle and goes through setProductData; pull-to-refresh resets pageIndex to 0, load-more
 * requests the current pageIndex with the same keyword, and each response comes back through
 * dispatchNetResponse into setProductData. pageIndex and the results list are shared state: page 0
 * replaces the list rather than appending, and a page of 10 or more items advances pageIndex.
 */
package com.talsara.wodeshaoyang.activity.optimization;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.data.helper.OptimizationRequestHelper;
import com.talsara.wodeshaoyang.data.optimization.OptimizationProdListBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.SearchResultBinding2;
import app.optimization.SearchProductAdapter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OptimizationSearchResultActivity extends BaseTitleBarActivity2 {

    private SearchResultBinding2 binding;
    private String keyword;
    int from;
    /**
     * The same list is handed to the adapter, so it is only ever cleared and appended in place.
     */
    private List results;
    SearchProductAdapter adapter;

    /**
     * The list is put into the bundle through a cast to Serializable, so the list passed in must
     * be serializable at run time.
     */
    public static void launch(Context context,int from,List<OptimizationProdListBean> data,String keywords) {
        Bundle bundle=new Bundle();
        bundle.putInt("from",from);
        bundle.putSerializable("result", (Serializable) data);
        bundle.putString("key_words",keywords);
        ActivityLauncher.startActivityWithBundle(context,OptimizationSearchResultActivity.class,bundle);
    }

    @Override
    public void setRootView() {
        binding=SearchResultBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle("搜索结果");
        keyword=getIntent().getStringExtra("key_words");
        from=getIntent().getIntExtra("from",0);
        Bundle data=getIntent().getExtras();
        List<OptimizationProdListBean> resuls= (List<OptimizationProdListBean>) data.getSerializable("result");
        this.results=new ArrayList<>();
        // loading() here and loadSuccess() at the end of initWidget bracket the setup of the list.
        this.loading();
        this.binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        this.binding.autorefreshLayout.setItemSpacing(1);
        // The adapter is built on the still empty results list, which setProductData fills below.
        adapter=new SearchProductAdapter(mContext,results);
        binding.autorefreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType) {
                // The second callback argument is used as the index into results.
                OptimizationProdListBean bean= (OptimizationProdListBean) results.get(viewType);
                OptimizationProductDetailsActivity.laucnher(mContext,bean.id,bean.perid,String.valueOf(bean.time));
            }
        });

        // pageIndex is still 0 here, so the launch data replaces the list; a first page of 10 or
        // more items moves pageIndex to 1.
        setProductData(resuls);
        this.binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDonw();
            }

            @Override
            public void onLoadMore() {
                searchInfoThread();
            }
        });
        this.loadSuccess();
    }


    /**
     * Next page to request; 0 means the next response replaces the list instead of appending.
     */
    int pageIndex=0;

    private void pullDonw() {
        this.pageIndex = 0;
        searchInfoThread();
    }
    /**
     * 搜索信息线程
     */
    private void searchInfoThread() {
        // Sends pageIndex as the third request argument and from as the last.
        OptimizationRequestHelper.getSeachList(this,keyword,-1,pageIndex,0,from);
    }

    private void setProductData(List<OptimizationProdListBean> datas) {
        if (this.pageIndex == 0) {
            results.clear();
        }

        if (datas != null && datas.size() > 0) {
            results.addAll(datas);
        }

        // A page of at least 10 items is taken to mean more may follow: 10 items move pageIndex
        // from 0 to 1 and re-enable load-more, while 4 items show the no-more footer and leave
        // pageIndex unchanged.
        if (datas != null && datas.size() >= 10) {
            this.pageIndex++;
            this.binding.autorefreshLayout.resetLoadStatus();
        } else {
            this.binding.autorefreshLayout.showNoMoreData();
        }
        // An empty or null page also calls loadFailure with the current pageIndex.
        if (datas == null || datas.size() == 0) {
            loadFailure(pageIndex);
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDonw();
    }

    @Override
    public void dispatchNetResponse(String action, int actionType, String msg, Object ob2) {
        super.dispatchNetResponse(action, actionType, msg, ob2);
        // The loading state and the refresh spinner are closed before the result is checked, for
        // every response.
        this.loadSuccess();
        this.binding.autorefreshLayout.finishLoading();
        switch (actionType) {
            // 搜索商品列表
            case 70404:
                if ("500".equals(action)) {
                    setProductData((List<OptimizationProdListBean>) ob2);
                } else {
                    if ("-1".equals(action)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        // A network error marks both the page state and the list footer as failed.
                        loadFailure(pageIndex);
                        this.binding.autorefreshLayout.showLoadFailed();
                    } else if (pageIndex == 0) {
                        if (ob2 != null) {
                            loadFailure(ob2.toString());
                        } else {
                            loadFailure();
                        }
                    } else {
                        this.binding.autorefreshLayout.showLoadFailed();
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
