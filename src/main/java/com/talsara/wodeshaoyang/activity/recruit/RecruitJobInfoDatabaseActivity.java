/*
 * Shows a paged, filterable list of resumes and lets the user tick items and spend a download
 * quota on them. initWidget builds the lists and listeners, then initLoading and pullDown reset to
 * page 0 and call requestResumeList. dispatchNetResponse routes each reply by method code, and
 * bindListData merges a page into resumeList and refreshes the filter sources. The age, sex, area
 * and position pickers each change one filter field and reload from page 0. Downloads keep the
 * selected ids in pendingIds across the purchase flow, and EventBus events adjust downloadQuota
 * and remove resumes handled on other screens.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitAreaBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitEtpVipBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobInfoDatabaseBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobResumeItemEntity;
import com.talsara.wodeshaoyang.data.recruit.RecruitWantIndexBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.recruit.adapter.AreaAdapter;
import app.recruit.adapter.ConditionItemAdapter;
import app.recruit.adapter.DownloadRecruitAdapter;
import app.recruit.adapter.ResumeAdapter;
import app.callback.VoidCallback;
import app.binding.RecruitJobDatabaseBinding;
import app.dialog.RecruitPostDialog;
import app.util2.NavigationBarUtils;
import app.event.CodeData;
import app.event.KeyedObject;
import app.popup.JobLabelPopupWindow;
import app.strings.Messages;
import app.map.MessageUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.PopupWindowUtils;
import app.util.RecruitListHelper;
import app.util.SkinTheme;
import app.timer.ListPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 找人才简历列表（已废弃）。
 */
@Deprecated
public class RecruitJobInfoDatabaseActivity extends BaseTitleBarActivity2 {

    /**
     * View binding created in setRootView; every view access below goes through it, so it needs to
     * be set before initWidget uses it.
     */
    public RecruitJobDatabaseBinding binding;

    /**
     * User read from the application cache in initWidget; its id goes with every list, publish and
     * download request, and downloadResumes returns early when it is null.
     */
    public LoginBean loginUser;

    /**
     * Popup currently opened by the age, sex or area picker; each picker replaces it so its item
     * click listener can dismiss it.
     */
    public ListPopup popupWindow;
    public ConditionItemAdapter popupAdapter;

    /**
     * Backing list given to ResumeAdapter in initWidget; it is cleared and filled in place and
     * never reassigned after that.
     */
    public List<RecruitJobResumeItemEntity> resumeList;
    public List<RecruitAreaBean> areaList;
    /**
     * Position labels; unlike the other lists it is reassigned with the result of
     * RecruitListHelper.ensureSubLabels after each refill.
     */
    public List<RecruitJobLabelBean> positionList;
    public ResumeAdapter adapter;
    public AreaAdapter areaAdapter;

    /**
     * Selected positions in ageNames, sexNames and areaList; for age and sex, 0 makes the text
     * view show its default resource string instead of the array entry.
     */
    public int ageIndex;
    public int sexIndex;
    public int areaIndex;
    public String[] ageNames;
    public String[] sexNames = RecruitListHelper.genderOptions();
    /**
     * Id of the selected area as a string, sent with each list request; set from areaList both
     * when a page arrives and when the area picker is used.
     */
    public String areaId;


    /**
     * Position filter ids built by showLabelFilter; both are null until a label is chosen.
     */
    public String parentPositionId, positionId;

    /**
     * Last map returned by the label popup, from parent label id to chosen sub label, passed into
     * the next JobLabelPopupWindow.
     */
    public HashMap<String, RecruitJobLabelSubBean> selectedLabels;

    public RecruitWantIndexBean wantIndexBean;
    /**
     * Remaining downloads: set from the first page of each reload, reduced by downloads and raised
     * by purchase events.
     */
    public int downloadQuota;
    /**
     * Ids of resumes awaiting download; set when a download is started or deferred for a purchase,
     * and cleared after removal or when the user opens another screen, so a later purchase event
     * does not download an old selection.
     */
    public List<String> pendingIds;
    public int checkedCount = 0;
    /**
     * Sum of dy from the scroll listener, compared with scrollThreshold to show the back-to-top
     * button; resetScroll sets it back to 0.
     */
    public int scrollOffset = 0;
    public int scrollThreshold = 0;
    /**
     * Page to request next; 0 means a fresh load, and bindListData increments it only after a full
     * page.
     */
    public int pageIndex = 0;
    /**
     * Sort flag sent with each request: 1 until a reply has supplied age names, areas and
     * positions, then 0.
     */
    public int sortType = 1;
    /**
     * Filter label colors for a closed and an open picker; both are set in initData.
     */
    public int normalTextColor;
    public int activeTextColor;

