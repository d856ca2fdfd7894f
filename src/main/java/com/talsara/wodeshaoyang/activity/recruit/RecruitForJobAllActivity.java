/*
 * Shows a paged list of job posts with filters for area, position category and full-time or
 * part-time type, plus share, search and apply actions. loadData sends the current filter ids,
 * pageIndex and statusFlag, and dispatchNetResponse hands a list response to bindJobData, which
 * fills the filter lists and appends or replaces the jobs. Each filter popup stores its choice in
 * the id fields and then calls pullDown, so every filter change reloads from the first page.
 * Applying first goes through login and resume checks, then a request whose result marks the job
 * as applied. EventBus is registered in setRootView and unregistered in onDestroy, and its events
 * mark jobs applied or trigger a reload.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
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

import app.recruit.adapter.AreaAdapter;
import app.recruit.adapter.FilterConditionAdapter;
import adapter.JobListAdapter;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.RecruitForjobBinding;
import app.event.PagedPayload;
import app.popup.JobLabelPopupWindow;
import app.popup.SharePopup;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import util.MenuItemFactory;
import app.util.PopupWindowUtils;
import app.util.RecruitListHelper;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.timer.ListPopup;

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
 * The fields below are shared by the popup callbacks, the network handler and the event
 * subscriber, and each filter popup writes them before a reload.
 */
@Deprecated
public class RecruitForJobAllActivity extends BaseActivity {
    public RecruitForjobBinding binding;
    /**
     * jobList is the same instance handed to jobAdapter in initWidget, so it is only cleared and
     * appended in place. labelList is reassigned in bindJobData, which is possible because each
     * category popup receives it fresh.
     */
    public List jobList, jobTypes, subTypeList, labelList, areaList;
    public JobListAdapter jobAdapter;
    /**
     * Zero-based page index sent with each load. Zero means the next response replaces the list.
     * It advances only after a full page of 10 jobs arrives.
     */
    public int pageIndex;//页数
    /**
     * These stay null until the user picks a filter. They are reset to a single space when a
     * choice means "no category".
     */
    public String areaId, positionId, positionParentId, jobTypeId;
    /**
     * Starts at 1 and is set to 0 once any response carries area, category or part-time lists. It
     * is sent with every load.
     */
    public int statusFlag = 1;
    /**
     * Holds whichever ListPopup was opened last. The item handlers dismiss through this field, so
     * opening another popup replaces it.
     */
    public ListPopup popupWindow;
    public FilterConditionAdapter typeAdapter, subTypeAdapter;
    public AreaAdapter areaAdapter;
    /**
     * Running sum of vertical scroll deltas, compared against scrollThreshold to show or hide the
     * back-to-top button.
     */
    public int scrollDistance = 0;//滑动距离
    /**
     * Defaults to 0, which matches bindJobData labelling the area filter with the first area.
     */
    public int selectedAreaIndex;
    public int scrollThreshold = 0;//滚动阈值
    /**
     * Last unread count received, copied onto the 1003 menu item each time the share menu is
     * built.
     */
    public int messageNumber = 0;
    public int normalTextColor;
    public int highlightTextColor;
    /**
     * -1 means no job type has been chosen yet, and onJobTypeClick then opens the category popup.
     */
    public int selectedJobTypeIndex = -1;
    public int selectedSubTypeIndex;
    /**
     * Set when an apply button is tapped and read when the 593927 response arrives. A second tap
     * before that response changes which job gets marked.
     */
    public int clickedJobIndex;
    /**
     * Taken from the first page of each load. They stay null until a first page arrives.
     */
    public String shareUrl, shareText;
    public ShareObj shareObj;
    /**
     * Category selection returned by JobLabelPopupWindow and passed back in on the next open. It
     * is cleared when full-time is chosen.
     */
    public HashMap filterMap;

