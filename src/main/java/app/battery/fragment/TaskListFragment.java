/*
 * Shows one page-by-page list of battery tasks inside a parent task-hall fragment, and lets the
 * user join a task and then share it or open its details. Paging state lives in static fields of
 * TaskHallFragment2: loadTaskHall sends a request, dispatchNetResponse receives the result, and
 * onTaskHallLoaded merges it into taskList and updates the refresh layout. Each list click goes
 * through a login check and then calls either openTask, the details activity or a join request.
 * clickedIndex and openDetails carry the clicked row from the click to the join response. EventBus
 * events can change the cached hall status or remove a task from the list.
 */
package app.battery.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryContactsActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryMainActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryTaskDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.JoinTaskBean;
import com.talsara.wodeshaoyang.data.battery.TaskHallBean;
import com.talsara.wodeshaoyang.data.battery.TaskListBean;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.battery.TaskAdapter;
import app.binding.BatteryTaskingBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;
import app.dialog2.DayTaskDialog;
import app.dialog2.JoinTaskDialog;
import app.dialog2.ShareDialog2;
import app.event.BatteryEvent;
import app.map.MessageUtils;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskListFragment extends BaseFragment {
    public BatteryTaskingBinding binding;
    public LoginBean loginBean;
    /**
     * Holds TaskListBean items and is passed to the adapter; after each change the code calls
     * notifyAdapterDataChanged so the rows match it.
     */
    public List taskList;
    public TaskAdapter adapter;
    public TaskHallBean taskHall;
    /**
     * Set together with openDetails just before each join request and read when the join response
     * arrives, so a second join click made before that response replaces both values.
     */
    public int clickedIndex;
    public boolean openDetails; // open the details page after joining instead of the share flow
    /**
     * Taken from the first page of the hall response and written into every listed task, so later
     * pages reuse the first page's value.
     */
    public int wxShareValue;

    /**
     * With a session, the request uses the parent's category and type plus the static page number,
     * and -1 in the last slot. Without one, it sends an empty id, zero category and type, -1 for
     * the page, and the static lastId. The parent cast assumes this fragment is hosted inside a
     * TaskHallFragment2.
     */
    private void loadTaskHall() {
        if (loginBean != null) {
            TaskHallFragment2 parent = (TaskHallFragment2) getParentFragment();
            BatteryRequestHelper.getTaskHall(this, loginBean.id, parent.taskCategory, parent.taskType,
                    TaskHallFragment2.pageNum, -1);
        } else {
            BatteryRequestHelper.getTaskHall(this, "", 0, 0,
                    -1, TaskHallFragment2.lastId);
        }
    }

    public static TaskListFragment newInstance() {
        return new TaskListFragment();
    }

    /**
     * Applies one page of results. A page counts as the first when the static pageNum is 0, and
     * only the first page resets the list and the empty-state view.
     */
    public void onTaskHallLoaded(TaskHallBean taskHall) {
        if (getParentFragment() != null) {
            if (TaskHallFragment2.pageNum == 0) {
                wxShareValue = taskHall.getBattery_wxshare();
                this.taskHall = taskHall;
                binding.refreshLayout.scrollToPositionAt(0);
                taskList.clear();
                // An empty first page gets a full-size LoadDataView as header and disables
                // refresh, so no load-more can fire until a later first-page load installs a null
                // header and pull-from-end again.
                if (taskHall.getList() == null || taskHall.getList().isEmpty()) {
                    LoadDataView loadDataView = new LoadDataView(mContext, null);
                    binding.refreshLayout.setHeaderView(loadDataView);
                    loadDataView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.MATCH_PARENT));
                    binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
                    loadDataView.showNoData();
                } else {
                    binding.refreshLayout.setHeaderView(null);
                    binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
                }
            }
        }
        // Appends the new items, then writes wxShareValue into every item, including those from
        // earlier pages.
        if (taskList != null) {
            if (taskHall.getList() != null) {
                taskList.addAll(taskHall.getList());
            }
            for (int i = 0; i < taskList.size(); i++) {
                Log.i("setData", "值为1只分享朋友圈 " + ((TaskListBean) taskList.get(i)).getBattery_wxshare());
                ((TaskListBean) taskList.get(i)).setBattery_wxshare(wxShareValue);
            }
        }

        // a full page means more tasks may follow
        if (taskHall.getList() != null && taskHall.getList().size() >= 10) {
            // For example, a page of 10 items moves pageNum from 0 to 1 so the next onLoadMore
            // asks for the following page, while a page of 7 shows no-more-data. The counter only
            // advances while a parent fragment is attached.
            if (getParentFragment() != null) {
                TaskHallFragment2.pageNum++;
            }
            if (binding != null && binding.refreshLayout != null) {
                binding.refreshLayout.resetLoadStatus();
            }
        } else {
            if (binding != null && binding.refreshLayout != null) {
                binding.refreshLayout.showNoMoreData();
            }
        }
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.notifyAdapterDataChanged();
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BatteryTaskingBinding.inflate(inflater, container, false);
        LinearLayout rootView = binding.getRootView();
        // Registration here is matched by unregister in onDestroyView, so the two EventBus
        // subscribers below only receive events while the view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the session once at start; the click handlers read it again because the user may
        // log in later.
        loginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        taskList = new ArrayList<>();
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        adapter = new TaskAdapter(mContext, taskList);
        // The row view's tag carries its adapter position; a click whose tag is missing or not an
        // Integer is ignored.
        adapter.setRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    loginBean = BaseApplication.getInstance().getLoginBean();
                    // The callback tests the loginBean read just before the prompt, not the data
                    // passed in. If that was null, it finishes the host activity and starts
                    // BatteryMainActivity with 1010.
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean data) {
                            if (loginBean == null) {
                                getActivity().finish();
                                BatteryMainActivity.startAt(mContext, 1010);
                            } else {
                                TaskListBean task = (TaskListBean) taskList.get(position);
                                // An already joined task goes straight to openTask. Otherwise a
                                // join request is sent with openDetails false, so the response
                                // will also go through openTask.
                                if (task.getIsJoin() == 1) {
                                    openTask(task);
                                } else {
                                    showProgressDialog();
                                    clickedIndex = position;
                                    openDetails = false;
                                    BatteryRequestHelper.joinTask(TaskListFragment.this, loginBean.id, task.getId(), task.getType());
                                }
                            }
                        }
                    });
                }
            }
        });
        // Same login flow as the row click, but this path opens the details activity instead of
        // openTask, both for a joined task and, through openDetails true, after a join succeeds.
        adapter.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    loginBean = BaseApplication.getInstance().getLoginBean();
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean data) {
                            if (loginBean == null) {
                                getActivity().finish();
                                BatteryMainActivity.startAt(mContext, 1010);
                            } else {
                                TaskListBean task = (TaskListBean) taskList.get(position);
                                // The task gets the share value before it is passed to the details
                                // activity.
                                task.setBattery_wxshare(wxShareValue);
                                if (task.getIsJoin() == 1) {
                                    BatteryTaskDetailsActivity.launchWithTask(mContext, task.getUrl(), task, 1);
                                } else {
                                    showProgressDialog();
                                    clickedIndex = position;
                                    openDetails = true;
                                    BatteryRequestHelper.joinTask(TaskListFragment.this, loginBean.id, task.getId(), task.getType());
                                }
                            }
                        }
                    });
                }
            }
        });
        binding.refreshLayout.setItemSpacing(0);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            // Left empty: the layout only loads from the end, so all paging goes through
            // onLoadMore.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                loadTaskHall();
            }
        });
    }

    /**
     * Tasks of type 14 open the contacts activity. All other types show the share dialog built
     * from the task's share fields, and a completed share reports joinTaskOk. That call casts
     * mContext to BaseActivity, so the host must be one.
     */
    public final void openTask(TaskListBean b) {
        if (b.getType() == 14) {
            BatteryContactsActivity.launch(mContext, b);
        } else {
            ShareDialog2 dialog2 = new ShareDialog2( mContext,  b.getBattery_wxshare(), b.getShareUrl(),  b.getShareImg(),
                    b.getShareTitle(),  b.getShareDesc(), new ShareDialog2.OnShareListener() {
                @Override
                public void onShare() {
                    BatteryRequestHelper.joinTaskOk((BaseActivity) mContext, loginBean.id,
                            b.getId(), b.getType());
                }
            });
            dialog2.show();
        }
    }

    @Override
    public void dispatchNetResponse(final String code, int port, final String msg, final Object object) {
        Log.d("dispatchNetResponse", msg);
        switch (port) {
            case 598035: {
                // This case only closes the progress dialog and shows a toast, whatever the code.
                cancelProgressDialog();
                if ("500".equals(code)) {
                    AppToast.showShort(mContext, "每日任务分享成功");
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            }
            case 598017: {
                // Loading and the progress dialog are closed first, so the spinner stops even when
                // the load fails.
                binding.refreshLayout.finishLoading();
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (object != null && object instanceof TaskHallBean) {
                        TaskHallBean taskHall = (TaskHallBean) object;
                        Log.d("dispatchNetResponse", taskHall.getBattery_wxshare() + "值为1只能分享到微信朋友圈");
                        // On the first page, a status of 3 or more still shows the list and then
                        // raises a dialog that cannot be cancelled. When isBattery is 0, only a
                        // toast is shown and the page is dropped, so the list stays as it was. On
                        // later pages neither check applies and the page is applied as usual.
                        if (taskHall.getStatus() >= 3) {
                            if (TaskHallFragment2.pageNum == 0) {
                                onTaskHallLoaded(taskHall);
                                AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "我知道了", "你当前状态异常,请联系管理员", new VoidCallback() {
                                    @Override
                                    public void onCallBack() {

                                    }
                                }).show();
                                return;
                            }
                        }
                        if (taskHall.getIsBattery() == 0) {
                            if (TaskHallFragment2.pageNum == 0) {
                                MessageUtils.showToastText(mContext, "对不起,当前暂未开通炮台功能");
                                return;
                            }
                        }
                        onTaskHallLoaded(taskHall);
                    } else {
                        // A "500" result whose object is not a TaskHallBean is shown as a failed
                        // load.
                        binding.refreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                    binding.refreshLayout.showLoadFailed();
                }
                break;
            }
            case 598022: {
                cancelProgressDialog();
                if ("500".equals(code)) {
                    if (object != null && object instanceof JoinTaskBean) {
                        JoinTaskBean joinTaskBean = (JoinTaskBean) object;
                        List<JoinTaskBean.JoinTask> tasks = joinTaskBean.jointask;
                        // A non-empty jointask list shows JoinTaskDialog and leaves the clicked
                        // task not joined.
                        if (tasks != null && !tasks.isEmpty()) {
                            JoinTaskDialog dialog = new JoinTaskDialog(mContext);
                            dialog.show();
                        } else {
                            // With no daytask, the row at clickedIndex is marked joined locally
                            // and continues to details or sharing as chosen by openDetails.
                            if (joinTaskBean.daytask == null) {
                                TaskListBean task = (TaskListBean) taskList.get(clickedIndex);
                                task.setIsJoin(1);
                                task.setBattery_wxshare(wxShareValue);
                                if (openDetails) {
                                    BatteryTaskDetailsActivity.launchWithTask(mContext, task.getUrl(), task, 1);
                                } else {
                                    openTask(task);
                                }
                            } else {
                                JoinTaskBean.DayTask dayTask = joinTaskBean.daytask;
                                // A daytask shows its dialog, and sharing from it sends a dayTask
                                // request. The clicked row is not marked joined on this path.
                                DayTaskDialog dayTaskDialog = new DayTaskDialog(mContext, joinTaskBean.daytask, new ShareDialog2.OnShareListener() {
                                    @Override
                                    public void onShare() {
                                        BatteryRequestHelper.dayTask(TaskListFragment.this, loginBean.id, dayTask.id);
                                    }
                                });
                                dayTaskDialog.show();
                            }
                        }
                    } else {
                        // A "500" result without a JoinTaskBean is handled like a plain join: the
                        // row is marked joined and opened.
                        TaskListBean task = (TaskListBean) taskList.get(clickedIndex);
                        task.setBattery_wxshare(wxShareValue);
                        task.setIsJoin(1);
                        if (openDetails) {
                            BatteryTaskDetailsActivity.launchWithTask(mContext, task.getUrl(), task, 1);
                        } else {
                            openTask(task);
                        }
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the superclass call stops events from reaching the view binding
        // while the view is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(final BatteryEvent e) {
        // Only the cached hall status changes; nothing is redrawn here.
        if (e.type == 2 && taskHall != null) {
            taskHall.setStatus(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponEvent(final TaskListBean e) {
        // Removes the first type-14 task whose id equals the event's, then stops. Duplicates after
        // it stay in the list, and getId must not be null for rows checked before the match.
        if (e.getType() == 14 && taskList != null) {
            for (int i = 0; i < taskList.size(); i++) {
                if (((TaskListBean) taskList.get(i)).getId().equals(e.getId())) {
                    taskList.remove(i);
                    binding.refreshLayout.notifyAdapterDataChanged();
                    return;
                }
            }
        }
    }
}
