/*
 * Shows a paged list of job posts for one user and runs per-row actions on them: refresh, pin to
 * top, edit, delete, pause, resume and promote. init builds the adapter over jobList, wires the
 * click handlers and asks for page 0. Server replies come back through dispatchNetResponse, keyed
 * by request id. List pages go to handleJobListResponse. Action replies go to
 * handleOperationResult, which reads the position, operationType and operatingJob fields that the
 * click handlers set before sending. EventBus subscribers, registered in inflaterView and
 * unregistered in onDestroyView, patch rows and quota counters when purchases, edits or promotions
 * finish on other screens.
 */
package app.info.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.activity.recruit.RecruitBuyNumServiceActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitIssueFullTimeJobActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitIssuePartTimeJobActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitRecruitDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.battery.ClassificationInfoBean;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublishJobIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublishJobItemBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.MyHouseBinding;
import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;
import app.dialog.BottomMenuDialog;
import app.dialog.RecruitAuthInfoDialog;
import app.event.BatteryPublishRecord;
import app.event.CodeData;
import app.event.KeyedObject;
import app.list.adapter.RecruitReleaseAdapter;
import app.listener.OnItemClickListener;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.RecruitListHelper;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ui.battery.promotion.BatteryPromotionDialog;

/**
 * 招聘发布
 */
public class RecruitPublishJobFragment extends BaseBindingFragment {
    /**
     * Built over jobList itself, so edits to jobList show only after notifyAdapterDataChanged is
     * called.
     */
    private RecruitReleaseAdapter adapter;
    /**
     * Zero-based page index sent with each list request. It is reset to 0 on refresh and raised
     * only when a full page arrives.
     */
    private int pageNo;
    private List<RecruitPublishJobItemBean> jobList;
    private LoginBean loginUser;
    /**
     * 1=VIP方式
     */
    private int buyVipState;
    /**
     * Taken from the page-0 reply. It decides whether an edited job goes back to status 0 or 1 in
     * onRecruitMethodEvent.
     */
    private int auditState;
    /**
     * The page-0 reply, holding the quota counters (topNum, topDate, refmaxnum, publishLast) that
     * are then adjusted locally. It is null until the first page succeeds.
     */
    private RecruitPublishJobIndexBean indexBean;
    /**
     * Holds the latest message dialog so that its own callback can dismiss it.
     */
    private Dialog dialog;
    /**
     * Whose jobs are listed: the "userid" argument, or the logged-in user's id when that argument
     * is empty.
     */
    private String userId;
    /**
     * Row index of the current action, taken from the clicked view's tag. openEditPage,
     * showPendingJobDialog, requestOperating and the top-quota purchase event all read it.
     */
    private int position = -1;
    /**
     * Captured by reference when an action request is sent, so the reply updates that object
     * rather than whatever row position points to by then.
     */
    private RecruitPublishJobItemBean operatingJob;
    /**
     * 操作类型，1-刷新职位. 2-置顶职位 3-删除职位 4-暂停 5-开始
     */
    private int operationType;
    //信息分类
    private ClassificationInfoBean classificationInfo;
    /**
     * Row waiting for promotion, kept while the classification list loads. The 4889 reply reads
     * it.
     */
    private int classifyPosition;
    private MyHouseBinding binding;

