/*
 * Shows the full list of lottery draw records for one activity, page by page, in a pull-to-refresh
 * list with a back-to-top button. The activity id is read from the launch intent in setRootView,
 * and initWidget then builds the list and requests the first page. getData asks LuckHelper for the
 * page at pageIndex, and the answer comes back through dispatchNetResponse. setData merges each
 * page into the shared records list and moves pageIndex forward only when the page was full. The
 * scroll listener and scrollToTop share scrollOffset to decide when the back-to-top button shows.
 */
package com.talsara.wodeshaoyang.activity.luck;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.luck.WinnerRecordAdapter;
import app.binding.PostedJobBinding;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class LuckCjRecordAccersActivity extends BaseTitleBarActivity2 {

    public Handler handler = new Handler();

    public WinnerRecordAdapter adapter;
    /**
     * Backing list shared with the adapter, so it is changed in place and the adapter is then
     * notified, never replaced.
     */
    public List records;

    public LoginBean user;
    /**
     * Zero-based page to request next; it is reset to 0 by refresh and advanced by setData after a
     * full page.
     */
    public int pageIndex;

    //滚动距离超过阈值时显示回到顶部按钮
    public int scrollOffset = 0;
    public int threshold = 0;

    public String actId;//活动id

    public PostedJobBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void getData() {
        // The result arrives asynchronously in dispatchNetResponse, not as a return value.
        LuckHelper.getLotteryAllRecord(this, actId, pageIndex);
    }

    public static void launcher(Context c, String actId) {
        Intent intent = new Intent(c, LuckCjRecordAccersActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key "actid" must match the one read in setRootView.
        intent.putExtra("actid", actId);
        c.startActivity(intent);
    }

    private void setData(List res) {
        // Page 0 means a refresh or the first load, so earlier rows are dropped before the new
        // ones are added.
        if (pageIndex == 0) {
            records.clear();
        }
        if (res != null) {
            if (res.size() > 0) {
                records.addAll(res);
            }
            // A page of 10 or more rows means more may follow. For example, 10 rows move pageIndex
            // from 0 to 1 and re-enable load-more, while 7 rows mark the end and pageIndex stays
            // put.
            if (res.size() >= 10) {
                pageIndex++;
                binding.refreshLayout.resetLoadStatus();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    public void scrollToTop() {
        binding.refreshLayout.scrollToPositionAt(0);
        // The offset is reset along with the jump, so the onScrolled check starts counting again
        // from the top.
        scrollOffset = 0;
        binding.recruitMeanUp.setVisibility(View.GONE);
    }
    @Override
    public void dispatchNetResponse(String taskName, int code, String errorMsg, Object res) {
        super.dispatchNetResponse(taskName, code, errorMsg, res);

        switch (code) {
            case 73734:
                // Stops the refresh or load-more spinner before any branch sets the list's final
                // state.
                binding.refreshLayout.finishLoading();
                loadSuccess();
                if ("500".equals(taskName)) {
                    List jobs = (List) res;
                    if (jobs == null) {
                        loadNoData(pageIndex);
                        binding.refreshLayout.showNoMoreData();
                    } else {
                        setData(jobs);
                    }
                } else if ("-1".equals(taskName)) {//网络请求失败,加载异常
                    loadFailure(pageIndex);
                    binding.refreshLayout.showLoadFailed();
                } else {//加载失败
                    // A no-data message is shown only when the first page fails; a failed later
                    // page keeps the rows already loaded.
                    if (pageIndex == 0) {
                        if (res == null || TextTimeUtils.isEmptyOrNull(res.toString())) {
                            loadNoData();
                        } else {
                            loadNoData(res.toString());
                        }
                    }
                    binding.refreshLayout.showLoadFailed();
                }
                break;
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle("查看全部");
        // For example, a screen 2000 px high gives a threshold of 3000 px of total downward
        // scrolling.
        threshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        records = new ArrayList();
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.0F));
        adapter = new WinnerRecordAdapter(mContext, records);
        binding.refreshLayout.setAdapter(adapter);

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is the change since the last callback, so summing it tracks the distance from
                // the top; scrolling up makes it shrink.
                scrollOffset += dy;
                if (scrollOffset > threshold) {
                    binding.recruitMeanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.recruitMeanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // pageIndex was already advanced by setData, so this fetches the next page.
                getData();

            }


            @Override
            public void onRefresh() {
                pageIndex = 0;
                getData();
            }
        });

        loading();
        // Requests the first page, as pageIndex starts at 0.
        getData();

        binding.recruitMeanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = PostedJobBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        actId = getIntent().getStringExtra("actid");
    }
}
