/*
 * Drives the job-seeker home screen. It first asks LocationUtils for a position, then loadData
 * requests an index page for the current position filter and page number. dispatchNetResponse
 * feeds that reply into setData, which builds a list header (banner, candidate count, scrolling
 * log ticker, horizontal urgent-job list, in-header tab row) and fills the paged job list. The
 * three tab adapters share one tabItems list, and picking a tab in any of them resets pageIndex,
 * stores positionId and parentPositionId, and reloads. Applying for a job goes through login and
 * then a request whose reply marks the row named by isUrgentList and clickedIndex. EventBus events
 * either mark applied jobs or force a page-0 reload.
 */
package app.recruit;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitForJobDetailsMainActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitJPLookMoreActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitJobSearchActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitMainNewActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPerfectJobInfoActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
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

import app.banner.BalanceAdView2;
import app.binding.RecruitActivityMainBinding;
import app.binding.RecruitHeadBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.coupon.ui2.KeywordAdapter;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.JobLabelDialog2;
import app.event.KeyedObject;
import app.event.PagedPayload;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.prefs.AppPrefs;
import app.recruit.adapter.JobListAdapter;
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
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.MenuItemFactory;
import app.util.RecruitListHelper;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 我要求职首页 Fragment
 * 展示紧急JOB、岗位列表（Tab筛选）、推荐职位列表
 */
public class RecruitIndexFragment extends BaseBindingFragment implements View.OnClickListener {


    /**
     * Builds the share payload lazily and caches it in shareObj, so every later call returns that
     * first object even after indexData is replaced. It returns null until the first index reply
     * has arrived. The title falls back to "招聘" when the reply has no share title, and content is
     * set only when share text is present.
     */
    private ShareObj getShareObj() {
        if (indexData == null) {
            return null;
        }
        if (shareObj != null) {
            return shareObj;
        }
        // shareObj is assigned before the fields are filled, so the cached object and the one
        // populated below are the same instance.
        ShareObj value = shareObj = new ShareObj();
        String title = "招聘";
        if (!TextTimeUtils.isEmptyOrNull(indexData.getShareTitle())) {
            title = indexData.getShareTitle();
        }
        if (!TextTimeUtils.isEmptyOrNull(indexData.getShareTxt())) {
            value.setContent(indexData.getShareTxt());
        }
        value.setTitle(title);
        value.setShareType(24);
        value.setShareUrl(indexData.getShareUrl());
        value.setImgUrl(indexData.getShareImg());
        // When UploadPaths.getWxAppId() is empty the payload is returned here, without the wx user
        // name, wx path or image data.
        if (TextTimeUtils.isEmptyOrNull(UploadPaths.getWxAppId())) {
            return value;
        }
        value.setWxUserName(UploadPaths.getWxAppId());
        value.setWxPath(UrlBuilder.infoIndexPath(ServerIds.appIdA, 8));
        // The thumbnail is a bitmap of the title bar's root view, which is the topmost view of the
        // window. Its corners are rounded by 5dp converted to pixels; if the snapshot is null, no
        // image data is set.
        Bitmap shareImg = BitmapUtils.viewToBitmap(binding.publicTitleBarLayout.getRootView(), true);
        if (shareImg != null) {
            Bitmap thumbBitmap = BitmapUtils.roundCorners(shareImg, NavigationBarUtils.dpToPx(mContext, 5f));
            value.setImageData(thumbBitmap);
        }
        return value;
    }

    /**
     * View binding for the fragment layout, created in inflaterView. Every other method here
     * dereferences it without a null check.
     */
    private RecruitActivityMainBinding binding;
    /**
     * Binding for the list header. initHeaderAndTabs inflates it and attaches it as the refresh
     * layout's header view; it holds the banner, log ticker, urgent list and in-header tab row.
     */
    @SuppressLint("InflateParams")
    private RecruitHeadBinding headerBinding;
    // distance interval
    private @Px
    int tabSpacing, smallSpacing;
    /**
     * Guards initWidget so its one-time setup runs once per view. onDestroyView clears it so the
     * next view is set up again.
     */
    private boolean initialized;
    /**
     * Last resume reply from the 593924 branch. The label dialog's confirm callback reads it to
     * fill the resume submission.
     */
    private RecruitWorkObtainResuBean resumeInfo;
    /**
     * Ticker adapter over logList, created on the first header build. onDestroyView nulls it so a
     * recreated view binds a fresh adapter.
     */
    private KeywordAdapter logAdapter;
    /**
     * Optional host activity. When it is null, the switch menu launches RecruitMainNewActivity
     * with 2 instead of switching fragments in place.
     */
    public RecruitMainNewActivity mainActivity;
    private ShareObj shareObj;
    private BottomMenuDialog switchDialog;
    /**
     * Latest index reply. Each page replaces it, and getShareObj and the copy-link action read it.
     */
    private RecruitIndexBean indexData;
    /**
     * Share menu entries. The 1002 item is added only when the factory returns one, while the 1017
     * item is always added; showShareMenu handles 1017 itself by copying the share URL.
     */
    private List<OMenuItem> buildMenuItems() {
        List<OMenuItem> list = new ArrayList<>();
        OMenuItem itemWx = MenuItemFactory.createMenuItem(1002);
        if (itemWx != null) {
            list.add(itemWx);
        }
        OMenuItem itemCopy = MenuItemFactory.createMenuItem(1017);
        list.add(itemCopy);
        return list;
    }

    /**
     * Filter sent with every index request; null means no position filter. updatePositionTabs sets
     * both fields to the first tab, and refresh and retry clear them.
     */
    private String positionId = null;
    private String parentPositionId = null;

    // Current page for pagination
    private int pageIndex = 0;
    /**
     * Set by a tab pick. While true, setData skips rebuilding the header and instead scrolls the
     * list so it starts at the recommend section. Every index reply clears it.
     */
    private boolean isRefreshing;
    /**
     * Set together with isRefreshing on a tab pick. It allows the padding footer in setData when
     * the filtered list is shorter than one page.
     */
    private boolean isPullToRefreshing;
    /**
     * Becomes true after the first setData. The floating tab row ignores taps until then, and
     * pull-to-refresh or retry set it back to false.
     */
    private boolean hasLoaded = false;
    /**
     * Y position of the recommend section inside the header, re-read on every global layout pass.
     * It is the scroll distance past which the floating tab row shows, and the offset used after a
     * tab switch.
     */
    private int headerScrollOffset = 0;

