/*
 * Shows a paged list of job search results that the user can tick and apply to, one at a time or
 * as a batch. The first load runs once the fragment is both visible and has its widgets built.
 * loadData sends the current filters and page, and dispatchNetResponse routes each reply by action
 * code to handleSearchResult or to the apply handlers. The shared jobs list backs the adapter and
 * is changed in place by results, tick toggles, apply replies and EventBus events. The fragment
 * registers on EventBus when its view is inflated and unregisters in onDestroyView.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCollectApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitForJobSearchBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.JobSearchResultFragmentBinding;
import app.callback.LoginCallback;
import app.event.PagedPayload;
import app.map.MessageUtils;
import app.recruit.adapter.DownloadRecruitAdapter;
import adapter.JobListAdapter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.RecruitListHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitJobSearchFragment extends BaseBindingFragment {
    public JobSearchResultFragmentBinding binding;

    // 批量投递时选中的职位 id
    public List<String> checkedJobIds = new ArrayList<>();

    public View noResultHeader;
    /**
     * Position of the row whose single apply button was tapped; the single-apply reply reads it to
     * find the row to mark, so it is taken from that row's tag at tap time.
     */
    public int applyIndex = 0;
    /**
     * Running sum of vertical scroll deltas since the last resetScroll; compared against
     * scrollThreshold to show or hide the back-to-top button.
     */
    public int scrollOffset = 0;
    // 滚动超过该距离后显示"回到顶部"按钮
    public int scrollThreshold = 0;
    /**
     * Guards the first load so it runs once, whichever of initWidget or setUserVisibleHint first
     * sees both visibility and a built view.
     */
    public boolean loaded;
    public JobListAdapter jobAdapter;
    /**
     * Zero-based index of the next page to request; zero also makes the next reply replace the
     * list instead of appending to it.
     */
    public int page;
    public List jobs;
    public String keyword;
    public String jobType;
    /**
     * Value taken from each search result and sent back with the next request; pullDown resets it
     * to 0, and a value of 2 on a first page shows the no-result header.
     */
    public int source;
    public int sortMode;
    public String filterArea, filterSalary, filterExperience, filterEducation, filterIndustry;

    public List filterTags;
    public String filterScale;
    public RecruitJobSearchResultActivity.OnJobSearchListener resultListener;

    /**
     * Last visibility hint received; initWidget reads it to decide whether to start loading right
     * away.
     */
    public boolean userVisible;

    /**
     * Counts ticked rows by scanning jobs rather than keeping a counter, so the label stays right
     * after the list is cleared or a batch reply unticks rows; a null list shows 0.
     */
    private void updateSelectedCount() {
        int count = 0;
        if (jobs != null) {
            for (RecruitJobBean job : (List<RecruitJobBean>) jobs) {
                if (job.ischeck) {
                    count++;
                }
            }
        }
        binding.selectedNumText.setText("已选：" + count);
    }

    /**
     * 无数据时的Header视图
     */
    private View createNoResultHeader() {
        // Inflated without a parent and kept in a field so handleSearchResult can attach it as the
        // list header whenever a first page reports source 2.
        noResultHeader = LayoutInflater.from(mContext).inflate(R.layout.all_search_noresult_header, null, false);
        TextView msg = noResultHeader.findViewById(com.talsara.wodeshaoyang.R.id.msg);
        msg.setText("暂时没有符合搜索条件的职位");
        return noResultHeader;
    }

    /**
     * The two values are read back in initWidget under the same keys, "keyword" and "jobtype".
     */
    public static RecruitJobSearchFragment newInstance(String keyword, String jobtype) {
        RecruitJobSearchFragment fragment = new RecruitJobSearchFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putString("jobtype", jobtype);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The apply request goes out only from the login callback, and only when resumeFlag is 1;
     * otherwise a dialog offers to open the job info screen and no request is sent.
     */
    private void checkLoginAndApply(final String jobid) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                if (bean.resumeFlag == 1) {
                    sendApply(bean, jobid);
                } else {
                    DialogHelper.Dialogs.showCompleteJobInfoDialog(mContext, () -> ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class)).show();
                }
            }
        });

    }

    /**
     * The progress dialog shown here is closed by cancelProgressDialog in the apply cases of
     * dispatchNetResponse.
     */
    private void sendApply(final LoginBean loginBean, String jobId) {
        if (loginBean == null) return;
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, loginBean.id, jobId, 1);
    }

    private void setupScrollListener() {
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy keeps its sign, so scrolling back lowers the offset: +300 then -300 returns
                // to 0 and hides the button again.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
            }
        });
    }

    // ==================== 业务方法 ====================

    /**
     * 网络请求加载数据（分页）
     */
    private void loadData() {
        LoginBean userInfo = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // With no stored user, an empty id is sent rather than skipping the request.
        String userId = userInfo != null ? userInfo.id : "";
        // Recomputed on every request, so sortMode is 1 for the first page and 0 for every later
        // page.
        sortMode = page == 0 ? 1 : 0;
        RecruiRequestHelper.getJobSearchList(this, userId, filterArea, null, jobType, filterSalary,
                filterTags, filterExperience, filterEducation, filterScale,filterIndustry, keyword, page, source, sortMode);
    }

    /**
     * 下拉刷新（重置到第0页）
     */
    private void pullDown() {
        // Resetting page and source first makes handleSearchResult treat the reply as a first
        // page: it clears the list, resets the scroll and picks the header.
        page = 0;
        source = 0;
        loadData();
    }

    /**
     * 批量投递选中的职位
     */
    public void applySelectedJobs() {
        // Rebuilt from scratch so ids from an earlier attempt are not sent; ids are turned into
        // strings so the batch reply can match them against each row's jobid.
        checkedJobIds.clear();
        for (RecruitJobBean job : (List<RecruitJobBean>) jobs) {
            if (job.ischeck) {
                checkedJobIds.add(job.jobid + "");
            }
        }
        if (checkedJobIds.isEmpty()) {
            MessageUtils.showToastText(mContext, "请至少选择一项");
            return;
        }
        applyBatch(checkedJobIds);
    }

    /**
     * 设置搜索参数并重新搜索
     */
    public void setSearchParams(String area, String salary, List tags, String experience, String education) {
        this.filterArea = area;
        this.filterSalary = salary;
        this.filterTags = tags;
        this.filterExperience = experience;
        this.filterEducation = education;
        // The filters stay in fields, so later pages and pull-to-refresh keep using them.
        loading();
        pullDown();
    }

    /**
     * Only area, industry and scale are replaced; the other filters keep their earlier values.
     */
    public void setKeywordFilter(String area, String industry, String scale) {
        this.filterArea = area;
        this.filterIndustry = industry;
        this.filterScale = scale;
        loading();
        pullDown();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // A retry after a failed load always starts again from the first page.
        pullDown();
    }

    /**
     * 重置滚动位置到顶部，隐藏"回到顶部"按钮。
     */
    public void resetScroll() {
        binding.autoRefreshLayout.scrollToPositionAt(0);
        scrollOffset = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    // ==================== 投递相关 ====================

    public final void applyBatch(final List jobids) {

        // Same login and resume check as a single apply, but the whole id list is sent in one
        // request.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {

                if (bean.resumeFlag == 1) {
                    sendBatchApply(bean, jobids);
                } else {

                    DialogHelper.Dialogs.showCompleteJobInfoDialog(mContext, () -> ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class)).show();


                }
            }
        });


    }

    public final void sendBatchApply(LoginBean loginBean, List list) {
        if (loginBean == null) return;
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForListApply(this, loginBean.id, list);
    }

    /**
     * 处理搜索结果
     */
    public final void handleSearchResult(RecruitForJobSearchBean bean) {
        // Example: a first-page reply with 10 jobs notifies the listener, clears the list, resets
        // the scroll, picks the header, adds the jobs and moves page to 1; a following reply with
        // 4 jobs posts their ids, appends them for 14 rows and shows no-more-data while page stays
        // at 1.
        if (bean != null) {
            // The listener only ever receives first-page results.
            if (resultListener != null && page == 0) {
                resultListener.onJobSearchResult(bean);
            }
            source = bean.getSource();
            if (page == 0) {
                jobs.clear();
                resetScroll();
                if (source == 2) {
                    binding.autoRefreshLayout.setHeaderView(noResultHeader);
                } else {
                    binding.autoRefreshLayout.setHeaderView(null);
                }
            }
            List<RecruitJobBean> newJobs = bean.getJob();
            // Each later non-empty page posts its job ids on EventBus; total carries the code
            // picked from jobType, the same codes used by the item click and by the reload case in
            // onForJobEvent.
            if (page > 0 && newJobs != null && !newJobs.isEmpty()) {
                List jobids = new ArrayList();
                PagedPayload etEvent = new PagedPayload(1052933);
                if ("1".equals(jobType)) {
                    etEvent.total = 2101506;
                } else {
                    etEvent.total = 2101507;
                }
                for (RecruitJobBean a : newJobs) {
                    jobids.add(a.jobid);
                }
                etEvent.entries = jobids;
                etEvent.pageSize = page;
                etEvent.pageNo = 10;
                EventBus.getDefault().post(etEvent);
            }


            if (newJobs != null && newJobs.size() > 0) {
                jobs.addAll(newJobs);
            }
            // Fewer than 10 jobs is taken as the last page, so page does not advance and the list
            // shows no more data.
            if (newJobs != null && newJobs.size() >= 10) {
                page++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
            // The no-data view appears only when the whole list is empty, not when just a later
            // page is empty.
            if (jobs.size() == 0) {
                loadNodata(page);
            }

        } else {
            // A null result ends paging but leaves the rows already loaded in place.
            binding.autoRefreshLayout.showNoMoreData();
        }

        // Recounted here because clearing the list on a first page drops any ticked rows.
        updateSelectedCount();
    }

    /**
     * 设置结果回调
     */
    public void setOnSearchResultListener(RecruitJobSearchResultActivity.OnJobSearchListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void dispatchNetResponse(String requestType, int action, String message, Object obj) {
        super.dispatchNetResponse(requestType, action, message, obj);
        // Each action code has its own handling: requestType "500" takes the success path, "-1"
        // shows a network error, and any other value is a failure.
        switch (action) {
            case 593976:
                // Runs for every outcome, so the refresh and load-more indicators always stop.
                binding.autoRefreshLayout.finishLoading();
                if (requestType.equals("500")) {
                    loadSuccess();
                    handleSearchResult((RecruitForJobSearchBean) obj);
                } else if (requestType.equals("-1")) {
                    // Both failure branches do the same thing: show the failure state for the
                    // current page and a load-failed footer.
                    loadFailure(page);
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    loadFailure(page);
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;
            case 593927:
                cancelProgressDialog();
                if (requestType.equals("500")) {
                    RecruitCollectApplyBean applyBean = (RecruitCollectApplyBean) obj;
                    if (applyBean != null) {
                        ((RecruitJobBean) jobs.get(applyIndex)).applyfor = 1;
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                        EventBus.getDefault().post(new PagedPayload(1052931, RecruitListHelper.toJobApplyBean(((RecruitJobBean) jobs.get(applyIndex)))));
                        AppToast.showShort(mContext, applyBean.message);
                    }
                } else if (requestType.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            case 593986:
                cancelProgressDialog();
                if (requestType.equals("500")) {
                    // Every row whose jobid matches a checked id is marked applied and unticked,
                    // and one apply event is posted for each such row.
                    if (checkedJobIds != null && !checkedJobIds.isEmpty()) {
                        for (String id : checkedJobIds) {
                            for (RecruitJobBean job : (List<RecruitJobBean>) jobs) {
                                if (job.jobid.equals(id)) {
                                    job.applyfor = 1;
                                    job.ischeck = false;
                                    EventBus.getDefault().post(new PagedPayload(1052931, RecruitListHelper.toJobApplyBean(job)));
                                }
                            }
                        }
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    AppHelper.showJsonMessageToast(mContext, Messages.operationSucceeded(), message);
                    // Cleared only on success; after a failure the ids stay until the next
                    // applySelectedJobs rebuilds them.
                    checkedJobIds.clear();
                    updateSelectedCount();
                } else if (requestType.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = JobSearchResultFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Built before any result arrives, so a first page with source 2 always has a header to
        // show.
        createNoResultHeader();
        keyword = getArguments().getString("keyword");
        jobType = getArguments().getString("jobtype");
        // The adapter is handed this same list instance; the code only changes it in place with
        // clear and addAll, so the adapter keeps seeing current data.
        jobs = new ArrayList();
        jobAdapter = new JobListAdapter(mContext, (List<RecruitJobBean>) jobs);
        jobAdapter.setCheckMode(true);
        jobAdapter.setCheckListener(new DownloadRecruitAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                // 切换勾选状态
                RecruitJobBean job = (RecruitJobBean) jobs.get(position);
                job.ischeck = !job.ischeck;
                // Redraws the row and updates the ticked count after each toggle.
                binding.autoRefreshLayout.notifyAdapterDataChanged();
                updateSelectedCount();
            }
        });
        // Pull-to-refresh runs pullDown from page 0, and load-more runs loadData with the current
        // page value.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setAdapter(jobAdapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        updateSelectedCount();
        jobAdapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag holds the row bean; moreflag switches between 0 and 1 to expand
                // or collapse the row.
                RecruitJobBean p = (RecruitJobBean) v.getTag();
                if (p.moreflag == 0) {
                    p.moreflag = 1;
                } else {
                    p.moreflag = 0;
                }
                binding.autoRefreshLayout.notifyAdapterDataChanged();
            }
        });
        jobAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList jobids = new ArrayList();
                int position = 0;
                // If reading the tag throws, position stays 0 and the id list stays empty.
                try {
                    position = (int) v.getTag();
                    for (RecruitJobBean a : (List<RecruitJobBean>) jobs) {
                        jobids.add(a.jobid);
                    }
                } catch (Exception e) {
                }
                int fromType;
                if ("1".equals(jobType)) {
                    fromType = 2101506;
                } else {
                    fromType = 2101507;
                }
                // Hands the detail screen every loaded job id, the tapped position, the current
                // page, 10 and the same jobType-based code posted with paged results.
                RecruitForJobDetailsMainActivity.startWithJobs(mContext, jobids, position, page, 10, fromType);
            }
        });
        jobAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p) {
                // The tag holds the row position; it is kept in applyIndex for the reply handler.
                applyIndex = (int) p.getTag();

                checkLoginAndApply(((RecruitJobBean) jobs.get(applyIndex)).jobid);


            }
        });


        setupScrollListener();
        // Starts the first load here when the visibility hint arrived before the view was built.
        if (userVisible && !loaded) {
            loaded = true;
            loading();
            pullDown();
        }
        binding.downText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                applySelectedJobs();
            }
        });
        binding.meanUp.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                resetScroll();
            }
        });
    }





    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收投递成功与重新加载事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(PagedPayload etEvent) {
        // For apply events, only the first matching row not yet applied is marked, and rows
        // already applied are skipped; for reload events, loadData runs only when the code matches
        // jobType, 2101506 with "1" and 2101507 with "2", and uses the current page without
        // resetting it.
        if (etEvent == null) return;
        switch (etEvent.kind) {
            case 1052931:
                if (etEvent.payload instanceof RecruitJobApplyBean) {
                    RecruitJobApplyBean b = (RecruitJobApplyBean) etEvent.payload;

                    for (int i = 0; i < jobs.size(); i++) {
                        if (b.jobid.equals(((RecruitJobBean) jobs.get(i)).jobid)) {

                            if (((RecruitJobBean) jobs.get(i)).applyfor == 1) {
                                continue;
                            } else {
                                ((RecruitJobBean) jobs.get(i)).applyfor = 1;
                                binding.autoRefreshLayout.notifyAdapterDataChanged();
                            }
                            break;
                        }
                    }


                }
                break;
            case 1052932:
                if (etEvent.total == 2101506 && "1".equals(jobType)) {
                    loadData();
                } else if (etEvent.total == 2101507 && "2".equals(jobType)) {
                    loadData();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The binding check covers a hint that arrives before inflaterView; in that case
        // initWidget starts the load instead, using userVisible.
        if (isVisibleToUser && !loaded && binding != null && binding.autoRefreshLayout != null) {
            loaded = true;
            loading();
            pullDown();
        }
    }
}
