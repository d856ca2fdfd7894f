/*
 * Shows a paged, filterable list of received resumes, where the user can select rows, open a
 * resume, invite, mark or unmark it as an alternate, delete it, call or text. The three filter
 * indexes and pageIndex feed loadResumes. The reply comes back through dispatchNetResponse to
 * setData, which appends each page and advances pageIndex. Row actions store selectedPosition,
 * pendingAction and deleteResumeId before a request, and handleOperationResult reads them back
 * when the reply arrives. EventBus events keyed by resumeId update or remove rows, and some state
 * changes post a KeyedObject with code 1052709.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitResumeListBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.RecruitResumeReceivedBinding;
import app.callback.VoidCallback;
import app.dialog.BottomMenuDialog;
import app.map.MessageUtils;
import app.recruit.adapter.ConditionItemAdapter;
import app.recruit.adapter.DownloadRecruitAdapter;
import app.recruit.adapter.ResumeListAdapter;
import app.strings.Messages;
import app.timer.ListPopup;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.PopupWindowUtils;
import app.util.RecruitListHelper;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.event.KeyedObject;

/**
 * 收到的简历页面
 */
public class RecruitResumeReceivedActivity extends BaseTitleBarActivity2 {

    public RecruitResumeReceivedBinding binding;
    public ResumeListAdapter adapter;
    /**
     * Backing list shared with the adapter; setData, handleOperationResult and the event handler
     * change it in place and then call notifyAdapterDataChanged.
     */
    public List<RecruitResumeListBean> resumes;
    public LoginBean user;
    /**
     * Next page to request. 0 is the first page: pullDown resets it, and setData advances it only
     * after a page of at least 10 rows.
     */
    public int pageIndex;

    /**
     * 性别筛选下标
     */
    public int stateIndex;
    /**
     * 投递时间筛选下标
     */
    public int deliverTimeIndex;
    /**
     * 简历查看状态筛选下标
     */
    public int readStateIndex;

    /**
     * Each filter index is a position in its options array and is sent to the request as is; at
     * index 0 the label shows a string resource instead of the array entry.
     */
    public String[] deliverTimeOptions = {"全部", "今天", "三天内", "一周内"};
    public String[] stateOptions = RecruitListHelper.genderOptions();
    public String[] readStateOptions = {"全部", "未读简历", "已读简历", "备选简历"};

    /**
     * Running sum of dy since the last resetListScroll, compared with scrollThreshold to show or
     * hide recruitMeanUp.
     */
    public int scrollDistance;
    public int scrollThreshold;

    /**
     * Each showXPopup call builds these again, so only the latest popup is tracked; its item
     * listener dismisses it through this field.
     */
    public ConditionItemAdapter popupAdapter;
    public ListPopup popupWindow;
    /**
     * Filled in initData from SkinTheme; an open popup's label uses selectedColor and goes back to
     * normalColor when the popup is dismissed.
     */
    public int selectedColor;
    public int normalColor;

    //加入备选1；删除简历2；取消备选3
    public int pendingAction;
    public BottomMenuDialog actionDialog;
    /**
     * Holds whichever dialog was built last, either the call dialog or the delete confirmation;
     * the call callback dismisses it through this field.
     */
    public Dialog phoneDialog;
    /**
     * Index into resumes, set by the more and interview taps and read when replies in the 593957
     * and 593968 branches arrive.
     */
    public int selectedPosition;
    // Id of the resume whose delete was last confirmed; the delete reply removes the row with it.
    public String deleteResumeId;

    @Override
    public void setRootView() {
        binding = RecruitResumeReceivedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registering here lets onRecruitMethodEvent receive events for the activity's whole life;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the base failure view starts again at page 0, with the loading view shown.
        reloadData();
    }

