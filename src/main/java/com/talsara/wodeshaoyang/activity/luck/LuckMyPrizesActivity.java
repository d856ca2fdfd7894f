/*
 * Shows the current user's prize and entry records for one activity, page by page, in a
 * pull-to-refresh list with a back-to-top button. setRootView reads the activity id from the
 * intent, and initWidget builds the list and asks for page 0. getData sends the logged-in user's
 * id, the page and the activity id through LuckHelper; the answer returns through
 * dispatchNetResponse. setData merges each page into the shared records list and moves pageIndex
 * forward only after a full page. The scroll listener and scrollToTop share scrollOffset to show
 * or hide the back-to-top button.
 */
package com.talsara.wodeshaoyang.activity.luck;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.LuckHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.luck.LuckPrizeAdapter;
import app.binding.PostedJobBinding;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class LuckMyPrizesActivity extends BaseTitleBarActivity2 {

    public Handler handler = new Handler();

    public LuckPrizeAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and then the adapter is
     * notified.
     */
    public List records;

    public LoginBean user;
    /**
     * Zero-based page to request next; refresh resets it to 0 and a full page moves it up by one.
     */
    public int pageIndex;

    //滚动距离超过阈值时显示回到顶部按钮
    public int scrollOffset = 0;
    public int threshold = 0;

    /**
     * Stays null until setRootView reads the "actid" extra, which may itself be absent.
     */
    public String actId = null; //活动id

    public PostedJobBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void getData() {
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        LuckHelper.getLotteryMyJoinRecord(
                this,
                loginBean != null ? loginBean.id : null,
                pageIndex,
                actId);
    }

    public static void launcher(Context c, String actId) {
        Intent intent = new Intent(c, LuckMyPrizesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("actid", actId);
        c.startActivity(intent);
    }

    private void setData(List res) {
        // On page 0 the old rows are cleared first, so a refresh does not duplicate them.
        if (pageIndex == 0) {
            records.clear();
        }
        if (res != null) {
            if (res.size() > 0) {
                records.addAll(res);
            }
            // Ten rows count as a full page. For example, 12 rows move pageIndex from 1 to 2 and
            // keep load-more active, while 4 rows show the end-of-list footer.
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
        scrollOffset = 0;
        binding.recruitMeanUp.setVisibility(View.GONE);
    }
    @Override
    public void dispatchNetResponse(String taskName, int code, String errorMsg, Object res) {
        super.dispatchNetResponse(taskName, code, errorMsg, res);

        switch (code) {
            case 73735:
                // Ends the refresh or load-more animation before the result is applied.
                binding.refreshLayout.finishLoading();
                loadSuccess();
                // The string "500" in taskName marks a usable result; a null list then counts as
                // no data for the current page.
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
                    // A message replaces the list only if the first page failed; a failed later
                    // page leaves the loaded rows visible.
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

        setTitle("我的奖品");
        // For example, a 1600 px screen gives a 2400 px threshold before the back-to-top button
        // appears.
        threshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        records = new ArrayList();
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 0.0F));
        binding.refreshLayout.setBackgroundResource(R.color.white);
        adapter = new LuckPrizeAdapter(mContext, records);
        binding.refreshLayout.setAdapter(adapter);


        binding.refreshLayout.applyLoadMoreLayoutSizes();

        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Summing each dy tracks the distance from the top; upward scrolling gives a
                // negative dy and lowers it.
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


        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Uses the pageIndex that setData already advanced, so the next page is fetched.
                getData();

            }


            @Override
            public void onRefresh() {
                // Resetting to 0 makes setData clear the old rows when the first page arrives.
                pageIndex = 0;
                getData();
            }
        });

        loading();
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
