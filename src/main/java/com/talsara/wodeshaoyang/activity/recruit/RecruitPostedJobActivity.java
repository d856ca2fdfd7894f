/*
 * Shows the logged-in company's posted jobs in a paged, pull-to-refresh list and lets the user
 * refresh, pin, edit, delete, pause, resume or promote each one. Row handlers store the tapped row
 * in selectedPosition and an action code in operationType before sendOperation sends one request.
 * When the reply reaches dispatchNetResponse, those two fields are read again to update that row
 * in handleOperationResult or to pick a limit dialog. List pages also return through
 * dispatchNetResponse and are merged by onJobListLoaded according to pageIndex. EventBus events
 * (publish, purchase, promotion and per-job changes) adjust the jobIndexBean counters and rows
 * while the screen is registered.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.Dialog;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublishJobIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublishJobItemBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.dialog.BottomMenuDialog;
import app.dialog.RecruitAuthInfoDialog;
import app.dialog.AlertDialogUtil;
import app.event.BatteryPublishRecord;
import app.event.CodeData;
import app.event.KeyedObject;
import app.list.adapter.RecruitReleaseAdapter;
import app.popup.SharePopup;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import util.DialogHelper;
import app.util.RecruitListHelper;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.PostedJobBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
public class RecruitPostedJobActivity extends BaseTitleBarActivity2 {
    public PostedJobBinding binding;
    /**
     * Header of the first page, holding counters such as topNum, publishLast, publishNum and
     * refmaxnum plus the share data; null until a page-0 reply arrives, and replaced only by later
     * page-0 replies.
     */
    public RecruitPublishJobIndexBean jobIndexBean;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never reassigned.
     */
    public List<RecruitPublishJobItemBean> jobList;
    public RecruitReleaseAdapter adapter;
    /**
     * Index into jobList of the row the current action targets, taken from the view tag or adapter
     * position; -1 after opening details. Replies and purchase events read it again later, so it
     * is only meaningful while jobList keeps the same order.
     */
    public int selectedPosition = -1;
    // Job id of the last confirmed delete; the delete reply removes the row with it.
    public int deleteJobId;
    /**
     * Net vertical scroll offset, the sum of all dy since the last resetToTop; compared with
     * scrollThreshold to toggle the back-to-top button.
     */
    public int scrollDistance = 0;
    public int scrollThreshold = 0;
        /*
        操作类型:1:刷新,2:置顶,3:删除，4：暂停，5：启用
     */
    public int operationType;
    /**
     * Next page to request: 0 replaces the header and rows, and onJobListLoaded advances it only
     * after a full page.
     */
    public int pageIndex;
    public LoginBean loginUser;
    /**
     * Copied from the header on page 0 and forced to 1 by the purchase event; with 1 a refresh
     * increments refNum, otherwise it only marks refFree.
     */
    public int buyVip;
    /**
     * Copied from the header on page 0; when it is 1, an edited job goes back to status 0 after
     * the edit event, otherwise to status 1.
     */
    public int auditState;
    /**
     * Holds the most recent message dialog so its own callback can dismiss it; each new message
     * dialog overwrites it.
     */
    public Dialog dialog;

    @Override
    public void setRootView() {
        binding = PostedJobBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // May be null when no user is stored, in which case loadJobList and sendOperation return
        // without sending anything.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Paired with unregister in onDestroy; the @Subscribe methods receive events only between
        // these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns null until the first page has set jobIndexBean; otherwise copies its four share
     * fields into a new ShareObj.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj=null;
        if (jobIndexBean != null) {
            shareObj=new ShareObj();
            shareObj.setTitle(jobIndexBean.shareTitle);
            shareObj.setContent(jobIndexBean.shareTxt);
            shareObj.setShareUrl(jobIndexBean.shareUrl);
            shareObj.setImgUrl(jobIndexBean.sharePic);
            shareObj.setShareType(24);
        }
        return shareObj;
    }
    private void showShareMenu(View view){
        SharePopup popup = new SharePopup(RecruitPostedJobActivity.this, null, new MenuItemCallback() {

            @Override
            public boolean onCallBack(OMenuItem activityMenuItem, int tag) {

                return false;
            }
        });
        popup.showShareLists(getShareObj());
        popup.togglePopup(view);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("已发布职位");
        setRightIcon(SkinTheme.getInstance().getShareIcon());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is ignored until the header has loaded, matching getShareObj returning
                // null before then.
                if (jobIndexBean!=null) {
                    showShareMenu(v);
                }
            }
        });
        // Back-to-top appears after scrolling one and a half screens, e.g. a 1920 px screen gives
        // a threshold of 2880 px.
        scrollThreshold= (int)(NavigationBarUtils.getScreenHeight(mContext)*1.5);
        jobList = new ArrayList<>();
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext,1.0f));
        adapter = new RecruitReleaseAdapter(mContext, jobList);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so the sum falls again and the button hides
                // once the offset drops back to the threshold or below.
                scrollDistance += dy;
                if (scrollDistance > scrollThreshold) {
                    binding.recruitMeanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.recruitMeanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {

            }
        });
        adapter.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the row index in the view tag; a tap on refresh sends
                // operation 1 for that row immediately, with no menu.
                selectedPosition = (int) v.getTag();
                operationType = 1;
                sendOperation("" + jobList.get(selectedPosition).jobid);
            }
        });
        adapter.setMoreClickListener(new View.OnClickListener() {
            // Assigned only after every item has been added, which works because the item handlers
            // run later, when the shown dialog is tapped.
            BottomMenuDialog bottomMenuDialog;
            @Override
            public void onClick(View v) {
                selectedPosition = (int) v.getTag();
                // Labels depend on the row: status 4 offers resuming instead of pausing, and a
                // non-zero topFlag shows the pin entry as already pinned.
                String enableStr = jobList.get(selectedPosition).jobStatus == 4 ? "开启招聘" : "暂停招聘";
                String topStr = jobList.get(selectedPosition).topFlag != 0 ? "已置顶" : "置顶";
                BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
                RecruitPublishJobItemBean jobItemBean = jobList.get(selectedPosition);
                // Because && binds tighter than ||, pin is offered when bstatus is not 1 and
                // status is not 0, 2 or 4, or when bstatus is 1 and status is 1. For example,
                // bstatus 0 with status 1 shows it, and bstatus 0 with status 4 hides it.
                if (jobItemBean.bstatus != 1 && jobItemBean.jobStatus != 2 && jobItemBean.jobStatus != 4 && jobItemBean.jobStatus != 0
                        || jobItemBean.bstatus == 1 && jobItemBean.jobStatus == 1) {
                    builder.addItem(topStr, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomMenuDialog.dismiss();
                            // An already pinned row only closes the menu.
                            if (jobList.get(selectedPosition).topFlag != 0) {
                                return;
                            }
                            // With no pins left, the purchase screen opens instead; the purchase
                            // event with code 1118227 later adds pins and sends the pin request
                            // for the still-selected row.
                            RecruitListHelper.showTopConfirmDialog(mContext, jobIndexBean.topNum + "", jobIndexBean.topDate, new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    if (jobIndexBean.topNum == 0) {
                                        RecruitBuyNumServiceActivity.start(mContext, 2, false);
                                    } else {
                                        operationType = 2;
                                        sendOperation("" + jobList.get(selectedPosition).jobid);
                                    }
                                }
                            });
                        }
                    });
                }
                // Edit is offered for every status except 0.
                if (jobList.get(selectedPosition).jobStatus != 0) {
                    builder.addItem("修改", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomMenuDialog.dismiss();
                            // Rows whose bstatus is 1 or 2 get a message and stop here.
                            if (showBlockedDialog("您正在推广这条信息,暂不能修改!")) {
                                return;
                            }

                            openEditJob();
                        }
                    });
                }
                builder.addItem("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set to 3 before the block check and the confirmation, so a confirmed
                        // delete reply is handled by the delete branch.
                        operationType = 3;
                        bottomMenuDialog.dismiss();
                        if (showBlockedDialog("您正在推广这条信息,暂不能删除!")) {
                            return;
                        }

                        DialogHelper.Dialogs.confirmDeleteSimple(mContext, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // The job id is captured at confirmation time, and the reply
                                // removes the row by this id rather than by position.
                                deleteJobId = jobList.get(selectedPosition).jobid;
                                sendOperation("" + deleteJobId);
                            }
                        }).show();
                    }
                });
                // Pause or resume is hidden for status 0 and 2.
                if (jobList.get(selectedPosition).jobStatus != 0 && jobList.get(selectedPosition).jobStatus != 2)
                    builder.addItem(enableStr, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomMenuDialog.dismiss();
                            // Resuming (5) skips the block check; only pausing is refused for rows
                            // with bstatus 1 or 2.
                            if (jobList.get(selectedPosition).jobStatus == 4) {
                                operationType = 5;
                            } else {
                                operationType = 4;
                                if (showBlockedDialog("您正在推广这条信息,暂不能暂停招聘!")) {
                                    return;
                                }

                            }
                            sendOperation("" + jobList.get(selectedPosition).jobid);
                        }
                    });
                // Created after all items are in place, which also fills the field the item
                // handlers dismiss.
                bottomMenuDialog = builder.create();
                bottomMenuDialog.show();
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening details clears the selection; the tag again holds the row index.
                selectedPosition = -1;
                int tag = (int) view.getTag();
                RecruitRecruitDetailsActivity.launch(mContext, String.valueOf(jobList.get(tag).jobid));
            }
        });
        adapter.setExtensionListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Promotion checks run in order: promotion already in progress (bstatus 1 or 2),
                // paused (status 4), failed review (status 2); only when all pass does the pay
                // dialog open for this job id.
                selectedPosition = position;
                if (showBlockedDialog("这条信息已经提交了推广!")) {
                    return;
                }

                if (jobList.get(selectedPosition).jobStatus == 4) {
                    dialog = DialogHelper.Dialogs.showMessage(mContext, "招聘已暂停,不能推广!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                                dialog.dismiss();
                        }
                    });
                    return;
                }
                if (jobList.get(position).jobStatus == 2) {
                    dialog = DialogHelper.Dialogs.showMessage(mContext, "信息未通过审核,不能推广", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                                dialog.dismiss();
                        }
                    });
                    return;
                }
                DialogHelper.Dialogs.showAdPayDialog(RecruitPostedJobActivity.this, null, "" + jobList.get(position).jobid, 7);
            }
        });
        // Pull-down restarts at page 0, while load-more requests whatever pageIndex
        // onJobListLoaded last set.
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadJobList();
            }
        });
        // The first load shows the loading state and requests page 0.
        restartLoading();
        binding.recruitMeanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetToTop();
            }
        });
    }

    /**
     * Requires a valid selectedPosition; returns true after showing msg when the row's bstatus is
     * 1 or 2, and callers then abort their action.
     */
    public final boolean showBlockedDialog(String msg) {
        if (jobList.get(selectedPosition).bstatus == 1 || jobList.get(selectedPosition).bstatus == 2) {
            dialog = DialogHelper.Dialogs.showMessage(mContext, msg, new VoidCallback() {
                @Override
                public void onCallBack() {
                        dialog.dismiss();
                }
            });
            return true;
        }
        return false;
    }

    public final void openEditJob() {

        // jobType 1 opens the full-time editor; every other type opens the part-time editor.
        if (jobList.get(selectedPosition).jobType == 1) {
            RecruitIssueFullTimeJobActivity.launchEdit(mContext, "" + jobList.get(selectedPosition).jobid, true);
        } else {
            RecruitIssuePartTimeJobActivity.launchForEdit(mContext, "" + jobList.get(selectedPosition).jobid, true);
        }

    }

    private void pullDown() {
        // Resets paging without the loading state, because the refresh layout shows its own
        // indicator.
        pageIndex = 0;
        loadJobList();
    }

    public final void loadJobList() {
        if (loginUser == null) return;
        RecruiRequestHelper.recruitWorkCompnyJobList(this, loginUser.id, pageIndex);
    }

    /**
     * Used for the first load, the failure retry and the publish event; it always returns to page
     * 0 with the loading view.
     */
    public final void restartLoading() {
        pageIndex = 0;
        loading();
        loadJobList();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        restartLoading();
    }
    /**
     * Marks each row whose job id, as text, matches the entity pid (ignoring case) as bstatus 1,
     * so later edit, delete, pause and promote are blocked; an empty or null pid matches nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OrderTypeEvent(BatteryPublishRecord value) {
        if (value == null) return;
        BatteryPublishEntity chanelSetting = value.entity;
        if (chanelSetting != null &&  jobList.size() > 0) {
            for (int i = 0; i < jobList.size(); i++) {
                if (!TextTimeUtils.isEmptyOrNull(chanelSetting.getPid()) && (jobList.get(i).jobid+"").equalsIgnoreCase(chanelSetting.getPid())) {
                    jobList.get(i).bstatus = 1;
                    binding.refreshLayout.notifyAdapterDataChanged();
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData value) {

        // The branches that change counters assume jobIndexBean has already been filled by a
        // page-0 reply.
        if (value == null) return;
        int code=value.code;
        // Adds the purchased publish and pin totals, sets buyVip to 1 and clears refFree on every
        // row, so later refreshes count against refNum.
        if (code == 1118229) {
            if (value.data != null) {
                RecruitEtpVipBean total = (RecruitEtpVipBean) value.data;
                buyVip = 1;
                jobIndexBean.publishLast += total.totalpublish;
                jobIndexBean.topNum += total.totaltop;
                for (int i = 0; i < jobList.size(); i++) {
                    jobList.get(i).refFree = 0;
                }
                binding.refreshLayout.notifyAdapterDataChanged();
            }
        }else if (code == 1118226) {
            // 次数购买
            if (value.data != null) {
                // data arrives as a boxed Integer, and its value is added to the remaining publish
                // count.
                int type= (int) value.data;
                jobIndexBean.publishLast += type;
            }
        }else if (code == 1118227) {
            // 置顶购买
            if (value.data != null) {
                // Adds the purchased pins and then sends the pin for selectedPosition, the row
                // chosen before the purchase screen opened. For example, topNum 0 plus 5 bought
                // gives 5, and a successful pin leaves 4.
                int type= (int) value.data;
                jobIndexBean.topNum += type;
                operationType = 2;
                sendOperation("" + jobList.get(selectedPosition).jobid);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject value) {

        if (value == null) return;

        // a job was published
        if (value.code == 1052705) {
            // A new posting raises publishNum and lowers publishLast, clamped at 0 (0 becomes -1,
            // then 0), and the list reloads from page 0.
            jobIndexBean.publishNum += 1;
            jobIndexBean.publishLast -= 1;
            jobIndexBean.publishLast = jobIndexBean.publishLast < 0 ? 0 : jobIndexBean.publishLast;
            restartLoading();
            return;
        }
        for (int i = 0; i < jobList.size(); i++) {
            // Every other code acts only on the first row whose job id text equals key; key must
            // be non-null here.
            if (!value.key.equals("" + jobList.get(i).jobid)) continue;
            if (value.code == 1052690) {
                // Removing is safe inside the loop because the break below ends it right after.
                jobList.remove(i);
            } else if (value.code == 1052689) {
                // Toggles topFlag, unlike handleOperationResult, which always sets 1; topNum still
                // drops by one, clamped at 0.
                jobList.get(i).topFlag = jobList.get(i).topFlag == 1 ? 0 : 1;
                jobIndexBean.topNum -= 1;
                jobIndexBean.topNum = jobIndexBean.topNum < 0 ? 0 : jobIndexBean.topNum;
            } else if (value.code == 1052691) {
                // Same refresh bookkeeping as in handleOperationResult, plus a new refresh time.
                if (buyVip == 1) {
                    jobList.get(i).refNum += 1;
                } else {
                    jobList.get(i).refFree = 1;
                }
                jobList.get(i).reftime = DateUtils.currentDateTime();
            } else if (value.code == 1052693) {
                jobList.get(i).jobStatus = 1;
            } else if (value.code == 1052692) {
                jobList.get(i).jobStatus = 4;
            } else if (value.code == 1052706) {
                if (auditState == 1) {
                    jobList.get(i).jobStatus = 0;
                } else {
                    jobList.get(i).jobStatus = 1;
                }

                // An edited row also takes its new title and salary from extra when extra is
                // present.
                if(value.extra!=null){
                    RecruitPublishJobItemBean itemBean= (RecruitPublishJobItemBean) value.extra;
                    jobList.get(i).title=itemBean.title;
                    jobList.get(i).salary=itemBean.salary;
                }
            }
            binding.refreshLayout.notifyAdapterDataChanged();
            break;
        }
    }

    @Override
    public void dispatchNetResponse(String code, int msgHashCode, String msg, Object o) {
        // The parent class handles the response first; only the two message codes below are acted
        // on here.
        super.dispatchNetResponse(code, msgHashCode, msg, o);
        switch (msgHashCode) {
            // job list request
            case 593953:
                // Stops the refresh or load-more indicator whatever the outcome.
                binding.refreshLayout.finishLoading();
                // "500" is the success code in both branches, and "-1" is treated as a network
                // failure.
                if (code.equals("500")) {
                    // This local shadows the field; onJobListLoaded decides whether it replaces
                    // the stored header.
                    RecruitPublishJobIndexBean jobIndexBean = (RecruitPublishJobIndexBean) o;
                    loadSuccess();
                    onJobListLoaded(jobIndexBean);
                } else if (code.equals("-1")) {
                    loadFailure(Messages.loadFailedCheckNetwork());
                } else {
                    // The failing page index is passed so the parent class can tell a first-page
                    // failure from a later one.
                    loadFailure(pageIndex);
                }
                break;
            // job operation request
            case 593955:
                // Closes the progress dialog opened in sendOperation before any result is shown.
                cancelProgressDialog();
                if (code.equals("500")) {
                    handleOperationResult(o);
                } else if (code.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if (code.equals("505")) {
                    // Codes 505, 506 and 507 open limit dialogs, and each of those methods acts
                    // only if operationType matches.
                    showBuyVipDialog(o);
                } else if (code.equals("506")) {
                    showRefreshLimitDialog(o);
                } else if (code.equals("507")) {
                    showTopLimitDialog(o);
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), o);
                }
                break;
        }
    }

    public final void showTopLimitDialog(Object data) {
        // Only a pin attempt shows this dialog; data is parsed as JSON text, and a parse error is
        // logged and nothing is shown.
        if (operationType == 2) {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                // optString returns an empty string when the key is absent, and that value is
                // passed on as is.
                String indextopmax = jsonObject.optString("indextopmax");
                DialogHelper.Dialogs.showTopLimitDialog(mContext, indextopmax, null).show();
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
        }
    }

    public final void showBuyVipDialog(Object data) {
        // Shown only when the failed operation was a refresh.
        if (operationType == 1) {

            new RecruitAuthInfoDialog(mContext, 4, null).show();
        }
    }

    public final void showRefreshLimitDialog(Object data) {
        if (operationType == 1) {
            try {
                JSONObject jsonObject = new JSONObject(data.toString());
                String refmaxnum = jsonObject.optString("refmaxnum");
                // The limit arrives as a string and is converted with Integer.valueOf; only a
                // JSONException is caught here.
                DialogHelper.Dialogs.showRefreshLimitDialog(mContext, Integer.valueOf(refmaxnum));
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
        }
    }

    public final void onJobListLoaded(RecruitPublishJobIndexBean jobIndexBean) {
        if (jobIndexBean == null) return;
        // Page 0 replaces the header and the buyVip and auditState flags and empties the rows;
        // later pages only append.
        if (pageIndex == 0) {
            this.jobIndexBean = jobIndexBean;
            buyVip = this.jobIndexBean.buyVip;
            auditState = this.jobIndexBean.auditState;
            jobList.clear();
        }
        List<RecruitPublishJobItemBean> itemBeans = jobIndexBean.job;
        if (itemBeans != null && itemBeans.size() > 0) {
            jobList.addAll(jobIndexBean.job);
        }
        // Pages hold 10 items: fewer than 10 or null ends paging and leaves pageIndex unchanged,
        // and exactly 10 advances it. For example, page 0 with 10 rows moves to 1, and a next page
        // with 4 rows is appended and shows no more data.
        if (itemBeans == null || itemBeans.size() < 10) {
            binding.refreshLayout.showNoMoreData();
        } else {
            pageIndex += 1;
            binding.refreshLayout.resetLoadStatus();
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    public final void handleOperationResult(Object o) {
        String msg;
        /*
        操作类型:1:刷新,2:置顶,3:删除，4：暂停，5：启用
     */

        if (operationType == 2) {
            // Depends on operationType and selectedPosition still matching the request. A pin uses
            // up one pin, clamped at 0, and sets topFlag to 1.
            jobIndexBean.topNum -= 1;
            jobIndexBean.topNum = jobIndexBean.topNum < 0 ? 0 : jobIndexBean.topNum;
            jobList.get(selectedPosition).topFlag = 1;
            binding.refreshLayout.notifyAdapterDataChanged();
            AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "置顶成功", null);
        } else if (operationType == 1) {
            // Stays 0 for non-VIP users, so their toast reports 0 refreshes left.
            int refnum = 0;
            if (buyVip == 1) {
                jobList.get(selectedPosition).refNum += 1;
                // Remaining refreshes equal refmaxnum minus the updated refNum, e.g. refmaxnum 5
                // and refNum 2 becoming 3 gives 2.
                refnum = jobIndexBean.refmaxnum - jobList.get(selectedPosition).refNum;
            } else {
                jobList.get(selectedPosition).refFree = 1;
            }
            jobList.get(selectedPosition).reftime = DateUtils.currentDateTime();
            binding.refreshLayout.notifyAdapterDataChanged();
            AppToast.showShort(mContext, "刷新成功! 今日还可以刷新" + refnum + "次");
        } else if (operationType == 3) {
            // After delete the row with the deleted job id is dropped locally, if still listed,
            // and the server message is shown as the toast.
            for (int i = 0; i < jobList.size(); i++) {
                if (jobList.get(i).jobid == deleteJobId) {
                    jobList.remove(i);
                    break;
                }
            }
            binding.refreshLayout.notifyAdapterDataChanged();
            msg = o.toString();
            AppToast.showShort(mContext, msg);
        } else if (operationType == 4) {
            // Pause and resume set the status locally and show the server's message text as the
            // toast.
            jobList.get(selectedPosition).jobStatus = 4;
            binding.refreshLayout.notifyAdapterDataChanged();
            msg = o.toString();
            AppToast.showShort(mContext, msg);
        } else if (operationType == 5) {
            jobList.get(selectedPosition).jobStatus = 1;
            binding.refreshLayout.notifyAdapterDataChanged();
            msg = o.toString();
            AppToast.showShort(mContext, msg);
        }
    }

    /**
     * operationType must be set before calling, because it is sent unchanged and later selects how
     * the reply is handled.
     */
    public final void sendOperation(String jobId) {
        if (loginUser == null)
            return;
        // Shown before the request and closed when dispatchNetResponse receives the operation
        // reply.
        showProgressDialog();
        RecruiRequestHelper.recruitWorkComOperating(this, loginUser.id, jobId, operationType);
    }
    /**
     * Scrolls to the first row and zeroes the tracked distance, so the button stays hidden until
     * the user scrolls past the threshold again.
     */
    public void resetToTop(){
        binding.refreshLayout.scrollToPositionAt(0);
        scrollDistance=0;
        binding.recruitMeanUp.setVisibility(View.GONE);
    }
}
