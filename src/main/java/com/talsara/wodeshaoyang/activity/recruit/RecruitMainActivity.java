/*
 * Runs a job-listing screen: a header with ads, job and seeker counts, urgent jobs and category
 * chips, then a paged list of ordinary jobs, filtered by the chosen category and the device
 * location. Every request goes through loadData, and each result comes back to dispatchNetResponse
 * keyed by a message code. fillPage then turns the loaded index into header content and list rows.
 * One shared screenList backs three adapters: the header chips, the floating chip strip and the
 * tab selector. Selecting an item in any of them sets positionId and parentId, resets pageIndex to
 * 0, sets filterChanged and needFill, and reloads. EventBus events from other screens mark jobs as
 * applied or force a reload from page 0.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.find.ProductConditionScreenEntity;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCollectApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitIndexBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobApplyBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPositionBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublicBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWorkObtainResuBean;
import com.talsara.wodeshaoyang.data.widget.BottomSingItemEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.dialog.JobLabelDialog2;

import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;

import app.banner.BalanceAdView2;
import app.binding.RecruitActivityMainBinding;
import app.binding.RecruitHeadBinding;
import app.chat3.ChatManager;
import app.config.ServerIds;
import app.event.KeyedObject;
import app.event.PagedPayload;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.prefs.AppPrefs;
import adapter.JobListAdapter;
import app.recruit.adapter.JobListAdapter2;
import app.recruit.adapter.ProductConditionAdapter;
import app.recruit.adapter.TypeSelectAdapter;
import app.strings.CommonToasts;
import app.strings.JobPostToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import util.MenuItemFactory;
import app.util.RecruitListHelper;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ForumUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in public fields shared between the lifecycle callbacks, the adapter
 * listeners and the network dispatcher. ordJobs and urgentJobs are created in initWidget.
 * screenList is created in addHeadView, and the same list object is passed to every chip adapter.
 */
@Deprecated
public class RecruitMainActivity extends BaseActivity {

    public RecruitActivityMainBinding binding;

    /**
     * Built once by getShareObj and then reused, so later changes to indexBean do not reach it.
     */
    public ShareObj shareObj;

    public JobListAdapter jobAdapter;
    public JobListAdapter2 applyListAdapter;

    /**
     * Latest index response. It is replaced on every successful load, including load-more pages,
     * so it only describes the most recent page.
     */
    public RecruitIndexBean indexBean;

    public List urgentJobs;    // 紧急职位
    public List ordJobs;
    /**
     * Categories last given to setPositionList. They are either the server's list or the list
     * saved locally for logged-out users. The resume dialog uses them to preselect labels.
     */
    public List positionList;
    /**
     * Drives chip selection in the header. Its last position opens the label dialog instead of
     * filtering.
     */
    public TypeSelectAdapter tabAdapter;

    //招聘头部
    public RecruitHeadBinding headBinding;

    /**
     * Ads from the last first-page fill. onResume and onStop use its size to decide whether the ad
     * carousel should scroll.
     */
    public List adList;
    /**
     * Despite the name, this wraps the ad view inside the header and controls its auto-scroll.
     */
    public BalanceAdView2 itemDecoration;

    public Timer timer;
    public TimerTask timerTask;

    /**
     * Start index passed when the header opens the urgent-job details. It stays 0 in this code.
     */
    public int pageStart = 0;
    public int pendingCount = 0;
    /**
     * Height of one job row, set to 105dp in pixels. fillPage uses it to estimate how much empty
     * space a short list leaves.
     */
    public int itemHeight;
    /**
     * Tells the apply response whether clickIndex points into urgentJobs or ordJobs. Every apply
     * click shown here sets it to false.
     */
    public boolean fromUrgent = false;
    public int clickIndex;
    /**
     * Vertical scroll offset, summed from the scroll listener's dy values rather than read from
     * the list. It must be reset to 0 on every refresh or jump to the top, or the floating views
     * will show at the wrong time.
     */
    public int scrollY = 0;
    /**
     * Scroll offset beyond which the back-to-top button appears: one and a half screen heights,
     * e.g. 3000px on a 2000px-tall screen.
     */
    public int heightLimit = 0;
    /**
     * headerHeight is the header's height minus the title bar, and it is recomputed on each
     * scroll. Once scrollY passes it, the floating chip strip is shown.
     */
    public int headerHeight, tabSpacing, itemSpacing, topBarHeight;
    public ProductConditionAdapter screenAdapter;

    public List screenList;
    public ProductConditionAdapter headAdapter;
    public int tabIndex = 0;
    /**
     * Next page to request. It starts at 0 and only advances after a full page of 20 rows.
     */
    public int pageIndex = 0; //页数
    /**
     * Category filter sent with each load. null means no category. It is set by chip selection, by
     * setPositionList, or from the locally saved list.
     */
    public String positionId = null;
    public String parentId = null;

    public double latitude, longitude;

    /**
     * Stays false until the first fillPage finishes. Until then, chip checks from the floating
     * strip are ignored.
     */
    public boolean loaded = false;
    /**
     * filterChanged marks a load caused by picking a category. fillPage then keeps the header
     * content and scrolls the list so the chips stay in view. needFill asks fillPage to pad a
     * short result to the bottom of the screen. Both flags are cleared after every index response.
     */
    public boolean filterChanged, needFill;
    /**
     * Last resume response, kept so the label dialog's confirm callback can build the save request
     * from it.
     */
    public RecruitWorkObtainResuBean resumeBean;