    @Override
    public void dispatchNetResponse(String err, int code, String msg, Object datas) {
        super.dispatchNetResponse(err, code, msg, datas);
        switch (code) {
            case 593956: {
                // Loading is finished before any branch so the refresh or load-more indicator
                // always stops. On page 0 a failure replaces the list with the load view and its
                // retry; on later pages only load-more is marked failed.
                binding.recruitResumeReceivedAutolayout.finishLoading();
                if (err.equals("500")) {
                    binding.recruitResumeLoadview.hideAll();
                    binding.recruitResumeTopLayout.setVisibility(View.VISIBLE);
                    // datas is cast to the page of RecruitResumeListBean rows; setData handles
                    // null and short pages.
                    setData((List) datas);
                } else if (err.equals("-1")) {
                    if (pageIndex == 0) {
                        binding.recruitResumeLoadview.showFailureMsg(Messages.loadFailedCheckNetwork());
                        // The retry keeps the current pageIndex, which is 0 in this branch.
                        binding.recruitResumeLoadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                            @Override
                            public void onclick() {
                                binding.recruitResumeLoadview.showLoading();
                                loadResumes();
                            }
                        });
                    } else {
                        binding.recruitResumeReceivedAutolayout.showLoadFailed();
                    }
                } else {if (pageIndex == 0) {
                    if (datas != null) {
                        binding.recruitResumeLoadview.showFailureMsg(datas.toString());
                    } else {
                        binding.recruitResumeLoadview.showFailure();
                    }
                    binding.recruitResumeLoadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                        @Override
                        public void onclick() {
                            binding.recruitResumeLoadview.showLoading();
                            loadResumes();
                        }
                    });
                } else {
                    binding.recruitResumeReceivedAutolayout.showLoadFailed();
                }
                }
                break;
            }
            case 593957: {
                // Closes the progress dialog opened by operateResume or inviteResume before any
                // branch runs.
                cancelProgressDialog();
                if (err.equals("500")) {
                    handleOperationResult();
                } else if (err.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), datas);
                break;
            }
            case 593968: {
                cancelProgressDialog();
                if (err.equals("500")) {
                    try {
                        // The reply text is parsed as JSON. Its message field, or an empty string
                        // if it is absent, becomes the SMS body sent to the mobile of the row at
                        // selectedPosition.
                        JSONObject json = new JSONObject(datas.toString());
                        String message = json.optString("message");
                        AppHelper.sendSms(mContext, resumes.get(selectedPosition).mobile, message);
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only logged; no message is started and
                        // no toast shows.
                        Logger.logDebugWithTag("TAG", "Recruit get phone is error!----------------");
                    }
                } else if (err.equals("-1")) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                }
                else AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), datas);
                break;
            }
        }
    }

    @Override
    public void initData() {
        normalColor = SkinTheme.getInstance().getDarkTextColor();
        selectedColor = SkinTheme.getInstance().getThemeColorValue();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("收到简历");
        ViewStyles.applyTransparentBackground(binding.recruitPostInvateTv);

        int screenHeight = NavigationBarUtils.getScreenHeight(mContext);
        // Back-to-top threshold of one and a half screens, for example 2400 pixels on a 1600-pixel
        // screen.
        scrollThreshold = (int) (screenHeight * 1.5);

        // user may be null if nothing is stored under that key. Every request method then returns
        // early, so the list stays on its loading view.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        //页面一开始设置初始值
        refreshReadStateText();
        refreshStateText();
        refreshDeliverTimeText();

        resumes = new ArrayList<>();
        // The adapter gets this same list object, which later code changes in place before
        // notifying.
        adapter = new ResumeListAdapter(mContext, (ArrayList) resumes);
        binding.recruitResumeReceivedAutolayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row view carries its index in resumes as its tag; the tap opens the detail
                // screen with resumeId and the row id as text.
                int position = (int) v.getTag();
                RecruitPersonHuntingInfoActivity.startMore(mContext, resumes.get(position).resumeId, resumes.get(position).id+"", true);
            }
        });

        adapter.setCheckListener(new DownloadRecruitAdapter.OnCheckListener() {
            @Override
            public void onCheck(int id) {
                // onCheck receives a row index and toggles that row's ischeck. The list, the
                // selected count and the invite button's look are then refreshed.
                resumes.get(id).ischeck = !resumes.get(id).ischeck;
                binding.recruitResumeReceivedAutolayout.notifyAdapterDataChanged();
                updateSelectedCount();
            }
        });

        adapter.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedPosition is stored before the menu opens, so both items act on this row.
                // deliveryState 2 labels the first item as cancel-alternate; any other state
                // labels it add-alternate.
                selectedPosition = (int) v.getTag();
                String actionText = resumes.get(selectedPosition).deliveryState == 2 ? "取消备选" : "加入备选";

                actionDialog = new BottomMenuDialog.Builder(mContext)
                        .addItem(actionText, new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // The state is read again when the item is tapped: state 2 sends
                                // action 3 and any other state sends action 1.
                                if (resumes.get(selectedPosition).deliveryState == 2) {
                                    pendingAction = 3;
                                } else {
                                    pendingAction = 1;
                                }
                                operateResume(resumes.get(selectedPosition).id + "", pendingAction);
                                actionDialog.dismiss();
                            }
                        })
                        .addItem("删除简历", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // pendingAction becomes 2 as soon as delete is chosen, before the
                                // user confirms.
                                pendingAction = 2;
                                phoneDialog =
                                        DialogHelper.Dialogs.confirmDeleteSimple
                                                (mContext,
                                                        new VoidCallback()
                                                        {
                                                            @Override
                                                            public void onCallBack()
                                                            {
                                                                // The id is taken at confirmation, so the reply
                                                                // removes the row with this id even if row positions
                                                                // have shifted since.
                                                                deleteResumeId = resumes.get(selectedPosition).id + "";
                                                                operateResume(deleteResumeId, pendingAction);
                                                            }
                                                        });

                                // The bottom menu closes while the confirmation dialog stays open.
                                actionDialog.dismiss();
                            }
                        })
                        .create();

                actionDialog.show();
            }
        });

        adapter.setInterviewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = (int) v.getTag();
                // Invite sends the row's resumeId and jobid; selectedPosition stays set for the
                // SMS step in the 593968 branch.
                inviteResume(resumes.get(selectedPosition).resumeId, resumes.get(selectedPosition).jobid+"");
            }
        });


        adapter.setCallListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The callback captures this local position, so it dials the tapped row's number
                // regardless of selectedPosition.
                int position = (int) v.getTag();
                phoneDialog =
                        DialogHelper.Dialogs.showCallPhoneDialog
                                (mContext,
                                        resumes.get(position).mobile,
                                        new VoidCallback()
                                        {
                                            @Override
                                            public void onCallBack()
                                            {
                                                // The dialog is closed first, then
                                                // requestPhonePerssion receives the number.
                                                phoneDialog.dismiss();
                                                requestPhonePerssion(resumes.get(position).mobile);
                                            }
                                        });
            }
        });

        binding.recruitResumeReceivedAutolayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 0 without the full-page loading view.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests the pageIndex that setData advanced after the last full page.
                loadResumes();
            }
        });

        binding.recruitResumeReceivedAutolayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy adds up across scroll events; resetListScroll sets it back to zero when the
                // list jumps to the top.
                scrollDistance += dy;
                if (scrollDistance > scrollThreshold) {
                    binding.recruitMeanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.recruitMeanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        // First load starts at page 0 with every filter at index 0. updateSelectedCount then gives
        // the invite button its dimmed look.
        reloadData();
        updateSelectedCount();

        binding.recruitMeanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetListScroll();
            }
        });

        binding.recruitPostInvateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteSelected();
            }
        });

        binding.recruitResumeStateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReadStatePopup();
            }
        });

        binding.recruitSexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStatePopup();
            }
        });

        binding.recruitDeliveryTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeliverTimePopup();
            }
        });
    }

    /**
     * Filter changes and failure retries come here: the full-page loading view shows, then loading
     * restarts at page 0.
     */
    public final void reloadData() {
        binding.recruitResumeLoadview.showLoading();
        pullDown();
    }

    /**
     * Restarts at page 0 without touching the load view; setData clears the list when that page
     * returns.
     */
    private void pullDown() {
        pageIndex = 0;
        loadResumes();
    }

    /**
     * Sends the request for pageIndex with the three filter indexes, and the reply arrives in
     * dispatchNetResponse. With no stored user, no request is made.
     */
    public final void loadResumes() {
        if (user == null) return;
        RecruiRequestHelper.recruitWorkCompanyResume(this, user.id, pageIndex, stateIndex, deliverTimeIndex, readStateIndex);
    }

    /**
     * Bounds are set before setCompoundDrawables, which draws a drawable at its own bounds. The
     * arrow goes at the right of the label, pointing up while a popup is open.
     */
    private void setArrowIndicator(boolean isUp, TextView target) {
        if (isUp) {
            Drawable arrowUp = mContext.getDrawable(R.mipmap.recruit_up1);
            arrowUp.setBounds(0, 0, arrowUp.getMinimumWidth(), arrowUp.getMinimumHeight());
            target.setCompoundDrawables(null, null, arrowUp, null);
        } else {
            Drawable arrowDown = mContext.getDrawable(R.mipmap.rectuit_down1);
            arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
            target.setCompoundDrawables(null, null, arrowDown, null);
        }
    }

    /**
     * A page 0 reply clears the list and scrolls to the top. For example, 10 rows at page 0 move
     * pageIndex to 1 and reopen load-more; a next page of 4 rows leaves pageIndex at 1 and shows
     * no more data.
     */
    private void setData(List data) {
        if (pageIndex == 0) {
            resumes.clear();
            resetListScroll();
        }
        if (data != null && data.size() > 0) {
            resumes.addAll(data);
        }

        if (data != null && data.size() >= 10) {
            pageIndex += 1;
            binding.recruitResumeReceivedAutolayout.resetLoadStatus();
        } else {
            binding.recruitResumeReceivedAutolayout.showNoMoreData();
        }

        // The empty view shows only when page 0 returned fewer than 10 rows, so pageIndex stayed
        // 0, and nothing is listed.
        if (pageIndex == 0 && resumes.size() == 0) {
            binding.recruitResumeLoadview.showNoData();
        }
        binding.recruitResumeReceivedAutolayout.notifyAdapterDataChanged();
        // Recounted because the list may have been cleared, which drops any earlier checks.
        updateSelectedCount();
    }

    public void inviteSelected() {
        // Collects the ids of checked rows in list order. With none checked, a toast asks for at
        // least one and nothing is launched.
        ArrayList<String> ids = new ArrayList<>();
        if (resumes != null) {
            for (RecruitResumeListBean resume : resumes) {
                if (resume.ischeck) {
                    ids.add(resume.id + "");
                }
            }
        }

        if (ids.isEmpty()) {
            MessageUtils.showToastText(mContext, "请至少选择一项");
            return;
        }
        RecruitInvateInfoActivity.launch(mContext, ids, 1);
    }

    /**
     * Jumps to the first row and zeroes scrollDistance so the back-to-top view hides until the
     * threshold is passed again.
     */
    public void resetListScroll() {
        binding.recruitResumeReceivedAutolayout.scrollToPositionAt(0);
        scrollDistance = 0;
        binding.recruitMeanUp.setVisibility(View.GONE);
    }

    private void refreshStateText() {
        // Index 0 shows the resource label in place of the options entry; any other index shows
        // its option.
        if (stateIndex == 0) {
            binding.recruitSexTv.setText(getResources().getString(R.string.recruit_sex_state));
        } else {
            binding.recruitSexTv.setText(stateOptions[stateIndex]);
        }
    }

    public final void refreshDeliverTimeText() {
        if (deliverTimeIndex == 0) {
            binding.recruitDeliveryTimeTv.setText(getResources().getString(R.string.recruit_deliver_time_state));
        } else {
            binding.recruitDeliveryTimeTv.setText(deliverTimeOptions[deliverTimeIndex]);
        }
    }

    public final void refreshReadStateText() {
        if (readStateIndex == 0) {
            binding.recruitResumeStateTv.setText(getResources().getString(R.string.recruit_resume_read_state));
        } else {
            binding.recruitResumeStateTv.setText(readStateOptions[readStateIndex]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Counts checked rows and shows the total. The invite button gets a rounded background that is
     * opaque when at least one row is checked and half transparent, with alpha 0x80, when none is.
     */
    private void updateSelectedCount() {
        int selectedCount = 0;
        if (resumes != null) {
            for (RecruitResumeListBean resume : resumes) {
                if (resume.ischeck) selectedCount++;
            }
        }
        binding.recruitPostSelectednumTv.setText("已选：" + selectedCount);

        if (selectedCount > 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(20);
            drawable.setColor(Color.parseColor("#FFFF6954"));
            binding.recruitPostInvateTv.setBackgroundDrawable(drawable);
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(20);
            drawable.setColor(Color.parseColor("#80FF6954"));
            binding.recruitPostInvateTv.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Builds a new adapter and popup below typeViewLine with the current index marked. Choosing an
     * item stores the index, relabels, closes the popup and reloads from page 0. The dismiss
     * listener restores the down arrow and normal color however the popup closes.
     */
    public void showDeliverTimePopup() {
        popupAdapter = new ConditionItemAdapter(mContext, deliverTimeIndex, deliverTimeOptions);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                deliverTimeIndex = position;
                refreshDeliverTimeText();
                popupWindow.dismiss();
                reloadData();
            }
        }, popupAdapter, deliverTimeIndex);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIndicator(false, binding.recruitDeliveryTimeTv);
                binding.recruitDeliveryTimeTv.setTextColor(normalColor);
            }
        });
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowIndicator(true, binding.recruitDeliveryTimeTv);
        binding.recruitDeliveryTimeTv.setTextColor(selectedColor);
    }

    public void showReadStatePopup() {
        // Same flow as the delivery-time popup, applied to readStateIndex and its label.
        popupAdapter = new ConditionItemAdapter(mContext, readStateIndex, readStateOptions);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                readStateIndex = position;
                refreshReadStateText();
                popupWindow.dismiss();
                reloadData();
            }
        }, popupAdapter, readStateIndex);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIndicator(false, binding.recruitResumeStateTv);
                binding.recruitResumeStateTv.setTextColor(normalColor);
            }
        });
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowIndicator(true, binding.recruitResumeStateTv);
        binding.recruitResumeStateTv.setTextColor(selectedColor);
    }

    public void showStatePopup() {
        // Same flow as the delivery-time popup, applied to stateIndex and its label.
        popupAdapter = new ConditionItemAdapter(mContext, stateIndex, stateOptions);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stateIndex = position;
                refreshStateText();
                popupWindow.dismiss();
                reloadData();
            }
        }, popupAdapter, stateIndex);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIndicator(false, binding.recruitSexTv);
                binding.recruitSexTv.setTextColor(normalColor);
            }
        });
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowIndicator(true, binding.recruitSexTv);
        binding.recruitSexTv.setTextColor(selectedColor);
    }

    //邀请简历
    public final void inviteResume(String resumeId, String id) {
        // Without a user, no request is made and no progress dialog opens.
        if (user == null) return;
        showProgressDialog();
        RecruiRequestHelper.recuritWorkComResumeInvite(this, user.id, resumeId, id);
    }

    private void operateResume(String id, int operateData) {
        // Sends the action code with the row id; the 593957 branch of dispatchNetResponse closes
        // the progress dialog and calls handleOperationResult.
        if (user == null) return;
        showProgressDialog();
        RecruiRequestHelper.recruitWorkComResumeOperate(this, user.id, id, operateData);
    }

    /**
     * This reads pendingAction and selectedPosition as they are when the response arrives. A row
     * tap that changes either while a request is open applies the result to that other row or
     * action (a delete matches deleteResumeId instead of the row).
     */
    private void handleOperationResult() {
        // Action 3 sets state 1. Action 1 posts code 1052709 only if the row was in state 0, then
        // sets state 2.
        if (pendingAction == 3) {
            resumes.get(selectedPosition).deliveryState = 1;
            binding.recruitResumeReceivedAutolayout.notifyAdapterDataChanged();
            AppToast.showShort(mContext, "已取消备选");
        } else if (pendingAction == 1) {
            if (resumes.get(selectedPosition).deliveryState == 0) {
                EventBus.getDefault().post(new KeyedObject(null, 1052709));
            }
            resumes.get(selectedPosition).deliveryState = 2;
            binding.recruitResumeReceivedAutolayout.notifyAdapterDataChanged();
            AppToast.showShort(mContext, "加入备选成功");
        } else if (pendingAction == 2) {
            // Acts on the row whose id matches the confirmed delete, if still listed. The state is
            // checked before the row is removed, because the removal drops the state this test
            // needs.
            for (int i = 0; i < resumes.size(); i++) {
                if ((resumes.get(i).id + "").equals(deleteResumeId)) {
                    if (resumes.get(i).deliveryState == 0) {
                        EventBus.getDefault().post(new KeyedObject(null, 1052709));
                    }
                    resumes.remove(i);
                    break;
                }
            }
            // The refresh and toast run even if no row matched, for example when an event had
            // already removed it.
            binding.recruitResumeReceivedAutolayout.notifyAdapterDataChanged();
            AppToast.showShort(mContext, "删除成功");
            showEmptyViewIfNeeded();
        }
    }

    /**
     * Only a null or empty list changes the view; otherwise the load view is left as it is.
     * Tapping refresh shows loading and reloads page 0.
     */
    private void showEmptyViewIfNeeded() {
        if (resumes == null || resumes.isEmpty()) {
            binding.recruitResumeLoadview.showNoDataMsgContent("暂无简历数据", "点击刷新");
            binding.recruitResumeLoadview.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
                @Override
                public void onclick() {
                    pageIndex = 0;
                    binding.recruitResumeLoadview.showLoading();
                    pullDown();
                }
            });
        }
    }

    /**
     * Runs on the main thread so list changes and notifications happen on the UI thread. Each code
     * acts on the first row whose resumeId equals the event key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject e) {
        if (e == null) return;
        // Codes 1052708 and 1052713 set state 1, and 1052712 sets state 2. Each posts 1052709 only
        // when the state actually changes, so a repeated event posts nothing.
        if (e.code == 1052708) {
            for (int i = 0; i < resumes.size(); i++) {
                if (e.key.equals(resumes.get(i).resumeId) && resumes.get(i).deliveryState != 1) {
                    resumes.get(i).deliveryState = 1;
                    EventBus.getDefault().post(new KeyedObject(null, 1052709));
                    binding.recruitResumeReceivedAutolayout.notifyAdapterDataChanged();
                    break;
                }
            }
        } else if (e.code == 1052712) {
            for (int i = 0; i < resumes.size(); i++) {
                if (e.key.equals(resumes.get(i).resumeId) && resumes.get(i).deliveryState != 2) {
                    resumes.get(i).deliveryState = 2;
                    EventBus.getDefault().post(new KeyedObject(null, 1052709));
                    binding.recruitResumeReceivedAutolayout.notifyAdapterDataChanged();
                    break;
                }
            }
        } else if (e.code == 1052713) {
            for (int i = 0; i < resumes.size(); i++) {
                if (e.key.equals(resumes.get(i).resumeId) && resumes.get(i).deliveryState != 1) {
                    resumes.get(i).deliveryState = 1;
                    EventBus.getDefault().post(new KeyedObject(null, 1052709));
                    binding.recruitResumeReceivedAutolayout.notifyAdapterDataChanged();
                    break;
                }
            }
        } else if (e.code == 1052720) {
            // Code 1052720 removes the first matching row without posting, then shows the empty
            // view if the list is now empty.
            for (int i = 0; i < resumes.size(); i++) {
                if (e.key.equals(resumes.get(i).resumeId)) {
                    resumes.remove(i);
                    binding.recruitResumeReceivedAutolayout.notifyAdapterDataChanged();
                    break;
                }
            }
            showEmptyViewIfNeeded();
        }
    }
}
