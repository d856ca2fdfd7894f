/*
 * Shows a paged ranking list for one topic, ten rows per page. start() packs topic_id and
 * active_number into the launch Bundle, and initWidget reads them back, wires pull-down and
 * load-more, and fires the first load. Each request goes out through loadData with the shared
 * pageIndex, and dispatchNetResponse sends action 16710 replies either into setData or to the
 * empty and failure views. pullDown resets pageIndex to 0, and setData advances it only after a
 * full page.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.os.Bundle;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import forum.adapter.ActiveFansAdapter;
import app.binding.ActorActiveBinding;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;

/**
 * 参与活跃榜
 */
public class ForumActorActiveActivity extends BaseTitleBarActivity2 {
    public ActorActiveBinding binding;
    /**
     * Zero-based page sent with the next request; only pullDown lowers it and only setData raises
     * it.
     */
    public int pageIndex = 0;
    public String topicId;
    public int activeNumber;
    /**
     * Same list instance the adapter holds, so setData edits it in place rather than replacing it.
     */
    public List dataList;
    public ActiveFansAdapter adapter;

    public static void start(Context context, String topicId, int activeNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("topic_id", topicId);
        bundle.putInt("active_number", activeNumber);
        ActivityLauncher.startActivityWithBundle(context, ForumActorActiveActivity.class, bundle);
    }

    private void loadData() {
        ForumRequestHelper.getHotsTalk(this, topicId, activeNumber, pageIndex);
    }

    private void loadingData() {
        binding.loadDataView.showLoading();
        pullDown();
    }

    private void pullDown() {
        pageIndex = 0;
        loadData();
    }

    /**
     * Page 0 clears old rows so a refresh replaces them. Fewer than 10 rows, or null, ends paging,
     * while 10 or more advances pageIndex. Example: a first reply of 10 rows sets pageIndex to 1,
     * so load-more asks for page 1; a next reply of 4 appends them, shows no-more-data and keeps
     * pageIndex at 1.
     */
    private void setData(List dataList) {
        if (pageIndex == 0) {
            this.dataList.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            this.dataList.addAll(dataList);
        }
        if (dataList == null || dataList.size() < 10) {
            binding.autorefreshLayout.showNoMoreData();
        } else {
            pageIndex++;
            binding.autorefreshLayout.resetLoadStatus();
        }
        // A full page has already raised pageIndex above 0, so this fires only for an empty first
        // page.
        if (pageIndex == 0 && this.dataList.size() == 0) {
            binding.loadDataView.showNoData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loadingData();
    }

    @Override
    public void dispatchNetResponse(String method, int errorNo, String errorMessage, Object responseData) {
        super.dispatchNetResponse(method, errorNo, errorMessage, responseData);
        binding.autorefreshLayout.finishLoading();
        switch (errorNo) {
            case 16710:
                binding.loadDataView.hideAll();
                // The method argument carries the status string: "500" means data, "-1" a network
                // failure, and anything else a server message in responseData.
                if ("500".equals(method)) {
                    if (responseData == null || !(responseData instanceof List)) {
                        binding.loadDataView.showNoDataIcon(pageIndex);
                        binding.autorefreshLayout.showNoMoreData();
                    } else {
                        setData((List) responseData);
                    }
                } else {
                    if ("-1".equals(method)) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        binding.loadDataView.showFailureIcon(pageIndex);
                        binding.autorefreshLayout.showLoadFailed();
                    } else {
                        // On later pages the loaded rows stay and only the footer reports failure.
                        if (pageIndex == 0) {
                            if (responseData != null) {
                                binding.loadDataView.showNoDataMsg(responseData.toString());
                            } else {
                                binding.loadDataView.showNoDataIcon(pageIndex);
                            }
                        } else {
                            binding.autorefreshLayout.showLoadFailed();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("参与活跃榜");
        topicId = getIntent().getStringExtra("topic_id");
        activeNumber = getIntent().getIntExtra("active_number", 0);
        binding.autorefreshLayout.setItemSpacing(1);
        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // No reset here, so this continues from the page left by the last full reply.
                loadData();
            }
        });

        dataList = new ArrayList();
        adapter = new ActiveFansAdapter(mContext, dataList);
        binding.autorefreshLayout.setAdapter(adapter);
        loadingData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // binding is assigned only here and every other method dereferences it, so this must run
        // before them.
        binding = ActorActiveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
