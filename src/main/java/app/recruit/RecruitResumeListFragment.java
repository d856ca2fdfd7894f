/*
 * Shows a paged list of resumes that can be filtered by area, job label, age and sex, and lets the
 * user tick resumes and download them against a remaining download quota. Every filter change and
 * every pull-to-refresh goes through resetAndPullDown or pullDown, which set pageIndex to 0 and
 * call requestResumeList; the answer comes back through dispatchNetResponse to bindResumeData.
 * bindResumeData fills the list and the filter data. A page-0 response also resets downloadQuota
 * and the scroll state. Downloads go from onDownloadClick either to a confirm dialog and
 * downloadResumes, or to the purchase page when the quota is too small; EventBus events and
 * removeDownloadedResumes then adjust the quota and drop downloaded items. checkedIds is shared
 * state: while it is non-null, a later purchase event resends the pending download.
 */
package app.recruit;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.recruit.RecruitBuyNumServiceActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPersonHuntingInfoActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitSearchActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitWantPeopleActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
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

import app.dialog.RecruitPostDialog;
import app.recruit.adapter.AreaAdapter;
import app.recruit.adapter.ConditionItemAdapter;
import app.recruit.adapter.DownloadRecruitAdapter;
import app.recruit.adapter.ResumeAdapter;
import app.binding.RecruitJobDatabaseBinding;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.PopupWindowUtils;
import app.util.RecruitListHelper;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.map.MessageUtils;
import app.strings.Messages;
import app.timer.ListPopup;
import app.popup.JobLabelPopupWindow;
import app.callback.VoidCallback;
import app.event.CodeData;
import app.event.KeyedObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that owns the binding, the filter state and the resume list; it must stay registered on
 * EventBus between inflaterView and onDestroyView to receive quota and download events.
 */
public class RecruitResumeListFragment extends BaseBindingFragment implements View.OnClickListener
{
    /**
     * View binding set in inflaterView; every method here reads views through it, so none of them
     * may run before inflation.
     */
    public RecruitJobDatabaseBinding binding;
    /**
     * Text colour of a filter label while its dropdown is closed; the dismiss listeners restore
     * it.
     */
    public int normalTextColor;
    /**
     * Theme colour given to a filter label while its dropdown is open.
     */
    public int highlightTextColor;
    /**定义初始的显示年龄和性别*/
    public  int ageIndex,sexIndex=0,areaIndex,selectedCount=0;
   //年龄集合 性别集合
    public String[] ageList,sexList=RecruitListHelper.genderOptions();
   // 区域数据集合，职位数据集合
    public List areaList,positionList,resumeList;
   // 区域Id，职位类别Id，招聘简历职位类别id
    public String areaId,jobCategoryId,jobPositionId;
    //年龄, 职称等下拉窗口
    public ListPopup  popupWindow;
    //当前用户
    public LoginBean user;
    //记录标签选择
    public HashMap selectedLabels;
    //选择下载的项
    public List checkedIds;
    //区域下拉适配器
    public AreaAdapter areaAdapter;
    //定义条件下拉时的显示的内容
    public ConditionItemAdapter popupAdapter;
    //当前还可以下载的简历数
    public int downloadQuota;
    // Y轴偏移量
    public int scrollY=0;
    // 显示“回到顶部”View时的Y轴高度
    public int scrollThreshold=0;
    //请求列表的参数，
    public int pageIndex=0;
    /**筛选条件数据是否已加载：1表示未加载，年龄、区域和职位数据都已加载后为0*/
    public int filterReady=1;
    //简历列表适配器
    public ResumeAdapter resumeAdapter;
    /**
     * Last response to the request sent from the publishIv click; usepublish decides between the
     * purchase page and RecruitPostDialog.
     */
    public RecruitWantIndexBean wantIndex;