    // Data collections
    private List<RecruitJobBean> urgentJobs;
    /**
     * Backing list handed to jobListAdapter in initWidget. It is cleared for page 0 and appended
     * for later pages, never reassigned, so the adapter keeps seeing the same list.
     */
    private List<RecruitJobBean> orderedJobs;
    /**
     * Raw position list last turned into tabs. The resume reply uses it to pre-select labels in
     * the dialog.
     */
    private List positionList;
    /**
     * Null before the first page arrives and after onDestroyView. onPause and onResume check it
     * before touching the banner.
     */
    private List adList;
    /**
     * Shared with logAdapter. It is refilled only when a reply carries logs; otherwise the
     * previous entries stay.
     */
    private List logList = new ArrayList<>();

    // Adapters
    private JobListAdapter2 urgentJobAdapter;
    /**
     * Adapter for the paged list; its click listeners read the row index or bean from the clicked
     * view's tag.
     */
    private JobListAdapter jobListAdapter;
    /**
     * Backs the horizontal tab row inside the header. Checking an item switches the filter and
     * reloads page 0.
     */
    private ProductConditionAdapter primaryTabAdapter;
    /**
     * Backs the floating tab row. initJobTypeList recreates it on every header rebuild.
     */
    private ProductConditionAdapter secondaryTabAdapter;
    /**
     * Keeps the selected tab index. Selecting its last position requests the resume instead of
     * filtering.
     */
    private TypeSelectAdapter tabAdapter;
    /**
     * Tab entities shared by all three tab adapters. initHeaderAndTabs creates it, and onScrolled
     * and setData read its size.
     */
    private List tabItems;

    /**
     * Assumed height of one job row, 105dp in pixels, used to size the padding footer in setData.
     */
    private int itemHeight;
    /**
     * Index of the row whose apply request is in flight. The 593927 reply marks that row in
     * urgentJobs when isUrgentList is true, otherwise in orderedJobs.
     */
    private int clickedIndex;
    private boolean isUrgentList;

    /**
     * cancelRefreshTimer cancels this timer and refreshTask; both may be null.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;

    /**
     * Controls the header's ad view. It is created in initWidget, fed adList in setData, and
     * paused and resumed with the fragment.
     */
    private BalanceAdView2 bannerHelper;
    /**
     * Optional parent. Tapping the "want to" layout in the header asks it for fragment 2.
     */
    private RecruitMainFragment mainListener;
    /**
     * Coordinates stay 0 until a location success. loadData sends whatever values are present.
     */
    private double latitude;
    private double longitude;


    private int lastPosition = 0;
    private int lastLoadedCount = 0;