    /**
     * Returns null until the index has loaded. After that it builds the share data once and keeps
     * it in shareObj. The title falls back to a default when the server sends none. The content is
     * only set when there is share text.
     */
    private ShareObj getShareObj() {
        if (indexBean == null) {
            return null;
        }

        if (shareObj != null) {
            return shareObj;
        }
        shareObj = new ShareObj();

        String title = "招聘";
        if (!TextTimeUtils.isEmptyOrNull(indexBean.getShareTitle())) {
            title = indexBean.getShareTitle();
        }

        String content = "";
        if (!TextTimeUtils.isEmptyOrNull(indexBean.getShareTxt())) {
            content = indexBean.getShareTxt();
            shareObj.setContent(content);
        }
        shareObj.setTitle(title);
        shareObj.setShareType(24);
        shareObj.setShareUrl(indexBean.getShareUrl());
        shareObj.setImgUrl(indexBean.getShareImg());
        // Only when UploadPaths.getWxAppId() is non-empty does the share data get a user name, a
        // path and an image. The image is a capture of the whole window with its corners rounded
        // by 5dp, and it is skipped if the capture returns null.
        if (!TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            shareObj.setWxUserName(UploadPaths.getWxAppId());
            shareObj.setWxPath(UrlBuilder.infoIndexPath(ServerIds.appIdA, 8));
            View contentView = binding.publicTitleBarLayout.getRootView();
            //生成截图
            Bitmap bitmap = BitmapUtils.captureViewBitmap(contentView, true);
            if (bitmap != null) {
                Bitmap bitmap2 = BitmapUtils.roundBitmap(bitmap, NavigationBarUtils.dpToPx(mContext, 5));
                shareObj.setImageData(bitmap2);
            }
        }
        return shareObj;
    }