    /**
     * 请求找人才列表数据
     */
    private void requestResumeList() {
        // ageIndex is sent as a string and sexIndex as an int; loginUser must already be loaded,
        // since its id is read here.
        RecruiRequestHelper.recruitWorkResumeList(this, areaId, parentPositionId, positionId, ageIndex + "", sexIndex, "", pageIndex, sortType, loginUser.id);
    }

    /**
     * 页面初始化加载
     */
    private void initLoading() {
        // Shows the loading view, then reloads from page 0; every filter change and the retry
        // callback come through here.
        binding.jobDatabaseLoadView.showLoading();
        pullDown();
    }

    /**
     * 绑定列表数据
     */
    private void bindListData(RecruitJobInfoDatabaseBean model) {
        // A null model leaves the list and views unchanged.
        if (model == null) {
            return;
        }
        // pageIndex is still 0 here only for the first page of a load, because it is incremented
        // further down; so the old list, quota and scroll position are reset once per reload.
        if (pageIndex == 0) {
            resumeList.clear();
            downloadQuota = model.usedown;
            resetScroll();
        }

        List<RecruitJobResumeItemEntity> pagedList = model.resumelist;
        // A page of 10 or more counts as full and may have a successor: with 10 items pageIndex
        // goes from 0 to 1 and the next onLoadMore asks for page 1; with 7 items pageIndex stays
        // and the layout shows no more data.
        if (pagedList != null && pagedList.size() >= 10) {
            pageIndex += 1;
            binding.jobDatabaseAutoLayout.resetLoadStatus();
        } else {
            binding.jobDatabaseAutoLayout.showNoMoreData();
        }

        if (pagedList != null && pagedList.size() > 0) {
            resumeList.addAll(pagedList);
        }

        // Recount checked items because the list has just changed, for example after being cleared
        // on a first page.
        updateSexText();
        updateCheckedState();

        String[] ages = model.agelist;
        // Age names replace the array only when the reply carries them, so pages without them keep
        // the picker working.
        if (ages != null) {
            ageNames = ages;
            updateAgeText();
        }
        List<RecruitAreaBean> areas = model.workarealist;
        if (areas != null && areas.size() > 0) {
            areaList.clear();
            areaList.addAll(model.workarealist);
            // Keeps the current areaIndex across reloads and rereads its id and name from the new
            // list; relies on areaIndex being within that list.
            areaId = "" + areaList.get(areaIndex).id;
            binding.jobAreaTv.setText(areaList.get(areaIndex).areaName);
        }
        List<RecruitJobLabelBean> positions = model.positionlist;
        if (positions != null && positions.size() > 0) {
            positionList.clear();
            positionList.addAll(model.positionlist);
            positionList = RecruitListHelper.ensureSubLabels(positionList);
        }
        // Once all three filter sources are known, later requests go out with sortType 0.
        if (ageNames != null && areaList.size() > 0 && positionList.size() > 0) {
            sortType = 0;
        }
        // After a first page with fewer than 10 items pageIndex is still 0, so an empty list here
        // means the load returned nothing.
        if (pageIndex == 0 && resumeList.size() == 0) {
            binding.jobDatabaseLoadView.showNoData();
        }

        // A single refresh at the end covers clearing, appending and check state.
        binding.jobDatabaseAutoLayout.notifyAdapterDataChanged();
    }

