/*
 * Shows a paged list of income records for the logged-in user. The list covers either the user's
 * own income or partner income, depending on searchType, over the period given by searchTime; both
 * come from launch's extras. getData requests the page at pageIndex through
 * SecondaryHelper.getIncomeRank, and the 610307 branch of dispatchNetResponse passes list results
 * to setData, which clears, appends and advances pageIndex. A scroll listener adds up the vertical
 * distance and shows the back-to-top button once it passes 1.5 screen heights.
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
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryIncomeBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.binding.SecondaryIncomeBinding;
import app.pay.ui.OrderDescDialog;
import app.pelvolor.adapter.SecondaryIncomeAdapter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;

public class SecondaryIncomeActivity extends BaseTitleBarActivity2 {
    
    public SecondaryIncomeBinding binding;
    
    // 搜索类型
    public int searchType;
    /**
     * Passed through unchanged to both the request and the OrderDescDialog opened from a row.
     */
    public int searchTime;
    // 列表页索引
    public int pageIndex;
    
    /**
     * Given to SecondaryIncomeAdapter in initWidget. setData changes this list in place, so it
     * must not be reassigned after that.
     */
    public List incomeList;
    
    /**
     * getData reads id and isDistributor from it, so initData must run before the first request.
     */
    public LoginBean loginUser;
    
    /**
     * Running sum of dy from onScrolled. It is reset only by the back-to-top button.
     */
    public int scrollDistance = 0;
    // 滚动距离阈值
    public int scrollThreshold = 0;
    
    /**
     * These static helpers give the anonymous listeners access to this instance's private getData
     * and its fields. Each setter returns the value it assigned.
     */
    public static void reloadData(SecondaryIncomeActivity secondaryIncomeActivity) {
        secondaryIncomeActivity.getData();
    }
    
    public static int setPageIndex(SecondaryIncomeActivity secondaryIncomeActivity, int pageIndex) {
        return secondaryIncomeActivity.pageIndex = pageIndex;
    }
    
    public static int getScrollDistance(SecondaryIncomeActivity secondaryIncomeActivity) {
        return secondaryIncomeActivity.scrollDistance;
    }
    
    public static int setScrollDistance(SecondaryIncomeActivity secondaryIncomeActivity, int scrollDistance) {
        return secondaryIncomeActivity.scrollDistance = scrollDistance;
    }
    
    public static int addScrollDistance(SecondaryIncomeActivity secondaryIncomeActivity, int delta) {
        return secondaryIncomeActivity.scrollDistance += delta;
    }
    
    public static int getScrollThreshold(SecondaryIncomeActivity secondaryIncomeActivity) {
        return secondaryIncomeActivity.scrollThreshold;
    }
    
    public static SecondaryIncomeBinding getBinding(SecondaryIncomeActivity secondaryIncomeActivity) {
        return secondaryIncomeActivity.binding;
    }
    
    public static int getSearchTime(SecondaryIncomeActivity secondaryIncomeActivity) {
        return secondaryIncomeActivity.searchTime;
    }
    
    public static int getSearchType(SecondaryIncomeActivity secondaryIncomeActivity) {
        return secondaryIncomeActivity.searchType;
    }
    
    /**
     * @param searchType 1：自己   2：合伙人
     * @param serachTime 时间段
     */
    public static void launch(Context mContext, int searchType, int serachTime) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("SEARCH_TYPE", searchType);
        mBundle.putInt("SEARCH_TIME", serachTime);
        ActivityLauncher.startActivityWithBundle(mContext, SecondaryIncomeActivity.class, mBundle);
    }
    
    /**
     * The retry button requests the current pageIndex again. Before any page has loaded, that is
     * still page 0.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }
    
    /**
     * Sends the current pageIndex unchanged. setData alone advances it, and only after a full page
     * arrives.
     */
    private void getData() {
        // searchType 1：自己   2：合伙人
        SecondaryHelper.getIncomeRank(this, loginUser.id, searchType,
                loginUser.isDistributor, searchTime, pageIndex);
    }
    
    /**
     * A full page is 10 or more rows. Example: 10 rows at page 0 append and move pageIndex to 1
     * for the next load-more. 7 rows append and mark the end. An empty first page shows the
     * no-data view, and since 0 is below 10 it also marks the end.
     */
    private void setData(List aList) {
        if (pageIndex == 0) {
            incomeList.clear();
        }
        if (aList != null) {
            if (aList.size() > 0) {
                incomeList.addAll(aList);
            } else {
                if (pageIndex == 0) {
                    loadNoData();
                }
            }
            
            if (aList.size() >= 10) {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
        } else {
            if (pageIndex == 0) {
                loadNoData();
            }
        }
        
        // Called in every branch, so a refresh that cleared the list redraws even when nothing was
        // added.
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }
    
    @Override
    public void dispatchNetResponse(String errorCode, int methodId, String errorMsg, Object result) {
        switch (methodId) {
            // loadSuccess and finishLoading run first to dismiss the full-screen and pull
            // spinners. The branches below then show an empty or failure state where needed.
            case 610307: {
                loadSuccess();
                binding.autoRefreshLayout.finishLoading();
                if ("500".equals(errorCode)) { // 请求成功
                    // Anything other than a List counts as an empty response: an empty view on the
                    // first page, and the end-of-list footer after that.
                    if (result != null && result instanceof List) {
                        setData((List) result);
                    } else {
                        if (pageIndex == 0) {
                            loadNoData();
                        } else {
                            binding.autoRefreshLayout.showNoMoreData();
                        }
                    }
                } else if ("-1".equals(errorCode)) {
                    // pageIndex 0 means nothing is shown yet, so the full failure view appears.
                    // Later pages keep their rows and show the error in the footer.
                    AppToast.showShort(mContext, Messages.networkError());
                    if (pageIndex == 0) {
                        loadFailure();
                    } else {
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else { // 失败
                    // A server-side failure on a later page shows only this toast. The footer is
                    // not changed.
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorMsg);
                    if (pageIndex == 0) {
                        if (null != result) {
                            loadFailure(result.toString());
                        } else {
                            loadFailure();
                        }
                    }
                }
                break;
            }
        }
    }
    
    @Override
    public void initData() {
        super.initData();
        searchType = getIntent().getIntExtra("SEARCH_TYPE", 1);
        searchTime = getIntent().getIntExtra("SEARCH_TIME", 1);
        // 实际屏幕高度的1.5倍阈值
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        loginUser = BaseApplication.getInstance().getLoginBean();
        incomeList = new ArrayList<>();
        pageIndex = 0;
    }
    
    @Override
    public void initWidget() {
        super.initWidget();
        if (searchType == 2) {
            setTitle("合伙人收益");
        } else {
            setTitle("我的收益");
        }
        SecondaryIncomeAdapter adapter = new SecondaryIncomeAdapter(mContext, incomeList);
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows carry their SecondaryIncomeBean in the view tag. The dialog gets that
                // record's orderUserid together with the screen's current time period and search
                // type.
                if (v.getTag() instanceof SecondaryIncomeBean) {
                    SecondaryIncomeBean income = (SecondaryIncomeBean) v.getTag();
                    new OrderDescDialog(mContext, income.orderUserid,
                            getSearchTime(SecondaryIncomeActivity.this), getSearchType(SecondaryIncomeActivity.this)).show();
                }
            }
        });
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 0 so that setData clears the old rows. Load-more keeps
                // pageIndex as setData left it.
                setPageIndex(SecondaryIncomeActivity.this, 0);
                reloadData(SecondaryIncomeActivity.this);
            }
            
            @Override
            public void onLoadMore() {
                reloadData(SecondaryIncomeActivity.this);
            }
        });
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum goes down and the button hides
                // again once the total falls back under the threshold.
                addScrollDistance(SecondaryIncomeActivity.this, dy);
                if (getScrollDistance(SecondaryIncomeActivity.this) > getScrollThreshold(SecondaryIncomeActivity.this)) {
                    getBinding(SecondaryIncomeActivity.this).meanUp.setVisibility(View.VISIBLE);
                } else {
                    getBinding(SecondaryIncomeActivity.this).meanUp.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        
        loading();
        // 初始化加载数据
        getData();
        
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After jumping to the first row, the distance is reset to 0 to match the new
                // position, and the button is hidden until the threshold is passed again.
                getBinding(SecondaryIncomeActivity.this).autoRefreshLayout.scrollToPositionAt(0);
                setScrollDistance(SecondaryIncomeActivity.this, 0);
                getBinding(SecondaryIncomeActivity.this).meanUp.setVisibility(View.GONE);
            }
        });
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void setRootView() {
        binding = SecondaryIncomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
