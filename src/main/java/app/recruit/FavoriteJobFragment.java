/*
 * Shows the signed-in user's paged list of favorite jobs, with the same list, paging and reply
 * handling as the applied list. Unlike that list, loading waits until the fragment is both created
 * and visible. Either initView or setUserVisibleHint starts the first load, whichever finds both
 * conditions true. Replies go through dispatchNetResponse, handleResponse and setData into jobs,
 * the list the adapter shares. EventBus events add or remove single rows, and updateEmptyState
 * shows the no-data message whenever the list ends up empty.
 */
package app.recruit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobAllActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobApplyBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.event.PagedPayload;
import app.map.MessageUtils;
import app.recruit.adapter.RecruitJobAdapter;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.binding.RecruitInterestBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteJobFragment extends BaseFragment {

    /**
     * Set in inflaterView, so setUserVisibleHint knows binding exists before it starts a load.
     */
    private boolean viewCreated;
    /**
     * Only a successful reply sets this, in setData. After a failed or network-error load it stays
     * false, so the next time the page becomes visible it loads again.
     */
    private boolean dataLoaded;
    private Context context;
    private RecruitJobAdapter adapter;
    /**
     * The adapter holds this same list instance, so changes here show after
     * notifyAdapterDataChanged.
     */
    private List<RecruitJobApplyBean> jobs = new ArrayList<>();
    /**
     * Zero-based page for the next request. onRefresh resets it to 0, and setData advances it only
     * after a page of at least 10 items.
     */
    private int pageIndex;

    private void initTitleBar() {
        binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(context);
        binding.titleBar.baseTitlebarCenterTxt.setText("");
        ViewStyles.applyIconBackgrounds(
                binding.titleBar.publicTitleBarLayout,
                binding.titleBar.baseTitlebarLine);
        ViewStyles.applyIconBackgrounds(
                binding.titleBar.publicTitleBarLayoutStabar,
                binding.titleBar.baseTitlebarLine);
        ViewStyles.applyThemeTextColor(binding.titleBar.baseTitlebarCenterTxt);
        binding.titleBar.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.titleBar.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    private void initView() {
        binding.loadView.hideAll();

        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(context, 1.0F));
        adapter = new RecruitJobAdapter(context, jobs);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadMore();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        binding.loadView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                ActivityLauncher.startActivityClearTop(context, RecruitForJobAllActivity.class);
            }
        });

        adapter.setMoreClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is the row's bean. moreflag goes from 0 to 1, and any other value goes
                // to 0, before the list redraws.
                RecruitJobApplyBean jobApplyBean = (RecruitJobApplyBean) v.getTag();
                if (jobApplyBean.moreflag == 0) {
                    jobApplyBean.moreflag = 1;
                } else {
                    jobApplyBean.moreflag = 0;
                }
                binding.autoRefreshLayout.notifyAdapterDataChanged();
            }
        });

        adapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same rule as the applied list: states 2 and 3 send an apply request and drop the
                // row immediately. State 0 shows a toast, and any other state opens the detail
                // screen.
                int position = (Integer) v.getTag();
                if (jobs.get(position).jobstate == 2 || jobs.get(position).jobstate == 3) {
                    applyJob(jobs.get(position).jobid);
                    jobs.remove(position);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if (jobs.get(position).jobstate == 0) {
                    MessageUtils.showToastText(context, "");
                } else {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(jobs.get(position).jobid);
                    RecruitForJobDetailsMainActivity.startWithJobs(context, ids, 0, 0, 30, 2101505);
                }
            }
        });

        // Loads only if the page is visible when its view is built. Hidden pages wait for
        // setUserVisibleHint.
        if (!dataLoaded && getUserVisibleHint()) {
            refresh();
        }
    }

    /**
     * Example: a page-0 reply of 12 items replaces the list and moves pageIndex to 1. A reply of 3
     * items then appends to 15 rows and shows no more data.
     */
    private void setData(List items) {
        dataLoaded = true;
        if (pageIndex == 0) {
            jobs.clear();
        }
        if (items != null && items.size() > 0) {
            jobs.addAll(items);
        }

        if (items != null && items.size() >= 10) {
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        updateEmptyState();
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    /**
     * Does nothing while rows remain, leaving the load view as handleResponse or the event left
     * it. On an empty list it shows the message and re-attaches the callback that opens
     * RecruitForJobAllActivity.
     */
    public final void updateEmptyState() {
        if (jobs.size() == 0) {
            binding.loadView.showNoDataMsgContent("您还没有收藏的职位", "");
            binding.loadView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
                @Override
                public void onclick() {
                    ActivityLauncher.startActivityClearTop(context, RecruitForJobAllActivity.class);
                }
            });
        }

    }

    /**
     * Filled only by loadMore, so applyJob sends nothing until a load has run.
     */
    private LoginBean user;

    /**
     * Every outcome first hides the load view and stops loading. "500" passes data to setData as a
     * List, and "-1" shows the network failure message and a toast. Other codes show data's text,
     * or the generic failure view when data is null.
     */
    private void handleResponse(String code, Object data) {
        binding.loadView.hideAll();
        binding.autoRefreshLayout.finishLoading();
        if (code.equals("500")) {
            setData((List) data);
        } else if (code.equals("-1")) {
            binding.loadView.showFailureMsg(Messages.loadFailedCheckNetwork());
            AppToast.showShort(mActivity, Messages.networkError());
        } else {
            if (data != null) {
                binding.loadView.showFailureMsg(data.toString());
            } else {
                binding.loadView.showFailure();
            }
        }
    }

    public static FavoriteJobFragment newInstance() {
        FavoriteJobFragment fragment = new FavoriteJobFragment();
        return fragment;
    }

    private void refresh() {
        binding.loadView.showLoading();
        loadMore();
    }

    /**
     * Re-reads the stored user before every request and uses its id directly. It passes 2 as the
     * type argument, where the applied list passes 1.
     */
    private void loadMore() {
        BaseApplication application = BaseApplication.getInstance();
        user = (LoginBean) application.getUserInfoStore(application).getObject("APP_USER_KEY");
        RecruiRequestHelper.recruitWorkKeepList(this, user.id, 2, pageIndex);
    }

    @Override
    public void dispatchNetResponse(String code, int what, String description, Object data) {
        // Only 593929 carries list data. A 593927 reply is only logged on "500".
        switch (what) {
            case 593927:
                if (code.equals("500")) {
                    Logger.logDebugWithTag("TAG", "");
                }
                break;
            case 593929:
                handleResponse(code, data);
                break;
        }
    }

    private RecruitInterestBinding binding;

    @Override
    public View inflaterView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = RecruitInterestBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        context = view.getContext();
        // Must be set before initView, whose own load check runs inside this same call.
        viewCreated = true;
        EventBus.getDefault().register(this);
        initView();
        initTitleBar();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(PagedPayload pagedPayload) {
        if (pagedPayload == null) {
            return;
        }
        // 1052929 inserts the bean at the top with a fresh reftime and does no duplicate check, so
        // a repeated event adds a repeated row. 1052930 removes only the first row with the same
        // jobid, then shows the empty message if no rows remain.
        if (pagedPayload.kind == 1052929) {
            if (pagedPayload.payload instanceof RecruitJobApplyBean) {
                binding.loadView.hideAll();
                RecruitJobApplyBean job = (RecruitJobApplyBean) pagedPayload.payload;
                job.reftime = DateUtils.currentDateTime();
                jobs.add(0, job);
                binding.autoRefreshLayout.notifyAdapterDataChanged();
            }
        } else if (pagedPayload.kind == 1052930) {
            if (pagedPayload.payload instanceof RecruitJobApplyBean) {
                RecruitJobApplyBean jobApplyBean = (RecruitJobApplyBean) pagedPayload.payload;
                for (int i = 0; i < jobs.size(); i++) {
                    if (jobApplyBean.jobid.equals(jobs.get(i).jobid)) {
                        jobs.remove(i);
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                        updateEmptyState();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both flags are required: not yet loaded successfully, and a view already built.
        if (isVisibleToUser && !dataLoaded && viewCreated) {
            refresh();
        }
    }

    /**
     * Passes 3 as the request's type argument, where the applied list passes 4.
     */
    public final void applyJob(String jobId) {
        if (user != null) {
            RecruiRequestHelper.recruitWorkForApply(this, user.id, jobId, 3);
        }
    }
}