    /**
     * 加载列表为空布局
     */
    private void showEmptyView() {
        // Acts only on an empty list; clicking the no-data view does the same as initLoading.
        if (resumeList == null || resumeList.isEmpty()) {
            binding.jobDatabaseLoadView.showNoDataMsgContent("暂无简历数据", "点击刷新");
            binding.jobDatabaseLoadView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
                @Override
                public void onclick() {
                    pageIndex = 0;
                    binding.jobDatabaseLoadView.showLoading();
                    pullDown();
                }
            });
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry after a failed load restarts from page 0 with the loading view.
        initLoading();
    }

    @Override
    public void initData() {
        // Colors read once from SkinTheme; the pickers switch filter labels between them.
        normalTextColor = SkinTheme.getInstance().getDarkTextColor();
        activeTextColor = SkinTheme.getInstance().getThemeColorValue();
    }

    @Override
    public void dispatchNetResponse(String responseState, int methodCode, String responseMsg, Object data) {
        // The base class handles the response first, then the method code selects the branch.
        super.dispatchNetResponse(responseState, methodCode, responseMsg, data);
        switch (methodCode) {
            // Reply carrying a RecruitWantIndexBean: on "500", usepublish 0 opens
            // RecruitBuyNumServiceActivity with 1, any other value shows a RecruitPostDialog for
            // the bean; "-1" shows the generic error toast.
            case 593936:
                loadSuccess();
                if (responseState.equals("500")) {
                    wantIndexBean = (RecruitWantIndexBean) data;
                    if (wantIndexBean == null) {
                        return;
                    }

                    if (wantIndexBean.usepublish == 0) {
                        RecruitBuyNumServiceActivity.start(mContext, 1, false);
                    } else {
                        RecruitPostDialog dialog = new RecruitPostDialog(this, wantIndexBean);
                        dialog.show();
                    }
                } else if (responseState.equals("-1")) {
                    MessageUtils.showToastText(mContext, Messages.errorMessage());
                }

                break;
            case 593959:
                // Loading and no-data states are hidden first; on "500" the bean goes to
                // bindListData, on "-1" a toast shows, and any other state passes the current
                // pageIndex to loadFailure.
                binding.jobDatabaseLoadView.hideAll();
                if (responseState.equals("500")) {
                    binding.jobDatabaseAutoLayout.finishLoading();
                    binding.jobDatabaseLayout.setVisibility(View.VISIBLE);
                    bindListData((RecruitJobInfoDatabaseBean) data);
                } else if (responseState.equals("-1")) {
                    MessageUtils.showToastText(mContext, Messages.errorMessage());
                } else {
                    loadFailure(pageIndex);
                }
                break;
            case 593961:
                // Download reply: "500" and "505" both remove the pending resumes from the list;
                // "502" shows the message and opens RecruitBuyNumServiceActivity with 3, the same
                // entry onDownloadClick uses when the quota is short.
                cancelProgressDialog();
                if (responseState.equals("500")) {
                    MessageUtils.showToastText(mContext, "下载成功");
                    removeDownloadedResumes();
                } else if (responseState.equals("-1")) {
                    MessageUtils.showToastText(mContext, Messages.errorMessage());
                } else if (responseState.equals("505")) {
                    removeDownloadedResumes();
                    AppHelper.showToastOrFallback(mContext, Messages.fallbackMessage(), data);
                } else if (responseState.equals("502")) {
                    AppHelper.showToastOrFallback(mContext, Messages.fallbackMessage(), data);
                    RecruitBuyNumServiceActivity.start(mContext, 3, false);
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.fallbackMessage(), data);
                }
                break;
        }
    }

    private void updateCheckedState() {
        // Counts checked items, shows the count, and gives the download button a fully opaque
        // background when at least one is checked and the same color at reduced alpha when none
        // is.
        checkedCount = 0;
        if (resumeList != null) {
            for (RecruitJobResumeItemEntity item : resumeList) {
                if (item.ischeck) {
                    checkedCount++;
                }
            }
        }
        binding.postSelectedNumTv.setText("已选：" + checkedCount);
        if (checkedCount > 0) {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(20);
            bg.setColor(Color.parseColor("#FFFF6954"));
            binding.postDownTv.setBackgroundDrawable(bg);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(20);
            bg.setColor(Color.parseColor("#80FF6954"));
            binding.postDownTv.setBackgroundDrawable(bg);
        }
    }

    private void removeDownloadedResumes() {
        // Quota drops by pendingIds.size(), e.g. 5 left and 2 ids gives 3. Matches are collected
        // first and removed after both loops, since removing from resumeList while iterating it
        // would throw ConcurrentModificationException; each match is also posted as KeyedObject
        // 1052711 with its download entity.
        if (pendingIds != null) {
            downloadQuota -= pendingIds.size();
            List<RecruitJobResumeItemEntity> toRemove = new ArrayList<>();
            for (String id : pendingIds) {
                for (RecruitJobResumeItemEntity item : resumeList) {
                    if (id.equals("" + item.id)) {
                        EventBus.getDefault().post(new KeyedObject(1052711, RecruitListHelper.toDownloadEntity(item)));
                        toRemove.add(item);
                    }
                }
            }
            for (RecruitJobResumeItemEntity item : toRemove) {
                resumeList.remove(item);
            }
            binding.jobDatabaseAutoLayout.notifyAdapterDataChanged();
            // Clearing pendingIds stops a later purchase event from downloading these ids again.
            pendingIds = null;
            showEmptyView();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("找人才");
        setRightIcon(SkinTheme.getInstance().getThemeIcon2());
        // Leaving for search or, below, for a resume's details clears pendingIds, so a purchase
        // event received later does not start a download of an old selection.
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                pendingIds = null;
                ActivityLauncher.startActivityClearTop(mContext, RecruitSearchActivity.class);
            }
        });
        //计算回到顶部按钮显示的高度
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        // The lists must exist before the adapter is built and before any reply reaches
        // bindListData.
        areaList = new ArrayList<>();
        positionList = new ArrayList<>();
        resumeList = new ArrayList<>();

        // Loaded before initLoading at the end of this method, because requestResumeList reads
        // loginUser.id.
        loginUser = (LoginBean) BaseApplication.getInstance().getCache(mContext).getAsObject("APP_USER_KEY");

        adapter = new ResumeAdapter(mContext, resumeList);
        binding.jobDatabaseAutoLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1));
        binding.jobDatabaseAutoLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view tag is read as the item position in resumeList.
                int position = (int) v.getTag();
                pendingIds = null;
                RecruitPersonHuntingInfoActivity.start32(mContext, "" + resumeList.get(position).id, null, true);
            }
        });
        binding.jobDatabaseAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts at page 0; load more reuses pageIndex, which
                // bindListData has already advanced after a full page.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestResumeList();
            }
        });

        binding.jobDatabaseAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollThreshold is 1.5 screen heights: with a 2000 px screen it is 3000, so the
                // button appears once the summed dy passes 3000 and hides when scrolling back
                // under it.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    binding.meanUpIv.setVisibility(View.VISIBLE);

                } else {
                    binding.meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        //item选中
        adapter.setCheckListener(new DownloadRecruitAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                // Toggles the item in place, then redraws and recounts so the counter and button
                // background follow.
                RecruitJobResumeItemEntity item = resumeList.get(position);
                item.ischeck = !item.ischeck;
                binding.jobDatabaseAutoLayout.notifyAdapterDataChanged();
                updateCheckedState();
            }
        });
        binding.jobPositionTv.setText(getResources().getString(R.string.recruit_job_position_state));
        // Puts the counter and button into the unchecked state before the first load.
        updateCheckedState();
        initLoading();

        binding.postDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadClick();
            }
        });
        binding.meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetScroll();
            }
        });
        binding.jobAreaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPicker();
            }
        });

        binding.jobPositionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLabelFilter();
            }
        });
        binding.jobAgeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgePicker();
            }
        });
        binding.jobSexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexPicker();
            }
        });
        binding.publishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruiRequestHelper.recruitWorkAttracIndex(RecruitJobInfoDatabaseActivity.this, loginUser.id);
            }
        });
        //我发布的人才需求
        binding.mineIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.startActivityClearTop(mContext, RecruitWantPeopleActivity.class);
            }
        });
    }

    public void onDownloadClick() {
        // Needs at least one checked item. When the quota is smaller than the count, e.g. 2 left
        // and 3 checked, the ids are kept in pendingIds and RecruitBuyNumServiceActivity opens
        // with 3; a later purchase event raises the quota and downloads them. Otherwise a dialog
        // shows the remaining quota and, on confirm, the checked ids are collected and downloaded.
        if (checkedCount <= 0) {
            MessageUtils.showToastText(mContext, "请至少选择一项");
            return;
        }

        int remaining = downloadQuota;
        if (remaining < checkedCount) {
            List<String> ids = new ArrayList<>();
            for (RecruitJobResumeItemEntity item : resumeList) {
                if (item.ischeck) {
                    ids.add("" + item.id);
                }
            }
            pendingIds = ids;
            RecruitBuyNumServiceActivity.start(mContext, 3, false);
        } else {
            DialogHelper.Dialogs.showDownloadResumeDialog(mContext, remaining, new VoidCallback() {
                @Override
                public void onCallBack() {
                    List<String> ids = new ArrayList<>();
                    for (RecruitJobResumeItemEntity item : resumeList) {
                        if (item.ischeck) {
                            ids.add("" + item.id);
                        }
                    }
                    pendingIds = ids;
                    downloadResumes(ids);
                }
            });
        }
    }

    private void downloadResumes(List<String> ids) {
        // No request goes out without a user; the progress dialog is closed in the download reply
        // branch.
        if (loginUser == null) return;
        showProgressDialog();
        RecruiRequestHelper.recruitWorkComDownResumeNew(this, loginUser.id, ids);
    }

    private void pullDown() {
        // Resetting pageIndex makes bindListData treat the reply as a first page.
        pageIndex = 0;
        requestResumeList();
    }


    public void showAgePicker() {
        // Opens only after a reply has supplied age names.
        if (ageNames == null) {
            return;
        }
        popupAdapter = new ConditionItemAdapter(mContext, ageIndex, ageNames);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the index, updates the label, dismisses (which restores arrow and color),
                // then reloads from the first page.
                ageIndex = position;
                updateAgeText();
                popupWindow.dismiss();
                initLoading();
            }
        }, popupAdapter, ageIndex);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIcon(false, binding.jobAgeTv);
                binding.jobAgeTv.setTextColor(normalTextColor);
            }
        });
        // Shown anchored at typeViewLine; the arrow flips up and the label takes the active color
        // until the popup is dismissed.
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowIcon(true, binding.jobAgeTv);
        binding.jobAgeTv.setTextColor(activeTextColor);
    }

    public final void updateAgeText() {
        // Index 0 shows the default resource string; e.g. ageIndex 2 shows ageNames[2].
        if (ageIndex == 0) {
            binding.jobAgeTv.setText(getResources().getString(R.string.recruit_age_state));
        } else {
            binding.jobAgeTv.setText(ageNames[ageIndex]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setRootView, so the bus keeps no reference after destroy.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject integerCodeEvent) {
        // Event 1052696: the quota drops by one but not below 0, so 0 stays 0; the first resume
        // whose id matches the key is posted as 1052711 and removed, the loop stops, and the empty
        // view is checked.
        if (integerCodeEvent == null) {
            return;
        }
        switch (integerCodeEvent.code) {
            case 1052696:
                downloadQuota = downloadQuota - 1;
                if (downloadQuota <= 0) {
                    downloadQuota = 0;
                }
                for (int i = 0; i < resumeList.size(); i++) {
                    if (integerCodeEvent.key.equals("" + resumeList.get(i).id)) {
                        EventBus.getDefault().post(new KeyedObject(1052711, RecruitListHelper.toDownloadEntity(resumeList.get(i))));
                        resumeList.remove(i);
                        binding.jobDatabaseAutoLayout.notifyAdapterDataChanged();
                        break;
                    }
                }
                showEmptyView();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData event) {
        // 1118225 adds event.data as an int to the quota and, if a download was deferred, starts
        // it with pendingIds; 1118229 adds totaldown from a RecruitEtpVipBean. Both ignore null
        // data.
        if (event == null) {
            return;
        }
        switch (event.code) {
            case 1118225:
                if (event.data != null) {
                    int downnum = (int) event.data;
                    downloadQuota = downloadQuota + downnum;
                    if (pendingIds != null) {
                        downloadResumes(pendingIds);
                    }
                }
                break;
            case 1118229:
                if (event.data != null) {
                    RecruitEtpVipBean entpvipBean = (RecruitEtpVipBean) event.data;
                    downloadQuota = downloadQuota + entpvipBean.totaldown;
                }
                break;
        }
    }

    public void showAreaPicker() {
        // Needs areas from a reply; a selection updates the text, areaId and adapter highlight
        // before reloading.
        if (areaList.size() == 0) {
            return;
        }
        areaAdapter = new AreaAdapter(mContext, areaList, areaIndex);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaIndex = position;
                binding.jobAreaTv.setText(areaList.get(areaIndex).areaName);
                areaId = "" + areaList.get(areaIndex).id;
                areaAdapter.setSelectedPosition(areaIndex);
                popupWindow.dismiss();
                initLoading();
            }
        }, areaAdapter, areaIndex);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIcon(false, binding.jobAreaTv);
                binding.jobAreaTv.setTextColor(normalTextColor);
            }
        });
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowIcon(true, binding.jobAreaTv);
        binding.jobAreaTv.setTextColor(activeTextColor);
    }

    public void showLabelFilter() {
        if (positionList == null || positionList.size() == 0) {
            return;
        }
        PopupWindow popup = new JobLabelPopupWindow(mContext, positionList, selectedLabels, new JobLabelPopupWindow.OnJobLabelSelectedListener() {
            // For each selected entry, the position whose id equals the key is found. Key "-1"
            // sets both ids to a single space and restores the default text. A sub label whose id
            // equals its parentId stands for the whole parent: both ids take that id and the text
            // shows the parent name. Otherwise the ids are parent and child and the text shows the
            // child. No sub label gives "0" and "".
            @Override
            public void onJobLabelSelected(HashMap map) {
                selectedLabels = map;
                Iterator<Map.Entry<String, RecruitJobLabelSubBean>> iterator = selectedLabels.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, RecruitJobLabelSubBean> entry = iterator.next();
                    String parentId = entry.getKey();
                    RecruitJobLabelSubBean sonLabel = entry.getValue();
                    for (int i = 0; i < positionList.size(); i++) {
                        if (parentId.equals(positionList.get(i).id)) {
                            if (parentId.equals("-1")) {
                                parentPositionId = " ";
                                positionId = " ";
                                binding.jobPositionTv.setText(getResources().getString(R.string.recruit_job_position_state));
                            } else {
                                if (sonLabel != null) {
                                    if (Objects.equals(sonLabel.id, sonLabel.parentId)) {
                                        parentPositionId = "" + sonLabel.id;
                                        positionId = "" + sonLabel.id;
                                        binding.jobPositionTv.setText(positionList.get(i).positionName);
                                    } else {
                                        parentPositionId = "" + sonLabel.parentId;
                                        positionId = "" + sonLabel.id;
                                        binding.jobPositionTv.setText(sonLabel.positionName);
                                    }
                                } else {
                                    // 未选择子标签
                                    parentPositionId = "0";
                                    positionId = "";
                                    binding.jobPositionTv.setText(getResources().getString(R.string.recruit_job_position_state));
                                }
                            }
                            break;
                        }
                    }
                }
                // The reload runs once, after all entries are applied.
                initLoading();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIcon(false, binding.jobPositionTv);
                binding.jobPositionTv.setTextColor(normalTextColor);
            }
        });
        PopupWindowUtils.showPopupAtLocation(popup, binding.typeViewLine, 0, 0);
        setArrowIcon(true, binding.jobPositionTv);
        binding.jobPositionTv.setTextColor(activeTextColor);
    }

    public void showSexPicker() {
        // Opens only once ageNames has been set by a reply; sexNames itself comes from
        // RecruitListHelper.genderOptions.
        if (ageNames == null) {
            return;
        }
        popupAdapter = new ConditionItemAdapter(mContext, sexIndex, sexNames);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sexIndex = position;
                updateSexText();
                popupWindow.dismiss();
                initLoading();
            }
        }, popupAdapter, sexIndex);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIcon(false, binding.jobSexTv);
                binding.jobSexTv.setTextColor(normalTextColor);
            }
        });
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowIcon(true, binding.jobSexTv);
        binding.jobSexTv.setTextColor(activeTextColor);
    }

    public final void updateSexText() {
        // Index 0 shows the default resource string, any other index the matching sexNames entry.
        if (sexIndex == 0) {
            binding.jobSexTv.setText(getResources().getString(R.string.recruit_sex_state));
        } else {
            binding.jobSexTv.setText(sexNames[sexIndex]);
        }

    }

    private void setArrowIcon(boolean open, TextView textView) {
        if (open) {
            Drawable hotIcon = mContext.getDrawable(R.mipmap.recruit_up1);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size; the up arrow is used while open, the down arrow when closed.
            hotIcon.setBounds(0, 0, hotIcon.getMinimumWidth(),
                    hotIcon.getMinimumHeight());
            textView.setCompoundDrawables(null, null, hotIcon, null);
        } else {
            Drawable hotIcon = mContext.getDrawable(R.mipmap.rectuit_down1);
            hotIcon.setBounds(0, 0, hotIcon.getMinimumWidth(),
                    hotIcon.getMinimumHeight());
            textView.setCompoundDrawables(null, null, hotIcon, null);
        }
    }

    public void resetScroll() {
        // Scrolls to the first item and zeroes scrollOffset, so the back-to-top check counts from
        // the top again.
        binding.jobDatabaseAutoLayout.scrollToPositionAt(0);
        scrollOffset = 0;
        binding.meanUpIv.setVisibility(View.GONE);

    }

    @Override
    public void setRootView() {
        binding = RecruitJobDatabaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registers the two @Subscribe handlers; onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }
}
