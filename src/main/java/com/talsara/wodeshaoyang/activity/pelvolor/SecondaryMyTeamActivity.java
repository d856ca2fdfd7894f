/*
 * Shows a paged, pull-to-refresh list of the user's members. The structure matches
 * SecondaryMyPromoterActivity: getData asks for page pageIndex with fixed kind 1 and filter 4,
 * dispatchNetResponse routes the reply, and setData merges rows into memberList, the list
 * TeamAdapter shows. A page of 10 or more rows advances pageIndex, a shorter one marks the end,
 * and refresh restarts at page 0. scrollThreshold is not set in this class, so the back-to-top
 * button shows as soon as the list has scrolled down at all.
 */
package com.talsara.wodeshaoyang.activity.pelvolor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.pelvolor.adapter.TeamAdapter;
import app.binding.SecondaryMyTeamBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;

/**
 * 我的会员列表
 */
public class SecondaryMyTeamActivity extends BaseTitleBarActivity2 {

    public int scrollOffset = 0;  //滚动偏移量，用于存储列表滚动距离
    public int scrollThreshold = 0;  //滚动阈值，控制回到顶部按钮的显示
    public SecondaryMyTeamBinding binding;
    public LoginBean loginBean;
    public List memberList;
    /**
     * Next page to request; only a full page advances it, so a failed load-more retries the same
     * page.
     */
    public int pageIndex;


    private void getData() {
        // Fixed kind 1 and filter 4; there is no launch extra to choose another filter.
        SecondaryHelper.getMyOrmember(this, loginBean.isDistributor, 1, 4, pageIndex);
    }

    private void setData(List data) {
        if (pageIndex == 0) {
            // A page-0 result replaces the list, dropping rows from before a refresh.
            memberList.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                memberList.addAll(data);
            } else if (pageIndex == 0) {

                loadNoData();
            }

            // A full page of 10 or more rows advances paging, e.g. 10 then 7 rows leave pageIndex
            // at 1 with the no-more-data footer shown.
            if (data.size() >= 10) {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else if (pageIndex == 0) {
            // Null data on the first page shows the empty state; on later pages nothing is added.
            loadNoData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }


    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    public void dispatchNetResponse(String tag, int netTaskId, String strMessage, Object responseData) {


        if (netTaskId == 610313) {

            // Each reply stops both the full-screen loading state and the list spinner before the
            // tag is checked.
            loadSuccess();
            binding.autoRefreshLayout.finishLoading();
            if ("500".equals(tag)) {

                //请求成功

                if (null != responseData && responseData instanceof List) {

                    setData((List) responseData);

                } else {

                    if (pageIndex == 0) {
                        loadNoData();
                    } else {
                        binding.autoRefreshLayout.showNoMoreData();
                    }

                }

            } else if ("-1".equals(tag)) {
                //网络连接失败
                AppToast.showShort(mContext, Messages.networkError());

                // Network failure on the first page fills the screen; on later pages only the
                // footer shows the failure.
                if (pageIndex == 0) {
                    loadFailure();
                } else {
                    binding.autoRefreshLayout.showLoadFailed();
                }
            } else {

                //请求失败
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), strMessage);

                // For other failures, later pages only get the toast, keeping loaded rows visible.
                if (pageIndex == 0) {

                    if (null != responseData) {
                        loadFailure(responseData.toString());
                    } else {
                        loadFailure();
                    }
                }
            }

        }

    }

    @Override
    public void initData() {
        super.initData();
        memberList = new ArrayList();
        loginBean = BaseApplication.getInstance().getLoginBean();
        pageIndex = 0;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("我的会员");
        // 设置自动刷新布局列表的滚动监听
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //更新滚动偏移量
                scrollOffset += dy;

                // With the threshold left at 0, any positive offset shows the button and scrolling
                // back to the top hides it.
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


        TeamAdapter teamAdapter = new TeamAdapter(mContext, memberList);
        binding.autoRefreshLayout.setAdapter(teamAdapter);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                getData();
            }

            @Override
            public void onRefresh() {
                // Resetting to page 0 makes setData clear memberList when the refreshed rows
                // arrive.
                pageIndex = 0;
                getData();
            }
        });

        loading();

        getData();


        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.autoRefreshLayout.scrollToPositionAt(0);
                // The offset is a running sum of dy, so it is zeroed along with the jump to the
                // top to stay accurate.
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
        binding = SecondaryMyTeamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