    /**
     * Android recreates fragments through a public no-argument constructor. Arguments travel in
     * the Bundle, not in constructor parameters.
     */
    public RecruitPublishJobFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RecruitPublishJobFragment.
     */
    public static RecruitPublishJobFragment newInstance(String userId) {
        RecruitPublishJobFragment fragment = new RecruitPublishJobFragment();
        Bundle args = new Bundle();
        // The key must match the one init reads.
        args.putString("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MyHouseBinding.inflate(inflater, container, false);
        AutoRefreshLayout root = binding.getRoot();
        // Registered each time the view is inflated and unregistered in onDestroyView, so events
        // only reach a live view.
        EventBus.getDefault().register(this);
        init();
        return root;
    }

    private void init() {
        if (getArguments() != null) {
            userId = getArguments().getString("userid");
        }
        // With no logged-in user, requestJobList and requestOperating return without sending
        // anything.
        loginUser = (LoginBean) mUserPreference.get("APP_USER_KEY");
        if (TextTimeUtils.isEmptyOrNull(userId) && loginUser != null) {
            userId = loginUser.id;
        }
        // The list is created before the adapter so that both share the same instance.
        jobList = new ArrayList<>();
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1.0F));
        adapter = new RecruitReleaseAdapter(mContext, jobList);
        binding.refreshLayout.setAdapter(adapter);
        adapter.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row index comes from the clicked view's tag. requestOperating keeps that
                // row's item for handleOperationResult.
                position = (int) view.getTag();
                // Type 1 is a refresh. handleOperationResult and the 505/506 dialogs branch on
                // this value.
                operationType = 1;
                requestOperating(jobList.get(position).jobid + "");
            }
        });
        adapter.setMoreClickListener(new View.OnClickListener() {
            public BottomMenuDialog bottomMenu;

            @Override
            public void onClick(View view) {
                position = (int) view.getTag();
                // Status 4 is treated as paused, so the menu offers to resume; any other status
                // offers to pause.
                String isStart = jobList.get(position).jobStatus == 4 ? "开启招聘" : "暂停招聘";
                String topFlag = jobList.get(position).topFlag == 0 ? "置顶" : "已置顶";
                BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
                // The pin item is left out when bstatus is 1 or jobStatus is 2, 4 or 0, except
                // when bstatus is 1 and jobStatus is 1 together. Example: bstatus 0 with jobStatus
                // 1 shows it, bstatus 1 with jobStatus 1 shows it, bstatus 0 with jobStatus 4
                // hides it.
                if ((jobList.get(position).bstatus == 1 || jobList.get(position).jobStatus == 2 || jobList.get(position).jobStatus == 4 || jobList.get(position).jobStatus == 0) && !(jobList.get(position).bstatus == 1 && jobList.get(position).jobStatus == 1)) {
                } else {
                    builder.addItem(topFlag, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // bottomMenu is assigned further down before the menu is shown, so it
                            // is set by the time any item can be tapped.
                            bottomMenu.dismiss();
                            // An already-pinned row still shows the "已置顶" label, but tapping it
                            // does nothing.
                            if(jobList.get(position).topFlag != 0){
                                return;
                            }
                            // The confirm dialog shows the remaining pin count and topDate. With
                            // zero left it opens the purchase page instead. The purchase reply,
                            // code 1118227, then retries the pin on the same position.
                            RecruitListHelper.showTopConfirmDialog(mContext, indexBean.topNum + "", indexBean.topDate, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    if (indexBean.topNum == 0) {
                                        RecruitBuyNumServiceActivity.start(mContext,2, false);
                                    } else {
                                        operationType = 2;
                                        requestOperating(jobList.get(position).jobid + "");
                                    }
                                }
                            });
                        }
                    });
                }
                // Jobs with status 0 get no edit entry.
                if (jobList.get(position).jobStatus != 0) {
                    builder.addItem("修改", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomMenu.dismiss();
                            if (showPendingJobDialog("您正在推广这条信息,暂不能修改!")) {
                                return;
                            }
                            openEditPage();
                        }
                    });
                }
                // Delete is always offered, but it still passes the promotion check and a
                // confirmation dialog before any request is sent.
                builder.addItem("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        operationType = 3;
                        bottomMenu.dismiss();
                        if (showPendingJobDialog("您正在推广这条信息,暂不能删除!")) {
                            return;
                        }
                        DialogHelper.Dialogs.confirmDeleteSimple(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                requestOperating(jobList.get(position).jobid + "");
                            }
                        }).show();
                    }
                });
                // Pause/resume is hidden for statuses 0 and 2.
                if(jobList.get(position).jobStatus != 0 && jobList.get(position).jobStatus != 2){
                    builder.addItem(isStart, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomMenu.dismiss();
                            // A paused row resumes with type 5 and skips the promotion check. Any
                            // other row pauses with type 4 and is blocked while a promotion is
                            // pending.
                            if (jobList.get(position).jobStatus == 4) {
                                operationType = 5;
                            } else {
                                operationType = 4;
                                if (showPendingJobDialog("您正在推广这条信息,暂不能暂停招聘!")) {
                                    return;
                                }
                            }

                            requestOperating(jobList.get(position).jobid + "");
                        }
                    });
                }
                // A new menu is built on every tap, so its items always match the row's current
                // state.
                bottomMenu = builder.create();
                bottomMenu.show();
            }
        });
        adapter.setExtensionListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The parameter shadows the field, so the field is assigned explicitly for
                // showPendingJobDialog to read.
                RecruitPublishJobFragment.this.position = position;
                if (showPendingJobDialog("这条信息已经提交了推广!")) {
                    return;
                }
                // Paused (4) and unapproved (2) rows get a message instead of the promotion
                // dialog.
                if(jobList.get(position).jobStatus == 4){
                    dialog = DialogHelper.Dialogs.showMessage(mContext, "招聘已暂停,不能推广!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                if(jobList.get(position).jobStatus == 2){
                    dialog = DialogHelper.Dialogs.showMessage(mContext, "信息未通过审核,不能推广", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                // The classification list is fetched once and cached. On the first tap the 4889
                // reply opens the dialog for classifyPosition. Later taps open it straight away
                // with the same parameters.
                if (classificationInfo == null) {
                    showProgressDialog();
                    InformationHelper.getBatterySetList(RecruitPublishJobFragment.this);
                    classifyPosition = position;
                } else {
                    BatteryPromotionDialog fragment1 = new BatteryPromotionDialog();
                    fragment1.setPublishParams(
                            String.valueOf(jobList.get(position).jobid),
                            "7", classificationInfo);
                    fragment1.show(getChildFragmentManager(), "ClassificationInfoPopNewWindow");
                }
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail page uses the tag index directly. The action position is cleared.
                RecruitPublishJobFragment.this.position = -1;
                int pos = (int) view.getTag();
                RecruitRecruitDetailsActivity.launch(mContext, String.valueOf(jobList.get(pos).jobid));
            }
        });

        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 0. Load-more reuses pageNo, which
                // handleJobListResponse has already advanced.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestJobList();
            }
        });
        refreshJobList();
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Unlike refreshJobList, this does not call loading(), so no full loading state is shown
        // during a pull.
        pageNo = 0;
        requestJobList();
    }

    private void openEditPage() {
        // jobType 1 opens the full-time editor; every other type opens the part-time editor.
        if (jobList.get(position).jobType == 1) {
            RecruitIssueFullTimeJobActivity.launchEdit(mContext, jobList.get(position).jobid + "",true);
        } else {
            RecruitIssuePartTimeJobActivity.launchForEdit(mContext, jobList.get(position).jobid + "",true);
        }
    }

    private void refreshJobList(){
        pageNo = 0;
        loading();
        requestJobList();
    }

    private boolean showPendingJobDialog(String message) {
        // When the row's bstatus is 1 or 2, this shows the message and returns true, and every
        // caller then stops its action.
        if (jobList.get(position).bstatus == 1 || jobList.get(position).bstatus == 2) {
            dialog = DialogHelper.Dialogs.showMessage(mContext, message, new VoidCallback() {
                @Override
                public void onCallBack() {
                    dialog.dismiss();
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void dispatchNetResponse(String tag, int requestId, String msg, Object entity) {
        super.dispatchNetResponse(tag, requestId, msg, entity);
        // Request ids: 593953 is the job list, 593955 is a row action, 4889 is the promotion
        // classification list. Tag "500" is success and "-1" is a network failure.
        switch (requestId) {
            case 593953:
                // Called on every outcome so the refresh or load-more indicator always stops.
                binding.refreshLayout.finishLoading();
                if (tag.equals("500")) {
                    RecruitPublishJobIndexBean bean = (RecruitPublishJobIndexBean) entity;
                    loadSuccess();
                    handleJobListResponse(bean);
                } else if (tag.equals("-1")) {
                    loadFailure(Messages.loadFailedCheckNetwork());
                } else {
                    // Failures other than network errors pass the current page index to
                    // loadFailure.
                    loadFailure(pageNo);
                }
                break;
            case 593955:
                cancelProgressDialog();
                // Codes 505, 506 and 507 each map to their own dialog. Other failures toast.
                if (!tag.equals("500")) {
                    if (tag.equals("-1")) {
                        AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                    } else if (tag.equals("505")) {
                        showRefNoticeDialog(entity);
                    } else if (tag.equals("506")) {
                        showRefMaxDialog(entity);
                    } else if (tag.equals("507")) {
                        showTopMaxDialog(entity);
                    } else {
                        AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), entity);
                    }
                } else {
                    handleOperationResult(entity);
                }
                break;
            case 4889:// 拉取电池设置列表
                cancelProgressDialog();
                if ("500".equals(tag)) {
                    classificationInfo = (ClassificationInfoBean) entity;
                    // A null entity leaves the cache empty, so the next promote tap requests the
                    // list again.
                    if (classificationInfo == null) {
                        return;
                    }
                    BatteryPromotionDialog fragment = new BatteryPromotionDialog();
                    fragment.setPublishParams(
                            String.valueOf(jobList.get(classifyPosition).jobid),
                            "7", classificationInfo);
                    fragment.show(getChildFragmentManager(), "ClassificationInfoPopNewWindow");
                } else if ("-1".equals(tag)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.loadDataFailed(), msg);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理招聘职位列表返回数据
     *
     * @param bean
     */
    private void handleJobListResponse(RecruitPublishJobIndexBean bean) {
        // A null bean is ignored. The indicator was already stopped by the caller.
        if (bean == null) {
            return;
        }
        // Page 0 replaces the quota counters and clears the rows, so a refresh does not duplicate
        // items.
        if (pageNo == 0) {
            indexBean = bean;
            buyVipState = bean.buyVip;
            auditState = bean.auditState;
            jobList.clear();
        }
        List<RecruitPublishJobItemBean> list = bean.job;
        if (list != null && list.size() > 0) {
            jobList.addAll(bean.job);
        }

        // A page of 10 or more items advances pageNo and re-enables load-more. Example: 10 items
        // move pageNo from 0 to 1, while 7 items mark the end and leave pageNo as it is.
        if (list != null && list.size() >= 10) {
            pageNo++;
            binding.refreshLayout.resetLoadStatus();
        } else {
            binding.refreshLayout.showNoMoreData();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
        // The empty state is shown only when the combined list has no rows.
        if (jobList.size() == 0) {
            loadNodata();
        }
    }

    /**
     * 处理职位操作返回数据
     *
     * @param obj
     */
    private void handleOperationResult(Object obj) {
        // One pin quota is used locally and clamped at 0, so the counter never goes negative.
        if (operationType == 2) {
            indexBean.topNum--;
            indexBean.topNum = indexBean.topNum < 0 ? 0 : indexBean.topNum;
            operatingJob.topFlag = 1;
            binding.refreshLayout.notifyAdapterDataChanged();
            AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "置顶成功", null);
        } else if (operationType == 1) {
            // For VIP, the remaining count is refmaxnum minus the new refNum: refmaxnum 5 with
            // refNum going from 2 to 3 shows 2. Non-VIP sets refFree to 1 and the toast shows 0.
            int refNum = 0;
            if (buyVipState == 1) {
                operatingJob.refNum++;
                refNum = indexBean.refmaxnum - operatingJob.refNum;
            } else {
                operatingJob.refFree = 1;
            }
            operatingJob.reftime = DateUtils.currentDateTime();
            binding.refreshLayout.notifyAdapterDataChanged();
            AppToast.showShort(mContext, "刷新成功! 今日还可以刷新" + refNum + "次");
        } else if (operationType == 3) {
            // Removed by object rather than index, so the right row goes even if positions moved.
            jobList.remove(operatingJob);
            binding.refreshLayout.notifyAdapterDataChanged();
            // The reply entity's text is shown as the message.
            AppToast.showShort(mContext, obj.toString());
        } else if (operationType == 4) {
            operatingJob.jobStatus = 4;
            binding.refreshLayout.notifyAdapterDataChanged();
            AppToast.showShort(mContext, obj.toString());
        } else if (operationType == 5) {
            operatingJob.jobStatus = 1;
            binding.refreshLayout.notifyAdapterDataChanged();
            AppToast.showShort(mContext, obj.toString());
        }
    }

    /**
     * 提交招聘操作
     */
    private void requestOperating(String jobId) {
        // Without a login nothing is sent and no progress dialog appears.
        if (loginUser == null) {
            return;
        }
        // The row is captured before sending so the reply knows which item to update.
        operatingJob = jobList.get(position);
        showProgressDialog();
        // operationType is sent along, so it must be set before this call.
        RecruiRequestHelper.recruitWorkComOperating(this, loginUser.id, jobId, operationType);
    }

    /**
     * 请求岗位列表
     */
    private void requestJobList() {
        if (loginUser == null) {
            return;
        }
        // Sends the current pageNo. Callers reset it to 0 for a fresh load.
        RecruiRequestHelper.recruitWorkCompnyJobList(this, userId, pageNo);
    }

    /**
     * 显示刷新弹框
     */
    private void showRefNoticeDialog(Object entity) {
        // A 505 reply opens this dialog only when the failed action was a refresh.
        if (operationType == 1) {
            new RecruitAuthInfoDialog(mContext, 4, null).show();
        }
    }

    /**
     * 显示刷新限制弹框
     */
    private void showRefMaxDialog(Object entity) {
        if (operationType == 1) {
            try {
                // The limit is read from the reply entity's JSON text. A JSON parse error is
                // logged, and no dialog is shown.
                String refMax = new JSONObject(entity.toString()).optString("refmaxnum");
                DialogHelper.Dialogs.showRefreshLimitDialog(mContext, Integer.valueOf(refMax));
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
        }
    }

    /**
     * 显示置顶限制弹框
     */
    private void showTopMaxDialog(Object entity) {
        if (operationType == 2) {
            try {
                // The pin limit is passed as a string; a 507 reply uses it only for pin actions.
                String topMax = new JSONObject(entity.toString()).optString("indextopmax");
                DialogHelper.Dialogs.showTopLimitDialog(mContext, topMax, null).show();
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view reloads page 0 with the loading state.
        refreshJobList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 购买VIP或增值服务后成功返回刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData codeData) {
        if (codeData == null) {
            return;
        }
        // A VIP purchase switches to VIP counting, adds the bought publish and pin quotas, and
        // clears refFree on every row.
        if (codeData.code == 1118229) {//购买vip返回结果
            if (codeData.data != null) {
                buyVipState = 1;
                RecruitEtpVipBean bean = (RecruitEtpVipBean) codeData.data;
                indexBean.publishLast += bean.totalpublish;
                indexBean.topNum += bean.totaltop;
                for (int i = 0; i < jobList.size(); i++) {
                    jobList.get(i).refFree = 0;
                }
                binding.refreshLayout.notifyAdapterDataChanged();
            }
        } else if (codeData.code == 1118226) {//购买职位发布条数返回结果
            if (codeData.data != null) {
                int publishNum = (int) codeData.data;
                // Bought publish slots are added to the remaining publish count.
                indexBean.publishLast += publishNum;
            }
        } else if (codeData.code == 1118227) {//购买职位置顶条数返回结果
            if (codeData.data != null) {
                int topNum = (int) codeData.data;
                // After buying pins, the pin request is sent straight away for the row stored in
                // position, using the new quota.
                indexBean.topNum += topNum;
                operationType = 2;
                requestOperating(jobList.get(position).jobid + "");
            }
        }
    }

    //招聘列表更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject event) {
        if (event == null) {
            return;
        }
        // The event key is compared with each jobid as text. Only the first match is updated, and
        // then the loop breaks.
        for (int i = 0; i < jobList.size(); i++) {
            if (event.key.equals(jobList.get(i).jobid + "")) {//通过id锁定刷新
                if (event.code == 1052690) {
                    // Removing inside the loop is fine because the break follows right after.
                    jobList.remove(i);
                } else if (event.code == 1052689) {
                    // Flips topFlag and uses one pin quota, clamped at 0.
                    jobList.get(i).topFlag = jobList.get(i).topFlag == 1 ? 0 : 1;
                    indexBean.topNum--;
                    indexBean.topNum = indexBean.topNum < 0 ? 0 : indexBean.topNum;
                } else if (event.code == 1052691) {
                    // Counts the refresh the same way handleOperationResult does.
                    if (buyVipState == 1) {
                        jobList.get(i).refNum++;
                    } else {
                        jobList.get(i).refFree = 1;
                    }
                    jobList.get(i).reftime = DateUtils.currentDateTime();
                } else if (event.code == 1052693) {
                    jobList.get(i).jobStatus = 1;
                } else if (event.code == 1052692) {
                    jobList.get(i).jobStatus = 4;
                } else if (event.code == 1052706) {
                    //重新编辑返回更新
                    if (auditState == 1) {
                        // When auditState is 1, an edited job goes back to status 0; otherwise it
                        // is set to 1.
                        jobList.get(i).jobStatus = 0;
                    } else {
                        jobList.get(i).jobStatus = 1;
                    }
                    // Only title and salary are copied from the edited item.
                    if (event.extra != null) {
                        RecruitPublishJobItemBean entity = (RecruitPublishJobItemBean) event.extra;
                        jobList.get(i).title = entity.title;
                        jobList.get(i).salary = entity.salary;
                    }
                }
                binding.refreshLayout.notifyAdapterDataChanged();
                break;
            }
        }
    }

    /**
     * 收到推广发布信息后更新对应职位状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(BatteryPublishRecord event) {
        if (event == null) {
            return;
        }
        BatteryPublishEntity entity = event.entity;
        // With no entity or no rows there is nothing to match.
        if (entity == null || jobList.size() <= 0) {
            return;
        }
        for (int i = 0; i < jobList.size(); i++) {
            // pid is compared case-insensitively with each jobid. Every match gets bstatus 1,
            // which then blocks edit, delete, pause and promote through showPendingJobDialog.
            if (!TextTimeUtils.isEmptyOrNull(entity.getPid()) && (jobList.get(i).jobid + "").equalsIgnoreCase(entity.getPid())) {
                jobList.get(i).bstatus = 1;
                binding.refreshLayout.notifyAdapterDataChanged();
            }
        }
    }
}
