/*
 * Shows the signed-in user's paged list of applied jobs and keeps it in step with EventBus events.
 * inflaterView builds the binding, registers on the bus, wires the list and title bar, and then
 * starts the first load. loadMore sends a request for the current pageIndex. The reply comes back
 * through dispatchNetResponse to handleResponse and setData, which fill the jobs list that the
 * adapter shares. A pull refresh resets pageIndex to 0, and onDestroyView unregisters what
 * inflaterView registered.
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

public class AppliedJobFragment extends BaseFragment {

    /**
     * Set to true by the first load in inflaterView before the request returns, and again by
     * setData. Once it is true, setUserVisibleHint no longer starts a load.
     */
    private boolean dataLoaded;
    private Context context;

    private RecruitJobAdapter adapter;
    /**
     * The adapter holds this same list instance, so every add, remove or clear here shows up after
     * notifyAdapterDataChanged without passing in a new list.
     */
    private List<RecruitJobApplyBean> jobs = new ArrayList<>();
    /**
     * Zero-based page sent with each request. onRefresh resets it to 0, and setData advances it
     * only after a full page.
     */
    private int pageIndex;
    /**
     * Read once in initView from the user store. While it is null, loadMore and applyJob send
     * nothing.
     */
    private LoginBean user;

    /**
     * Sizes the status-bar spacer to the device's status bar height and applies theme backgrounds,
     * text colour and the back icon. The left button finishes the host activity.
     */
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
        // Must be read before any load, because both loadMore and applyJob depend on user.
        user = (LoginBean) BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance()).getObject("APP_USER_KEY");

        binding.autoRefreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(context, 1.0F));
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        adapter = new RecruitJobAdapter(context, jobs);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {

            @Override
            public void onRefresh() {
                // With page 0, setData clears the list before adding the reply, so a refresh
                // replaces the rows instead of appending to them.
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
                // to 0; the redraw lets the adapter pick up the new flag.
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
                // The tag is the row position. States 2 and 3 send an apply request and remove the
                // row at once, without waiting for the reply. State 0 only shows a toast. Any
                // other state opens the detail screen with a one-element id list.
                int position = (Integer) v.getTag();
                if (jobs.get(position).jobstate == 3 || jobs.get(position).jobstate == 2) {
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
    }

    /**
     * Example: on page 0, a reply of 10 items replaces the list and moves pageIndex to 1. A
     * following reply of 4 items is appended, giving 14 rows; pageIndex stays at 1 and the layout
     * shows no more data.
     */
    private void setData(List items) {
        dataLoaded = true;
        if (pageIndex == 0) {
            jobs.clear();
        }
        if (items != null && items.size() > 0) {
            jobs.addAll(items);
        }

        // Ten or more items count as a full page, which keeps loading enabled. A null or shorter
        // reply ends paging.
        if (items != null && items.size() >= 10) {
            pageIndex++;
            binding.autoRefreshLayout.resetLoadStatus();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }

        // Checked after merging, so the no-data message appears only when nothing has been loaded
        // at all. Tapping it opens RecruitForJobAllActivity.
        if (jobs.size() == 0) {
            binding.loadView.showNoDataMsgContent("您还未申请过职位", "");
            binding.loadView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityLauncher.startActivityClearTop(context, RecruitForJobAllActivity.class);
                }
            });
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    public static AppliedJobFragment newInstance() {
        AppliedJobFragment fragment = new AppliedJobFragment();
        return fragment;
    }

    /**
     * Keeps the current pageIndex; only onRefresh resets it.
     */
    private void refresh() {
        binding.loadView.showLoading();
        loadMore();
    }

    private void loadMore() {
        if (user != null) {
            RecruiRequestHelper.recruitWorkKeepList(this, user.id, 1, pageIndex);
        }
    }

    @Override
    public void dispatchNetResponse(String code, int what, String description, Object data) {
        // Only 593929 carries list data and goes on to handleResponse. A 593927 reply is only
        // logged on "500", and every other code is ignored.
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
        // Each view registers here once and unregisters in onDestroyView, so every registration
        // has a matching removal.
        EventBus.getDefault().register(this);
        initView();
        initTitleBar();
        // dataLoaded is set before the request goes out, so setUserVisibleHint cannot fire a
        // second request while this one is pending.
        if (!dataLoaded) {
            dataLoaded = true;
            refresh();
        }
        return view;
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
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
        // The reftime stamp is written to the incoming bean before the duplicate check. A jobid
        // already in the list inserts nothing; otherwise the bean goes to the top and the no-data
        // view is hidden.
        if (pagedPayload.kind == 1052931) {
            if (pagedPayload.payload instanceof RecruitJobApplyBean) {
                RecruitJobApplyBean job = (RecruitJobApplyBean) pagedPayload.payload;
                job.reftime = DateUtils.currentDateTime();
                for (int i = 0; i < jobs.size(); i++) {
                    if (jobs.get(i).jobid.equals(job.jobid)) {
                        //已经申请了
                        return;
                    }
                }
                binding.loadView.hideAll();
                jobs.add(0, job);
                binding.autoRefreshLayout.notifyAdapterDataChanged();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before inflaterView has run, binding is null and there is no view to show loading in.
        // The load then starts from inflaterView instead.
        if (isVisibleToUser && !dataLoaded && binding != null) {
            refresh();
        }
    }

    /**
     * Every outcome first hides the load view and stops the list's loading indicator. "500" means
     * success with a List in data, and "-1" means a network failure. Any other code shows data's
     * text, or the generic failure view when data is null.
     */
    public final void handleResponse(String code, Object data) {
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

    /**
     * Passes 4 as the request's type argument. Any reply arrives through dispatchNetResponse.
     */
    public final void applyJob(String jobId) {
        if (user != null) {
            RecruiRequestHelper.recruitWorkForApply(this, user.id, jobId, 4);
        }
    }
}