    /**
     * Plain factory; no arguments are put into a Bundle, so all state starts from the field
     * defaults.
     */
    public static RecruitResumeListFragment newInstance() {
        RecruitResumeListFragment fragment = new RecruitResumeListFragment();
        return fragment;
    }
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LinearLayout root;
        // Inflated with no parent, and the root is returned for the base class to attach.
        binding = RecruitJobDatabaseBinding.inflate(inflater, null, false);
        root = binding.getRoot();
        // Registration is paired with the unregister in onDestroyView; registering twice without
        // it would make EventBus throw.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void initData() {
        // Colours are read once here from the current skin and reused by every dropdown open and
        // dismiss.
        normalTextColor = SkinTheme.getInstance().getDarkTextColor();
        highlightTextColor = SkinTheme.getInstance().getThemeColorValue();

    }

    @Override
    public void initWidget(View rootView) {
        // The title bar is set up first, so its back and search handlers exist before the list
        // loads.
        initTitleBar();
        // The back-to-top button shows after one and a half screens of scrolling; for a 2000 px
        // screen, scrollThreshold is 3000.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        // The lists are created before the adapter, which keeps the same resumeList reference;
        // bindResumeData only clears and fills it and never replaces it, so the adapter stays in
        // sync.
        areaList=new ArrayList();
        positionList=new ArrayList();
        resumeList=new ArrayList();
        // The user must be loaded before resetAndPullDown below, because requestResumeList reads
        // user.id.
        user=(LoginBean) BaseApplication.getInstance()
                .getUserInfoStore(mContext).getObject("APP_USER_KEY");
        resumeAdapter=new ResumeAdapter(mContext,resumeList);
        resumeAdapter.setTopSpacingEnabled(false);
        binding.jobDatabaseAutoLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext,1.0F));
        //为自定义的下拉刷新控件添加适配器
        binding.jobDatabaseAutoLayout.setAdapter(resumeAdapter);
        //适配器的点击监听事件
        resumeAdapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The adapter stores the row position in the clicked view's tag.
                int pos= (int) v.getTag();
                // Clearing the pending download ids here means a purchase made after leaving this
                // screen does not trigger onRecruitBuyEvent to download an old selection.
                checkedIds=null;
                RecruitPersonHuntingInfoActivity
                        .start32(mContext,""+((RecruitJobResumeItemEntity) resumeList.get(pos)).id,null,true);

            }
        });
        //设置recycleView下拉刷新，上拉加载
        binding.jobDatabaseAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0, so bindResumeData clears the list and reloads the
                // quota.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                // Load-more sends the current pageIndex, which bindResumeData has already moved
                // past the last full page.
                requestResumeList();
            }
        });
        //recycleView滑动监听事件
        binding.jobDatabaseAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 累加y值
                scrollY += dy;
                // scrollY is the running sum of dy since the last resetScrollState, not a measured
                // offset, so it is only as accurate as the scroll callbacks it adds up.
                if (scrollY > scrollThreshold) {
                    // 滑动距离超过阈值时，显示“回到顶部”View
                    binding.meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        //适配器的下载复选框点击事件
        resumeAdapter.setCheckListener(new DownloadRecruitAdapter.OnCheckListener() {
            @Override
            public void onCheck(int pos) {
                //取反（利用异或运算）
                ((RecruitJobResumeItemEntity) resumeList.get(pos)).ischeck = ((RecruitJobResumeItemEntity) resumeList.get(pos)).ischeck ^ true;
                // The list is redrawn and the count recomputed on every toggle, so selectedCount
                // always matches the ischeck flags.
                binding.jobDatabaseAutoLayout.notifyAdapterDataChanged();
                refreshSelectionBadge();
            }
        });
        // Shows the placeholder text until a job label is chosen in showLabelDropdown.
        binding.jobPositionTv.setText(getResources().getString(R.string.recruit_job_position_state));
        // Called once while the list is empty, so the badge reads "已选：0" with the faded button
        // background before any data arrives.
        refreshSelectionBadge();
        // First load: shows the loading view and requests page 0 with the default filters and
        // filterReady still 1.
        resetAndPullDown();
        binding.postDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the selection against downloadQuota before anything is sent.
                onDownloadClick();
            }
        });
        //上移按钮
        binding.meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the first row and zeroes scrollY so the button hides until the
                // threshold is passed again.
                resetScrollState();
            }
        });
        //点击区域显示区域下拉界面
        binding.jobAreaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaDropdown();
            }
        });
        //点击职位显示职位标签下拉界面
        binding.jobPositionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLabelDropdown();
            }
        });
        //点击年龄筛选显示下拉界面
        binding.jobAgeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgeDropdown();
            }
        });
        //点击性别筛选显示下拉界面
        binding.jobSexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSexDropdown();
            }
        });
        binding.publishIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the request that dispatchNetResponse handles under 593936 with the result
                // in wantIndex.
                RecruiRequestHelper.recruitWorkAttracIndex(RecruitResumeListFragment.this,user.id);
            }
        });
        binding.mineIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user's own recruitment screen with clear-top launch flags.
                ActivityLauncher.startActivityClearTop(mContext, RecruitWantPeopleActivity.class);
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void reloadResours()
    {
        super.reloadResours();
    }

    @Override
    public void relaseResours() {

        super.relaseResours();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in inflaterView so no events reach a fragment whose binding is
        // gone.
        EventBus.getDefault().unregister(this);//解除注册
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Builds a new ListPopup over sexList on each open, with the current sexIndex marked as
     * selected.
     */
    public void showSexDropdown() {
        // The guard checks ageList, which is only non-null after a resume response has arrived;
        // sexList itself comes from RecruitListHelper when the field is initialised.
        if(ageList==null){
            return;
        }
        popupAdapter = new ConditionItemAdapter(mContext, sexIndex, sexList);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is shown as the default sex placeholder by updateSexLabel; any other
                // index shows that sexList entry.
                sexIndex =position;
                updateSexLabel();
                popupWindow.dismiss();
                // Any new filter value reloads from page 0 with the loading view shown.
                resetAndPullDown();
            }
        }, popupAdapter, sexIndex);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Dismissing by a pick or by an outside tap both put back the down arrow and the
                // normal colour.
                applyArrowIcon(false, binding.jobSexTv);
                binding.jobSexTv.setTextColor(normalTextColor);

            }
        });

        // Anchored to typeViewLine, so every filter dropdown opens at the same place under the
        // filter row.
        PopupWindowUtils.showPopupAtLocation(popupWindow,binding. typeViewLine,0, 0);
        // Arrow and highlight are set after showing, and the dismiss listener above undoes them.
        applyArrowIcon(true, binding.jobSexTv);
        binding.jobSexTv.setTextColor(highlightTextColor);
    }


    /**
     * Does nothing until bindResumeData has filled positionList.
     */
    public void showLabelDropdown() {
        if (positionList == null || positionList.size() == 0) {
            return;
        }
        // JobLabelPopupWindow gets the previous selectedLabels so it can reopen with the earlier
        // choice.
        PopupWindow popupWindow = new JobLabelPopupWindow(mContext, positionList, selectedLabels, new JobLabelPopupWindow.OnJobLabelSelectedListener() {
            @Override
            public void onJobLabelSelected(HashMap selectedTags) {
                // The map is keyed by a top-level label id, with the chosen sub-label (or null) as
                // value.
                selectedLabels = selectedTags;
                Iterator iterator = selectedLabels.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry map = (Map.Entry) iterator.next();
                    String mapKey = (String) map.getKey();
                    RecruitJobLabelSubBean item = (RecruitJobLabelSubBean) map.getValue();
                    // Each key is looked up among the top-level labels; break only leaves this
                    // inner loop, so later map entries are still processed and the last match sets
                    // the ids and text.
                    for (int i = 0; i < positionList.size(); i++) {
                        if (mapKey.equals(((RecruitJobLabelBean) positionList.get(i)).id)) {
                            // Key "-1" clears both ids to a single space and restores the
                            // placeholder text.
                            if (mapKey.equals("-1")) {
                                jobCategoryId = " ";
                                jobPositionId = " ";
                                binding.jobPositionTv.setText(getResources().getString(R.string.recruit_job_position_state));
                                break;
                            }
                            if (item != null) {
                                // When id equals parentId the top-level label itself was picked;
                                // for id 7 and parentId 7 both ids become "7" and the label's
                                // positionName is shown.
                                if (Objects.equals(item.id, item.parentId)) {
                                    // 单一标签的处理（parentId和subId相同）
                                    jobCategoryId = item.id + "";
                                    jobPositionId = item.id + "";
                                    binding.jobPositionTv.setText(((RecruitJobLabelBean) positionList.get(i)).positionName);
                                    break;
                                } else {
                                    // 子标签的处理
                                    jobCategoryId = item.parentId + "";
                                    jobPositionId = item.id + "";
                                    binding.jobPositionTv.setText(item.positionName);
                                    break;
                                }
                            } else {
                                // 选项为空的处理
                                jobCategoryId = 0 + "";
                                jobPositionId = "";
                                binding.jobPositionTv.setText(getResources().getString(R.string.recruit_job_position_state));
                                break;
                            }
                        }
                    }
                }
               // Runs once after the whole map is processed, so one pick causes one reload.
               resetAndPullDown();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                applyArrowIcon(false, binding.jobPositionTv);
                binding.jobPositionTv.setTextColor(normalTextColor);
            }
        });
        // Same anchor and arrow handling as the other dropdowns, with jobPositionTv as the label.
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        applyArrowIcon(true, binding.jobPositionTv);
        binding.jobPositionTv.setTextColor(highlightTextColor);
    }


    /**
     * Same pattern as showSexDropdown, over the ageList taken from the server response.
     */
    public void showAgeDropdown() {
        if(ageList==null){
            return;
        }
        popupAdapter = new ConditionItemAdapter(mContext,  ageIndex, ageList);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ageIndex is also the age value sent to the server in requestResumeList, so the
                // list order from the server sets the meaning of each index.
                ageIndex = position;
                updateAgeLabel();
                popupWindow.dismiss();
                resetAndPullDown();
            }
        }, popupAdapter, ageIndex);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                applyArrowIcon(false, binding.jobAgeTv);
                binding.jobAgeTv.setTextColor(normalTextColor);

            }
        });
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        applyArrowIcon(true, binding.jobAgeTv);
        binding.jobAgeTv.setTextColor(highlightTextColor);
    }


    /**
     * Returns when no area list has arrived yet; areaList is created in initWidget, so it is
     * empty, not null.
     */
    public void showAreaDropdown()
    {
        if(areaList.size()==0){
            return;
        }
        // The adapter gets areaIndex as its selected row.
        areaAdapter = new AreaAdapter(mContext, areaList, areaIndex);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaIndex = position;
                binding.jobAreaTv.setText(((RecruitAreaBean) areaList.get(areaIndex)).areaName);
                // areaId is kept as a string because requestResumeList passes it on as a string.
                areaId =((RecruitAreaBean) areaList.get(areaIndex)).id   + "";
                // Updates the adapter's selected row before closing, so the next open marks the
                // new choice.
                areaAdapter.setSelectedPosition(areaIndex);
                popupWindow.dismiss();
               resetAndPullDown();
            }
        }, areaAdapter, areaIndex);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                applyArrowIcon(false, binding.jobAreaTv);// 下拉时箭头的处理
                binding.jobAreaTv.setTextColor(normalTextColor);// 恢复标签文字默认色
            }
        });
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        applyArrowIcon(true, binding.jobAreaTv);// 下拉时箭头的处理
        binding.jobAreaTv.setTextColor(highlightTextColor);// 点击后标签文字高亮
    }

    @Override
    public void dispatchNetResponse(String errorrCode, int requestId, String msgContent, Object obj) {
        // The base class handles the response first; each case below then looks only at its own
        // requestId, and the code treats "500" as success.
        super.dispatchNetResponse(errorrCode, requestId, msgContent, obj);
        switch (requestId) {
            case 593936:
                    // loadSuccess runs before the error check, so the loading state ends even on
                    // failure.
                    loadSuccess();
                if (errorrCode.equals("500")) {
                    wantIndex=(RecruitWantIndexBean) obj;
                    if (wantIndex == null) {
                        return;
                    }
                    // A usepublish of 0 opens the purchase page with argument 1; any other value
                    // opens the post dialog with the full response.
                    if (wantIndex.usepublish == 0) {
                       RecruitBuyNumServiceActivity.start(mContext,1,false);
                    } else {

                       new RecruitPostDialog(mContext,wantIndex).show();
                    }
                } else if (errorrCode.equals("-1")) {
                    MessageUtils.showToastText(mContext, Messages.loadFailedCheckNetwork());
                }
                break;
            case 593959:
                // All overlay states are hidden first; the success branch then shows the list and
                // bindResumeData can bring back the no-data view.
                binding.jobDatabaseLoadView.hideAll();
                if (errorrCode.equals("500")) {
                    binding.jobDatabaseAutoLayout.finishLoading();
                    binding.jobDatabaseLayout.setVisibility(View.VISIBLE);
                    bindResumeData((RecruitJobInfoDatabaseBean) obj);
                } else if (errorrCode.equals("-1")) {
                    MessageUtils.showToastText(mContext, Messages.loadFailedCheckNetwork());
                } else {
                    // Other error codes go to loadFailure with the page that failed, so the base
                    // class can tell a first-page failure from a load-more failure.
                    loadFailure(pageIndex);
                }
                break;

            case 593961:
                // Closes the progress dialog opened in downloadResumes, whatever the result.
                cancelProgressDialog();
                if (errorrCode.equals("500")) {
                    MessageUtils.showToastText(mContext, "下载成功");
                    // On success the downloaded rows leave this list and the quota drops by the
                    // number of ids sent.
                    removeDownloadedResumes();
                } else if (errorrCode.equals("-1")) {
                    MessageUtils.showToastText(mContext, Messages.loadFailedCheckNetwork());
                } else if (errorrCode.equals("505")) {
                    // Code "505" removes the sent rows as well and then shows the server message,
                    // with a fallback text.
                    removeDownloadedResumes();
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                } else if (errorrCode.equals("502")) {
                    // Code "502" keeps the rows and checkedIds and opens the purchase page with
                    // argument 3, so a purchase event can resend the same ids.
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                    // 购买页活动
                    RecruitBuyNumServiceActivity.start(mContext,3,false);
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), obj);
                }
                break;
        }
    }



    /**
     * Only acts when no resumes remain after removals; the retry callback it sets reloads from
     * page 0.
     */
    private void showEmptyState() {
        if (resumeList == null || resumeList.isEmpty()) {
            binding.jobDatabaseLoadView.showNoDataMsgContent("暂无简历数据", "点击刷新");
            binding.jobDatabaseLoadView.setmNoDataClickCallBack(new LoadDataView.OnEmptyClickListener() {
                @Override
                public void onclick() {
                    pageIndex = 0;
                    binding.jobDatabaseLoadView.showLoading();
                   pullDown();
                }
            });
        }
    }

    private void pullDown() {
        // Page 0 makes bindResumeData clear the list, reload the quota and scroll to the top.
        pageIndex = 0;
        requestResumeList();
    }


    /** 标签下拉时内容的更改*/
    private void updateSexLabel() {
        // Index 0 is the "all" choice and shows the placeholder resource instead of a list entry.
        if (sexIndex == 0) {
            binding.jobSexTv.setText(getResources().getString(R.string.recruit_sex_state));
        } else {
            binding.jobSexTv.setText(sexList[sexIndex]);
        }
    }

    /**下载简历*/
    public void onDownloadClick() {

        if (selectedCount<=0) {
            MessageUtils.showToastText(mContext, "请至少选择一项");
            return;
        }
        // With quota 2 and 3 selected, the checked ids are only stored and the purchase page
        // opens; onRecruitBuyEvent later adds the bought count and calls downloadResumes with
        // these ids.
        if (downloadQuota < selectedCount ) {
            List downloadIds = new ArrayList<String>();
            for (int i = 0; i < resumeList.size(); i++) {
                if (((RecruitJobResumeItemEntity) resumeList.get(i)).ischeck) {
                    downloadIds.add(((RecruitJobResumeItemEntity) resumeList.get(i)).id + "");
                }
            }
            checkedIds = downloadIds;
            // 购买页活动
            RecruitBuyNumServiceActivity.start(mContext,3,false);

        } else {
            // With quota 5 and 3 selected, a confirm dialog showing the quota appears, and the ids
            // are collected only once the user confirms.
            DialogHelper.Dialogs.showDownloadResumeDialog(mContext,downloadQuota,new VoidCallback() {
                @Override
                public void onCallBack() {
                    List downloadIds = new ArrayList<String>();
                    for (int i = 0; i < resumeList.size(); i++) {
                        if (((RecruitJobResumeItemEntity) resumeList.get(i)).ischeck) {
                            downloadIds.add(((RecruitJobResumeItemEntity) resumeList.get(i)).id + "");
                        }
                    }
                    // Stored so removeDownloadedResumes knows which rows to drop when the download
                    // response arrives.
                    checkedIds =downloadIds;
                    downloadResumes(downloadIds);
                }
            });
        }
    }


    /**
     * 更新已选个数的显示
     **/
    private void refreshSelectionBadge() {
        // Recounted from scratch over the list, so rows removed or added are reflected without
        // extra bookkeeping.
        selectedCount = 0;
        if (resumeList != null) {
            for (int i = 0; i < resumeList.size(); i++) {
                if (((RecruitJobResumeItemEntity) resumeList.get(i)).ischeck) {
                    selectedCount++;
                }
            }
        }
        binding.postSelectedNumTv.setText("已选：" + selectedCount);
        // Same rounded red background in both branches; only the alpha changes, fully opaque with
        // a selection and about half-transparent with none.
        if (selectedCount > 0) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(20);
            drawable.setColor(Color.parseColor("#FFFF6954"));
            binding.postDownTv.setBackground(drawable);
        } else {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(20);
            drawable.setColor(Color.parseColor("#80FF6954"));
            binding.postDownTv.setBackground(drawable);
        }
    }


    /**
     * Only called after ageList is set, in showAgeDropdown or bindResumeData, so indexing it is
     * safe from null.
     */
    private void updateAgeLabel()
    {
        if (ageIndex == 0) {
            binding.jobAgeTv.setText(getResources().getString(R.string.recruit_age_state));
        } else {
            binding.jobAgeTv.setText(ageList[ageIndex]);
        }
    }

    private void requestResumeList() {
        // Sends the current filter state; filterReady tells the server whether the filter lists
        // still need to be returned, and user.id must be non-null here.
        RecruiRequestHelper.recruitWorkResumeList(this, areaId, jobCategoryId, jobPositionId,
                ageIndex + "", sexIndex, "", pageIndex, filterReady, user.id);
    }

    /**
     * Returns silently without a user, so no progress dialog is left open.
     */
    private void downloadResumes(List<String> ids) {
        if (user == null) {
            return;
        }
        showProgressDialog();
        // Result arrives in dispatchNetResponse under 593961.
        RecruiRequestHelper.recruitWorkComDownResumeNew(this, user.id, ids);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject event) {
        if (event == null) {
            return;
        }
        // Fired when a single resume is downloaded elsewhere: the quota drops by one and never
        // goes below 0, so a quota of 0 stays 0.
        if (event.code == 1052696) {

            int downloadResume = downloadQuota - 1;
            downloadQuota = (downloadResume <= 0) ? 0 : downloadResume;
            for (int i = 0; i < resumeList.size(); i++) {
                // Ids are compared as strings, since the event key is a string.
                if (event.key.equals(((RecruitJobResumeItemEntity) resumeList.get(i)).id + "")) {
                    // The removed row is sent on as a download entity under code 1052711 before it
                    // leaves this list.
                    EventBus.getDefault().post(new KeyedObject(1052711,
                            RecruitListHelper.toDownloadEntity((RecruitJobResumeItemEntity) resumeList.get(i))));
                    // Removing inside the loop is fine because of the break that follows.
                    resumeList.remove(i);
                    binding.jobDatabaseAutoLayout.notifyAdapterDataChanged();
                    break;
                }
            }
            // Shows the empty view if that was the last resume.
            showEmptyState();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData event) {
        if (event == null) {
            return;
        }
        // A purchase adds the bought count to the quota; if ids were left pending by
        // onDownloadClick or a "502" answer, they are downloaded right away.
        if (event.code == 1118225) {
            if (event.data != null) {
                int countDown = (Integer) event.data;
                downloadQuota = downloadQuota + countDown;
                if (checkedIds != null) {
                    downloadResumes(checkedIds);
                }
            }
        } else if (event.code == 1118229) {
            if (event.data != null) {
                // The other event adds the totaldown of the attached RecruitEtpVipBean to the
                // quota and starts no download.
                RecruitEtpVipBean vipBean = (RecruitEtpVipBean) event.data;
                downloadQuota = downloadQuota + vipBean.totaldown;
            }
        }
    }

    /**移除已下载的简历并刷新列表*/
    private void removeDownloadedResumes() {
        // Only rows recorded by the confirm dialog or the purchase flow are removed.
        if (checkedIds == null) {
            return;
        }
        // With quota 5 and 3 ids, downloadQuota becomes 2; the count is taken from the ids sent,
        // not from the rows found.
        downloadQuota = downloadQuota - checkedIds.size();
        // Matches are collected first and removed afterwards, so removal does not shift indexes
        // during the nested loop.
        List removeList = new ArrayList<RecruitJobResumeItemEntity>();
        for (int i = 0; i < checkedIds.size(); i++) {
            for (int j = 0; j < resumeList.size(); j++) {
                if (((String) checkedIds.get(i)).equals(((RecruitJobResumeItemEntity) resumeList.get(j)).id + "")) {
                    // Each removed row is also sent as a download entity under code 1052711, as in
                    // onRecruitMethodEvent.
                    EventBus.getDefault().post(new KeyedObject(1052711,
                            RecruitListHelper.toDownloadEntity((RecruitJobResumeItemEntity) resumeList.get(j))));
                    removeList.add(resumeList.get(j));
                }
            }
        }
        for (int i = 0; i < removeList.size(); i++) {
            resumeList.remove(removeList.get(i));
        }
        binding.jobDatabaseAutoLayout.notifyAdapterDataChanged();
        // Clearing the ids stops a later purchase event from sending this download again.
        checkedIds = null;
        showEmptyState();
    }

    public void resetScrollState()
    {
        // Scrolls the list to the first row and puts the counter back to 0, in step with the
        // button state.
        binding.jobDatabaseAutoLayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.meanUpIv.setVisibility(View.GONE);
    }

    private void applyArrowIcon(boolean isUp, TextView textView)
    {
        if (isUp)
        { // 下拉时箭头的处理
            Drawable drawableUp = mContext.getDrawable(R.mipmap.recruit_up1);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set or the
            // arrow would not show.
            drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawableUp, null);
        } else {
            // The down arrow marks a closed dropdown; it is placed to the right of the label text,
            // like the up arrow.
            Drawable drawableDown = mContext.getDrawable(R.mipmap.rectuit_down1);
            drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawableDown, null);
        }
    }

    private void resetAndPullDown()
    {
        // Shows the loading view before the page-0 request; the list response hides it again.
        binding.jobDatabaseLoadView.showLoading();
        pullDown();
    }
    /**重置标题栏信息*/
    private void initTitleBar()
    {
        binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        // The status-bar spacer takes the real status bar height, so the title sits below it.
        binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height =
                NavigationBarUtils.getStatusBarHeight(mContext);
        binding.titleBar.baseTitlebarCenterTxt.setText("简历");
        ViewStyles.applyIconBackgrounds(binding.titleBar.publicTitleBarLayout, binding.titleBar.baseTitlebarLine);
        ViewStyles.applyIconBackgrounds(binding.titleBar.publicTitleBarLayoutStabar, binding.titleBar.baseTitlebarLine);
        ViewStyles.applyThemeTextColor(binding.titleBar.baseTitlebarCenterTxt);
        binding.titleBar.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getBackIcon());
        binding.titleBar.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the hosting activity, not just this fragment.
                mActivity.finish();
            }
        });
        binding.titleBar.baseTitlebarRightIcon.setImageDrawable(SkinTheme.getInstance().getSearchIcon());
        binding.titleBar.baseTitlebarRightMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears pending ids before opening search, so no old selection is downloaded
                // after a later purchase.
                checkedIds=null;
                ActivityLauncher.startActivityClearTop(mContext, RecruitSearchActivity.class);

            }
        });
    }
    private void bindResumeData(RecruitJobInfoDatabaseBean bean) {
        if (bean == null) {
            return;
        }
        // A page-0 response replaces the list and takes the quota from usedown, overwriting any
        // local changes.
        if (pageIndex == 0) {
            resumeList.clear();
            downloadQuota = bean.usedown;
            resetScrollState();
        }
        List<RecruitJobResumeItemEntity> newList = bean.resumelist;
        // Pages hold 10 items: fewer than 10 means the end of the list, and pageIndex stays put;
        // exactly 10 moves pageIndex from 0 to 1 for the next load-more.
        if (newList == null || newList.size() < 10) {
            binding.jobDatabaseAutoLayout.showNoMoreData();
        } else {
            pageIndex++;
            binding.jobDatabaseAutoLayout.resetLoadStatus();
        }
        if (newList != null && newList.size() > 0) {
            resumeList.addAll(newList);
        }
        // Labels and the badge are refreshed on every page, so the new rows count as unchecked
        // until ticked.
        updateSexLabel();
        refreshSelectionBadge();
        if (bean.agelist != null) {
            ageList = bean.agelist;
            updateAgeLabel();
        }
        if (bean.workarealist != null && bean.workarealist.size() > 0) {
            areaList.clear();
            areaList.addAll(bean.workarealist);
            // Keeps the current areaIndex, so the area chosen earlier stays selected after the
            // list reloads.
            areaId = ((RecruitAreaBean) areaList.get(areaIndex)).id + "";
            binding.jobAreaTv.setText(((RecruitAreaBean) areaList.get(areaIndex)).areaName);
        }
        if (bean.positionlist != null && bean.positionlist.size() > 0) {
            positionList.clear();
            positionList.addAll(bean.positionlist);
            // The list is replaced by the helper's result, which showLabelDropdown then uses.
            positionList = RecruitListHelper.ensureSubLabels(positionList);
        }

        // Once age, area and job-label lists have all arrived, filterReady becomes 0 for later
        // requests.
        if (ageList != null && areaList.size() > 0 && positionList.size() > 0) {
            filterReady = 0;
        }
        // Only reached with pageIndex 0 when the first page had fewer than 10 items, so this shows
        // the no-data view for an empty first page.
        if (pageIndex == 0 && resumeList.size() == 0) {
            binding.jobDatabaseLoadView.showNoData();
        }
        // One redraw after all changes, including the cleared list on page 0.
        binding.jobDatabaseAutoLayout.notifyAdapterDataChanged();
    }
}
