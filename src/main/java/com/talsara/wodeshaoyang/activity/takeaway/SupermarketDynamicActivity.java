/*
 * Shows a shop's news posts page by page and opens a tapped post in a web view. The shop comes
 * from the serializable extra "dynamic". requestDynamicList asks FindRequestHelper for the current
 * page of that shop, and results return in dispatchNetResponse under task 4147. setData appends to
 * dataList, which the adapter shares, and advances page only after a full page of at least 10.
 * pullDown resets page to 0 first and serves the first load, refresh and the retry after a
 * failure.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.find.FindShopNewsDynamicBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ShopNewsAdapter;
import app.strings.Messages;
import app.util.ActivityLauncher;

/**
 * 商家动态
 */
public class SupermarketDynamicActivity extends BaseTitleBarActivity2 {
    /**
     * Page index sent with the next request; only setData increments it, and only pullDown resets
     * it.
     */
    public int page = 0; //加载到第几页
    public List dataList; //全局实体
    public AutoRefreshLayout refreshLayout; //刷新控件
    public ShopNewsAdapter adapter;
    public TakeAwayOutShopBean shop;


    @Override
    public void setRootView() {
        setContentView(R.layout.supermarket_activity_dynamic_mian);
    }


    @Override
    public void LoadingFarlureClickCallBack() {//加载失败 页面点击重新加载
        pullDown();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitleBar();
        refreshLayout = (AutoRefreshLayout) findViewById(R.id.autorefresh_layout);
        // If this extra is missing, shop stays null and requestDynamicList sends no request at
        // all.
        shop = (TakeAwayOutShopBean) getIntent().getSerializableExtra("dynamic");
        dataList = new ArrayList<>();
        adapter = new ShopNewsAdapter(mContext, dataList, BaseApplication.screenWidth);

        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setItemSpacing(1);
        refreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Integer tag is treated as a position into dataList; any other tag makes
                // the tap do nothing.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int index = (Integer) v.getTag();
                    Bundle bundle = new Bundle();
                    String url = ((FindShopNewsDynamicBean) dataList.get(index)).getUrl();
                    String shareUrl = ((FindShopNewsDynamicBean) dataList.get(index)).getShareUrl();
                    // The post's url and share url go to the web view in a bundle under uri_key
                    // and shareurl, with a fixed page name under name.
                    bundle.putString("uri_key", url);
                    bundle.putString("name", "商家详情");
                    bundle.putString("shareurl", shareUrl);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            }
        });
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests the current page value, which already points past the last
                // full page.
                requestDynamicList();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        loading();
        pullDown();
    }

    private void requestDynamicList() {
        if (shop != null) {
            // The shop id is sent as a string, along with a fixed last argument of "1".
            FindRequestHelper.getShopNewsDynamicList(this, shop.id + "", page, "1");
        }
    }

    private void showNoDataView(int page) {//商家没有动态(page = 0)
        // Only an empty first page shows the no-data view; an empty later page just ends paging.
        if (page == 0) {
            String txt = "商家暂无发布动态信息~";
            loadNoData(txt, null, null, R.mipmap.loadnodata_shopdynamic_icon);
        }
    }

    private void pullDown() {
        page = 0;
        requestDynamicList();
    }

    /**
     * 设置列表数据
     *
     * @param list
     */
    private void setData(List list) {
        // A first load or a refresh starts from an empty list so old posts are not repeated.
        if (page == 0) {
            dataList.clear();
        }

        if (list != null && list.size() > 0) {//本次分页请求有数据
            dataList.addAll(list); //把本次数据添加到总数据源里
        } else {//本次分页请求没有数据
            showNoDataView(page); //page=0:如果本地也没有数据，才会显示
        }

        // Example: page 0 returns 10 posts, so page becomes 1 and load-more stays enabled; page 1
        // then returns 4 posts, which are appended, page stays 1 and the footer shows no more.
        if (list != null && list.size() >= 10) { //数据是一页一页取的，满一页才允许加载更多：否则上拉加载更多再请求也是没有数据
            page++; //如果这次列表有数据 去拿下一页的
            refreshLayout.resetLoadStatus();//加载更多：允许执行加载更多
        } else {//不足一页或没数据了，就别去拿下一页的
            refreshLayout.showNoMoreData();//加载更多：没数据可加载时，显示“没有更多了”
        }

        refreshLayout.notifyAdapterDataChanged(); //刷新列表

    }

    @Override
    public void dispatchNetResponse(String onlyGetTime, int taskType, String msg, Object obj) {
        super.dispatchNetResponse(onlyGetTime, taskType, msg, obj);
        // 商家动态
        if (taskType == 4147) {
            refreshLayout.finishLoading(); //不管 加载首页 还是刷新 请求结束后 都隐藏掉刷新条
            if ("500".equals(onlyGetTime)) {
                // A success key with a null or non-list payload is treated like a failed load, not
                // as an empty page.
                if (obj != null && obj instanceof List) { //obj实体数据源【进来先判空】
                    loadSuccess();
                    setData((List) obj);
                } else {//虽然成功，但并没有实体数据源
                    refreshLayout.showLoadFailed();
                    showNoDataView(page); //首页加载时显示无数据页
                }
            } else if ("-1".equals(onlyGetTime)) {
                refreshLayout.showLoadFailed();
                // A network failure on the first page replaces the screen with a failure view; on
                // later pages only the footer reports it.
                if (page == 0) {//首页就加载失败 就提示
                    loadFailure(Messages.loadFailedCheckNetwork());
                }
            } else {//其他返回码
                refreshLayout.showLoadFailed();
                // For other codes the current page is passed to the base class's loadFailure,
                // which decides how to report it.
                loadFailure(page);
            }
        }
    }

    private void setTitleBar() {
        setTitle("商家动态");
    }
}