    /**
     * Builds a share popup from buildMenuItems. Its callback returns false for every item type
     * except 1017, which it always consumes.
     */
    private void showShareMenu(View anchorView) {
        SharePopup sharePopup = new SharePopup(this, buildMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                if (item.getType() != 1017) return false;

                // With no link loaded, the 1017 tap is still consumed but nothing is copied.
                if (TextTimeUtils.isEmptyOrNull(shareUrl)) return true;

                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(shareUrl);
                AppToast.showShort(mContext, CommonToasts.copySuccess());
                return true;
            }
        });
        // A fresh ShareObj is filled in before the popup is toggled open at the anchor.
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(anchorView);
    }

    private ShareObj getShareObj() {
        // The share object is built on each share tap from the current share text, link and
        // screenshot.
        shareObj = new ShareObj();
        shareObj.setTitle("招聘");

        // Content and link are set only when non-empty, so missing values leave the ShareObj
        // fields untouched.
        if (!TextTimeUtils.isEmptyOrNull(shareText)) {
            shareObj.setContent(shareText);
        }

        if (!TextTimeUtils.isEmptyOrNull(shareUrl)) {
            shareObj.setShareUrl(shareUrl);
        }

        shareObj.setShareType(24);
        // The mini-program user name, path and screenshot are attached only when a WeChat app id
        // is configured. The screenshot of mainLayout gets 5dp corners, converted to pixels for
        // the current screen.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.infoJobListPath(ServerIds.appIdA));

            Bitmap bitmap = BitmapUtils.createBitmapFromView(binding.mainLayout, true);
            if (bitmap != null) {
                bitmap = BitmapUtils.roundCorners(bitmap, NavigationBarUtils.dpToPx(mContext, 5.0F));
                shareObj.setImageData(bitmap);
            }
        }

        return shareObj;
    }

    /**
     * super runs first, then the response is routed by tokenId: 593923 carries list data and
     * 593927 the apply result.
     */
    @Override
    public void dispatchNetResponse(String flag, int tokenId, String message, Object resData) {
        super.dispatchNetResponse(flag, tokenId, message, resData);
        switch (tokenId) {
            case 593923://获取招聘列表数据
                // Loading is finished before the flag is checked, so the refresh indicator stops
                // on success and failure alike.
                binding.recruitForjobAutolayout.finishLoading();
                if (flag.equals("500")) {//成功
                    binding.recruitLoaddataview.hideAll();
                    RecruitForJobAllBean recruitForJobBean = (RecruitForJobAllBean) resData;
                    bindJobData(recruitForJobBean);
                } else if (flag.equals("-1")) {//失败
                    // Any flag other than "500" shows the failure icon with the current pageIndex
                    // and marks the load as failed.
                    binding.recruitLoaddataview.showFailureIcon(pageIndex);
                    binding.recruitForjobAutolayout.showLoadFailed();
                } else {
                    binding.recruitLoaddataview.showFailureIcon(pageIndex);
                    binding.recruitForjobAutolayout.showLoadFailed();
                }
                break;
            case 593927://申请
                // Closes the dialog that applyForJob opened, whatever the outcome.
                cancelProgressDialog();
                if (flag.equals("500")) {//成功
                    RecruitCollectApplyBean recruitCollectApplyBean = (RecruitCollectApplyBean) resData;
                    if (recruitCollectApplyBean != null) {
                        ((RecruitJobBean) jobList.get(clickedJobIndex)).applyfor = 1;
                        binding.recruitForjobAutolayout.notifyAdapterDataChanged();
                        // Because applyfor is already 1 here, this activity's own onForJobEvent
                        // receives the post but finds no unapplied match and changes nothing.
                        EventBus.getDefault().post(new PagedPayload(1052931, RecruitListHelper.toJobApplyBean((RecruitJobBean) jobList.get(clickedJobIndex))));
                        AppToast.showShort(mContext, recruitCollectApplyBean.message);
                    }
                } else if (flag.equals("-1")) {//失败
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), resData);
                }
        }
    }

    /**
     * 绑定列表数据
     */
    public final void bindJobData(RecruitForJobAllBean recruitForJobBean) {
        // A null bean only ends paging. With data, the filter bar is shown, the area, category and
        // part-time lists are rebuilt from whatever the response holds, and jobs are appended or
        // replace the list.
        if (recruitForJobBean != null) {
            binding.recruitScreenTypeLayout.setVisibility(View.VISIBLE);
            // The area list is replaced whole and its label reset to the first area, while areaId
            // keeps its earlier value.
            if (recruitForJobBean.getWorkarealist() != null && recruitForJobBean.getWorkarealist().size() > 0) {
                areaList.clear();
                areaList.addAll(recruitForJobBean.getWorkarealist());
                binding.recruitAreaTv.setText(((RecruitAreaBean) areaList.get(0)).areaName);
                statusFlag = 0;
            }
            // After ensureSubLabels returns the list, a synthetic "all categories" entry with id
            // "-1" is put at index 0. Index 0 is therefore always that entry, and
            // updateFilterLabel and the header rely on it.
            if (recruitForJobBean.getPositionlist() != null && recruitForJobBean.getPositionlist().size() > 0) {
                labelList.clear();
                RecruitJobLabelBean recruitJobLabelBean = new RecruitJobLabelBean();
                recruitJobLabelBean.positionName = "全部类别";
                recruitJobLabelBean.id = "-1";
                labelList.addAll(recruitForJobBean.getPositionlist());
                labelList = RecruitListHelper.ensureSubLabels(labelList);
                labelList.add(0, recruitJobLabelBean);
                binding.recruitJobTv.setText(((RecruitJobLabelBean) labelList.get(0)).positionName);
                statusFlag = 0;
            }

            // Part-time categories get the same "-1" entry in front. Each one is then turned into
            // a RecruitTypeBean whose type is the parsed id, so ids must be numeric strings or
            // Integer.parseInt throws NumberFormatException.
            if (recruitForJobBean.getPositionlistPart() != null && recruitForJobBean.getPositionlistPart().size() > 0) {
                List<RecruitJobLabelSubBean> lists = new ArrayList<>();
                RecruitJobLabelSubBean labelSubBean = new RecruitJobLabelSubBean();
                labelSubBean.positionName = "全部类别";
                labelSubBean.id = "-1";
                subTypeList.clear();
                lists.addAll(recruitForJobBean.getPositionlistPart());
                lists.add(0, labelSubBean);
                for (int k = 0; k < lists.size(); k++) {
                    RecruitTypeBean recruitTypeBean = new RecruitTypeBean();
                    recruitTypeBean.name = lists.get(k).positionName;
                    recruitTypeBean.type = Integer.parseInt(lists.get(k).id);
                    subTypeList.add(recruitTypeBean);
                }
                statusFlag = 0;
            }
            // On the first page the share data is refreshed, the list emptied and the scroll
            // reset, so a refresh replaces rather than appends.
            if (pageIndex == 0) {
                shareUrl = recruitForJobBean.shareUrl;
                shareText = recruitForJobBean.shareTxt;
                jobList.clear();
                resetScrollState();
            }

            List<RecruitJobBean> jobBeans = recruitForJobBean.getJob();
            if (jobBeans != null && jobBeans.size() > 0) {
                jobList.addAll(jobBeans);
            }
            // Only non-empty pages after the first are broadcast. pageIndex still names the page
            // just loaded here, because the increment below runs afterwards.
            if (pageIndex > 0 && jobBeans != null && !jobBeans.isEmpty()) {
                List<String> ids = new ArrayList<>();
                PagedPayload payload = new PagedPayload(1052933);
                payload.total = 2101508;

                for (RecruitJobBean bean : jobBeans)
                    ids.add(bean.jobid);

                payload.entries = ids;
                payload.pageSize = pageIndex;
                payload.pageNo = 10;
                EventBus.getDefault().post(payload);
            }
            // A page of 10 or more means more may follow: for example, 10 jobs on page 0 move
            // pageIndex to 1 and re-enable load-more. Seven jobs show "no more data" and leave
            // pageIndex unchanged.
            if (jobBeans != null && jobBeans.size() >= 10) {
                pageIndex++;
                binding.recruitForjobAutolayout.resetLoadStatus();
            } else {
                binding.recruitForjobAutolayout.showNoMoreData();
            }
            binding.recruitForjobAutolayout.notifyAdapterDataChanged();

            // The no-data icon appears only when the merged list is still empty.
            if (jobList.size() == 0) {
                binding.recruitLoaddataview.showNoDataIcon(pageIndex);
            }
        } else {
            binding.recruitForjobAutolayout.showNoMoreData();
        }
    }

    /**
     * Registers this activity with EventBus as soon as the layout is set. onDestroy unregisters
     * it.
     */
    @Override
    public void setRootView() {
        binding = RecruitForjobBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the title bar and list, wires every click and scroll listener, and then starts the
     * first load.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        //初始化标题栏
        initStatusBar();
        binding.tvCenterTitle.setText("找工作");
        binding.ivLeftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.ivRightRefresh.setImageDrawable(SkinTheme.getInstance().getThemeIcon2());
        binding.ivRightShare.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarLayout, binding.topnavLine);
        ViewStyles.applyThemeTextColor(binding.tvCenterTitle);
        ViewStyles.applyIconBackgrounds(binding.publicTitleBarMlayout, null);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarMlayout, 0);

        //计算滚动阈值，屏幕高度的1.5倍
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        // Example: on a 2000 px tall screen the back-to-top button appears after more than 3000 px
        // of scrolling.
        binding.recruitForjobAutolayout.setItemSpacing(0);//设置item之间的间距

        // The list must exist before the adapter is built, because the adapter is given this exact
        // instance.
        jobList = new ArrayList();
        jobAdapter = new JobListAdapter(mContext, jobList);
        binding.recruitForjobAutolayout.setAdapter(jobAdapter);
        jobAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view tag holds the tapped position. All loaded job ids are passed with it,
                // along with pageIndex, 10 and 2101508.
                int clickPosition = (int) v.getTag();
                ArrayList jobIds = new ArrayList();
                for (RecruitJobBean bean : (List<RecruitJobBean>) jobList) {
                    jobIds.add(bean.jobid);
                }
                RecruitForJobDetailsMainActivity.startWithJobs(mContext, jobIds, clickPosition, pageIndex, 10, 2101508);
            }
        });

        binding.recruitForjobAutolayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {//上拉加载
                // Load-more reuses pageIndex, which bindJobData has already advanced past the last
                // full page.
                loadData();
            }

            @Override
            public void onRefresh() {//下拉刷新
                pullDown();
            }
        });


        jobAdapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the bean itself. moreflag is flipped between 0 and 1, and any
                // value other than 0 becomes 0.
                RecruitJobBean bean = (RecruitJobBean) v.getTag();

                if (bean.moreflag == 0) {
                    bean.moreflag = 1;
                } else {
                    bean.moreflag = 0;
                }
                binding.recruitForjobAutolayout.notifyAdapterDataChanged();
            }
        });

        //滚动监听
        binding.recruitForjobAutolayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling back up, so the sum falls and the button hides
                // again below the threshold.
                scrollDistance += dy;
                //滚动距离大于滚动阈值显示回到顶部按钮
                if (scrollDistance > scrollThreshold) {
                    binding.recruitForjobMeanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.recruitForjobMeanUp.setVisibility(View.GONE);
                }
            }
        });

        jobAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the list position, kept for the apply response handler.
                clickedJobIndex = (int) v.getTag();
                checkLoginAndApply(((RecruitJobBean) jobList.get(clickedJobIndex)).jobid);
            }
        });

        // The job types are fixed locally. The other filter lists stay empty until a response
        // fills them, and each popup returns early while its list is empty.
        jobTypes = createJobTypeList();
        areaList = new ArrayList();
        labelList = new ArrayList();
        subTypeList = new ArrayList();

        //设置默认显示
        binding.recruitTypeTv.setText("职位类型");
        // The filter bar stays hidden until bindJobData receives a non-null response.
        binding.recruitScreenTypeLayout.setVisibility(View.GONE);

        //重新加载数据
        binding.recruitLoaddataview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            // Retry reloads with the current pageIndex rather than resetting it.
            @Override
            public void onclick() {
                binding.recruitLoaddataview.showLoading();
                loadData();
            }
        });


        // 页面数据加载
        binding.recruitLoaddataview.showLoading();
        // pageIndex starts at 0, so this first load replaces the list.
        loadData();

        //搜索
        binding.ivRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button held in ivRightRefresh opens the job search screen.
                ActivityLauncher.startActivityClearTop(mContext, RecruitJobSearchActivity.class);
            }
        });

        //分享
        binding.ivRightShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareMenu(binding.topnavLine);
            }
        });

        //标题栏返回键点击处理
        binding.ivLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //回到顶部
        binding.recruitForjobMeanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetScrollState();
            }
        });

        //设置地区
        binding.recruitAreaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPopup();
            }
        });

        //职位选择
        binding.recruitJobTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJobTypeClick();
            }
        });

        //全职、兼职切换
        binding.recruitTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJobTypePopup();
            }
        });

        //我的招聘
        binding.recruitMineIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext, RecruitForJobMainActivity.class);
            }
        });
    }

    /**
     * These two colours mark a filter label as active while its popup is open and inactive after
     * it closes.
     */
    @Override
    public void initData() {
        normalTextColor = SkinTheme.getInstance().getDarkTextColor();
        highlightTextColor = SkinTheme.getInstance().getThemeColorValue();
    }

    /**
     * 获取数据
     */
    private void loadData() {
        // The user id comes from the stored login, or an empty string when nobody is logged in.
        // All filter fields go out as they stand, null included.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String userId = loginBean != null ? loginBean.id : "";
        RecruiRequestHelper.getRecruitWorkAllList(this, areaId, positionParentId, positionId, jobTypeId, null, pageIndex, statusFlag, userId);
    }

    /**
     * 下拉刷新
     */
    private void pullDown() {
        // Resetting pageIndex makes bindJobData clear the list and scroll to the top when the
        // response arrives.
        pageIndex = 0;
        loadData();
    }

    /**
     * Builds the share menu: item 1002 only when the factory returns one, then 1003 carrying the
     * unread count, then 1017, which showShareMenu handles as copy-link.
     */
    private List buildMenuItems() {
        List list = new ArrayList();
        OMenuItem item = MenuItemFactory.createMenuItem(1002);
        OMenuItem item1 = MenuItemFactory.createMenuItem(1003);
        item1.setMsgNumber(messageNumber);

        if (item != null) list.add(item);
        list.add(item1);
        list.add(MenuItemFactory.createMenuItem(1017));
        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Kind 1052931 with a RecruitJobApplyBean marks the first matching job that is not yet applied
     * and stops. Kind 1052932 with total 2101508 reloads at the current pageIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(PagedPayload messageEvent) {
        if (messageEvent == null) {
            return;
        }

        if (messageEvent.kind == 1052931) {
            Object data = messageEvent.payload;
            if (data instanceof RecruitJobApplyBean) {
                RecruitJobApplyBean recruitJobApplyBean = (RecruitJobApplyBean) data;
                for (int i = 0; i < jobList.size(); i++) {
                    if (recruitJobApplyBean.jobid.equals(((RecruitJobBean) jobList.get(i)).jobid)
                            && ((RecruitJobBean) jobList.get(i)).applyfor != 1) {
                        ((RecruitJobBean) jobList.get(i)).applyfor = 1;
                        binding.recruitForjobAutolayout.notifyAdapterDataChanged();
                        return;
                    }
                }
            }
        } else if (messageEvent.kind == 1052932 && messageEvent.total == 2101508) {
            loadData();
        }
    }


    /**
     * Shows the up arrow while a filter popup is open and the down arrow after it closes. Bounds
     * are set by hand because setCompoundDrawables does not size drawables.
     */
    private void setArrowState(boolean isUp, TextView textView) {
        if (isUp) {
            Drawable img_off = mContext.getDrawable(R.mipmap.recruit_up1);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            textView.setCompoundDrawables(null, null, img_off, null);
        } else {
            Drawable img_off = mContext.getDrawable(R.mipmap.rectuit_down1);
            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
            textView.setCompoundDrawables(null, null, img_off, null);
        }
    }


    /**
     * The count is stored even while the title bar is hidden, so the next share menu still shows
     * it. Only the badge update is skipped.
     */
    @Override
    public void onMessageNumberLisener(int messageNumber) {
        super.onMessageNumberLisener(messageNumber);
        this.messageNumber = messageNumber;
        if (binding.publicTitleBarLayout.getVisibility() == View.GONE) {
            return;
        }

        if (messageNumber > 0) {
            binding.rightMsgNum.setVisibility(View.VISIBLE);
        } else {
            binding.rightMsgNum.setVisibility(View.GONE);
        }
    }

    /**
     * 显示职位类型
     */
    public final void showPositionPopup() {
        // Opens the category popup for full-time or unset type. It returns at once if no
        // categories have been loaded.
        if (labelList == null || labelList.size() == 0) return;

        PopupWindow jobLabelPopup = new JobLabelPopupWindow(mContext, labelList, filterMap, new JobLabelPopupWindow.OnJobLabelSelectedListener() {
            @Override
            public void onJobLabelSelected(HashMap map) {
                filterMap = map;
                // Each entry maps a parent id to the chosen sub-item, and the loop finds that
                // parent in labelList. Choosing the whole parent (sub id equal to parentId, e.g.
                // "3" under "3") sets both ids to "3". A child "7" under "3" sets parent "3" and
                // position "7" and shows the child's name. The "-1" parent resets both ids to a
                // space.
                Iterator iter = filterMap.entrySet().iterator();

                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String pId = (String) entry.getKey();
                    RecruitJobLabelSubBean tt = (RecruitJobLabelSubBean) entry.getValue();

                    for (int k = 0; k < labelList.size(); k++) {
                        if (pId == ((RecruitJobLabelBean) labelList.get(k)).id) {      //父类
                            if (pId.equals("-1")) {
                                positionParentId = " ";
                                positionId = " ";
                                binding.recruitJobTv.setText(((RecruitJobLabelBean) labelList.get(k)).positionName);

                                break;
                            } else {
                                if (Objects.equals(tt.id, tt.parentId)) {
                                    positionParentId = "" + tt.id;
                                    positionId = "" + tt.id;
                                    binding.recruitJobTv.setText(((RecruitJobLabelBean) labelList.get(k)).positionName);
                                } else {
                                    positionParentId = "" + tt.parentId;
                                    positionId = "" + tt.id;
                                    binding.recruitJobTv.setText(tt.positionName);
                                }
                                break;
                            }
                        }
                    }
                }

                // Whatever was picked, the list then reloads from the first page.
                binding.recruitLoaddataview.showLoading();
                pullDown();
            }
        }, true);

        // Dismissing in any way restores the arrow and colour, including after a selection.
        jobLabelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowState(false, binding.recruitJobTv);
                binding.recruitJobTv.setTextColor(normalTextColor);
            }
        });

        // The popup is anchored below typeViewLine, and the label is marked active only after it
        // is shown.
        PopupWindowUtils.showPopupAtLocation(jobLabelPopup, binding.typeViewLine, 0, 0);
        setArrowState(true, binding.recruitJobTv);
        binding.recruitJobTv.setTextColor(highlightTextColor);
    }

    /**
     * 恢复列表滚动的状态
     */
    public void resetScrollState() {
        // Scrolls to the top and zeroes the running distance, so the back-to-top button hides and
        // stays hidden until the threshold is crossed again.
        binding.recruitForjobAutolayout.scrollToPositionAt(0);
        scrollDistance = 0;
        binding.recruitForjobMeanUp.setVisibility(View.GONE);
    }

    /**
     * Type 1 is full-time and type 2 is part-time. The number becomes jobTypeId and decides which
     * category popup onJobTypeClick opens.
     */
    public final List createJobTypeList() {
        List list = new ArrayList();
        RecruitTypeBean allTypeBean = new RecruitTypeBean();
        allTypeBean.name = "全职";
        allTypeBean.type = 1;
        list.add(allTypeBean);

        RecruitTypeBean partTimeBean = new RecruitTypeBean();
        partTimeBean.name = "兼职";
        partTimeBean.type = 2;
        list.add(partTimeBean);
        return list;
    }

    public final void updateFilterLabel() {
        // selectedJobTypeIndex must already be valid, and showJobTypePopup sets it before calling
        // here.
        int jobType = ((RecruitTypeBean) jobTypes.get(selectedJobTypeIndex)).type;
        // For part-time, the sub-type selection returns to the "all" entry at index 0. For
        // full-time, the saved category choice is dropped and the label shows the "all categories"
        // entry.
        if (jobType == 2) {
            selectedSubTypeIndex = 0;

            if (subTypeList.size() > 0) {
                binding.recruitJobTv.setText(((RecruitTypeBean) subTypeList.get(selectedSubTypeIndex)).name);
            }
        } else {
            filterMap = null;

            if (labelList.size() > 0) {
                binding.recruitJobTv.setText(((RecruitJobLabelBean) labelList.get(0)).positionName);
            }
        }

        // Both ids are reset so a category from one job type is never sent with the other.
        positionParentId = " ";
        positionId = " ";
    }


    public void showAreaPopup() {
        if (areaList.size() == 0) {
            return;
        }

        // The adapter is rebuilt on each open with the saved index, so the previous choice is
        // shown as selected.
        areaAdapter = new AreaAdapter(mContext, areaList, selectedAreaIndex);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedAreaIndex = position;
                // The chosen area's id becomes the filter and its name the label. The popup is
                // dismissed through the shared field before reloading from page 0.
                areaId = "" + ((RecruitAreaBean) areaList.get(selectedAreaIndex)).id;
                binding.recruitAreaTv.setText(((RecruitAreaBean) areaList.get(selectedAreaIndex)).areaName);
                areaAdapter.setSelectedPosition(selectedAreaIndex);
                popupWindow.dismiss();
                binding.recruitLoaddataview.showLoading();
                pullDown();
            }
        }, areaAdapter, selectedAreaIndex);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowState(false, binding.recruitAreaTv);
                binding.recruitAreaTv.setTextColor(normalTextColor);
            }
        });

        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowState(true, binding.recruitAreaTv);
        binding.recruitAreaTv.setTextColor(highlightTextColor);
    }


    public void onJobTypeClick() {
        // Example: with no type chosen (-1) or full-time (1), the category popup opens. With
        // part-time (2), the flat sub-type list opens instead.
        if (selectedJobTypeIndex == -1 || ((RecruitTypeBean) jobTypes.get(selectedJobTypeIndex)).type != 2) {
            showPositionPopup();
        } else {
            showSubTypePopup();
        }
    }

    public void showJobTypePopup() {
        if (jobTypes == null || jobTypes.size() == 0) {
            return;
        }

        typeAdapter = new FilterConditionAdapter(mContext, jobTypes, selectedJobTypeIndex);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedJobTypeIndex = position;
                // jobTypeId becomes "1" or "2" from the chosen bean's type.
                jobTypeId = "" + ((RecruitTypeBean) jobTypes.get(selectedJobTypeIndex)).type;
                binding.recruitTypeTv.setText(((RecruitTypeBean) jobTypes.get(selectedJobTypeIndex)).name);
                typeAdapter.setSelectedIndex(selectedJobTypeIndex);
                popupWindow.dismiss();
                // Must run after selectedJobTypeIndex is updated, because it reads that index to
                // decide how to reset the category filter.
                updateFilterLabel();
                binding.recruitLoaddataview.showLoading();
                pullDown();
            }
        }, typeAdapter, selectedJobTypeIndex);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowState(false, binding.recruitTypeTv);
                binding.recruitTypeTv.setTextColor(normalTextColor);
            }
        });

        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowState(true, binding.recruitTypeTv);
        binding.recruitTypeTv.setTextColor(highlightTextColor);
    }

    public final void showSubTypePopup() {
        // Returns at once when no part-time categories have been loaded.
        if (subTypeList == null || subTypeList.size() == 0) return;

        subTypeAdapter = new FilterConditionAdapter(mContext, subTypeList, selectedSubTypeIndex);
        popupWindow = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedSubTypeIndex = position;
                binding.recruitJobTv.setText(((RecruitTypeBean) subTypeList.get(selectedSubTypeIndex)).name);
                subTypeAdapter.setSelectedIndex(selectedSubTypeIndex);
                popupWindow.dismiss();
                binding.recruitLoaddataview.showLoading();
                // The sub-type's parsed id becomes the parent filter and the position id is
                // cleared. Choosing the "all" entry therefore sends "-1".
                positionParentId = "" + ((RecruitTypeBean) subTypeList.get(selectedSubTypeIndex)).type;
                positionId = " ";
                pullDown();
            }
        }, subTypeAdapter, selectedSubTypeIndex);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setArrowState(false, binding.recruitJobTv);
                binding.recruitJobTv.setTextColor(normalTextColor);
            }
        });

        PopupWindowUtils.showPopupAtLocation(popupWindow, binding.typeViewLine, 0, 0);
        setArrowState(true, binding.recruitJobTv);
        binding.recruitJobTv.setTextColor(highlightTextColor);
    }

    public final void checkLoginAndApply(final String jobId) {
        // Runs the login flow and continues in its callback. A resumeFlag of 1 goes straight to
        // the apply request, and any other value offers a dialog leading to the screen for
        // completing job info.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginBean.resumeFlag == 1) {
                    applyForJob(loginBean, jobId);
                } else {
                    DialogHelper.Dialogs.showCompleteJobInfoDialog(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class);
                        }
                    }).show();
                }
            }
        });
    }

    public final void applyForJob(LoginBean loginBean, String jobId) {
        // Without a login bean nothing is sent and no dialog opens. Otherwise the progress dialog
        // stays up until the 593927 response cancels it.
        if (loginBean == null) return;

        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, loginBean.id, jobId, 1);
    }

}