    /**
     * Routes each reply by business tag after the base class has handled it. In every branch,
     * resultCode "500" is the only case that reads responseObject as the expected bean. The index
     * reply treats "-1" and all other codes the same way; the other replies show a network-error
     * toast for "-1" and otherwise the server message or a fallback.
     */
    @Override
    public void dispatchNetResponse(String resultCode, int businessTag,
                                    String reasonPhrase, Object responseObject) {
        super.dispatchNetResponse(resultCode, businessTag, reasonPhrase, responseObject);

        RecruitCollectApplyBean applyResult;

        switch (businessTag) {
            // The index page reply. The progress dialog and the refresh layout's loading state
            // both end before the result code is checked, so every outcome leaves the screen idle.
            case 593988:
                cancelProgressDialog();
                binding.recruitAutoLayout.finishLoading();
                if (resultCode.equals("500")) {
                    binding.recruitLoaddataview.hideAll();
                    indexData = (RecruitIndexBean) responseObject;
                    setData();
                } else if (resultCode.equals("-1")) {
                    // A failure on the first page replaces the content with a retry view. Retry
                    // resets the filter, scroll and flags and reloads page 0. A failure on a later
                    // page only marks the footer as failed and keeps the rows already shown.
                    if (pageIndex == 0) {
                        binding.recruitLoaddataview.showFailure();
                        binding.recruitLoaddataview.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                            @Override
                            public void onclick() {
                                positionId = null;
                                parentPositionId = null;
                                scrollY = 0;
                                isRefreshing = false;
                                isPullToRefreshing = false;
                                hasLoaded = false;
                                binding.recruitFloatView.setVisibility(View.GONE);
                                pageIndex = 0;
                                loadData();
                            }
                        });
                    } else {
                        binding.recruitAutoLayout.showLoadFailed();
                    }
                } else {
                    if (pageIndex == 0) {
                        binding.recruitLoaddataview.showFailure();
                        binding.recruitLoaddataview.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
                            @Override
                            public void onclick() {
                                positionId = null;
                                parentPositionId = null;
                                scrollY = 0;
                                isRefreshing = false;
                                isPullToRefreshing = false;
                                hasLoaded = false;
                                binding.recruitFloatView.setVisibility(View.GONE);
                                pageIndex = 0;
                                loadData();
                            }
                        });
                    } else {
                        binding.recruitAutoLayout.showLoadFailed();
                    }
                }
                // Cleared on every outcome, so the next load does not repeat the tab-switch scroll
                // in setData.
                isRefreshing = false;
                isPullToRefreshing = false;
                break;
            // The apply reply. It sets applyfor to 1 on the row that loginThenApply recorded and
            // refreshes only the list isUrgentList names. A "500" reply with a null body changes
            // nothing.
            case 593927:
                cancelProgressDialog();
                if (resultCode.equals("500")) {
                    applyResult = (RecruitCollectApplyBean) responseObject;
                    if (applyResult != null) {
                        if (isUrgentList) {
                            urgentJobs.get(clickedIndex).applyfor = 1;
                            urgentJobAdapter.notifyDataSetChanged();
                        } else {
                            orderedJobs.get(clickedIndex).applyfor = 1;
                            binding.recruitAutoLayout.notifyAdapterDataChanged();
                        }
                        AppToast.showShort(mContext, applyResult.message);
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), responseObject);
                }
                break;
            // The resume reply. positionlist and positionpart become the two label groups of
            // JobLabelDialog2, and positionpart is first passed through
            // RecruitListHelper.ensureSubLabels.
            case 593924:
                cancelProgressDialog();
                if (resultCode.equals("500")) {
                    resumeInfo = (RecruitWorkObtainResuBean) responseObject;

                    List<RecruitJobLabelBean> secondaryTabData = resumeInfo.positionlist;
                    List<RecruitJobLabelBean> tertiaryTabData = resumeInfo.positionpart;
                    if (tertiaryTabData != null) {
                        tertiaryTabData = RecruitListHelper.ensureSubLabels(tertiaryTabData);
                    }
                    // The dialog opens only when positionlist has entries; otherwise a toast says
                    // there are no more positions.
                    if (secondaryTabData != null && !secondaryTabData.isEmpty()) {
                        // Pre-selects labels that match the current tabs. A tab with jobType 1
                        // marks the sub in positionlist whose id equals its pid; any other jobType
                        // searches positionpart. For example, a tab {jobType 1, pid "7"} sets
                        // selected to 1 on the positionlist sub with id "7".
                        if (positionList != null && !positionList.isEmpty()) {
                            for (Object positionObj : positionList) {
                                RecruitPositionBean flag = (RecruitPositionBean) positionObj;
                                if (flag.jobType == 1) {
                                    for (RecruitJobLabelBean bean1 : secondaryTabData) {
                                        List<RecruitJobLabelSubBean> list = bean1.subs;
                                        if (list == null || list.isEmpty()) {
                                            continue;
                                        }
                                        for (RecruitJobLabelSubBean subBean : list) {
                                            if (subBean.id.equals(flag.pid)) {
                                                subBean.selected = 1;
                                            }
                                            // Every visited sub is stamped with jobtype 1 here, or
                                            // 2 in the positionpart loop. The confirm callback
                                            // copies this value back into
                                            // RecruitPositionBean.jobType.
                                            subBean.jobtype = 1;
                                        }
                                    }
                                } else {
                                    if (tertiaryTabData != null) {
                                        for (RecruitJobLabelBean bean2 : tertiaryTabData) {
                                            List<RecruitJobLabelSubBean> list = bean2.subs;
                                            if (list == null || list.isEmpty()) {
                                                continue;
                                            }
                                            for (RecruitJobLabelSubBean subBean : list) {
                                                subBean.jobtype = 2;
                                                if (subBean.id.equals(flag.pid)) {
                                                    subBean.selected = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        new JobLabelDialog2(mContext, secondaryTabData, tertiaryTabData,
                                new JobLabelDialog2.OnLabelsConfirmedListener() {
                                    @Override
                                    public void onConfirm(List positionItems) {
                                        // Guest path. The confirmed labels are stored as a JSON
                                        // list under the recruit position flag, or "" when none
                                        // were chosen. The filter is then cleared and page 0
                                        // reloaded, so setData rebuilds the tabs from that cache.
                                        LoginBean userInfo = BaseApplication.getInstance().getLoginBean();
                                        if (userInfo == null) {
                                            if (positionItems != null && !positionItems.isEmpty()) {
                                                List<RecruitPositionBean> positionBeanList = new ArrayList<>();
                                                for (Object item : positionItems) {
                                                    RecruitJobLabelSubBean label = (RecruitJobLabelSubBean) item;
                                                    RecruitPositionBean posBean = new RecruitPositionBean();
                                                    posBean.jobType = label.jobtype;
                                                    posBean.parentid = label.parentId;
                                                    posBean.pid = label.id;
                                                    posBean.pname = label.selPositionName;
                                                    positionBeanList.add(posBean);
                                                }
                                                // The TypeToken gives Gson the full
                                                // List<RecruitPositionBean> type, so elements are
                                                // serialized with that class's fields.
                                                String json = JsonUtils.toJson2(positionBeanList, new TypeToken<List<RecruitPositionBean>>() {
                                                }.getType());

                                                AppPrefs.getInstance().setRecruitPositionFlag(json);
                                                pageIndex = 0;
                                                positionId = null;
                                                parentPositionId = null;
                                                showProgressDialog();
                                                loadData();
                                            } else {
                                                AppPrefs.getInstance().setRecruitPositionFlag("");
                                                pageIndex = 0;
                                                positionId = null;
                                                parentPositionId = null;
                                                showProgressDialog();
                                                loadData();
                                            }
                                            return;
                                        }
                                        // Logged-in path, which runs only when a resume reply is
                                        // held. If the resume has an id, its own fields are sent
                                        // and resumeFlag is 1. Otherwise the login profile
                                        // supplies name, phone and avatar, sex and jobstate
                                        // default to 1, and birthday defaults to today when the
                                        // profile has none.
                                        if (resumeInfo != null) {
                                            String resumeId = resumeInfo.id;
                                            int resumeFlag = 0;

                                            String name;
                                            String phone;
                                            int jobstate;
                                            int sex;
                                            String birthday;
                                            String headimg;

                                            if (!TextTimeUtils.isEmptyOrNull(resumeId)) {
                                                resumeFlag = 1;
                                                birthday = resumeInfo.birthday;
                                                name = resumeInfo.realname;
                                                phone = resumeInfo.mobile;
                                                sex = resumeInfo.sex;
                                                jobstate = resumeInfo.jobstate;
                                                headimg = resumeInfo.avatar;
                                            } else {
                                                if (TextTimeUtils.isEmptyOrNull(userInfo.birthday)) {
                                                    birthday = DateUtils2.today();
                                                } else {
                                                    birthday = userInfo.birthday;
                                                }
                                                name = userInfo.nickname;
                                                phone = userInfo.mobile;
                                                headimg = userInfo.headimage;
                                                sex = 1;
                                                jobstate = 1;
                                            }

                                            // Work-area ids are joined with commas and the
                                            // trailing comma is cut off. For example, areas with
                                            // ids 3 and 5 give "3,5". An empty or null list leaves
                                            // the value null.
                                            List<RecruitPublicBean> workArea = resumeInfo.workarea;
                                            String workAreaIds = null;
                                            if (workArea != null && !workArea.isEmpty()) {
                                                StringBuilder content = new StringBuilder();
                                                for (int i = 0; i < workArea.size(); i++) {
                                                    content.append(workArea.get(i).i).append(",");
                                                }
                                                workAreaIds = content.substring(0, content.length() - 1);
                                            }


                                            // The salary sent is the index of the first checked
                                            // item in the list built from salarylist and the
                                            // current salary. It is 0 when nothing is checked and
                                            // is passed as a string, for example "2".
                                            List<BottomSingItemEntity> salaryData = new ArrayList<>();
                                            salaryData.addAll(RecruitListHelper.buildCheckedArrayItems(resumeInfo.salarylist, resumeInfo.salary));


                                            int salaryIndex = 0;
                                            for (int i = 0; i < salaryData.size(); i++) {
                                                if (salaryData.get(i).isCheck) {
                                                    salaryIndex = i;
                                                    break;
                                                }
                                            }


                                            showProgressDialog(JobPostToasts.submittingJobInfo());
                                            RecruiRequestHelper.getRecruitWorkResume(RecruitIndexFragment.this, resumeInfo.id,
                                                    userInfo.id, name, sex, birthday, phone, workAreaIds, positionItems, salaryIndex + "",
                                                    jobstate, resumeInfo.present, resumeFlag, headimg);
                                        }
                                    }
                                }).show();
                    } else {
                        MessageUtils.showToastText(mContext, "无更多职位信息了");
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), responseObject);
                }
                break;
            // On success this posts two events; PagedPayload 1052934 reaches onForJobEvent here
            // and reloads page 0. It then sets resumeFlag to 1 on the current login user and saves
            // that user under "APP_USER_KEY" and on the application.
            case 593922:
                cancelProgressDialog();
                if (resultCode.equals("500")) {
                    EventBus.getDefault().post(new KeyedObject(null, 1052697));
                    EventBus.getDefault().post(new PagedPayload(1052934));
                    LoginBean user = BaseApplication.getInstance().getLoginBean();
                    if (user != null) {
                        user.resumeFlag = 1;
                        mUserPreference.putObject(user, "APP_USER_KEY");
                        mAppcation.setLoginBean(user);
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), responseObject);
                }
                break;
        }
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    /**
     * Inflates with a null parent and registers for EventBus. onDestroyView unregisters, so the
     * subscription follows the view's lifetime.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecruitActivityMainBinding.inflate(inflater, null, false);
        View root = binding.getRoot();
        EventBus.getDefault().register(this);
        return root;
    }

    /**
     * Both job lists must exist before initWidget hands orderedJobs to jobListAdapter and before
     * any reply fills them.
     */
    @Override
    public void initData() {
        urgentJobs = new ArrayList<>();
        orderedJobs = new ArrayList<>();
    }

    @Override
    public void initWidget(View parentView) {
        // Runs once per created view; a second call for the same view keeps the existing
        // listeners, adapters and header.
        if (initialized) {
            return;
        }
        initialized = true;
        initTitleBar();
        // For guests, the first cached position becomes the filter before the first loadData.
        restorePositionFromCache();


        // The back-to-top button appears after 1.5 screen heights of accumulated scroll. For
        // example, a 2000px screen gives a threshold of 3000px.
        itemHeight = NavigationBarUtils.dpToPx(mContext, 105f);
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        // The header must exist before bannerHelper is built from its ad binding a few lines
        // below.
        initHeaderAndTabs();
        binding.recruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);

        binding.recruitAutoLayout.setBackgroundResource(R.color.transparent);

        binding.recruitAutoLayout.setItemSpacing(0);

        jobListAdapter = new JobListAdapter(mContext, orderedJobs);
        jobListAdapter.setShowTopSpacing(false);
        binding.recruitAutoLayout.setAdapter(jobListAdapter);
        bannerHelper = new BalanceAdView2(headerBinding.balanceAdBinding.getRoot(), 0, false, null);
        bannerHelper.setAdPadding(NavigationBarUtils.dpToPx(mContext, 5f));
        // Load-more just calls loadData, because setData already moved pageIndex forward after a
        // full page. Pull-to-refresh clears the filter, scroll position and flags and requests
        // page 0.
        binding.recruitAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                loadData();
            }

            @Override
            public void onRefresh() {
                positionId = null;
                parentPositionId = null;
                scrollY = 0;
                isRefreshing = false;
                isPullToRefreshing = false;
                hasLoaded = false;
                binding.recruitFloatView.setVisibility(View.GONE);
                pageIndex = 0;
                loadData();
            }
        });

        // Toggles moreflag between 0 and 1 on the bean stored in the row's tag, then redraws the
        // list.
        jobListAdapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitJobBean bean = (RecruitJobBean) v.getTag();
                if (bean.moreflag == 0) {
                    bean.moreflag = 1;
                } else {
                    bean.moreflag = 0;
                }
                binding.recruitAutoLayout.notifyAdapterDataChanged();
            }
        });
        // The tag holds the row index. It is recorded with isUrgentList false so the apply reply
        // marks orderedJobs.
        jobListAdapter.setApplyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                isUrgentList = false;
                clickedIndex = pos;
                loginThenApply(orderedJobs.get(pos).jobid); // 登录跳转后申请求职
            }
        });
        // Opens the details screen with every loaded job id and the tapped index. If the tag is
        // missing or not an Integer, the exception is swallowed, and the screen opens with no ids
        // at position 0.
        jobListAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> jobIds = new ArrayList<>();
                int position = 0;
                try {
                    Integer tag = (Integer) v.getTag();
                    position = tag;
                    for (RecruitJobBean bean : orderedJobs) {
                        jobIds.add(bean.jobid);
                    }
                } catch (Exception e) {
                }
                RecruitForJobDetailsMainActivity.startWithJobs(mContext, jobIds, position, 0, 30, 2101505);
            }
        });
        binding.recruitAutoLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {


                // scrollY is a running sum of dy. Refresh, tab switches and scrollToTop reset it
                // to 0, so it approximates the distance from the top.
                scrollY += dy;

                if (scrollY > scrollThreshold) {
                    binding.recruitMeanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.recruitMeanUp.setVisibility(View.GONE);
                }

                // The floating tab row shows only once the list has scrolled past the recommend
                // section and tabs exist. While headerScrollOffset is still 0 (not laid out), the
                // row stays hidden.
                if (scrollY > 0
                        && headerScrollOffset > 0 &&
                        scrollY > headerScrollOffset && tabItems.size() > 0) {
                    binding.recruitFloatView.setVisibility(View.VISIBLE);
                } else {
                    binding.recruitFloatView.setVisibility(View.GONE);
                }
            }
        });
        // The first load waits for the location request. Both callbacks call loadData, so a
        // location error still loads, with the coordinates unchanged.
        binding.recruitLoaddataview.showLoading();
        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
            @Override
            public void Error() {
                loadData();
            }

            @Override
            public void Success(TencentLocation result) {
                latitude = result.getLatitude();
                longitude = result.getLongitude();
                loadData();
            }
        });
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.searchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext, RecruitJobSearchActivity.class);
            }
        });

        // The switch dialog is built on the first tap and reused. Its first item moves to the
        // recruiter side, and both items dismiss it.
        binding.ivRightSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchDialog == null) {
                    switchDialog = new BottomMenuDialog.Builder(mContext)
                            .addItem("切换到\"我要招聘\"", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mainActivity != null) {
                                        mainActivity.switchFragment(2, true);
                                    } else {
                                        RecruitMainNewActivity.launcher(mContext, 2);
                                    }
                                    switchDialog.dismiss();
                                }
                            })
                            .addItem("继续浏览\"我要求职\"", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switchDialog.dismiss();
                                }
                            })
                            .create();
                }
                switchDialog.show();
            }
        });
        binding.ivRightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareMenu(binding.publicTitleBarLayout);
            }
        });
        // Both this button and the header's add button request the resume, which leads to the
        // label dialog.
        binding.recruitAddTabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestObtainResume();
            }
        });

        binding.recruitMeanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
    }

    /**
     * Shows the share popup anchored on the title bar, passing the result of getShareObj, which is
     * null before the first reply. The callback handles only type 1017, copying the share URL once
     * data exists, and returns false for any other type.
     */
    private void showShareMenu(View anchor) {

        // 复制链接
        SharePopup sharePopup = new SharePopup((BaseActivity) getActivity(), buildMenuItems(), new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                switch (menuItem.getType()) {
                    case 1017:
                        if (indexData == null) {
                            break;
                        }
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(indexData.getShareUrl());
                        AppToast.showShort(mContext, CommonToasts.copySuccess());
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(anchor);
    }

    /**
     * Applies one index reply. On the first page, and only when not a tab switch, it rebuilds the
     * tabs, banner, count, ticker and urgent list. It then replaces or extends orderedJobs using a
     * page size of 20. A null reply shows the no-data view.
     */
    private void setData() {
        if (indexData != null) {

            // Load header banner and tabs on first page
            clearFooterView();
            binding.recruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
            if (pageIndex == 0 && !isRefreshing) {
                LoginBean loginInfo = BaseApplication.getInstance().getLoginBean();
                // Guests get their tabs from the cached position JSON when it holds entries.
                // Logged-in users, and guests with an empty cache, get the positions from the
                // reply.
                if (loginInfo == null) {
                    List<RecruitPositionBean> positionBeanList = null;
                    String json = AppPrefs.getInstance().getRecruitPositionFlag();
                    if (!TextTimeUtils.isEmptyOrNull(json)) {
                        positionBeanList = JsonUtils.fromJsonArray(json, RecruitPositionBean.class);
                    }
                    if (positionBeanList == null || positionBeanList.isEmpty()) {
                        updatePositionTabs(indexData.getPosition());
                    } else {
                        updatePositionTabs(positionBeanList);
                    }
                } else {
                    updatePositionTabs(indexData.getPosition());
                }
                // Rebinds the floating tab row to a new adapter over the same tabItems.
                initJobTypeList();
                // Initialize banner/ad view
                adList = new ArrayList<>();
                if (indexData.getAd() != null && indexData.getAd().size() > 0) {
                    adList.addAll(indexData.getAd());
                }
                bannerHelper.setAds(adList);
                // The in-header tab row sits flush under the banner when ads exist and 10dp lower
                // when the banner is hidden.
                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) headerBinding.recruitFloatView.getLayoutParams();
                if (adList.size() > 0) {
                    headerBinding.balanceAdBinding.getRoot().setVisibility(View.VISIBLE);
                    lps.topMargin = 0;
                } else {
                    headerBinding.balanceAdBinding.getRoot().setVisibility(View.GONE);
                    lps.topMargin = NavigationBarUtils.dpToPx(mContext, 10f);
                }
                headerBinding.recruitFloatView.setLayoutParams(lps);
                // Show total number of candidates
                headerBinding.recruitWantToPeopleText.setText(AppHelper.formatCount(indexData.getWorkcount()));

                // The ticker is stopped while logList is refilled and restarted afterwards.
                headerBinding.logsListView.stopScroll();
                if (indexData.getLogs() != null && indexData.getLogs().size() > 0) {
                    logList.clear();
                    logList.addAll(indexData.getLogs());
                }
                // Initialize ticker (jump panel) for logs
                if (logAdapter == null) {
                    logAdapter = new KeywordAdapter(mContext, logList);
                    headerBinding.logsListView.setDataAdapter(logAdapter);
                }
                headerBinding.logsListView.startScroll();

                // Initialize urgent job list
                urgentJobs.clear();
                if (indexData.getUrgjob() != null) {
                    urgentJobs.addAll(indexData.getUrgjob());
                }
                // With urgent jobs, the horizontal list gets a fresh adapter each time. Without
                // them, the section is hidden and the refresh timer is cancelled.
                if (urgentJobs.size() > 0) {
                    headerBinding.jpLayout.setVisibility(View.VISIBLE);

                    initUrgentList();
                    onUrgentEmpty();

                } else {
                    headerBinding.jpLayout.setVisibility(View.GONE);
                    cancelRefreshTimer();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headerBinding.recruitFloatView.getLayoutParams();
                    layoutParams.bottomMargin = NavigationBarUtils.dpToPx(mContext, 10f);
                }
            }

            // A page shorter than 20 rows ends paging; a full page advances pageIndex for the next
            // load-more. For example, page 0 returns 20 rows and pageIndex becomes 1; the next
            // reply returns 7 rows, pageIndex stays 1, and the footer shows no more data.
            if (pageIndex == 0) orderedJobs.clear();
            // Append or replace current job list
            List<RecruitJobBean> pageList = indexData.getOrdjob();
            if (pageList != null) {
                if (pageList.size() < 20) {
                    binding.recruitAutoLayout.showNoMoreData();
                } else {
                    pageIndex += 1;
                    binding.recruitAutoLayout.resetLoadStatus();
                }
                orderedJobs.addAll(pageList);
            } else {
                binding.recruitAutoLayout.showNoMoreData();
            }

            // Scroll and handle fixed tab visibility when first page
            if ((pageIndex - 1) <= 0 && isRefreshing) {
                if (isPullToRefreshing && orderedJobs.size() < 20) {

                    int lastViewHeight = NavigationBarUtils.getScreenHeight(mContext)
                            - NavigationBarUtils.dpToPx(mContext, 200)
                            - NavigationBarUtils.getStatusBarHeight(mContext) - orderedJobs.size() * itemHeight;
                    if (lastViewHeight >= 0) {
                        addEmptyFooter(lastViewHeight);
                        // While the padding footer is shown, only pull-from-start stays enabled,
                        // so load-more cannot fire on the empty space.
                        binding.recruitAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_START);
                    }
                }
                // More than 5 tabs shows the floating tab row right away after the switch.
                if (tabItems.size() > 5) {
                    binding.recruitFloatView.setVisibility(View.VISIBLE);
                }
                scrollY = 0;
                binding.recruitAutoLayout.scrollToPositionWithOffsetAt(0, headerScrollOffset);
            }
            binding.recruitAutoLayout.notifyAdapterDataChanged();
            hasLoaded = true;
        } else {
            binding.recruitLoaddataview.showNoData();
        }
    }

    /**
     * Inflates the footer layout with no parent and sets its blank view to the given pixel height.
     * setFooterView replaces any footer already present.
     */
    private void addEmptyFooter(int height) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_main_foot, null);
        view.findViewById(R.id.empty_view_tx).getLayoutParams().height = height;
        binding.recruitAutoLayout.setFooterView(view);
    }

    private void clearFooterView() {
        binding.recruitAutoLayout.setFooterView(null);
    }

    private void onUrgentEmpty() {
    }

    /**
     * Sends one index request for the current page, filter and coordinates. The user comes from
     * the stored preference object rather than the application login bean, and "" is sent when
     * there is none. The reply arrives in dispatchNetResponse under tag 593988.
     */
    private void loadData() {
        LoginBean user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        String accountId = user != null ? user.id : "";
        RecruiRequestHelper.getRecruitIndexJOB(this, pageIndex, positionId, parentPositionId, accountId, latitude, longitude);
    }

    private void cancelRefreshTimer() {
        if (refreshTask != null) refreshTask.cancel();
        if (refreshTimer != null) refreshTimer.cancel();
    }

    /**
     * Restore tab selection from cached position flag if user not logged
     */
    private void restorePositionFromCache() {
        if (BaseApplication.getInstance().getLoginBean() == null) {
            String json = AppPrefs.getInstance().getRecruitPositionFlag();
            List<RecruitPositionBean> positionBeanList = null;
            if (!TextTimeUtils.isEmptyOrNull(json)) {
                positionBeanList = JsonUtils.fromJsonArray(json, RecruitPositionBean.class);
            }
            if (positionBeanList != null && !positionBeanList.isEmpty()) {
                // Only the first cached entry becomes the initial filter; the full list becomes
                // tabs later in setData.
                RecruitPositionBean flag = positionBeanList.get(0);
                positionId = flag.pid;
                parentPositionId = flag.parentid;
            }
        }
    }

    private int smallItemHeight;

    /**
     * Inflates the header with no parent and attaches it as the list header. It also creates
     * tabItems and the header-side adapters, which setData, onScrolled and initJobTypeList all
     * rely on.
     */
    private void initHeaderAndTabs() {
        headerBinding = RecruitHeadBinding.inflate(LayoutInflater.from(mContext), null, false);
        binding.recruitAutoLayout.setHeaderView(headerBinding.getRoot());
        tabItems = new ArrayList();
        headerBinding.lookMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitJPLookMoreActivity.launcher(mContext);
            }
        });
        headerBinding.recruitAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestObtainResume();
            }
        });
        headerBinding.recruitWantToJobLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainListener != null) {
                    mainListener.changeFragment(2);
                }
            }
        });
        // Checking a header tab syncs tabAdapter and the floating TabLayout-style strip (only when
        // it has that many tabs). Only the chosen entity is left checked, and page 0 is reloaded
        // for its id and parent id.
        primaryTabAdapter = new ProductConditionAdapter(tabItems);
        primaryTabAdapter.setListener(new ProductConditionAdapter.OnItemCheckListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChecked(ProductConditionScreenEntity item, int position) {
                tabAdapter.setSelectedPosition(position);
                if (binding != null && binding.recruitFloatViewTab != null && binding.recruitFloatViewTab.getTabCount() > position) {
                    binding.recruitFloatViewTab.getTabAt(position).select();
                    binding.recruitFloatViewTab.setScrollPosition(position, 0, true);
                }

                for (Object entity : tabItems) {
                    ((ProductConditionScreenEntity) entity).setIscheck(false);
                }
                ((ProductConditionScreenEntity) tabItems.get(position)).setIscheck(true);
                secondaryTabAdapter.notifyDataSetChanged();
                primaryTabAdapter.notifyDataSetChanged();

                isRefreshing = true;
                isPullToRefreshing = true;
                positionId = ((ProductConditionScreenEntity) tabItems.get(position)).getId();
                parentPositionId = ((ProductConditionScreenEntity) tabItems.get(position)).getPid();
                pageIndex = 0;
                showProgressDialog();
                loadData();
            }
        });
        // Choosing the last index opens the resume request instead of filtering. For example, with
        // 4 items, index 3 opens it and indexes 0 to 2 switch the filter.
        tabAdapter = new TypeSelectAdapter(tabItems);
        tabAdapter.setOnItemSelectListener(new TypeSelectAdapter.OnItemSelectListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemSelected(int position) {
                if (position >= tabItems.size() - 1) {
                    requestObtainResume();
                } else {
                    tabAdapter.setSelectedPosition(position);
                    if (binding != null && binding.recruitFloatViewTab != null && binding.recruitFloatViewTab.getTabCount() > position) {
                        binding.recruitFloatViewTab.getTabAt(position).select();
                        binding.recruitFloatViewTab.setScrollPosition(position, 0, true);
                    }
                    for (Object entity : tabItems) {
                        ((ProductConditionScreenEntity) entity).setIscheck(false);
                    }
                    ((ProductConditionScreenEntity) tabItems.get(position)).setIscheck(true);
                    secondaryTabAdapter.notifyDataSetChanged();
                    isRefreshing = true;
                    isPullToRefreshing = true;
                    positionId = ((ProductConditionScreenEntity) tabItems.get(position)).getId();
                    parentPositionId = ((ProductConditionScreenEntity) tabItems.get(position)).getPid();
                    pageIndex = 0;
                    showProgressDialog();
                    loadData();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerBinding.recruitWantedList.setLayoutManager(layoutManager);
        headerBinding.recruitWantedList.setAdapter(primaryTabAdapter);

        tabSpacing = NavigationBarUtils.dpToPx(mContext, 10f);
        smallSpacing = NavigationBarUtils.dpToPx(mContext, 5f);
        // Tapping the header opens the details screen for all urgent job ids, starting at
        // lastPosition.
        headerBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (urgentJobs != null && urgentJobs.size() > 0) {
                    ArrayList<String> jobIds = new ArrayList<>();
                    for (RecruitJobBean bean : urgentJobs) {
                        jobIds.add(bean.jobid);
                    }
                    RecruitForJobDetailsMainActivity.startWithJobs(mContext, jobIds, lastPosition, 0, 30, 2101505);
                }
            }
        });

        // The listener stays registered, so headerScrollOffset follows every header layout change,
        // such as the banner being shown or hidden.
        headerBinding.recruitRecommendLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerScrollOffset = (int) headerBinding.recruitRecommendLayout.getY();
            }
        });

    }

    /**
     * The title bar is 50dp, plus the status bar height when the theme uses a translucent status
     * bar. The header background height adds a banner height of (screenWidth − 20dp) × 240/640 ×
     * 2/3 + 10dp. For example, a 1080px-wide screen at 3x gives 1020 × 0.375 × 2/3 = 255, plus 30
     * = 285px, on top of the 150px bar.
     */
    private void initTitleBar() {
        binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeBackIcon());
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext)
                    + NavigationBarUtils.dpToPx(mContext, 50f);
        } else {
            binding.publicTitleBarLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 50f);
        }
        binding.ivRightMore.setImageDrawable(SkinTheme.getInstance().getMoreIconDefault());
        binding.ivRightSwitch.setImageResource(R.mipmap.job_top_switch_ic);
        binding.tvTitle.setText("我要求职");
        binding.topnavLine.setBackgroundResource(R.color.transparent);
        int bannerHeight = (int) ((NavigationBarUtils.getScreenWidth(mContext)
                - NavigationBarUtils.dpToPx(mContext, 20)) * 240.0 / 640.0 * 2.0 / 3.0);
        bannerHeight += NavigationBarUtils.dpToPx(mContext, 10f);
        int topMargin;
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            topMargin = NavigationBarUtils.dpToPx(mContext, 50f)
                    + NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            topMargin = NavigationBarUtils.dpToPx(mContext, 50f);
        }
        binding.bgHeadBar.getLayoutParams().height = topMargin + bannerHeight;
    }

    /**
     * Records the list as positionList and rebuilds tabItems from it, casting each element to
     * RecruitPositionBean. The first entry is checked and becomes the filter. A null list leaves
     * the tabs as they were, but positionList still becomes null.
     */
    private void updatePositionTabs(List positionBeanList) {
        positionList = positionBeanList;
        if (positionBeanList != null) {
            tabItems.clear();

            boolean flag = false;
            for (Object obj : positionBeanList) {
                RecruitPositionBean bean = (RecruitPositionBean) obj;
                ProductConditionScreenEntity entity = new ProductConditionScreenEntity();
                entity.setId(bean.pid);
                entity.setFullName(bean.pname);
                entity.setType(bean.jobType);
                entity.setPid(bean.parentid);
                if (!flag) {
                    flag = true;
                    entity.setIscheck(true);
                    positionId = entity.getId();
                    parentPositionId = entity.getPid();
                }
                tabItems.add(entity);
            }
            if (!tabItems.isEmpty()) {
                tabAdapter.setSelectedPosition(0);
            }
            tabAdapter.notifyDataSetChanged();
            primaryTabAdapter.notifyDataSetChanged();

        }
    }

    public static RecruitIndexFragment newInstance() {
        return new RecruitIndexFragment();
    }

    /**
     * The apply callback acts only on rows whose applyfor is 0. It records the index with
     * isUrgentList true so the reply marks urgentJobs.
     */
    public final void initUrgentList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerBinding.recruitJpList.setLayoutManager(layoutManager);

        urgentJobAdapter = new JobListAdapter2(urgentJobs);
        headerBinding.recruitJpList.setAdapter(urgentJobAdapter);
        urgentJobAdapter.setItemListener(new JobListAdapter2.OnItemApplyListener() {
            @Override
            public void onApply(RecruitJobBean recruitJobBean, int index) {
                if (urgentJobs.get(index).applyfor == 0) {
                    isUrgentList = true;
                    clickedIndex = index;
                    loginThenApply(urgentJobs.get(index).jobid);
                }
            }
        });
    }

    /**
     * The floating row ignores taps until a page has loaded and while it is hidden. Otherwise it
     * syncs the other tab views and reloads page 0 for the chosen position.
     */
    private void initJobTypeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recruitFloatViewRv.setLayoutManager(layoutManager);
        secondaryTabAdapter = new ProductConditionAdapter(tabItems);
        binding.recruitFloatViewRv.setAdapter(secondaryTabAdapter);
        secondaryTabAdapter.setListener(new ProductConditionAdapter.OnItemCheckListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemChecked(ProductConditionScreenEntity item, int position) {
                if (!hasLoaded || binding.recruitFloatView.getVisibility() != View.VISIBLE) return;
                // 切换（选中）
                for (Object entity : tabItems) {
                    ((ProductConditionScreenEntity) entity).setIscheck(false);
                }
                ((ProductConditionScreenEntity) tabItems.get(position)).setIscheck(true);
                tabAdapter.setSelectedPosition(position);
                secondaryTabAdapter.notifyDataSetChanged();
                primaryTabAdapter.notifyDataSetChanged();
                isRefreshing = true;
                isPullToRefreshing = true;
                positionId = ((ProductConditionScreenEntity) tabItems.get(position)).getId();
                parentPositionId = ((ProductConditionScreenEntity) tabItems.get(position)).getPid();
                pageIndex = 0;
                showProgressDialog();
                loadData();
            }
        });
    }

    /**
     * Shows progress and asks for the resume. Guests send a null id with the extra flag 1. The
     * reply arrives under tag 593924.
     */
    private void requestObtainResume() {
        LoginBean user = BaseApplication.getInstance().getLoginBean();
        showProgressDialog();
        if (user != null) {
            RecruiRequestHelper.getRecruitObtainResume(this, user.id);
        } else {
            RecruiRequestHelper.getRecruitObtainResume(this, null, 1);
        }
    }

    /**
     * After login, a user with resumeFlag 1 submits the application directly. Any other user gets
     * a dialog whose action opens the job-info screen.
     */
    private void loginThenApply(String jobId) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginBean.resumeFlag == 1) {
                    submitWorkApply(loginBean, jobId);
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

    /**
     * Sends the apply request for the logged-in user; its reply is handled under tag 593927.
     */
    private void submitWorkApply(LoginBean user, String jobId) {
        if (user == null) return;
        // 登录接口回来后开始提交求职申请
        showProgressDialog();
        RecruiRequestHelper.recruitWorkForApply(this, user.id, jobId, 1);
    }

    /**
     * Runs on the main thread. Kind 1052931 marks applied jobs, and 1052934 reloads page 0 with
     * the filter cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForJobEvent(PagedPayload event) {
        if (event == null) return;
        switch (event.kind) {
            case 1052931:
                if (event.payload instanceof RecruitJobApplyBean) {
                    RecruitJobApplyBean bean = (RecruitJobApplyBean) event.payload;
                    // In each list, only the first matching row not yet marked is set to applyfor
                    // 1; rows already marked do not stop the search.
                    for (int i = 0; i < orderedJobs.size(); i++) {
                        if (bean.jobid.equals(orderedJobs.get(i).jobid)) {
                            if (orderedJobs.get(i).applyfor != 1) {
                                orderedJobs.get(i).applyfor = 1;
                                binding.recruitAutoLayout.notifyAdapterDataChanged();
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < urgentJobs.size(); i++) {
                        if (bean.jobid.equals(urgentJobs.get(i).jobid)) {
                            if (urgentJobs.get(i).applyfor != 1) {
                                urgentJobs.get(i).applyfor = 1;
                                break;
                            }
                        }
                    }
                }
                break;
            case 1052934:
                pageIndex = 0;
                positionId = null;
                parentPositionId = null;
                showProgressDialog();
                loadData();
                break;
        }
    }

    /**
     * Sum of vertical scroll since the last reset, compared with scrollThreshold and
     * headerScrollOffset.
     */
    private int scrollY = 0;
    /**
     * 1.5 screen heights in pixels, set in initWidget.
     */
    private int scrollThreshold = 0;

    /**
     * Stops the banner only when ads are loaded, cancels the timer when urgent jobs exist, and
     * always stops the ticker.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adList != null && adList.size() > 0) {
            bannerHelper.stopAutoScroll();
        }
        if (urgentJobs.size() > 0) {
            cancelRefreshTimer();
        }
        headerBinding.logsListView.stopScroll();
    }

    /**
     * The banner's auto-scroll is stopped before it is started. The ticker restarts whenever the
     * fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adList != null && adList.size() > 0) {
            bannerHelper.stopAutoScroll();
            bannerHelper.startAutoScroll();
        }
        headerBinding.logsListView.startScroll();
    }

    /**
     * Unregisters from EventBus and clears initialized, logAdapter and adList. The next view then
     * repeats setup, binds a new ticker adapter and skips the banner until data returns. scrollY
     * and pageIndex restart at 0.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        initialized = false;
        logAdapter = null;
        adList = null;
        scrollY = 0;
        pageIndex = 0;
    }

    /**
     * Jumps to the first item, resets the scroll sum and hides the back-to-top button until the
     * threshold is passed again.
     */
    public void scrollToTop() {
        binding.recruitAutoLayout.scrollToPositionAt(0);

        scrollY = 0;
        binding.recruitMeanUp.setVisibility(View.GONE);
    }

    /**
     * Set by the host so the switch menu can change fragments in place.
     */
    public void setMainActivity(RecruitMainNewActivity activity) {
        mainActivity = activity;
    }

    /**
     * Set by the parent so the "want to" layout can request fragment 2.
     */
    public void setMainListener(RecruitMainFragment listener) {
        this.mainListener = listener;
    }
}