    /**
     * Called from fillPage on every first-page fill without a category change. Each call installs
     * a new adapter over the same screenList on the floating horizontal strip.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recruitFloatViewRv.setLayoutManager(layoutManager);
        screenAdapter = new ProductConditionAdapter(screenList);
        binding.recruitFloatViewRv.setAdapter(screenAdapter);

        screenAdapter.setListener(new ProductConditionAdapter.OnItemCheckListener() {

            @Override
            public void onItemChecked(ProductConditionScreenEntity entity, int index) {
                // Checks are ignored before the first load and while the strip is hidden, so only
                // a visible strip can change the filter.
                if (loaded) {
                    if (binding.recruitFloatView.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    // Exactly one entry stays checked: all are cleared, then the picked index is
                    // set. Both chip adapters are refreshed because they share screenList.
                    for (ProductConditionScreenEntity screenEntity : (List<ProductConditionScreenEntity>) screenList) {
                        screenEntity.setIscheck(false);
                    }
                    ((ProductConditionScreenEntity) screenList.get(index)).setIscheck(true);
                    tabAdapter.setSelectedPosition(index);
                    screenAdapter.notifyDataSetChanged();
                    headAdapter.notifyDataSetChanged();
                    filterChanged = true;
                    needFill = true;
                    positionId = ((ProductConditionScreenEntity) screenList.get(index)).getId();
                    parentId = ((ProductConditionScreenEntity) screenList.get(index)).getPid();
                    pageIndex = 0;
                    showProgressDialog();
                    loadData();
                }
            }
        });
    }

    /**
     * Sizes the title bar and the header background. Both include the status bar height only when
     * the theme uses a translucent status bar.
     */
    private void initTitleBar() {
        initStatusBar();
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeBackIcon());
        binding.ivRightMore.setImageDrawable(SkinTheme.getInstance().getMoreIconDefault());
        binding.ivRightSwitch.setImageDrawable(SkinTheme.getInstance().getNewsIcon());
        binding.topnavLine.setBackgroundResource(R.color.transparent);
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        }
        else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50);
        }

        int radius = NavigationBarUtils.dpToPx(mContext, 5);
        int bgColor = getResources().getColor(R.color.base_page_bgcolor);
        binding.searchView.setBackground(DrawableFactory.createCornerGradientDrawable(bgColor, bgColor, radius, radius, radius, radius));

        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        int margin = NavigationBarUtils.dpToPx(mContext, 20f);
        // The background covers the title bar plus a 640:240 banner at two thirds of its height,
        // plus a 10dp gap. On a 1080px screen at 3x density: (1080-60)*240/640*2/3 = 255, plus 30
        // gives 285, plus the 150px title bar gives 435px, with the status bar added when
        // translucent.
        int viewHeight = (int) ((screenWidth - margin) * 240.0 / 640.0 * 2.0 / 3.0);

        margin = NavigationBarUtils.dpToPx(mContext, 10f);
        viewHeight = viewHeight + margin;
        margin = NavigationBarUtils.dpToPx(mContext, 50);
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            margin = margin + NavigationBarUtils.getStatusBarHeight(mContext);
        }
        viewHeight = margin + viewHeight;
        binding.bgHeadBar.getLayoutParams().height = viewHeight;
    }

    /**
     * Builds the items for the more-menu popup. Type 1017 is the copy-link action handled in
     * showMoreMenu.
     */
    private List buildMenuItems() {
        List items = new ArrayList();
        OMenuItem item = MenuItemFactory.createMenuItem(1002);
        if (item != null) {
            items.add(item);
        }
        item = MenuItemFactory.createMenuItem(1017);
        items.add(item);

        return items;
    }

    /**
     * The single entry point for loading the index. It sends the current pageIndex, the category
     * filter and the last known coordinates, which stay 0 until a location arrives. The user id is
     * read from saved preferences and stays empty when nobody is logged in. The reply arrives in
     * dispatchNetResponse under code 593921.
     */
    private void loadData() {
        String userId = "";
        LoginBean bean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (bean != null) {
            userId = bean.id;
        }
        RecruiRequestHelper.getRecruitWorkNewIndex(this, pageIndex, positionId, parentId, userId, latitude, longitude);
    }

    @Override
    public void dispatchNetResponse(String statusCode, int msgCode, String message, Object object) {
        // Each case first cancels the progress dialog opened by the request that produced it.
        // Status "-1" shows a network message, and any other non-"500" status shows the server's
        // text or a fallback.
        super.dispatchNetResponse(statusCode, msgCode, message, object);
        switch (msgCode) {
            case 593921:
                cancelProgressDialog();
                // Ends the pull or load-more animation whatever the outcome.
                binding.recruitAutoLayout.finishLoading();
                if (statusCode.equals("500")) {
                    binding.recruitLoaddataview.hideAll();
                    indexBean = (RecruitIndexBean) object;
                    fillPage();
                }
                else if (statusCode.equals("-1")) {
                    // A failed first page replaces the whole screen with a retry view. A failed
                    // later page only marks load-more as failed, so the rows already shown are
                    // kept.
                    if (pageIndex == 0) {
                        binding.recruitLoaddataview.showFailure();
                        binding.recruitLoaddataview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                            @Override
                            public void onclick() {
                                // Retry does the same full reset as pull-to-refresh: no category,
                                // top of the list, flags cleared and the floating strip hidden,
                                // before loading page 0 again.
                                positionId = null;
                                parentId = null;
                                scrollY = 0;
                                filterChanged = false;
                                needFill = false;
                                loaded = false;
                                binding.recruitFloatView.setVisibility(View.GONE);
                                pageIndex = 0;
                                loadData();
                            }
                        });
                    }
                    else {
                        binding.recruitAutoLayout.showLoadFailed();
                    }
                }
                else {
                    if (pageIndex == 0) {
                        binding.recruitLoaddataview.showFailure();
                        binding.recruitLoaddataview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
                            @Override
                            public void onclick() {
                                positionId = null;
                                parentId = null;
                                scrollY = 0;
                                filterChanged = false;
                                needFill = false;
                                loaded = false;
                                binding.recruitFloatView.setVisibility(View.GONE);
                                pageIndex = 0;
                                loadData();
                            }
                        });
                    }
                    else {
                        binding.recruitAutoLayout.showLoadFailed();
                    }
                }
                // Cleared for every outcome, so a category change only affects the fillPage call
                // for its own response.
                filterChanged = false;
                needFill = false;
                break;
            case 593922://申请
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    // Besides the KeyedObject event, the PagedPayload of kind 1052934 also reaches
                    // onForJobEvent in this activity, which reloads the list from page 0.
                    EventBus.getDefault().post(new KeyedObject(null, 1052697));
                    EventBus.getDefault().post(new PagedPayload(1052934));
                    LoginBean bean = BaseApplication.getInstance().getLoginBean();
                    if (bean != null) {
                        // Records that the user now has a resume, both in saved preferences and in
                        // the application's copy. startApplyFlow then sends apply requests
                        // directly instead of asking the user to complete their info.
                        bean.resumeFlag = 1;
                        mUserPreference.putObject(bean, "APP_USER_KEY");
                        mAppcation.setLoginBean(bean);
                    }
                }
                else if (statusCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 593927://申请
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    RecruitCollectApplyBean bean = (RecruitCollectApplyBean) object;
                    if (bean != null) {
                        // clickIndex was saved when the apply button was tapped. Marking that row
                        // applied lets the adapter show the new state without reloading.
                        if (fromUrgent) {
                            ((RecruitJobBean) urgentJobs.get(clickIndex)).applyfor = 1;
                            onItemApplied();
                            applyListAdapter.notifyDataSetChanged();
                        }
                        else {
                            ((RecruitJobBean) ordJobs.get(clickIndex)).applyfor = 1;
                            binding.recruitAutoLayout.notifyAdapterDataChanged();
                        }
                        AppToast.showShort(mContext, bean.message);
                    }
                }
                else if (statusCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
            case 593924:
                cancelProgressDialog();
                if (statusCode.equals("500")) {
                    // The resume response carries two label trees: positionlist for jobType 1
                    // categories and positionpart for the others. Both are shown in the label
                    // dialog.
                    resumeBean = (RecruitWorkObtainResuBean) object;
                    List<RecruitJobLabelBean> obtainPositionList = resumeBean.positionlist;
                    List obtainPartartList = resumeBean.positionpart;

                    if (obtainPartartList != null) {
                        // The part-time list is passed through the helper before use. The returned
                        // list replaces the server's one.
                        obtainPartartList = RecruitListHelper.ensureSubLabels(obtainPartartList);
                    }
                    // With no full-time labels the dialog is not shown at all. The early return is
                    // safe because the progress dialog was already cancelled above.
                    if (obtainPositionList == null || obtainPositionList.isEmpty()) {
                        MessageUtils.showToastText(mContext, "无更多职位信息了");
                        return;
                    }
                    // Preselects every sub-label whose id matches a current category's pid. Each
                    // category is matched only against the tree for its jobType. Sub-labels also
                    // get their jobtype set, and the confirm callback copies that value back into
                    // the saved categories.
                    if (positionList != null && !positionList.isEmpty()) {
                        //设置选中
                        for (RecruitPositionBean bean : (List<RecruitPositionBean>) positionList) {
                            if (bean.jobType == 1) {
                                for (RecruitJobLabelBean labBean : obtainPositionList) {
                                    if (labBean.subs != null && !labBean.subs.isEmpty()) {
                                        for (RecruitJobLabelSubBean subbean : labBean.subs) {
                                            if (subbean.id.equals(bean.pid)) {
                                                subbean.selected = 1;
                                            }
                                            subbean.jobtype = 1;
                                        }
                                    }
                                }
                            }
                            else {
                                if (obtainPartartList != null) {
                                    for (RecruitJobLabelBean labBean : (List<RecruitJobLabelBean>) obtainPartartList) {
                                        if (labBean.subs != null && !labBean.subs.isEmpty()) {
                                            for (RecruitJobLabelSubBean subbean : labBean.subs) {
                                                subbean.jobtype = 2;
                                                if (subbean.id.equals(bean.pid)) {
                                                    subbean.selected = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The confirm callback receives the selected sub-labels. Logged-out users get
                    // the selection saved locally. Logged-in users with a loaded resume get it
                    // submitted as part of their resume.
                    JobLabelDialog2 labDialog = new JobLabelDialog2(mContext, obtainPositionList, obtainPartartList, new JobLabelDialog2.OnLabelsConfirmedListener() {
                        @Override
                        public void onConfirm(final List dataList) {
                            LoginBean bean = BaseApplication.getInstance().getLoginBean();
                            if (bean == null) {
                                //保存到本地
                                if (dataList != null && !dataList.isEmpty()) {

                                    // Converts each selected sub-label into a category record with
                                    // the same fields that loadLocalPosition and fillPage read
                                    // back. For example, a sub-label with id 7 and parentId 3 is
                                    // stored with pid 7 and parentid 3.
                                    List positionList = new ArrayList();
                                    for (Object object : dataList) {
                                        RecruitJobLabelSubBean subBean = (RecruitJobLabelSubBean) object;
                                        RecruitPositionBean bean2 = new RecruitPositionBean();
                                        bean2.jobType = subBean.jobtype;
                                        bean2.parentid = subBean.parentId;
                                        bean2.pid = subBean.id;
                                        bean2.pname = subBean.selPositionName;
                                        positionList.add(bean2);
                                    }

                                    Type type = new TypeToken<List<RecruitPositionBean>>() {}.getType();
                                    String json = JsonUtils.toJson2(positionList, type);
                                    AppPrefs.getInstance().setRecruitPositionFlag(json);
                                    // The filter is cleared rather than set here. On the next
                                    // first-page fill, setPositionList picks the first saved
                                    // category.
                                    pageIndex = 0;
                                    positionId = null;
                                    parentId = null;
                                    showProgressDialog();
                                    loadData();
                                }
                                else {
                                    // An empty selection clears the saved list, so fillPage falls
                                    // back to the server's categories.
                                    AppPrefs.getInstance().setRecruitPositionFlag("");
                                    pageIndex = 0;
                                    positionId = null;
                                    parentId = null;
                                    showProgressDialog();
                                    loadData();
                                }
                            }
                            else {
                                if (resumeBean != null) {
                                    //保存到服务器
                                    String birthday;
                                    String realName;
                                    String mobile;
                                    int sex;
                                    int jobstate;
                                    String headUrl;
                                    // 1 when the resume already has an id, 0 otherwise. With 0,
                                    // the request is built from the login profile.
                                    int resumeFlag = TextTimeUtils.isEmptyOrNull(resumeBean.id) ? 0 : 1;
                                    //简历ID为空就用个人信息
                                    if (resumeFlag == 0) {
                                        // Without a resume, the profile fills in the fields.
                                        // Birthday falls back to today's date when empty, and sex
                                        // and job state both default to 1.
                                        birthday = TextTimeUtils.isEmptyOrNull(bean.birthday) ? DateUtils2.today() : bean.birthday; // 出生日期
                                        realName = bean.nickname;
                                        mobile = bean.mobile;
                                        sex = 1;
                                        jobstate = 1;
                                        headUrl = bean.headimage;
                                    }
                                    else {
                                        //有简历ID就用简历信息
                                        birthday = resumeBean.birthday;
                                        realName = resumeBean.realname;
                                        mobile = resumeBean.mobile;
                                        sex = resumeBean.sex;
                                        jobstate = resumeBean.jobstate;
                                        headUrl = resumeBean.avatar;
                                    }
                                    //工作区域
                                    List<RecruitPublicBean> workAreas = resumeBean.workarea;
                                    String worklocation = null; //工作
                                    // Joins the work-area ids with commas and then drops the
                                    // trailing comma. Ids a and b give "a,b," and then "a,b". An
                                    // empty list leaves worklocation null.
                                    if (workAreas != null) {
                                        StringBuilder buf = new StringBuilder();
                                        for (int i = 0; i < workAreas.size(); i++) {
                                            RecruitPublicBean publicBean = workAreas.get(i);
                                            buf.append(publicBean.i);
                                            buf.append(",");
                                        }
                                        String temp = buf.toString();
                                        if (temp.length() > 0) {
                                            worklocation = temp.substring(0, temp.length() - 1);
                                        }
                                    }
                                    //起始工资
                                    int startSalary = 0;
                                    // The salary is sent as the index of the first checked option
                                    // in the list built from salarylist and the current salary. If
                                    // no option is checked it is sent as "0".
                                    List<BottomSingItemEntity> itemDataList = new ArrayList<>();
                                    itemDataList.addAll(RecruitListHelper.buildCheckedArrayItems(resumeBean.salarylist, resumeBean.salary));
                                    for (int i = 0; i < itemDataList.size(); i++) {
                                        BottomSingItemEntity itemEntity = itemDataList.get(i);
                                        if (itemEntity.isCheck) {
                                            startSalary = i;
                                            break;
                                        }
                                    }
                                    showProgressDialog(JobPostToasts.submittingJobInfo());
                                    String obtainBtnTxt = resumeBean.present;
                                    // The result of this submit is handled in dispatchNetResponse.
                                    RecruiRequestHelper.getRecruitWorkResume(RecruitMainActivity.this, resumeBean.id, bean.id, realName, sex, birthday, mobile, worklocation, dataList, startSalary + "", jobstate, obtainBtnTxt, resumeFlag, headUrl);
                                }
                            }
                        }
                    });
                    labDialog.show();
                }
                else if (statusCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), object);
                }
                break;
        }
    }

    /**
     * Makes sure the user is logged in, then either applies at once (when the resume flag is 1) or
     * offers to open the screen where the job info is completed.
     */
    private void startApplyFlow(final String jobId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginBean.resumeFlag == 1) {
                    sendApplyRequest(loginBean, jobId);
                }
                else {
                    //完善求职名片信息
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

    /**
     * Sends the apply request. Its reply is handled under code 593927, which marks the row at
     * clickIndex as applied.
     */
    private void sendApplyRequest(LoginBean bean, String jobId) {
        if (bean == null) {
            return;
        }
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, bean.id, jobId, 1);
    }

    /**
     * Only for logged-out users: the first locally saved category becomes the initial filter, so
     * the first loadData is already filtered. It runs in initWidget before any load.
     */
    public final void loadLocalPosition() {
        List<RecruitPositionBean> positionList = null;
        LoginBean bean = BaseApplication.getInstance().getLoginBean();
        if (bean == null) {
            String positionListJson = AppPrefs.getInstance().getRecruitPositionFlag();
            if (!TextTimeUtils.isEmptyOrNull(positionListJson)) {
                positionList = JsonUtils.fromJsonArray(positionListJson, RecruitPositionBean.class);
                if (positionList != null && !positionList.isEmpty()) {
                    RecruitPositionBean positionBean = positionList.get(0);
                    positionId = positionBean.pid;
                    parentId = positionBean.parentid;
                }
            }
        }
    }

    /**
     * Resets the badge to hidden, then shows it when there are unread messages. Logged-out users
     * see it for unread recruit messages. Logged-in users see it for unread login messages or
     * unread recruit messages. Any exception leaves the badge hidden.
     */
    private void updateBadge() {
        try {
            if (binding != null && binding.ivRightImMsgcount != null) {
                binding.ivRightImMsgcount.setText(null);
                binding.ivRightImMsgcount.setVisibility(View.GONE);
                if (BaseApplication.getInstance().getLoginBean() == null) {
                    int unreadCount = ChatManager.getInstance().getRecruitUnreadCount();
                    if (unreadCount > 0) {
                        binding.ivRightImMsgcount.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    int unreadCount = ChatManager.getInstance().getRecruitUnreadCount();
                    if (ChatManager.getInstance().getLoginUnread() > 0) {
                        binding.ivRightImMsgcount.setVisibility(View.VISIBLE);
                    }
                    else if (unreadCount > 0) {
                        binding.ivRightImMsgcount.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies the latest index to the screen. The header is rebuilt only for a first page that was
     * not caused by a category change. The job rows are reset on the first page and appended for
     * later pages. A null index shows the empty view instead.
     */
    private void fillPage() {
        if (indexBean != null) {
            // Any padding footer from an earlier short list is removed first, and pull-up loading
            // is turned back on. Both may be changed again below for this result.
            clearFooter();
            binding.recruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            if (pageIndex == 0) {
                if (!filterChanged) {
                    //类别处理
                    if (BaseApplication.getInstance().getLoginBean() == null) {
                        //读取本地保存
                        List<RecruitPositionBean> loginPositionList = null;
                        String temp = AppPrefs.getInstance().getRecruitPositionFlag();
                        if (!TextTimeUtils.isEmptyOrNull(temp)) {
                            loginPositionList = JsonUtils.fromJsonArray(temp, RecruitPositionBean.class);
                            if (loginPositionList != null && !loginPositionList.isEmpty()) {
                                setPositionList(loginPositionList);
                            }
                            else {
                                setPositionList(indexBean.getPosition());
                            }
                        }
                        else {
                            setPositionList(indexBean.getPosition());
                        }
                    }
                    else {
                        setPositionList(indexBean.getPosition());
                    }

                    //头部
                    this.initRecyclerView();

                    //广告
                    adList = new ArrayList();
                    if (indexBean.getAd() != null && indexBean.getAd().size() > 0) {
                        adList.addAll(indexBean.getAd());
                    }

                    // The ad block is hidden when there are no ads, so an empty list leaves no
                    // blank banner.
                    itemDecoration.setAds(adList);
                    if (adList.size() > 0) {
                        headBinding.balanceAdBinding.getRoot().setVisibility(View.VISIBLE);
                    }
                    else {
                        headBinding.balanceAdBinding.getRoot().setVisibility(View.GONE);
                    }

                    int colorByResId = Color.parseColor("#005FB9");

                    String workCount = ForumUtils.formatCountCapped(indexBean.getWorkcount());
                    // Counts above 1000 are shown as "1000+". A count of 1000 or less is shown as
                    // the plain number.
                    if (indexBean.getWorkcount() > 1000) {
                        headBinding.recruitWantToPeopleText.setText("1000+");
                    }
                    else {
                        headBinding.recruitWantToPeopleText.setText(indexBean.getWorkcount() + "");
                    }
                    String resumeCount = ForumUtils.formatJobSeekers(indexBean.getResumecount());
                    if (indexBean.getResumecount() > 1000) {
                        headBinding.recruitWantToJobText.setText("1000+");
                    }
                    else {
                        headBinding.recruitWantToJobText.setText(indexBean.getResumecount() + "");
                    }

                    //紧急职位
                    urgentJobs.clear();
                    if (indexBean.getUrgjob() != null) {
                        urgentJobs.addAll(indexBean.getUrgjob());
                    }
                }
            }

            if (pageIndex == 0) {
                ordJobs.clear();
            }
            List<RecruitJobBean> orderJobList = indexBean.getOrdjob();
            if (orderJobList != null) { //判断是否还有更多页
                // A full page is 20 rows. Fewer rows (or a null list) end load-more, while a full
                // page moves pageIndex forward. For example, 20 rows on page 0 set pageIndex to 1,
                // and the next load-more requests page 1.
                if (orderJobList.size() < 20) {
                    binding.recruitAutoLayout.showNoMoreData();
                }
                else {
                    pageIndex++;
                    binding.recruitAutoLayout.resetLoadStatus();
                }

                ordJobs.addAll(orderJobList);
            }
            else {
                binding.recruitAutoLayout.showNoMoreData();
            }

            // True only after the first page: pageIndex is 0 when the first page was short and 1
            // when it was full.
            if (pageIndex - 1 <= 0) {
                if (filterChanged) {
                    if (needFill && ordJobs.size() < 20) { //填充至底
                        int screenHeight = NavigationBarUtils.getScreenHeight(mContext);
                        // Leftover screen height below the rows, after 200dp of header and the
                        // status bar. On a 2000px screen at 3x density with a 75px status bar, 3
                        // rows of 315px leave 2000-600-75-945 = 380px, which is added as a footer
                        // so the list can still scroll the chips to the top. Load-more is then
                        // turned off.
                        int lastPositionHeight = screenHeight - NavigationBarUtils.dpToPx(mContext, 200) - (NavigationBarUtils.getStatusBarHeight(mContext)) - ordJobs.size() * itemHeight;
                        if (lastPositionHeight >= 0) {
                            addFootPlaceholder(lastPositionHeight);
                            binding.recruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
                        }
                    }
                    // The floating strip is only shown here when there are more than 5 categories.
                    if (screenList.size() > 5) {
                        binding.recruitFloatView.setVisibility(View.VISIBLE);
                    }
                    // Scrolls the first list item just below the 50dp title bar, so the header
                    // scrolls away. scrollY is set to the header height to match, keeping the
                    // scroll listener's sums in step.
                    binding.recruitAutoLayout.scrollToPositionWithOffsetAt(1, NavigationBarUtils.dpToPx(mContext, 50));
                    headerHeight = headBinding.getRoot().getHeight() - topBarHeight;
                    scrollY = headerHeight;
                }
            }

            binding.recruitAutoLayout.notifyAdapterDataChanged();
            // From here on the floating strip accepts chip checks.
            loaded = true;
        }
        else {
            binding.recruitLoaddataview.showNoData();
        }
    }

    /**
     * Opens the popup anchored to the title bar with the share data and the extra menu items.
     * getShareObj may return null when the index has not loaded.
     */
    private void showMoreMenu(View view) {
        final List itemList = buildMenuItems();
        SharePopup activityPopup = new SharePopup(this, itemList, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                switch (item.getType()) {
                    // Copies the share link when the index has loaded. Returning true from this
                    // case, or when the index is missing, marks the item as handled. Other types
                    // return false.
                    case 1017: {
                        if (indexBean == null) {
                            return true;
                        }
                        ClipboardManager clipboard = (ClipboardManager)
                                RecruitMainActivity.this.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        /*建立ClipboardManager跟CLIPBOARD_SERVICE的连接*/
                        clipboard.setText(indexBean.getShareUrl());
                        AppToast.showShort(RecruitMainActivity.this.mContext, CommonToasts.copySuccess());
                    }
                    break;
                    default:
                        return false;
                }
                return true;
            }
        });
        activityPopup.showShareLists(getShareObj());
        activityPopup.togglePopup(view);
    }

    private void pauseTimers() {
        cancelTimers();
    }

    /**
     * Either timer reference may be null. Each one is only cancelled when it is set.
     */
    private void cancelTimers() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The order of steps matters. The saved category is loaded before the first request, and the
     * row and limit sizes are computed before the listeners that use them. ordJobs and urgentJobs
     * are created before the header and the job adapter use them. The header must exist before the
     * ad wrapper wraps its view.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        loadLocalPosition(); //本地类别

        itemHeight = NavigationBarUtils.dpToPx(mContext, 105);
        topBarHeight = NavigationBarUtils.dpToPx(mContext, 50);
        heightLimit = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        ordJobs = new ArrayList();
        urgentJobs = new ArrayList();

        //添加头部
        addHeadView();

        binding.recruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.recruitAutoLayout.setBackgroundResource(R.color.transparent);
        binding.recruitAutoLayout.setItemSpacing(0);
        jobAdapter = new JobListAdapter(this, ordJobs);
        binding.recruitAutoLayout.setAdapter(jobAdapter);

        itemDecoration = new BalanceAdView2(headBinding.balanceAdBinding.getRoot(), 0, false, null);
        itemDecoration.setAdPadding(NavigationBarUtils.dpToPx(mContext, 5));

        // Load-more simply requests the current pageIndex, which fillPage has already moved past
        // the last full page. Refresh resets every filter and scroll field and reloads page 0.
        binding.recruitAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {

            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                positionId = null;
                parentId = null;
                scrollY = 0;
                filterChanged = false;
                needFill = false;
                loaded = false;
                binding.recruitFloatView.setVisibility(View.GONE);
                pageIndex = 0;
                loadData();
            }
        });
        jobAdapter.setMoreClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each row's view tag holds its job, and moreflag switches between 0 and 1 to
                // expand or collapse it.
                RecruitJobBean viewBean = (RecruitJobBean) v.getTag();
                if (viewBean.moreflag == 0) {
                    viewBean.moreflag = 1;
                }
                else {
                    viewBean.moreflag = 0;
                }
                binding.recruitAutoLayout.notifyAdapterDataChanged();
            }
        });
        jobAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The apply button's tag holds the row index, which is kept so the apply response
                // can update that row.
                int index = (int) v.getTag();
                fromUrgent = false;
                clickIndex = index;
                startApplyFlow(((RecruitJobBean) ordJobs.get(index)).jobid);
            }
        });
        //职位项 点击事件
        jobAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the ids of all loaded ordinary jobs plus the tapped
                // index. If reading the tag fails, it opens at index 0 with whatever ids were
                // collected.
                int position = 0;
                ArrayList<String> tempList = new ArrayList();
                try {
                    position = (int) v.getTag();
                    for (RecruitJobBean bean : (List<RecruitJobBean>) ordJobs) {
                        tempList.add(bean.jobid);
                    }
                } catch (Exception e) {
                }
                RecruitForJobDetailsMainActivity.startWithJobs(mContext, tempList, position, 0, 30, 2101505);
            }
        });

        binding.recruitAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recomputed on every scroll because the header's height may not be known when the
                // data is first filled.
                headerHeight = headBinding.getRoot().getHeight() - topBarHeight;
                scrollY += dy;
                if (scrollY > heightLimit) {
                    binding.recruitMeanUp.setVisibility(View.VISIBLE);
                }
                else {
                    binding.recruitMeanUp.setVisibility(View.GONE);
                }

                // Shows the floating chip strip only after the header has scrolled fully past the
                // title bar and when there is at least one category.
                if (scrollY > 0 && headerHeight > 0 && scrollY > headerHeight && screenList.size() > 0) {
                    binding.recruitFloatView.setVisibility(View.VISIBLE);
                }
                else {
                    binding.recruitFloatView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        // The first load waits for the location request. It runs on success with the coordinates,
        // and on error with the default of 0.
        binding.recruitLoaddataview.showLoading();
        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
            @Override
            public void Error() {
                loadData();
            }

            @Override
            public void Success(TencentLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                loadData();
            }
        });
        binding.ivLeft.setOnClickListener(this);
        binding.searchLay.setOnClickListener(this);
        binding.ivRightSwitch.setOnClickListener(this);
        binding.ivRightMore.setOnClickListener(this);
        binding.recruitAddTabBtn.setOnClickListener(this);
        binding.recruitMeanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
    }

    /**
     * Rebuilds screenList in place so all three adapters see the new entries. The first entry
     * becomes checked and selected, and it also becomes the current filter. A null list leaves the
     * chips and the filter unchanged. Only the tab and header adapters are refreshed here, and the
     * floating strip gets its adapter again in initRecyclerView.
     */
    public final void setPositionList(List positionList) {
        this.positionList = positionList;
        boolean firstSet = false;
        if (positionList != null) {
            //按岗位类别展示
            screenList.clear();
            for (RecruitPositionBean bean : (List<RecruitPositionBean>) positionList) {
                ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                entity.setId(bean.pid);
                entity.setFullName(bean.pname);
                entity.setType(bean.jobType);
                entity.setPid(bean.parentid);
                if (!firstSet) {
                    firstSet = true;
                    entity.setIscheck(true);
                    positionId = entity.getId();
                    parentId = entity.getPid();
                }
                screenList.add(entity);
            }
            if (!screenList.isEmpty()) {
                tabAdapter.setSelectedPosition(0);
            }
            tabAdapter.notifyDataSetChanged();
            headAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds a footer whose spacer view takes the given height in pixels. It replaces any earlier
     * footer, and fillPage clears it on the next fill.
     */
    public final void addFootPlaceholder(int height) {
        // 获取底部视图
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.recruit_main_foot, null);
        View emptyView = headerView.findViewById(R.id.empty_view_tx);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = height;
        binding.recruitAutoLayout.setFooterView(headerView);
    }

    //添加列表头部
    public final void addHeadView() {
        //添加
        headBinding = RecruitHeadBinding.inflate(LayoutInflater.from(mContext), null, false);
        binding.recruitAutoLayout.setHeaderView(headBinding.getRoot());
        //展示
        screenList = new ArrayList();
        headBinding.lookMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitJPLookMoreActivity.launcher(mContext);
            }
        });

        headBinding.recruitAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestResumeInfo();
            }
        });
        headAdapter = new ProductConditionAdapter(screenList);
        headAdapter.setListener(new ProductConditionAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(ProductConditionScreenEntity entity, int index) {
                // Header chip checks keep the tab selector and the floating tab bar in step. The
                // tab bar is only moved when it has that many tabs, so a shorter bar is left
                // alone.
                tabAdapter.setSelectedPosition(index);
                if (binding != null) {
                    if (binding.recruitFloatViewTab != null) {
                        if (binding.recruitFloatViewTab.getTabCount() > index) {
                            binding.recruitFloatViewTab.getTabAt(index).select();
                            binding.recruitFloatViewTab.setScrollPosition(index, 0.0F, true);
                        }
                    }
                }
                for (ProductConditionScreenEntity entity1 : (List<ProductConditionScreenEntity>) screenList) {
                    entity1.setIscheck(false);
                }
                ((ProductConditionScreenEntity) screenList.get(index)).setIscheck(true);

                screenAdapter.notifyDataSetChanged();
                headAdapter.notifyDataSetChanged();

                filterChanged = true;
                needFill = true;
                positionId = ((ProductConditionScreenEntity) screenList.get(index)).getId();
                parentId = ((ProductConditionScreenEntity) screenList.get(index)).getPid();
                pageIndex = 0;
                showProgressDialog();
                loadData();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);// 添加管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headBinding.recruitWantedList.setLayoutManager(layoutManager);
        headBinding.recruitWantedList.setAdapter(headAdapter);
        tabSpacing = NavigationBarUtils.dpToPx(mContext, 10);
        itemSpacing = NavigationBarUtils.dpToPx(mContext, 5);

        tabAdapter = new TypeSelectAdapter(screenList);
        tabAdapter.setOnItemSelectListener(new TypeSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The last position, and any later one, fetches the resume and opens the label
                // dialog instead of filtering. With 4 entries, position 3 opens the dialog.
                if (position >= screenList.size() - 1) {
                    requestResumeInfo();
                }
                else {
                    tabAdapter.setSelectedPosition(position);
                    if (binding != null) {
                        if (binding.recruitFloatViewTab != null) {
                            if (binding.recruitFloatViewTab.getTabCount() > position) {
                                binding.recruitFloatViewTab.getTabAt(position).select();
                                binding.recruitFloatViewTab.setScrollPosition(position, 0.0F, true);
                            }
                        }
                    }
                    for (ProductConditionScreenEntity entity : (List<ProductConditionScreenEntity>) screenList) {
                        entity.setIscheck(false);
                    }
                    ((ProductConditionScreenEntity) screenList.get(position)).setIscheck(true);
                    screenAdapter.notifyDataSetChanged();

                    filterChanged = true;
                    needFill = true;
                    positionId = ((ProductConditionScreenEntity) screenList.get(position)).getId();
                    parentId = ((ProductConditionScreenEntity) screenList.get(position)).getPid();
                    pageIndex = 0;
                    showProgressDialog();
                    loadData();
                }
            }
        });
        //求职
        headBinding.recruitWantToJobLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Viewing all job seekers requires login. The screen opens only after login
                // succeeds.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, RecruitForJobAllActivity.class);
                    }
                });
            }
        });
        headBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the header background opens the details for the urgent jobs,
                // starting at pageStart.
                if (urgentJobs != null && urgentJobs.size() > 0) {
                    ArrayList<String> ids = new ArrayList<>();
                    for (RecruitJobBean bean : (List<RecruitJobBean>) urgentJobs) {
                        ids.add(bean.jobid);
                    }
                    RecruitForJobDetailsMainActivity.startWithJobs(mContext, ids, pageStart, 0, 30, 2101505);
                }
            }
        });
    }

    //从服务器查
    public final void requestResumeInfo() {
        //取得本地用户信息
        LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
        //这里展示进度对话框
        showProgressDialog();
        // Logged-in users fetch their own resume. Logged-out users call the helper's other form.
        // Either reply is handled under code 593924.
        if (loginBean != null) {
            RecruiRequestHelper.getRecruitObtainResume(RecruitMainActivity.this, loginBean.id);
        }
        else {
            RecruiRequestHelper.getRecruitObtainResume(RecruitMainActivity.this, null, 1);
        }
    }

    //回顶部
    public void scrollToTop() {
        // scrollY is reset here because it is summed from scroll deltas, and the jump itself would
        // not bring it back to 0.
        binding.recruitAutoLayout.scrollToPositionAt(0);
        scrollY = 0;
        binding.recruitMeanUp.setVisibility(View.GONE);
    }

    /**
     * Handles the title bar and tab-button clicks that were registered with this activity as the
     * listener in initWidget.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
        else if (v.getId() == R.id.search_lay) {
            ActivityLauncher.startActivityClearTop(mContext, RecruitJobSearchActivity.class);
        }
        else if (v.getId() == R.id.iv_right_switch) {
            RecruitJumpIMActivity.launcher(mContext);
        }
        else if (v.getId() == R.id.iv_right_more) {
            showMoreMenu(binding.publicTitleBarLayout);
        }
        else if (v.getId() == R.id.recruit_add_tab_btn) {
            requestResumeInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消订阅
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(PagedPayload eventBusData) {
        if (eventBusData == null) {
            return;
        }
        // Kind 1052931 marks an applied job in both lists. Only the first matching row that is not
        // already applied is changed in each list, and only a change in the ordinary list triggers
        // a redraw. Kind 1052934 clears the filter and reloads page 0.
        switch (eventBusData.kind) {
            case 1052931:
                //申请职位
                if (eventBusData.payload instanceof RecruitJobApplyBean) {
                    RecruitJobApplyBean bean = (RecruitJobApplyBean) eventBusData.payload;
                    for (int i = 0; i < ordJobs.size(); i++) {
                        if (bean.jobid.equals(((RecruitJobBean) ordJobs.get(i)).jobid)
                                && ((RecruitJobBean) ordJobs.get(i)).applyfor != 1) {
                            ((RecruitJobBean) ordJobs.get(i)).applyfor = 1;
                            binding.recruitAutoLayout.notifyAdapterDataChanged();
                            break;
                        }
                    }
                    for (int i = 0; i < urgentJobs.size(); i++) {
                        if (bean.jobid.equals(((RecruitJobBean) urgentJobs.get(i)).jobid)
                                && ((RecruitJobBean) urgentJobs.get(i)).applyfor != 1) {
                            ((RecruitJobBean) urgentJobs.get(i)).applyfor = 1;
                            break;
                        }
                    }
                }
                break;
            case 1052934: {
                pageIndex = 0;
                positionId = null;
                parentId = null;
                showProgressDialog();
                loadData();
            }
            break;
        }
    }

    public final void onItemApplied() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        binding.recruitLoaddataview.showLoading();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stopping before starting keeps the ad carousel from running two auto-scroll loops after
        // a resume.
        if (adList != null && adList.size() > 0) {
            itemDecoration.stopAutoScroll();
            itemDecoration.startAutoScroll();
        }
        // Any running timers are cancelled when there is more than one urgent job.
        if (urgentJobs.size() > 1) {
            pauseTimers();
        }
        updateBadge();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the ad scrolling and the timers while the screen is not visible.
        if (adList != null && adList.size() > 0) {
            itemDecoration.stopAutoScroll();
        }

        if (urgentJobs.size() > 0) {
            cancelTimers();
        }
    }

    public final void clearFooter() {
        binding.recruitAutoLayout.setFooterView(null);
    }

    @Override
    public void setRootView() {
        // The view binding is created here, before initWidget, which reads binding throughout. The
        // EventBus subscription starts at the same point.
        binding = RecruitActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EventBus.getDefault().register(this);
    }


}
