/*
 * Shows a paged list of news items for one shop, which comes from the launching intent under
 * "dynamic". initWidget wires the list adapter and the refresh layout, then pullDown resets page
 * to 0 and asks FindRequestHelper for that page. The reply arrives in dispatchNetResponse under
 * request code 4147, where setData writes the items into dynamicList and decides whether more
 * pages may follow. The adapter is built over dynamicList, so it sees these changes in place.
 * Tapping an item opens WebViewActivity with that item's url and share url.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.find.FindShopNewsDynamicBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.adapter.ShopNewsAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.IntentNavigator;

import app.strings.Messages;

/*
 *商家动态
 */
public class UniSupermarketDynamicActivity extends BaseTitleBarActivity2 {

    public AutoRefreshLayout refreshLayout;

    public ShopNewsAdapter adapter;

    /**
     * Index of the next page to request. A value of 0 marks a fresh load, so setData clears the
     * old items before adding the new ones.
     */
    public int page = 0;

    public List dynamicList;

    public UniTakeAwayOutShopBean outShop;


    /**
     * 商家动态
     */
    private void requestDynamicList() {
        // Without a shop from the intent nothing is requested.
        if (outShop != null) {
            FindRequestHelper.getUniShopNewsDynamicList(this, outShop.id + "", page, "1");
        }
    }

    /**
     * 无数据提示
     */
    private void showNoData(int page) {
        // Only the first page gets the empty-state view. An empty later page just means the end of
        // the list.
        if (page == 0) {
            loadNoData("\u5546\u5bb6\u6682\u65e0\u53d1\u5e03\u52a8\u6001\u4fe1\u606f~", null, null, R.mipmap.loadnodata_shopdynamic_icon);
        }
    }


    /**
     * 下拉刷新：从第一页重新请求
     */
    private void pullDown() {
        page = 0;
        requestDynamicList();
    }

    /**
     * 加载已获取的数据
     */
    private void setData(List list) {
        // Clearing only on page 0 lets pull-to-refresh replace the list, while load-more appends
        // to it.
        if (page == 0) dynamicList.clear();
        if (list != null && list.size() > 0) {
            dynamicList.addAll(list);
        } else {
            showNoData(page);
        }
        // A page of 10 or more items is taken to mean another page may exist. For example, 10
        // items on page 0 move page to 1 and re-enable load-more. 7 items show "no more data" and
        // leave page unchanged.
        if (list != null && list.size() >= 10) {
            page++;
            refreshLayout.resetLoadStatus();
        } else {
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.uni_supermarket_activity_dynamic_mian);
    }

    // 设置标题栏
    private void setTitleBar() {
        setTitle("\u5546\u5bb6\u52a8\u6001");
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String url, int requestCode, String msg, Object data) {
        super.dispatchNetResponse(url, requestCode, msg, data);
        // Replies to other requests pass through to the base class only.
        if (requestCode == 4147) {
            // 商家动态列表
            refreshLayout.finishLoading();//停止刷新
            // The url argument carries a status here: "500" is handled as success, "-1" as a
            // network failure, and any other value as a failed load.
            if ("500".equals(url)) {
                if (data != null && data instanceof List) {
                    loadSuccess();
                    List list = (List) data;
                    setData(list);
                } else {
                    refreshLayout.showLoadFailed();
                    showNoData(page);
                }
            } else if ("-1".equals(url)) {
                refreshLayout.showLoadFailed();
                // The full-page failure view appears only for a first load. A failed later page
                // keeps the items already shown.
                if (page == 0) loadFailure(Messages.loadFailedCheckNetwork());
            } else {
                refreshLayout.showLoadFailed();
                loadFailure(page);
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        outShop = (UniTakeAwayOutShopBean) getIntent().getSerializableExtra("dynamic");
        // The list must exist before the adapter is built, because the adapter is handed this same
        // object and setData changes it in place.
        dynamicList = new ArrayList();
        //adapter
        adapter = new ShopNewsAdapter(mContext, dynamicList, BaseApplication.screenWidth);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setItemSpacing(1);
        refreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item view's tag holds its position in dynamicList.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    Bundle bundle = new Bundle();
                    String url = ((FindShopNewsDynamicBean) dynamicList.get(position)).getUrl();
                    String shareUrl = ((FindShopNewsDynamicBean) dynamicList.get(position)).getShareUrl();
                    bundle.putString("uri_key", url);
                    bundle.putString("name", "\u5546\u5bb6\u8be6\u60c5");
                    bundle.putString("shareurl", shareUrl);
                    IntentNavigator.startActivityWithExtras(mContext, WebViewActivity.class, bundle);
                }
            }
        });
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestDynamicList();
            }
        });
        // The loading state is shown first and is ended by the loadSuccess or loadFailure calls in
        // dispatchNetResponse.
        loading();
        pullDown();
    }
}
