/*
 * Shows the paged list of completed tasks in a pull-to-load-more list and handles the server's
 * reply to each page request. The page index lives in the parent TaskHallFragment2's lastId, where
 * 0 means the first page: requestTasks sends it, and showTasks raises it after a full page.
 * Replies arrive in dispatchNetResponse. On the first page, that method may end the screen
 * depending on the status and isBattery values returned; otherwise it shows the tasks or reports
 * the failure.
 */
package app.battery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.battery.TaskEndAdapter;
import app.binding.BatteryTaskEndBinding;
import app.dialog.AlertDialogUtil;
import app.callback.VoidCallback;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;

import com.talsara.wodeshaoyang.activity.battery.BatteryClosedActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.TaskHallBean;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskHallFragment extends BaseFragment {

    private TaskEndAdapter taskAdapter;
    /**
     * Shared with taskAdapter; the first page clears it, and later pages append to it.
     */
    private List taskList;

    private LoginBean loginUser;
    private BatteryTaskEndBinding binding;

    public static TaskHallFragment newInstance() {
        return new TaskHallFragment();
    }

    @Override
    public void dispatchNetResponse(String info, int reponseTag, String json, Object object) {
        switch (reponseTag) {
            case 598017: {
                cancelProgressDialog();
                binding.autorefreshLayout.finishLoading();
                if ("500".equals(info)) {
                    if (object != null && object instanceof TaskHallBean) {
                        TaskHallBean taskHallBean = (TaskHallBean) object;
                        // On the first page, a status of 3 or more still shows the tasks, but then
                        // opens a non-cancelable dialog whose button finishes the activity; later
                        // pages skip this check.
                        if (taskHallBean.getStatus() >= 3 && ((TaskHallFragment2) getParentFragment()).lastId == 0) {
                            showTasks(taskHallBean);
                            AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "我知道了", "你当前状态异常,请联系管理员", new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    getActivity().finish();
                                }
                            }).show();
                            return;
                        }
                        // An isBattery value of 0 on the first page leaves this screen and opens
                        // BatteryClosedActivity instead of showing the tasks.
                        if (taskHallBean.getIsBattery() == 0 && ((TaskHallFragment2) getParentFragment()).lastId == 0) {
                            getActivity().finish();
                            ActivityLauncher.startActivityClearTop(mContext, BatteryClosedActivity.class);
                            return;
                        }
                        showTasks(taskHallBean);
                    } else {
                        // A missing bean on a later page shows the footer failure; on the first
                        // page, nothing is shown.
                        if (((TaskHallFragment2) getParentFragment()).lastId != 0) {
                            binding.autorefreshLayout.showLoadFailed();
                        }
                    }

                } else if ("-1".equals(info)) {
                    // 网络异常
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure(((TaskHallFragment2) getParentFragment()).lastId);
                } else {
                    // 其它错误
                    if (object != null) {
                        onFailure(((TaskHallFragment2) getParentFragment()).lastId, object.toString());
                    } else {
                        onFailure(((TaskHallFragment2) getParentFragment()).lastId, null);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private void loadFailure(int lastId) {

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BatteryTaskEndBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // The list is created before the adapter takes it, and only pulling from the end is
        // enabled, so onLoadMore drives paging.
        taskList = new ArrayList();

        binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        taskAdapter = new TaskEndAdapter(mContext, taskList);
        binding.autorefreshLayout.setItemSpacing(0);
        binding.autorefreshLayout.setAdapter(taskAdapter);
        binding.autorefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                requestTasks();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shows the message as a toast when there is one; the footer failure state is used only when
     * lastId is not 0, that is, past the first page.
     */
    public final void onFailure(int lastId, String message) {
        if (message != null) {
            AppToast.showShort(mContext, message);
        }
        if (lastId != 0) {
            binding.autorefreshLayout.showLoadFailed();
        }
    }

    /**
     * Without a login, the request sends an empty user id; the page number always comes from the
     * parent's lastId.
     */
    private void requestTasks() {
        if (loginUser != null) {
            BatteryRequestHelper.getTaskHall(this, loginUser.id, 0, 0, -1, ((TaskHallFragment2) getParentFragment()).lastId);
        } else {
            BatteryRequestHelper.getTaskHall(this, "", 0, 0, -1, ((TaskHallFragment2) getParentFragment()).lastId);
        }
    }

    /**
     * On the first page, the list is reset and scrolled to the top. An empty result installs a
     * full-size LoadDataView header showing no data and turns refreshing off; a non-empty one
     * removes the header and re-enables load-more. A page of 10 or more items advances lastId and
     * allows another load: 10 tasks on page 0 set lastId to 1, while 9 show no-more-data.
     */
    public void showTasks(TaskHallBean taskHallBean) {
        if (getParentFragment() != null && ((TaskHallFragment2) getParentFragment()).lastId == 0) {
            binding.autorefreshLayout.scrollToPositionAt(0);
            taskList.clear();
            if (taskHallBean.getCompletedList() == null || taskHallBean.getCompletedList().isEmpty()) {
                LoadDataView loadDataView = new LoadDataView(mContext, null);
                binding.autorefreshLayout.setHeaderView(loadDataView);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT);
                loadDataView.setLayoutParams(lp);
                binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
                loadDataView.showNoData();
            } else {
                binding.autorefreshLayout.setHeaderView(null);
                binding.autorefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
            }
        }
        if (taskHallBean.getCompletedList() != null) {
            taskList.addAll(taskHallBean.getCompletedList());
        }

        if (taskHallBean.getCompletedList() != null && taskHallBean.getCompletedList().size() >= 10) {
            if (getParentFragment() != null)
                ((TaskHallFragment2) getParentFragment()).lastId++;
            binding.autorefreshLayout.resetLoadStatus();
        } else {
            binding.autorefreshLayout.showNoMoreData();
        }
        binding.autorefreshLayout.notifyAdapterDataChanged();

    }
}
