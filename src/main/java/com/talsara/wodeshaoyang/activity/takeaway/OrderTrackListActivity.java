/*
 * Shows a paged list of tracking entries for one order. launcher puts the order id and type into
 * the intent, and initData reads them back. initWidget wires the list and fires the first request
 * through pullDown, and replies come back in dispatchNetResponse under task type 5698. setData
 * merges each successful page into trackList, which the adapter shares. It advances page only
 * after a non-empty page, so load-more asks for the next page, while refresh sets page back to 0
 * before requesting.
 */
package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.takeaway.adapter.OrderTrackListAdapter;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.binding.OrderTrackListBinding;

public class OrderTrackListActivity extends BaseActivity {
    public OrderTrackListBinding binding;

    public int orderId;
    public int orderType;

    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place,
     * never replaced.
     */
    public List trackList;
    /**
     * Index of the next page to request: it starts at 0 and only setData increments it, after a
     * page that returned items.
     */
    public int page;
    public OrderTrackListAdapter adapter;

    @Override
    public void setRootView() {
        binding = OrderTrackListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        trackList = new ArrayList();
        if (getIntent() != null) {
            orderId = getIntent().getIntExtra("orderId", 0);
            // The keys must match the ones launcher writes, including the lower-case "ordertype";
            // missing extras fall back to id 0 and type 1.
            orderType = getIntent().getIntExtra("ordertype", 1);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        initTitleBar();
        initRecycleView();
        // page is still 0 here, so this first request loads the first page.
        pullDown();
    }

    public void initTitleBar() {
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecycleView() {
        binding.listLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.listLayout.setItemSpacing(0);
        adapter = new OrderTrackListAdapter(trackList);
        binding.listLayout.setAdapter(adapter);
        binding.listLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                // Load-more reuses page as setData left it, which already points past the last
                // non-empty page.
                pullDown();
            }

            @Override
            public void onRefresh() {
                page = 0;
                pullDown();
            }
        });
    }

    public static void launcher(Context context, int orderId, int orderType) {
        Intent intent = new Intent(context, OrderTrackListActivity.class);
        // setFlags replaces any existing flags with CLEAR_TOP, then addFlags ORs in NEW_TASK so a
        // non-activity context can also start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("orderId", orderId);
        intent.putExtra("ordertype", orderType);
        context.startActivity(intent);
    }

    private void pullDown() {
        showProgressDialog();
        TakeAwayRequestHelper.getOrderTracklist(this, orderId, orderType, page);
    }

    private void setData(List list) {
        // page 0 means a first load or a refresh, so earlier items are dropped before the new page
        // is added.
        if (page == 0) {
            trackList.clear();
        }
        if (list != null && list.size() > 0) {
            trackList.addAll(list);
        } else if (page == 0) {
            binding.loadDataView.showNoData(); //所有数据刷新完后，如果都没有数据
        }

        // Example: page 0 returns 20 items, so page becomes 1 and load-more is re-enabled; if page
        // 1 then comes back empty, page stays 1 and the footer shows no more data.
        if (list != null && list.size() > 0) {
            page++;
            binding.listLayout.resetLoadStatus();//加载更多：允许执行加载更多
        } else {
            binding.listLayout.showNoMoreData(); //显示没数据
        }
        binding.listLayout.notifyAdapterDataChanged();
    }

    @Override
    public void dispatchNetResponse(String key, int taskType, String msg, Object o) {
        super.dispatchNetResponse(key, taskType, msg, o);
        // Other task types are left to the base class; for this one the progress dialog and the
        // refresh bar are cleared whatever the outcome.
        if (taskType == 5698) {
            cancelProgressDialog();
            binding.listLayout.finishLoading(); //不管 加载首页 还是刷新 请求结束后 都隐藏掉刷新条
            binding.loadDataView.hideAll();
            // "500" carries the page list in o, "-1" is a network failure, and any other key shows
            // the server message from msg.
            if ("500".equals(key)) {
                setData((List) o);
            } else if ("-1".equals(key)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
