/*
 * Lists the users who praised or liked one news item and loads more pages on pull-up. initData
 * reads the id, source type, action type and count, then loadData requests page 0.
 * dispatchNetResponse hands each 4120 response to setData, which appends rows, updates the title
 * from the server count and advances pageIndex. Later requests send the first loaded row's
 * cur_time along with the page index.
 */
package com.talsara.wodeshaoyang.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import util.ToastUtil;

import app.strings.Messages;

import app.binding.ActorActiveBinding;

import forum.adapter.ActiveFansAdapter;

//点赞和喜欢的详情页
public class NewsPraiseAndLikeActivity extends BaseTitleBarActivity2 {

    /**
     * Shared with the adapter. setData appends to it, and the adapter is told of the change
     * through the refresh layout.
     */
    public List dataList;
    public ActiveFansAdapter adapter;

    public String newsId;
    public int sourceType;
    /**
     * Next page to request. It starts at 0 and goes up by one after each non-empty page.
     */
    public int pageIndex;
    public int actionType;//活动类型 0:点赞、1:喜欢
    public ActorActiveBinding binding;
    /**
     * Count passed by the caller. It is shown in the title until the first page replaces it with
     * the server's count.
     */
    public int totalCount;

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            newsId = bundle.getString("id");
            sourceType = bundle.getInt("stype");
            actionType = bundle.getInt("type");
            totalCount = bundle.getInt("count");
        }
        dataList = new ArrayList();
        pageIndex = 0;
        binding.loadDataView.showLoading();
        loadData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        if (actionType == 0) {
            // For example, count 12 with actionType 0 gives "12人赞过"; any non-zero actionType uses
            // "人喜欢".
            setTitle(totalCount + "人赞过");
        } else {
            setTitle(totalCount + "人喜欢");

        }
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);

        adapter = new ActiveFansAdapter(mContext, dataList);
        binding.autorefreshLayout.setAdapter(adapter);
        binding.autorefreshLayout.setItemSpacing(0);
        // Pulling from the end loads the next page. A refresh resets pageIndex to 0 but leaves
        // dataList, and its first row's cur_time, as they are.
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                binding.loadDataView.showLoading();
                loadData();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        binding.loadDataView.showLoading();
        loadData();
    }

    @Override
    public void setRootView() {
        binding = ActorActiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dispatchNetResponse(String status, int requestType, String desc, Object data) {
        super.dispatchNetResponse(status, requestType, desc, data);
        if (requestType == 4120) {
            // The load view is hidden first, then set to a no-data or failure state where needed.
            binding.loadDataView.hideAll();
            if ("500".equals(status)) {
                if (data != null && data instanceof List) {
                    setData((List) data);
                } else {
                    binding.loadDataView.showNoData();
                }
            } else if (status.equals("-1")) {
                binding.loadDataView.showFailureMsg(Messages.networkError());
                ToastUtil.showShort(mActivity, Messages.networkError());
            } else {
                if (data != null)
                    binding.loadDataView.showFailureMsg(data.toString());
                else
                    binding.loadDataView.showFailure();
            }
        }
    }

    public void setData(List beans) {
        // An empty page 0 means there is no data at all; an empty later page only stops further
        // loading.
        if (beans == null || beans.isEmpty()) {
            if (pageIndex == 0) {
                binding.loadDataView.showNoData();
            } else {
                binding.autorefreshLayout.showNoMoreData();
            }
        } else {
            // A page of 10 or more rows allows more loading, and fewer rows mark the end. For
            // example, 7 rows are appended and "no more data" is shown.
            if (beans.size() >= 10) {
                binding.autorefreshLayout.resetLoadStatus();
            } else {
                binding.autorefreshLayout.showNoMoreData();
            }
            dataList.addAll(beans);
            // The title count is read from the first row of this page; with count 30 and
            // actionType 1 the final title is "30人喜欢".
            setTitle(((ForumRecentFansBean) beans.get(0)).count + "人赞过");
            if (actionType == 0) {
                setTitle(((ForumRecentFansBean) beans.get(0)).count + "人赞过");
            } else {
                setTitle(((ForumRecentFansBean) beans.get(0)).count + "人喜欢");
            }
            binding.autorefreshLayout.notifyAdapterDataChanged();
            pageIndex++;
        }
    }

    /**
     * type is stored with putSerializable as a boxed Integer, and initData reads it back with
     * getInt under "type".
     */
    public static void start(Context context, String newsId, int sourceType, int type, int count) {
        Intent intent = new Intent(context, NewsPraiseAndLikeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("id", newsId);
        bundle.putInt("stype", sourceType);
        bundle.putInt("count", count);
        bundle.putSerializable("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 首次加载不传time，之后传第一条数据的cur_time
     */
    private void loadData() {
        // The cast assumes dataList holds only the ForumRecentFansBean rows that setData appended.
        if (dataList != null && !dataList.isEmpty()) {
            NewsRequestHelper.getNewsLikeList(NewsPraiseAndLikeActivity.this, newsId, actionType,
                    sourceType, pageIndex, ((ForumRecentFansBean) dataList.get(0)).cur_time);
        } else {
            NewsRequestHelper.getNewsLikeList(NewsPraiseAndLikeActivity.this, newsId, actionType,
                    sourceType, pageIndex, null);
        }
    }

    /**
     * These static helpers expose pageIndex, binding and loadData to callers holding an activity
     * reference; setPageIndex returns the index it set.
     */
    public static int setPageIndex(NewsPraiseAndLikeActivity activity, int index) {
        activity.pageIndex = index;
        return index;
    }

    public static ActorActiveBinding getBinding(NewsPraiseAndLikeActivity activity) {
        return activity.binding;
    }

    public static void requestLoadData(NewsPraiseAndLikeActivity activity) {
        activity.loadData();
    }
}
