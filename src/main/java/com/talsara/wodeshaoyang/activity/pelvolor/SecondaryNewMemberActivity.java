/*
 * Shows a paged list of new members for one search time, fetched through SecondaryHelper and drawn
 * by a TeamAdapter inside an AutoRefreshLayout. launch puts the search time in the extras and
 * initData reads it back. initWidget then wires pull-to-refresh, load-more and a back-to-top
 * button, and starts the first request. dispatchNetResponse handles only one request id and sends
 * list payloads to setData. pageIndex is the shared state that decides whether a reply replaces
 * the list or is appended to it, and it only moves forward after a full page.
 */
package com.talsara.wodeshaoyang.activity.pelvolor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.SecondaryMyTeamBinding;
import app.pelvolor.adapter.TeamAdapter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import util.ToastUtil;

public class SecondaryNewMemberActivity extends BaseTitleBarActivity2 {
    private SecondaryMyTeamBinding binding;
    private LoginBean loginBean;
    /**
     * The same list object is handed to the TeamAdapter in initWidget and is then filled in place
     * by setData.
     */
    private List members;
    /**
     * Zero means the next reply replaces the list. Pull-to-refresh resets it to 0, and it goes up
     * by one only when a reply holds at least 10 items.
     */
    private int pageIndex; //当前页面索引
    private int searchTime;
    /**
     * Running sum of vertical scroll deltas. The back-to-top button is visible while this exceeds
     * scrollThreshold, so with both at 0 any net downward scroll shows it.
     */
    public int scrollOffset = 0;
    public int scrollThreshold = 0;

    /**
     * initData falls back to 1 when the SEARCH_TIME extra is absent.
     */
    public static void launch(Context context, int searchTime) {
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_TIME", searchTime);
        ActivityLauncher.startActivityWithBundle(context, SecondaryNewMemberActivity.class, bundle);
    }

    /**
     * loginBean must already be set by initData. Nothing is returned here; the list only changes
     * in setData, which is reached from dispatchNetResponse.
     */
    private void getData() {
        SecondaryHelper.getMyOrmember(this, loginBean.isDistributor, 0, searchTime, pageIndex);
    }

    /**
     * Example: a first page of 10 items clears the list, adds 10, moves pageIndex to 1 and re-arms
     * load-more. A later page of 4 appends 4 and shows the no-more-data footer while pageIndex
     * stays at 1. A null or empty first page shows the empty state.
     */
    private void setData(List mems) {
        // The first page replaces the earlier data, so a refresh does not duplicate rows.
        if (pageIndex == 0) {
            members.clear();
        }
        if (mems != null) {
            if (mems.size() > 0) {
                members.addAll(mems);
            } else if (pageIndex == 0) {
                loadNoData();
            }
            // A full page of 10 or more means more may follow. An empty list also lands in the
            // else branch and shows no-more-data.
            if (mems.size() >= 10) {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else if (pageIndex == 0) {
            loadNoData();
        }
        // Runs on every path, including the empty ones, so the adapter reflects a cleared list
        // too.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    public void dispatchNetResponse(String netState, int requestId, String message, Object responseObject) {
        // Replies with any other request id return here, before any view state changes.
        if (requestId != 610313) {
            return;
        }
        // Both the loading view and the spinner are ended before branching, so every handled reply
        // stops them.
        loadSuccess();
        binding.autoRefreshLayout.finishLoading();
        // The "500" state is the branch that carries list data. A null or non-list payload is
        // handled like an empty result for the current page.
        if ("500".equals(netState)) {
            if (responseObject != null && responseObject instanceof List) {
                setData((List) responseObject);
            } else {
                if (pageIndex == 0) {
                    loadNoData();
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
            }
        } else if ("-1".equals(netState)) {
            ToastUtil.showShort(mContext, Messages.networkError());
            if (pageIndex == 0) {
                loadFailure();
            } else {
                binding.autoRefreshLayout.showLoadFailed();
            }
        } else {
            // Any other state shows the server message. On the first page the failure view also
            // gets the payload's text when a payload exists.
            binding.autoRefreshLayout.showLoadFailed();
            AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
            if (pageIndex == 0) {
                if (responseObject != null) {
                    loadFailure(responseObject.toString());
                } else {
                    loadFailure();
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        searchTime = getIntent().getIntExtra("SEARCH_TIME", 1);
        loginBean = BaseApplication.getInstance().getLoginBean();
        members = new ArrayList();
        pageIndex = 0;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("新增会员");
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int newScrollY) {
                // newScrollY is added as a delta, so scrollOffset tracks the distance from the top
                // until the button click resets it.
                scrollOffset += newScrollY;
                if (scrollOffset > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // The adapter receives the members list that setData later fills.
        TeamAdapter adapter = new TeamAdapter(mContext, members);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 so setData replaces the list. Load-more keeps the
                // index left by the last full page.
                pageIndex = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
        // The first load starts only after the adapter and listeners are in place.
        loading();
        getData();
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.autoRefreshLayout.scrollToPositionAt(0);
                // Reset by hand because the scroll listener only accumulates deltas and would not
                // see this jump back to 0.
                scrollOffset = 0;
                binding.meanUp.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // initWidget and setData both read binding, so they depend on it being set here first.
        binding = SecondaryMyTeamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
