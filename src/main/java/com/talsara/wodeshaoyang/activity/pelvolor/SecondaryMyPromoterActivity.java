/*
 * Shows a paged, pull-to-refresh list of the user's partners, filtered by the search type passed
 * to launch. getData requests page pageIndex, the answer comes back through dispatchNetResponse,
 * and setData merges it into promoterList, the list PromoterAdapter shows. A page of 10 or more
 * rows advances pageIndex and allows another load-more, while a shorter page marks the end.
 * Refresh resets pageIndex to 0 so the next page-0 result replaces the list. List scrolling adds
 * up in scrollOffset to show a back-to-top button past one and a half screen heights.
 */
package com.talsara.wodeshaoyang.activity.pelvolor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.pelvolor.adapter.PromoterAdapter;
import app.binding.SecondaryMyPromoterActivityBinding;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

/**
 * 我的合伙人列表
 */
public class SecondaryMyPromoterActivity extends BaseTitleBarActivity2 {

    public int scrollOffset = 0;  //滚动偏移量，用于存储列表滚动距离
    public int scrollThreshold = 0;  //滚动阈值，控制回到顶部按钮的显示
    public SecondaryMyPromoterActivityBinding binding;
    public ArrayList promoterList;
    public LoginBean loginBean;
    /**
     * Index of the next page to request; stays put after a failed load so a retry asks for the
     * same page.
     */
    public int pageIndex;
    /**
     * Filter value from the launch extras, forwarded with every request.
     */
    public int searchTime;

    public static void launch(Context context, int searchType) {
        Bundle bundle = new Bundle();
        // The extra key has to match the one read in initData.
        bundle.putInt("SEARCH_TIME", searchType);
        ActivityLauncher.startActivityWithBundle(context, SecondaryMyPromoterActivity.class, bundle);
    }

    private void getData() {
        // Sends the fixed kind 2, where SecondaryMyTeamActivity sends 1, plus the filter and page
        // index.
        SecondaryHelper.getMyOrmember(this, loginBean.isDistributor, 2, searchTime, pageIndex);
    }


    private void setData(List data) {
        // A page-0 result replaces the list, which is how pull-to-refresh drops old rows.
        if (pageIndex == 0) {
            promoterList.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                promoterList.addAll(data);
            } else if (pageIndex == 0) {
                loadNoData();
            }

            // Fewer than 10 rows ends paging, e.g. 10 rows on page 0 move pageIndex to 1, then 4
            // rows on page 1 are appended, the footer shows no more data and pageIndex stays 1.
            if (data.size() >= 10) {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else if (pageIndex == 0) {
            // A null list on the first page counts as empty; on later pages only the adapter
            // refresh below happens.
            loadNoData();
        }
        // The adapter is notified in every case, including after the list was only cleared.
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

            // Any reply to this request stops both the full-screen loading state and the refresh
            // or load-more spinner.
            loadSuccess();
            binding.autoRefreshLayout.finishLoading();

            if ("500".equals(tag)) {

                //请求成功

                if (null != responseData && responseData instanceof List) {

                    // The instanceof check already excludes null.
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

                // A failed first page takes over the whole screen; a failed later page only marks
                // the footer, keeping the rows already loaded.
                if (pageIndex == 0) {
                    loadFailure();
                } else {
                    binding.autoRefreshLayout.showLoadFailed();
                }
            } else {

                //请求失败
                AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), strMessage);

                // Other failures show a toast and change the view only on the first page.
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
        // A launch without the extra uses filter 1.
        searchTime = getIntent().getIntExtra("SEARCH_TIME", 1);
        loginBean = BaseApplication.getInstance().getLoginBean();
        // Back-to-top appears past 1.5 screen heights of scrolling, e.g. a 2340 px screen gives
        // 3510 px.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        promoterList = new ArrayList();
        pageIndex = 0;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle("我的合伙人");

        // 设置自动刷新布局列表的滚动监听
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //更新滚动偏移量
                scrollOffset += dy;

                // The offset is a running sum of dy, so it matches the real position only while it
                // is reset on every jump to the top.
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

        PromoterAdapter promoterAdapter = new PromoterAdapter(mContext, promoterList);
        binding.autoRefreshLayout.setAdapter(promoterAdapter);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                getData();
            }

            @Override
            public void onRefresh() {
                // Going back to page 0 makes setData clear the list when the refreshed rows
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

                // Jumping to the first row puts the list back at the top, so the running offset is
                // reset to match and the button is hidden.
                binding.autoRefreshLayout.scrollToPositionAt(0);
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
        binding = SecondaryMyPromoterActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
