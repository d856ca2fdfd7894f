/*
 * Shows a paged, filterable list of job postings, with a pull-to-refresh list view and a
 * loading/failure view. The area, work-type and position popups write their choice into areaId,
 * workType, positionParentId and positionId. pullDown then sets pageIndex to 0, and loadData sends
 * those fields plus the stored user id through RecruiRequestHelper. In dispatchNetResponse,
 * request code 593923 passes the RecruitForJobAllBean to handleJobList, which refreshes the filter
 * lists, clears jobs on page 0, appends the page and advances pageIndex. Code 593927 confirms an
 * application. EventBus events, subscribed between inflaterView and onDestroyView, mark jobs as
 * applied or ask for another page.
 */
package app.recruit;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitJobSearchActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPerfectJobInfoActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitAreaBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitCollectApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitForJobAllBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitTypeBean;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.binding.RecruitForjobBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.event.PagedPayload;
import app.popup.JobLabelPopupWindow;
import app.popup.SharePopup;
import app.recruit.adapter.AreaAdapter;
import app.recruit.adapter.FilterConditionAdapter;
import app.recruit.adapter.JobListAdapter;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.timer.ListPopup;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.PopupWindowUtils;
import app.util.RecruitListHelper;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.MenuItemFactory;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitJobListFragment extends BaseBindingFragment {

    /**
     * Position categories for the label popup. Once a response carries a position list, index 0
     * holds a synthetic entry with id "-1" placed ahead of the server items.
     */
    private List<RecruitJobLabelBean> positions;
    private List<RecruitAreaBean> areas;
    private JobListAdapter jobAdapter;
    private AreaAdapter areaAdapter;
    private FilterConditionAdapter workTypeAdapter;
    private FilterConditionAdapter subTypeAdapter;
    /**
     * The same list object is given to jobAdapter and is only cleared and appended to, never
     * reassigned, so notifyAdapterDataChanged is enough to show new rows.
     */
    private List<RecruitJobBean> jobs;
    /**
     * Filter values start as null. A reset sets the position ones to a single space " " rather
     * than an empty string, and all of them go to the request unchanged.
     */
    private String areaId;
    private String positionParentId;
    private String positionId;
    /**
     * Starts at 1 and is set to 0 as soon as any area, position or sub-type list arrives, so later
     * requests send 0.
     */
    private int loadFlag = 1; //加载数据flag，0关闭，1打开
    /**
     * Zero-based page to request next. pullDown resets it, and handleJobList raises it only after
     * a page of at least 10 items.
     */
    private int pageIndex;
    private List<RecruitTypeBean> workTypes;
    private String workType;
    private RecruitForjobBinding binding;
    /**
     * Index into jobs of the last apply click. The 593927 response reads it to mark that row as
     * applied.
     */
    private int clickedPosition;
    /**
     * Sub-label selection from JobLabelPopupWindow, keyed by position id. It is passed back when
     * the popup reopens, and set to null when the work type changes to anything other than type 2.
     */
    private HashMap<String, RecruitJobLabelSubBean> selectedLabels;
    /**
     * -1 means no work type is chosen yet. onPositionClicked checks this value before indexing
     * workTypes.
     */
    private int workTypeIndex = -1;
    private int areaIndex;
    private List<RecruitTypeBean> subTypes;
    private int subTypeIndex;
    /**
     * Shared by the area, work-type and sub-type popups. Each show replaces it, and each item
     * listener dismisses through this field.
     */
    private ListPopup popupWindow;

    /**
     * Running sum of the scroll deltas since the last resetList. It decides whether the
     * back-to-top button is visible.
     */
    private int scrollY = 0;

    private int normalTextColor;
    private int highlightTextColor;
    /**
     * Set in initWidget to 1.5 screen heights, e.g. a 1920 px screen gives 2880.
     */
    private int scrollThreshold = 0;
    private ShareObj shareObj;
    private String shareUrl;
    private String shareText;
    private int msgNumber = 0;

    public static RecruitJobListFragment newInstance() {
        RecruitJobListFragment fragment = new RecruitJobListFragment();
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecruitForjobBinding.inflate(inflater, null, false);
        LinearLayout root = binding.getRoot();
        // Registered on each view inflation and unregistered in onDestroyView, so the subscription
        // lives as long as the view.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void initData() {
        // Cached so the popup buttons can switch between normal and highlighted text colours when
        // popups open and close.
        normalTextColor = SkinTheme.getInstance().getDarkTextColor();
        highlightTextColor = SkinTheme.getInstance().getThemeColorValue();
    }

    @Override
    public void initWidget(View root) {
        binding.tvCenterTitle.setText("职位");
        binding.ivLeftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.ivRightRefresh.setImageDrawable(SkinTheme.getInstance().getThemeIcon2());
        binding.ivRightShare.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarLayout, binding.topnavLine);
        ViewStyles.styleThemeTextButton(binding.tvCenterTitle);
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarMlayout, 0);
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);

        binding.recruitForjobAutolayout.setItemSpacing(0);
        jobs = new ArrayList<>();
        jobAdapter = new JobListAdapter(mContext, jobs);
        binding.recruitForjobAutolayout.setAdapter(jobAdapter);
        jobAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tag holds the clicked adapter position as an Integer.
                int position = (Integer) v.getTag();

                // Every loaded job id is passed along with the clicked index and current
                // pageIndex. 2101508 is the same value onForJobEvent checks before loading another
                // page, and 10 equals the full-page size tested in handleJobList.
                ArrayList<String> ids = new ArrayList<>();
                for (RecruitJobBean job : jobs) {
                    ids.add(job.jobid);
                }
                RecruitForJobDetailsMainActivity.startWithJobs(mContext, ids, position, pageIndex, 10, 2101508);
            }
        });
        binding.recruitForjobAutolayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts at page 0, while onLoadMore requests whatever pageIndex
                // handleJobList last advanced to.
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        jobAdapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitJobBean job = (RecruitJobBean) v.getTag();
                // Toggles the row's expanded state between 0 and 1, then redraws the whole list.
                if (job.moreflag == 0) {
                    job.moreflag = 1;
                } else
                    job.moreflag = 0;
                binding.recruitForjobAutolayout.notifyAdapterDataChanged();
            }
        });
        binding.recruitForjobAutolayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the distance from the top; resetList sets it back to 0 when jumping to
                // position 0.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.recruitForjobMeanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.recruitForjobMeanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        jobAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the login flow because the apply response arrives later and needs
                // to know the row.
                clickedPosition = (Integer) v.getTag();
                checkLoginAndApply(jobs.get(clickedPosition).jobid);
            }
        });
        // Work types are built locally. Areas, positions and sub-types start empty, so their
        // popups do nothing until the first response fills them.
        workTypes = buildWorkTypes();
        areas = new ArrayList<>();
        positions = new ArrayList<>();
        subTypes = new ArrayList<>();
        binding.recruitTypeTv.setText("职位类型");
        // The filter bar stays hidden until handleJobList receives a non-null response.
        binding.recruitScreenTypeLayout.setVisibility(View.GONE);

        binding.recruitLoaddataview.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                binding.recruitLoaddataview.showLoading();
                loadData();
            }
        });
        // First load uses the default pageIndex 0 and the still-null filters.
        binding.recruitLoaddataview.showLoading();
        loadData();
        binding.ivRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivityClearTop(mContext, RecruitJobSearchActivity.class);
            }
        });
        binding.ivRightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareMenu(binding.topnavLine);
            }
        });
        binding.ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitJobListFragment.this.getActivity().finish();
            }
        });
        binding.recruitForjobMeanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitJobListFragment.this.resetList();
            }
        });
        binding.recruitAreaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitJobListFragment.this.showAreaPopup();
            }
        });
        binding.recruitJobTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitJobListFragment.this.onPositionClicked();
            }
        });
        binding.recruitTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitJobListFragment.this.showWorkTypePopup();
            }
        });
        binding.recruitMineIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivityClearTop(mContext, RecruitForJobMainActivity.class);
            }
        });

    }

    public void onPositionClicked() {
        // When the selected work type has type 2, the position button shows the flat subTypes list
        // instead of the two-level label popup. The -1 check avoids calling get(-1) before any
        // work type is chosen.
        if (workTypeIndex != -1 && workTypes.get(workTypeIndex).type == 2) {
            showSubTypePopup();
        } else {
            showPositionPopup();
        }
    }

    public void showAreaPopup() {
        // Nothing to show until a response has filled the areas.
        if (areas.size() == 0)
            return;
        areaAdapter = new AreaAdapter(mContext, areas, areaIndex);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaIndex = position;
                // The area id is stored as a string and the list reloads from page 0 with the new
                // filter.
                areaId = "" + areas.get(areaIndex).id;
                binding.recruitAreaTv.setText(areas.get(areaIndex).areaName);
                areaAdapter.setSelectedPosition(areaIndex);
                popupWindow.dismiss();
                binding.recruitLoaddataview.showLoading();
                pullDown();
            }
        }, areaAdapter, areaIndex);
        // Runs on every dismissal, so the arrow and text colour are restored whether or not an
        // item was picked.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIcon(false, binding.recruitAreaTv);
                binding.recruitAreaTv.setTextColor(normalTextColor);
            }
        });
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowIcon(true, binding.recruitAreaTv);
        binding.recruitAreaTv.setTextColor(highlightTextColor);
    }

    public void showWorkTypePopup() {
        if (workTypes == null || workTypes.size() == 0)
            return;
        workTypeAdapter = new FilterConditionAdapter(mContext, workTypes, workTypeIndex);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                workTypeIndex = position;
                // workType becomes the type number as text, "1" or "2" for the entries from
                // buildWorkTypes.
                workType = "" + workTypes.get(workTypeIndex).type;
                binding.recruitTypeTv.setText(workTypes.get(workTypeIndex).name);
                workTypeAdapter.setSelectedIndex(workTypeIndex);
                popupWindow.dismiss();
                // Must run after workTypeIndex is updated, because it reads the new index to
                // choose which position list to reset to.
                updateTypeSelection();
                binding.recruitLoaddataview.showLoading();
                pullDown();
            }
        }, workTypeAdapter, workTypeIndex);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIcon(false, binding.recruitTypeTv);
                binding.recruitTypeTv.setTextColor(normalTextColor);
            }
        });
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowIcon(true, binding.recruitTypeTv);
        binding.recruitTypeTv.setTextColor(highlightTextColor);
    }

    /**
     * Resets the position filter when the work type changes. Type 2 goes back to sub-type 0 and
     * its name; any other type clears selectedLabels and shows positions[0]. Either way both ids
     * become " ", so the next request has no position filter.
     */
    private void updateTypeSelection() {
        if (workTypes.get(workTypeIndex).type == 2) {
            subTypeIndex = 0;
            if (subTypes.size() > 0) {
                binding.recruitJobTv.setText(subTypes.get(subTypeIndex).name);
            }
        } else {
            selectedLabels = null;
            if (positions.size() > 0) {
                binding.recruitJobTv.setText(positions.get(0).positionName);
            }
        }
        positionParentId = " ";
        positionId = " ";
    }

    private void loadData() {
        // When no user is stored, an empty user id is sent, so browsing works without login.
        LoginBean loginBean = (LoginBean) mUserPreference.n("APP_USER_KEY");

        String userId = "";
        if (loginBean != null) {
            userId = loginBean.id;
        }

        // The RecruitForJobAllBean result is handled under request code 593923 in
        // dispatchNetResponse.
        RecruiRequestHelper.getRecruitWorkAllList(this, areaId, positionParentId, positionId, workType, null, pageIndex, loadFlag, userId);
    }

    private void pullDown() {
        // Setting pageIndex to 0 makes handleJobList treat the reply as a first page: jobs are
        // cleared and the list scrolls to the top.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void handleJobList(RecruitForJobAllBean jobAllBean) {
        // A null bean only marks the list as having no more data; existing rows and filters are
        // left as they are.
        if (jobAllBean != null) {
            binding.recruitScreenTypeLayout.setVisibility(View.VISIBLE);

            // Each non-empty filter list in a response replaces the cached one and resets its
            // button label. A missing or empty list keeps the previous one.
            if (jobAllBean.getWorkarealist() != null && jobAllBean.getWorkarealist().size() > 0) {
                areas.clear();
                areas.addAll(jobAllBean.getWorkarealist());
                binding.recruitAreaTv.setText(areas.get(0).areaName);
                loadFlag = 0;
            }

            if (jobAllBean.getPositionlist() != null && jobAllBean.getPositionlist().size() > 0) {
                positions.clear();
                RecruitJobLabelBean allLabelBean = new RecruitJobLabelBean();
                allLabelBean.positionName = "全部类别";
                allLabelBean.id = "-1";
                positions.addAll(jobAllBean.getPositionlist());

                // The helper's result replaces positions. It runs before the synthetic entry is
                // inserted, so it only sees server items.
                positions = RecruitListHelper.ensureSubLabels(positions);

                positions.add(0, allLabelBean);
                binding.recruitJobTv.setText(positions.get(0).positionName);
                loadFlag = 0;
            }

            if (jobAllBean.getPositionlistPart() != null && jobAllBean.getPositionlistPart().size() > 0) {
                List<RecruitJobLabelSubBean> tmpLabels = new ArrayList<>();
                RecruitJobLabelSubBean allSubLabelBean = new RecruitJobLabelSubBean();
                allSubLabelBean.positionName = "全部类别";
                allSubLabelBean.id = "-1";

                subTypes.clear();

                tmpLabels.addAll(jobAllBean.getPositionlistPart());
                // The synthetic entry goes first. Its id "-1" parses to type -1, and every server
                // id must be numeric text because of Integer.parseInt.
                tmpLabels.add(0, allSubLabelBean);

                for (int i = 0; i < tmpLabels.size(); i++) {
                    RecruitTypeBean bean = new RecruitTypeBean();
                    bean.name = tmpLabels.get(i).positionName;
                    bean.type = Integer.parseInt(tmpLabels.get(i).id);
                    subTypes.add(bean);
                }
                loadFlag = 0;
            }

            // On page 0 the share text and link are captured, and the old rows are cleared and the
            // list scrolled to the top before the new page is appended.
            if (pageIndex == 0) {
                shareUrl = jobAllBean.shareUrl;
                shareText = jobAllBean.shareTxt;
                jobs.clear();
                resetList();
            }
            List<RecruitJobBean> list = jobAllBean.getJob();
            if (list != null && list.size() > 0) {
                jobs.addAll(list);
            }

            // For later pages only, a PagedPayload of kind 1052933 carries just the ids of the
            // newly received jobs.
            if (pageIndex > 0 && list != null && !list.isEmpty()) {
                List<String> entries = new ArrayList<>();
                PagedPayload obj = new PagedPayload(1052933);
                obj.total = 2101508;
                for (RecruitJobBean job : list) {
                    entries.add(job.jobid);
                }
                obj.entries = entries;
                obj.pageSize = pageIndex;
                obj.pageNo = 10;
                EventBus.getDefault().post(obj);
            }

            // A page of 10 or more may have more after it: 10 items move pageIndex from 0 to 1,
            // while 7 items show no-more-data and leave pageIndex unchanged.
            if (list != null && list.size() >= 10) {
                pageIndex += 1;
                binding.recruitForjobAutolayout.resetLoadStatus();
            } else {
                binding.recruitForjobAutolayout.showNoMoreData();
            }
            binding.recruitForjobAutolayout.notifyAdapterDataChanged();
            // The empty state appears only when the whole list is empty, not when a later page is
            // empty.
            if (jobs.size() == 0) {
                binding.recruitLoaddataview.showNoDataIcon(pageIndex);
            }
            return;
        }
        binding.recruitForjobAutolayout.showNoMoreData();
    }

    @Override
    public void dispatchNetResponse(String status, int RequestCode, String errorMsg, Object returnedData) {
        super.dispatchNetResponse(status, RequestCode, errorMsg, returnedData);
        // In both branches status "500" is the success path, and "-1" and any other status get the
        // same failure handling.
        switch (RequestCode) {

            case 593923:

                // Ends the refresh or load-more indicator before any status branch runs.
                binding.recruitForjobAutolayout.finishLoading();
                if (status.equals("500")) {
                    binding.recruitLoaddataview.hideAll();
                    handleJobList((RecruitForJobAllBean) returnedData);
                } else if (status.equals("-1")) {
                    binding.recruitLoaddataview.showFailureIcon(pageIndex);
                    binding.recruitForjobAutolayout.showLoadFailed();
                } else {
                    binding.recruitLoaddataview.showFailureIcon(pageIndex);
                    binding.recruitForjobAutolayout.showLoadFailed();
                }
                break;
            case 593927:
                // Dismisses the dialog shown in recruitForApply, whatever the status.
                cancelProgressDialog();
                if (status.equals("500")) {
                    RecruitCollectApplyBean dataObj = (RecruitCollectApplyBean) returnedData;
                    if (dataObj != null) {
                        // Marks the clicked row as applied and broadcasts kind 1052931. This
                        // fragment also receives it in onForJobEvent, but finds applyfor already 1
                        // and does not redraw again.
                        jobs.get(clickedPosition).applyfor = 1;
                        binding.recruitForjobAutolayout.notifyAdapterDataChanged();
                        EventBus.getDefault().post(new PagedPayload(1052931, RecruitListHelper.toJobApplyBean(jobs.get(clickedPosition))));
                        AppToast.showShort(mContext, dataObj.message);
                    }
                } else if (status.equals("-1")) {
                    // Network failure ("-1") gets a fixed message. Other statuses go to
                    // showToastOrFallback with the returned data.
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), returnedData);
                }
                break;
            default:
                break;
        }
    }

    public void resetList() {
        // Used both after a page-0 load and by the back-to-top button. It keeps scrollY in step
        // with the real scroll position.
        binding.recruitForjobAutolayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.recruitForjobMeanUp.setVisibility(View.GONE);
    }

    private void showShareMenu(View view) {
        SharePopup sharePopup = new SharePopup((BaseActivity) getActivity(), buildShareMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menu, int requestCode) {
                {
                    // Only the copy-link item (type 1017) is handled here and returns true; every
                    // other menu type returns false. An empty share link still returns true,
                    // without copying.
                    if (menu.getType() == 1017) {
                        if (TextTimeUtils.isEmptyOrNull(shareUrl)) {
                            return true;
                        }
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(shareUrl);
                        AppToast.showShort(mContext, CommonToasts.copySuccess());
                        return true;
                    }
                }
                return false;
            }
        });
        sharePopup.setShareObj(getShareObj());
        sharePopup.show(view);
    }

    /**
     * The first item is added only when the factory returns one. The message item carries
     * msgNumber as its badge count.
     */
    private List<OMenuItem> buildShareMenuItems() {
        List<OMenuItem> menus = new ArrayList<>();
        OMenuItem menuOverhead = MenuItemFactory.createMenuItem(1002);
        OMenuItem menuMessage = MenuItemFactory.createMenuItem(1003);
        menuMessage.setMsgNumber(msgNumber);
        OMenuItem menuCopyLink = MenuItemFactory.createMenuItem(1017);


        if(menuOverhead != null)
            menus.add(menuOverhead);
        menus.add(menuMessage);
        menus.add(menuCopyLink);
        return menus;
    }

    private ShareObj getShareObj() {
        // Built once and cached, so later calls return the same object, image included, even if
        // shareText or shareUrl change.
        if (shareObj != null)
            return shareObj;
        shareObj = new ShareObj();
        shareObj.setTitle("招聘");
        if (!TextTimeUtils.isEmptyOrNull(shareText)) {
            shareObj.setContent(shareText);
        }
        if (!TextTimeUtils.isEmptyOrNull(shareUrl)) {
            shareObj.setShareUrl(shareUrl);
        }
        shareObj.setShareType(24);

        // The extra fields are set only when UploadPaths.getWxAppId() returns non-empty text. The
        // image is a capture of mainLayout padded by 5 dp.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.infoJobListPath(ServerIds.appIdA));
            Bitmap shareImage = BitmapUtils.captureView(binding.mainLayout, true);
            if (shareImage != null) {
                int defaultPadding = NavigationBarUtils.dpToPx(mContext, 5.0F);
                shareImage = BitmapUtils.addPadding(shareImage, defaultPadding);
                shareObj.setImageData(shareImage);
            }
        }
        return shareObj;
    }

    /**
     * Two fixed entries with types 1 and 2. Type 2 is the one that switches the position button to
     * the sub-type list.
     */
    private List<RecruitTypeBean> buildWorkTypes() {
        List<RecruitTypeBean> types = new ArrayList<>();

        RecruitTypeBean ta = new RecruitTypeBean();
        ta.name = "全职";
        ta.type = 1;
        types.add(ta);

        ta = new RecruitTypeBean();
        ta.name = "兼职";
        ta.type = 2;
        types.add(ta);

        return types;
    }

    private void checkLoginAndApply(final String jobId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                // resumeFlag 1 goes straight to the apply request. Any other value shows a dialog
                // that opens RecruitPerfectJobInfoActivity.
                if (loginBean.resumeFlag == 1) {
                    recruitForApply(loginBean, jobId);
                } else {
                    DialogHelper.Dialogs.showCompleteJobInfoDialog(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            ActivityNavigator.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });
    }

    private void recruitForApply(LoginBean loginBean, String jobId) {
        // Returns before showing the progress dialog, so the 593927 handler is never left
        // cancelling a dialog that was never shown.
        if (loginBean == null)
            return;
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, loginBean.id, jobId, 1);
    }

    private void showSubTypePopup() {
        if (subTypes == null || subTypes.size() == 0)
            return;
        subTypeAdapter = new FilterConditionAdapter(mContext, subTypes, subTypeIndex);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subTypeIndex = position;
                binding.recruitJobTv.setText(subTypes.get(subTypeIndex).name);
                subTypeAdapter.setSelectedIndex(subTypeIndex);
                popupWindow.dismiss();
                binding.recruitLoaddataview.showLoading();

                // A sub-type filter goes into positionParentId as its type number, with positionId
                // cleared. Picking index 0, the synthetic entry, sends "-1".
                positionParentId = "" + subTypes.get(subTypeIndex).type;
                positionId = " ";
                pullDown();
            }
        }, subTypeAdapter, subTypeIndex);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIcon(false, binding.recruitJobTv);
                binding.recruitJobTv.setTextColor(normalTextColor);
            }
        });
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowIcon(true, binding.recruitJobTv);
        binding.recruitJobTv.setTextColor(highlightTextColor);
    }

    private void showPositionPopup() {
        if (positions == null || positions.size() == 0)
            return;
        // Uses a local popup rather than the shared popupWindow field. The current selectedLabels
        // is passed in so earlier choices show again.
        PopupWindow popupWindow = new JobLabelPopupWindow(mContext, positions, selectedLabels, new JobLabelPopupWindow.OnJobLabelSelectedListener() {
            @Override
            public void onJobLabelSelected(HashMap selectedSubLabels) {
                // Saved before the loop so the next opening of the popup restores it.
                selectedLabels = selectedSubLabels;
                RecruitJobLabelSubBean tmpSub;

                Set<Map.Entry<String, RecruitJobLabelSubBean>> set = selectedLabels.entrySet();
                for (Map.Entry<String, RecruitJobLabelSubBean> entry : set) {
                    String key = entry.getKey();
                    tmpSub = entry.getValue();
                    for (int i = 0; i < positions.size(); i++) {
                        if (key == positions.get(i).id) {
                            // Key "-1" means all categories and clears both ids. A sub-label whose
                            // id equals its parentId selects the whole category. Any other
                            // sub-label sets parent and child ids and shows its own name. If
                            // several entries match, the last one processed wins.
                            if (key.equals("-1")) {
                                positionParentId = " ";
                                positionId = " ";
                                binding.recruitJobTv.setText(positions.get(i).positionName);
                            } else if (Objects.equals(tmpSub.id, tmpSub.parentId)) {
                                positionParentId = "" + tmpSub.id;
                                positionId = "" + tmpSub.id;
                                binding.recruitJobTv.setText(positions.get(i).positionName);
                            } else {
                                positionParentId = "" + tmpSub.parentId;
                                positionId = "" + tmpSub.id;
                                binding.recruitJobTv.setText(tmpSub.positionName);
                            }
                            break;
                        }
                    }
                }
                binding.recruitLoaddataview.showLoading();
                pullDown();
            }
        }, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowIcon(false, binding.recruitJobTv);
                binding.recruitJobTv.setTextColor(normalTextColor);
            }
        });
        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowIcon(true, binding.recruitJobTv);
        binding.recruitJobTv.setTextColor(highlightTextColor);
    }

    private void setArrowIcon(boolean up, TextView textView) {
        if (up) {
            Drawable drawable = mContext.getDrawable(R.mipmap.recruit_up1);
            // setCompoundDrawables draws with the drawable's current bounds, so they must be set
            // first or the icon gets no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mContext.getDrawable(R.mipmap.rectuit_down1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in inflaterView, so no events reach a fragment whose
        // binding has gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because both branches touch the list and its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(PagedPayload event) {
        if (event == null) {
            return;
        }
        int type = event.kind;
        switch (type) {
            case 1052931:
                Object obj = event.payload;
                if (obj instanceof RecruitJobApplyBean) {
                    RecruitJobApplyBean resultBean = (RecruitJobApplyBean) obj;
                    // Marks the matching job as applied and redraws only if it was not already
                    // applied; the loop stops after the first change.
                    for (int i = 0; i < jobs.size(); i++) {
                        if (resultBean.jobid.equals(jobs.get(i).jobid)) {
                            if (jobs.get(i).applyfor != 1) {
                                jobs.get(i).applyfor = 1;
                                binding.recruitForjobAutolayout.notifyAdapterDataChanged();
                                break;
                            }
                        }
                    }
                }
                break;
            case 1052932:
                // Only events with total 2101508, the value handed to the details screen, load
                // another page. The request uses the current pageIndex and filters.
                if (event.total == 2101508) {
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
