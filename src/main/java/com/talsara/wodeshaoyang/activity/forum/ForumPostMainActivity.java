/*
 * Shows one forum category's post list: a header with the category's icon, title, counts and
 * follow button, a row of sort tabs (newest, liked, essence) plus a filter popup, and pages of
 * posts requested through ForumRequestHelper. Every network reply comes back through
 * dispatchNetResponse, which switches on the request code and updates postList, the header or the
 * banned-users badge, then asks the AutoRefreshLayout to redraw. Moderator actions store the
 * tapped row in clickedPosition, and recommend and essence also set actionType, before a confirm
 * dialog sends the request; the reply handler reads those fields back, so only one such action can
 * be in flight at a time. Local broadcasts and EventBus events from other screens patch matching
 * posts in place by id. initHeaderView reads the theme colours that initData stores, and
 * setupListAdapter needs the header views, so initData must run before initWidget.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listener.AdminActionListener;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.TaskListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.ForumCousBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumIds;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.enums.ForumScreenType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import app.binding.ForumPostBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import config.AppConfig;
import app.dialog.DialogHelper;
import app.event.CommentItem;
import app.event.FocusChangedEvent;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.forum.video.ForumUtils;
import app.image2.ImageLoader;
import app.popup.ForumNoticePopup;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PopupWindowUtils;
import app.util.SelectorDrawables;
import app.util.SkinPreferences;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import forum.adapter.ForumPostAdapter;
import forum.adapter.ScreenTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 论坛帖子列表页，
 */
public class ForumPostMainActivity extends BaseTitleBarActivity2 {
    // 顶部选项：最新、点赞、精华、筛选
    private final int sort_nest = 1;
    /**
     * These tab identifiers are only labels for selectHeadTab's switch; they are not the values
     * sent to the server, because selectHeadTab maps sort_red to sortType 4 and sort_essence to
     * sortType 2.
     */
    private final int sort_red = 2;
    private final int sort_essence = 3;
    private final int sort_screen = 4;
    // 论坛ID，会根据传入的forumCategory自动同步
    public int forumId;
    // 筛选类型
    public int screenType = 0;
    // 当前排序类型（最新/点赞/精华）
    public int sortType = sort_nest;
    // 视图绑定
    public ForumPostBinding binding;
    // 帖子适配器
    public ForumPostAdapter postAdapter;
    // 当前页码（从0开始）
    public int pageIndex = 0;
    // 分类加载状态
    public int categoryLoadState = 0;
    // 帖子列表数据
    public List postList;
    // 头部布局
    public View headerView;
    /**
     * Slot inside the list header that holds typeParentLayout while the header is visible;
     * onScrolled moves typeParentLayout between this frame and binding.forumScreenTypeFrame so the
     * tab row stays pinned once the info block scrolls away.
     */
    public FrameLayout screenTypeFrame;
    // 头部TabItem
    public TextView newestText, redText, essenceText, screenText;
    // 图片加载器
    public ImageLoader imageLoader;
    // 分类信息图标
    public RoundedImageView categoryImage;
    // 分类标题文本
    public TextView titleText, browseCountText, postCountText;
    // 关注/取消关注按钮
    public TextView followButton;
    // 关注按钮点击监听器
    public FocusButtonListener focusListener = new FocusButtonListener();
    // 当前登录用户
    public LoginBean currentUser;
    // 当前论坛分类实体
    public AppForumCategoryEntity forumCategory;
    // 需要关注/取消关注的分类
    public AppForumCategoryEntity focusCategory;
    // 头部TabItem布局
    public RelativeLayout newestLayout, redLayout, essenceLayout, screenLayout;
    // 筛选类型父容器
    public View typeParentLayout;
    // TabItem顶部分隔线
    public View dividerOne, dividerTwo, dividerThree, dividerFour;
    // 头部信息布局
    public RelativeLayout infoLayout;
    // 当前用户的bbs_type_id是否为当前论坛
    public boolean sameForumType = false;
    // 各种点击操作中被点击的位置
    public int clickedPosition = 0;
    // 管理操作类型（1：推荐，2：加精）
    public int actionType = -1;
    // 列表滚动的Y方向滚动距离（用于判断滚动位置）
    public int scrollY = 0;
    // 滚动阈值（滚动距离到达阈值时展示“返回顶部”按钮）
    public int scrollThreshold = 0;
    // 头部信息布局高度（用于判断滚动位置）
    public int headerHeight = 0;
    // 是否需要登录后处理
    public boolean loginChanged;
    // 当前页面是否被销毁
    public boolean destroyed;
    // 发帖按钮动画
    public AnimationDrawable releaseAnimation;
    // 是否正在显示加载动画
    public boolean showingLoading;
    // 缓存的用户信息
    public LoginBean cachedLoginUser;
    // 点赞操作中的帖子
    public ForumBBsListBean pendingPost = null;
    public int pendingIndex = -1;
    // 主题字体色
    public int dividerColor, selectedTextColor;
    // 局部广播事件过滤器
    public IntentFilter eventFilter;
    // 局部广播接收器
    public final BroadcastReceiver eventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch reads only its own extras from getExtras without a null check, so any
            // sender of these actions must attach a Bundle with the keys that branch reads.
            String action = intent.getAction();
            // 处理禁言相关操作
            if (AppConfig.ForumKeys.forbidAction.equals(action)) {
                Bundle extras = intent.getExtras();
                int count = extras.getInt(AppConfig.ForumKeys.forbidCount);
                int typeId = extras.getInt(AppConfig.ForumKeys.forbidTypeId);
                int flag = extras.getInt(AppConfig.ForumKeys.forbidFlag);
                String userId = extras.getString(AppConfig.ForumKeys.forbidUserId);
                // Only a broadcast for this forum's category touches the banner, so forumCategory
                // must already be set when a forbid broadcast arrives; a count above 0 shows the
                // number, and 0 or less hides the badge.
                if (typeId == forumCategory.getId()) {
                    if (count > 0) {
                        binding.bannedTv.setText("" + count);
                        binding.rlayoutBanned.setVisibility(View.VISIBLE);
                    } else {
                        binding.rlayoutBanned.setVisibility(View.GONE);
                    }
                    //禁言列表整理
                    if (postList != null) {
                        // Every post by the affected user gets the new flag, not just the first,
                        // because one author can own several rows; userid is turned into text with
                        // String.valueOf so it can be compared with the string extra.
                        for (ForumBBsListBean item : (List<ForumBBsListBean>) postList) {
                            if (String.valueOf(item.userid).equals(userId)) {
                                item.forbid_flag_owner = flag;
                            }
                        }
                    }
                    //刷新
                    if (postAdapter != null) {
                        // The postAdapter check skips the redraw once onDestroy has set the
                        // adapter to null, while the receiver might still be called.
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }
                }
            } else if (AppConfig.ForumKeys.recommendAction.equals(action)) {// 处理推荐相关操作
                Bundle extras = intent.getExtras();
                String postId = extras.getString(AppConfig.ForumKeys.recommendId);
                int recommend = extras.getInt(AppConfig.ForumKeys.recommendFlag);
                if (postList != null) {
                    for (ForumBBsListBean item : (List<ForumBBsListBean>) postList) {
                        // Post ids are matched as text against the extra, and the loop stops at
                        // the first match, so if an id appeared twice in the list only the first
                        // row would be updated.
                        if (String.valueOf(item.id).equals(postId)) {
                            item.recommend = recommend;
                            if (postAdapter != null) {
                                binding.autoRefreshLayout.notifyAdapterDataChanged();
                            }
                            break;
                        }
                    }
                }
            } else if (AppConfig.ForumKeys.topAction.equals(action)) {// 处理置顶相关操作
                Bundle extras = intent.getExtras();
                String postId = extras.getString(AppConfig.ForumKeys.topId);
                int top = extras.getInt(AppConfig.ForumKeys.topFlag);
                if (postList != null) {
                    for (ForumBBsListBean item : (List<ForumBBsListBean>) postList) {
                        if (String.valueOf(item.id).equals(postId)) {
                            item.isTop = top;
                            if (postAdapter != null) {
                                binding.autoRefreshLayout.notifyAdapterDataChanged();
                            }
                            break;
                        }
                    }
                }
                // 上传任务状态变化
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                // Only an upload item with status 2 and the BBS_POST task type triggers a fresh
                // check of pending uploads; every other type or status is ignored here.
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2 && uploadItem.getType() == TaskType.BBS_POST.getCode()) {
                    initUploadTaskView(uploadItem.getUserId());
                }
            }
        }
    };

    @Override
    public void setRootView() {
        // The loading view is switched on before any request is sent; loadSuccess in the list or
        // category reply later clears it, and showingLoading keeps selectHeadTab from adding a
        // progress dialog on top of it.
        binding = ForumPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events for the whole life of the screen.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        loading();// 正在加载状态
        showingLoading = true;
    }

    // 按筛选条件重新请求帖子列表
    public final void loadForumList() {
        // The logged-in user is read from the store lazily and then kept in cachedLoginUser; if
        // nobody is logged in it stays null and the guest branch below sends moderator type 0.
        if (cachedLoginUser == null) {
            cachedLoginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext)
                    .readObject("APP_USER_KEY");
        }
        showProgressDialog();
        if (cachedLoginUser != null) {
            // Unlike loadPosts this uses bbsforumlist and is called only from the filter popup,
            // after ScreenItemClickListener has set screenType and reset pageIndex to 0.
            ForumRequestHelper.bbsforumlist(this, pageIndex, forumId,
                    sortType, cachedLoginUser.moderator_type, screenType);
        } else {
            ForumRequestHelper.bbsforumlist(this, pageIndex, forumId, sortType, 0, screenType);
        }
    }

    // 根据是否已缓存论坛分类设置分类加载状态
    public final void checkCategoryCache() {
        // The state is 0 when the app-wide home result already holds a non-empty category list and
        // 1 otherwise; loadPosts forwards it to getBbsData, and handleCategoryResponse resets it
        // to 0 once a category list arrives.
        categoryLoadState = (BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getmForumCategory() != null
                && BaseApplication.getInstance().getHomeResult().getmForumCategory().size() > 0) ? 0 : 1;
    }

    // 初始化帖子列表
    public final void setupListAdapter() {
        postList = new ArrayList<>();
        // Width per image cell: the screen width minus 30dp of margin, split into three columns;
        // for example, a 1080px screen at density 3 gives (1080 - 90) / 3 = 330px per cell.
        int maxItemSize = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(this, 30.0F)) / 3;

        if (cachedLoginUser == null) {
            cachedLoginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext)
                    .readObject("APP_USER_KEY");
        }

        // sameForumType is true only when the logged-in user's bbs_type_id equals this forum and
        // is not 0, so guests and users without a type never get it; it is fixed when the adapter
        // is built and also gates the banned badge in handleBbsList.
        sameForumType = cachedLoginUser != null
                && cachedLoginUser.bbs_type_id == forumId
                && cachedLoginUser.bbs_type_id != 0;

        postAdapter = new ForumPostAdapter(mActivity, postList, maxItemSize, sameForumType);
        postAdapter.setShowDivider(true);
        // The adapter holds the same postList instance, so the code below always mutates postList
        // in place and calls notifyAdapterDataChanged instead of replacing the list.
        binding.autoRefreshLayout.setAdapter(postAdapter);
        // This must follow adapter creation because it installs the moderator callbacks on
        // postAdapter.
        setupAdminActions();

        // 滚动状态监听
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A centred video is only picked when the list comes to rest, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtils.playCenteredVideo(mContext, recyclerView, binding.autoRefreshLayout, postList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollY is a running sum of every dy delta rather than a read position, so it is
                // only correct if it starts at 0 and is reset whenever the list jumps, as
                // scrollToTop does.
                scrollY += dy;
                // The back-to-top button appears once the summed scroll passes the threshold set
                // in initWidget, 1.5 screen heights; on a 2000px screen that is after 3000px of
                // scrolling.
                binding.goToTopIv.setVisibility(scrollY > scrollThreshold
                        ? View.VISIBLE : View.GONE);
                // headerHeight stays 0 until the runnable posted in initHeaderView measures the
                // info block, so the tab row is never moved before the first layout.
                if (headerHeight != 0) {
                    // Past the info block the tab row is moved out of the header into the pinned
                    // frame, and back when the user scrolls up; both frames are emptied first
                    // because an Android View can have only one parent at a time.
                    if (scrollY >= headerHeight) {
                        binding.forumScreenTypeFrame.removeAllViews();
                        screenTypeFrame.removeAllViews();
                        binding.forumScreenTypeFrame.addView(typeParentLayout);
                    } else {
                        binding.forumScreenTypeFrame.removeAllViews();
                        screenTypeFrame.removeAllViews();
                        screenTypeFrame.addView(typeParentLayout);
                    }
                }
                // Runs on every scroll step so videos leaving the screen are paused at once, while
                // starting playback waits for the idle state above.
                ForumUtils.pauseOffscreenVideos(mContext, recyclerView, binding.autoRefreshLayout, postList);
            }
        });

        // 刷新监听
        binding.autoRefreshLayout.setOnRefreshListen(
                new AutoRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh goes through pullDown so the reply starts again from
                        // page 0.
                        pullDown();
                    }

                    @Override
                    public void onLoadMore() {
                        // Load-more sends the current pageIndex, which handleBbsList advances only
                        // after a full page, so a short last page stops further paging.
                        loadPosts();
                    }
                });

        // 头像点击
        postAdapter.setUserListener(new OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                // The tapped data position indexes postList directly to find the author whose home
                // page is opened.
                ForumMyHomePageActivity.launchActivity(mContext,
                        ((ForumBBsListBean) postList.get(position)).userid);
            }
        });

        // 列表项点击
        postAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                ActivityLauncher.openForumDetail(ForumPostMainActivity.this,
                        "" + ((ForumBBsListBean) postList.get(position)).id,
                        ((ForumBBsListBean) postList.get(position)).type_id);
            }
        });

        // 点赞/点赞列表回调
        postAdapter.setActionListener(new ForumPostAdapter.OnPostActionListener() {
            @Override
            public void onZanClick(ForumBBsListBean post) {
                // The like runs only after a successful login; pendingPost remembers which post
                // the like reply must update, and the flag sent is the opposite of good_flag, 1 to
                // like and 0 to unlike.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        currentUser = loginBean;
                        pendingPost = post;
                        showProgressDialog();
                        requestGood(currentUser.id, post.id, post.good_flag == 1 ? 0 : 1);
                    }
                });
            }

            @Override
            public void onZanUsersClick(ForumBBsListBean bbsListBean) {
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(bbsListBean.id));
            }
        });
    }

    // 初始化顶部视图
    private void initHeaderView() {
        // BOTH enables pull-to-refresh and load-more, which feed the onRefresh and onLoadMore
        // listeners set in setupListAdapter.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Inflated with no parent because AutoRefreshLayout.setHeaderView attaches it below.
        headerView = LayoutInflater.from(this).inflate(R.layout.forum_item_post_head, null);
        screenTypeFrame = (FrameLayout) headerView.findViewById(R.id.forum_head_screen_type_frame);
        typeParentLayout = headerView.findViewById(R.id.type_parent_layout);
        infoLayout = (RelativeLayout) headerView.findViewById(R.id.forum_head_info_layout);
        int ySpace = NavigationBarUtils.dpToPx(this, 1.0F);
        binding.autoRefreshLayout.setItemSpacing(ySpace);
        binding.autoRefreshLayout.setHeaderView(headerView);

        // One ColorStateList built from the two theme colours read in initData serves all four tab
        // labels, so the selected state set by setTabSelected changes the label colour without
        // further code.
        ColorStateList selectedTextColor2 = SelectorDrawables.createColorStateList(selectedTextColor, dividerColor);
        newestText = (TextView) headerView.findViewById(R.id.forum_newest_tv);
        newestText.setTextColor(selectedTextColor2);
        redText = (TextView) headerView.findViewById(R.id.forum_red_tv);
        redText.setTextColor(selectedTextColor2);
        essenceText = (TextView) headerView.findViewById(R.id.forum_essence_tv);
        essenceText.setTextColor(selectedTextColor2);
        screenText = (TextView) headerView.findViewById(R.id.forum_screen_tv);
        screenText.setTextColor(selectedTextColor2);
        newestLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_newest);
        redLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_red);
        essenceLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_essence);
        screenLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_screen);

        dividerOne = headerView.findViewById(R.id.view_1);
        dividerOne.setBackgroundColor(dividerColor);
        dividerTwo = headerView.findViewById(R.id.view_2);
        dividerTwo.setBackgroundColor(dividerColor);
        dividerThree = headerView.findViewById(R.id.view_3);
        dividerThree.setBackgroundColor(dividerColor);
        dividerFour = headerView.findViewById(R.id.view_4);
        dividerFour.setBackgroundColor(dividerColor);

        // A single HeadTabClickListener instance serves the info block and all four tabs, telling
        // them apart by view id.
        View info = headerView.findViewById(R.id.type_head_introduce_rv);
        HeadTabClickListener clickListener = new HeadTabClickListener();
        info.setOnClickListener(clickListener);
        newestLayout.setOnClickListener(clickListener);
        redLayout.setOnClickListener(clickListener);
        essenceLayout.setOnClickListener(clickListener);
        screenLayout.setOnClickListener(clickListener);
        // Selecting the newest tab sets sortType to 1 and calls pullDown, which sends the first
        // page request; showingLoading is still true from setRootView, so no extra progress dialog
        // is shown.
        selectHeadTab(sort_nest);

        imageLoader = ImageLoader.getInstance();
        followButton = (TextView) headerView.findViewById(R.id.type_head_gz);
        followButton.setOnClickListener(focusListener);
        categoryImage = (RoundedImageView) headerView.findViewById(R.id.type_head_iv);
        titleText = (TextView) headerView.findViewById(R.id.tb_title_tv);
        browseCountText = (TextView) headerView.findViewById(R.id.browse_number_tv);
        postCountText = (TextView) headerView.findViewById(R.id.tz_number_tv);
        // Fills the header from the intent's category if there was one; when forumCategory is null
        // nothing is bound here and the header is filled later by handleCategoryResponse.
        bindCategoryHeader(forumCategory);
        // The info block reports a height of 0 before its first layout pass, so the height is read
        // in a posted runnable; until it lands, onScrolled leaves the tab row where it is.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                headerHeight = infoLayout.getHeight();
            }
        });
    }

    // 展示上传任务View
    private void initUploadTaskView(String userId) {
        // An empty or null user id leaves the upload bar as it is; otherwise the bar shows exactly
        // when the database has at least one uploading BBS_POST task for that user.
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> upLoadingTasks = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.BBS_POST.getCode());
            if (upLoadingTasks != null && !upLoadingTasks.isEmpty()) {
                showUploadView(true);
            } else {
                showUploadView(false);
            }
        }
    }

    // 请求添加/取消 禁言
    private void requestAdminForbid(String userId, int flag) {
        // Moderator requests are sent only for a cached logged-in user; with nobody logged in the
        // call does nothing and no reply arrives.
        if (cachedLoginUser == null) {
            cachedLoginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).readObject("APP_USER_KEY");
        }
        if (cachedLoginUser != null) {
            ForumRequestHelper.adminforbid(this, cachedLoginUser.id, userId, forumId, flag);
        }
    }

    // 请求添加/取消 推荐 或 加精
    private void requestConfigThread(int postId, int action, int flag) {
        if (cachedLoginUser == null) {
            cachedLoginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).readObject("APP_USER_KEY");
        }
        if (cachedLoginUser != null) {
            ForumRequestHelper.admincfgthread(this, cachedLoginUser.id, postId, action, flag);
        }
    }

    // 请求删除帖子
    private void requestAdminDelete(int flag) {
        if (cachedLoginUser == null) {
            cachedLoginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).readObject("APP_USER_KEY");
        }
        if (cachedLoginUser != null) {
            // Called from onDeleteClick with the post id in flag; the trailing 1 is passed through
            // unchanged.
            ForumRequestHelper.admindeletethread(this, cachedLoginUser.id, flag, 1);
        }
    }

    // 点赞论坛帖子
    private void requestGood(String userId, int postId, int flag) {
        // The helper takes the post id before the user id, the reverse of this method's parameter
        // order.
        ForumRequestHelper.bbsForumGood(this, postId, userId, flag);
    }

    // 关注/取消关注
    private void requestFocusForum(String uid, String fid, int flag) {
        // flag 1 follows and 0 unfollows, as chosen in FocusButtonListener from the category's
        // current focus value; the 0 argument is passed through unchanged.
        ForumRequestHelper.bbsTopicFocus(this, uid, 0, fid, flag);
    }

    // 请求标签列表
    private void requestFlagList() {
        // Called from onResume after a login event; it does nothing while currentUser is null.
        if (currentUser != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, currentUser.id,
                    forumId + "", postList);
        }
    }

    // 下拉刷新
    private void pullDown() {
        // Page 0 tells handleBbsList to refresh the banned badge, drop the old rows and scroll to
        // the top when the reply arrives.
        pageIndex = 0;
        loadPosts();
    }

    // 从网络获取数据
    public final void loadPosts() {
        // Sends the current sort tab, filter and category load state; the empty strings and
        // trailing 0 are passed through unchanged, and a guest sends moderator type "0".
        if (cachedLoginUser != null) {
            ForumRequestHelper.getBbsData(this, forumId + "", pageIndex, "", "",
                    sortType, cachedLoginUser.moderator_type + "",
                    screenType, "", categoryLoadState, 0);
        } else {
            ForumRequestHelper.getBbsData(this, forumId + "", pageIndex, "", "",
                    sortType, "0", screenType, "", categoryLoadState, 0);
        }
    }

    // 跳转到投稿页
    private void openPublishPost() {
        // The category is stored as a Parcelable under forumSortEntity, so
        // ForumPublishPostActivity must read that same key; a null forumCategory is passed along
        // as null.
        Bundle bundle = new Bundle();
        bundle.putParcelable("forumSortEntity", forumCategory);
        ActivityLauncher.startActivityWithBundle(mContext, ForumPublishPostActivity.class, bundle);
    }

    // 登录后检查禁言状态再发帖
    public final void checkLoginThenPublish() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                currentUser = loginBean;
                // Only the first post's forbid_flag decides: a value of 1 shows the forbidden
                // hint, and any other value, an empty list or a null list opens the publish page.
                boolean legal = true;
                if (postList != null) {
                    if (postList.size() > 0) {
                        if (((ForumBBsListBean) postList.get(0)).forbid_flag == 1) {
                            legal = false;
                        } else {
                            legal = true;
                        }
                    } else {
                        legal = true;
                    }
                }
                if (legal == false) {
                    AppToast.showShort(mContext, Messages.forbiddenHint());
                } else {
                    if (legal) {
                        openPublishPost();
                    }
                }
            }
        });
    }

    // 滚动到顶部
    public final void scrollToTop() {
        // scrollY is reset so the back-to-top and pinned-tab checks in onScrolled start counting
        // from the top again.
        binding.autoRefreshLayout.scrollToPositionAt(0);
        scrollY = 0;
    }

    // 处理帖子列表数据
    public final void handleBbsList(List result) {
        if (result != null) {
            // A page-0 reply is a fresh load: the banned badge takes its number from the first
            // post's forbid_count and shows only for a user with sameForumType; an empty page 0
            // leaves the badge as it was.
            if (pageIndex == 0) {
                if (result.size() > 0) {
                    if (((ForumBBsListBean) result.get(0)).forbid_count > 0 && sameForumType) {
                        binding.bannedTv.setText("" + ((ForumBBsListBean) result.get(0)).forbid_count);
                        binding.rlayoutBanned.setVisibility(View.VISIBLE);
                    } else {
                        binding.rlayoutBanned.setVisibility(View.GONE);
                    }
                }
                // Old rows are cleared before the new ones are added, so a refresh replaces the
                // list instead of appending to it.
                postList.clear();
                scrollToTop();
            }
            // Ten or more rows count as a full page, so pageIndex advances and load-more stays on;
            // fewer rows end paging. For example, 10 rows on page 0 move pageIndex to 1, while 7
            // rows leave it at 0 and show no-more-data.
            if (result.size() >= 10) {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            if (result.size() > 0) {
                postList.addAll(result);
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } else {
            // A null result keeps the current rows and marks the end of data for the page that was
            // asked for.
            loadNoData(pageIndex);
            binding.autoRefreshLayout.showNoMoreData();
        }
    }

    // 绑定论坛分类数据
    public final void bindCategoryHeader(AppForumCategoryEntity forumCategory) {
        if (forumCategory != null) {
            String iconUrl = forumCategory.picture;
            // imageLoader and the header views must already exist, which initHeaderView ensures
            // before its own call here.
            imageLoader.loadImageAdaptive(categoryImage, iconUrl);
            titleText.setText(forumCategory.title);
            // The title colour is looked up by title in the app-wide category list, falling back
            // to gray_8d; this needs getHomeResult to be non-null.
            titleText.setTextColor(AppHelper
                    .getCategoryColor(BaseApplication.getInstance().getHomeResult()
                            .getmForumCategory(), forumCategory.title,
                            mContext.getResources().getColor(R.color.gray_8d)));
            // focus 0 shows the red follow style and label; any other value shows the grey
            // unfollow style. The 16739 reply repeats this same styling.
            if (forumCategory.focus == 0) {
                followButton.setBackgroundResource(R.drawable.forum_focus_shape);
                followButton.setText(R.string.forum_btn_gz_label);
                followButton.setTextColor(mContext.getResources().getColor(R.color.red_dark));
            } else {
                followButton.setBackgroundResource(R.drawable.forum_focus_no_shape);
                followButton.setText(R.string.forum_btn_ugz_label);
                followButton.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
            }
            // The bound entity becomes the button's tag, and FocusButtonListener reads it back as
            // focusCategory, so a follow request always targets the category last bound.
            followButton.setTag(forumCategory);
            // postCountText shows focus_count and browseCountText shows bbs_count, and 16725
            // replies change focus_count before rebinding.
            postCountText.setText(String.valueOf(forumCategory.focus_count));
            browseCountText.setText(String.valueOf(forumCategory.bbs_count));
        }
    }

    // 处理论坛分类
    public final void handleCategoryResponse(ForumCousBean response) {
        if (response != null) {
            List<AppForumCategoryEntity> types = response.getType();
            if (types != null && types.size() > 0) {
                // A non-empty type list replaces the app-wide cached categories and is announced
                // over EventBus; the entry whose id equals forumId then becomes forumCategory and
                // refills the title and header, and if none matches, forumCategory is left
                // unchanged.
                mAppcation.getHomeResult().setmForumCategory(types);
                org.greenrobot.eventbus.EventBus.getDefault().post(AppConfig.ForumKeys.typeUpdateAction);
                for (int i = 0; i < types.size(); i++) {
                    if (forumId == types.get(i).getId()) {
                        setTitle(types.get(i).getTitle());
                        forumCategory = types.get(i);
                        setTitle(forumCategory.getTitle());
                        bindCategoryHeader(types.get(i));
                        break;
                    }
                }
                // The category list is now cached, so later getBbsData requests send state 0.
                categoryLoadState = 0;
            }
            // The notice popup shows only on page 0, only when the notice has a non-empty id and
            // content, and only when SkinPreferences has no flag stored under this forum id and
            // notice id.
            if (pageIndex == 0 && response.getNotice() != null
                    && !TextTimeUtils.isEmptyOrNull(response.getNotice().getId())
                    && !TextTimeUtils.isEmptyOrNull(response.getNotice().getContent())
                    && !SkinPreferences.getInstance(mContext).getFlag("" + forumId,
                    "" + response.getNotice().getId())) {
                ForumNoticePopup
                        .showNoticeEntity(mContext, binding.autoRefreshLayout, response.getNotice(), forumId);
            }
            // The posts in this reply go through the same paging logic as a plain list reply.
            handleBbsList(response.getBbslist());
        } else {
            // A null category reply counts as a failed load for the current page, and the existing
            // rows stay.
            loadFailure(pageIndex);
            binding.autoRefreshLayout.showLoadFailed();
        }
    }

    // 设置筛选按钮图标
    public final void setScreenIconSelected(boolean select) {
        if (select) {
            Drawable top = getDrawable(R.mipmap.forum_screen_select);
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to
            // its minimum dimensions and placed on the right of the label.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            screenText.setCompoundDrawables(null, null, top, null);
        } else {
            Drawable top = getDrawable(R.mipmap.forum_screen_normal);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            screenText.setCompoundDrawables(null, null, top, null);
        }
    }

    // 处理顶部点击事件
    public final void selectHeadTab(int whichLabel) {
        // Maps each tab to the server sort value: newest 1, liked 4, essence 2. The filter tab
        // only lights its icon, and its popup and reload are handled by showScreenPopup.
        switch (whichLabel) {
            case sort_nest:
                setTabSelected(true, false, false, false);
                sortType = 1;
                break;
            case sort_red:
                setTabSelected(false, true, false, false);
                sortType = 4;
                break;
            case sort_essence:
                setTabSelected(false, false, true, false);
                sortType = 2;
                break;
            case sort_screen:
                setScreenIconSelected(true);
                break;
        }
        // Sort tabs always restart from page 0, keeping the current screenType; the progress
        // dialog is skipped while the first full-screen loading view is still up.
        if (whichLabel != sort_screen) {
            if (!showingLoading) {
                showProgressDialog();
            }
            pullDown();
        }
    }

    // 处理禁言数据返回
    public final void handleForbidResponse(String msg) {
        try {
            // The body's msg field is itself a JSON string holding count; for example,
            // {"msg":"{\"count\":2}"} puts 2 on the badge, and a count of 0 hides it.
            JSONObject response = new JSONObject(msg);
            String body = response.getString("msg");
            JSONObject item = new JSONObject(body);
            int count = item.getInt("count");
            if (count > 0) {
                binding.bannedTv.setText("" + count);
                binding.rlayoutBanned.setVisibility(View.VISIBLE);
            } else {
                binding.rlayoutBanned.setVisibility(View.GONE);
            }
            // 刷新用户禁言状态缓存
            for (ForumBBsListBean pi : (List<ForumBBsListBean>) postList) {
                if (pi.userid.equals(((ForumBBsListBean) postList.get(clickedPosition)).userid)) {
                    if (pi.forbid_flag_owner == 1) {
                        pi.forbid_flag_owner = 0;
                    } else {
                        pi.forbid_flag_owner = 1;
                    }
                }
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 设置Tab选中状态
    public final void setTabSelected(boolean newestSelected, boolean redSelected, boolean essenceSelected, boolean screenSelected) {
        // Only the three sort tabs are updated; the filter label's look is handled by
        // setScreenIconSelected, and its divider is not touched here.
        newestText.setSelected(newestSelected);
        redText.setSelected(redSelected);
        essenceText.setSelected(essenceSelected);
        if (newestSelected) {
            // Unselected underlines are INVISIBLE rather than GONE, so they keep their space and
            // the tab row does not shift.
            dividerOne.setVisibility(View.VISIBLE);
        } else {
            dividerOne.setVisibility(View.INVISIBLE);
        }
        if (redSelected) {
            dividerTwo.setVisibility(View.VISIBLE);
        } else {
            dividerTwo.setVisibility(View.INVISIBLE);
        }
        if (essenceSelected) {
            dividerThree.setVisibility(View.VISIBLE);
        } else {
            dividerThree.setVisibility(View.INVISIBLE);
        }
    }

    // 网络异常 --> 重新加载数据回调
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a failed load restarts from page 0 with the current sort and filter.
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String reslutCode, int requestCode, String msg, Object data) {
        // The base class sees the reply first; loginChanged is cleared by any reply, so
        // requestFlagList runs at most once per login event.
        super.dispatchNetResponse(reslutCode, requestCode, msg, data);
        loginChanged = false;
        // Replies that arrive after onDestroy are dropped here, before anything touches the views
        // or the adapter that onDestroy released.
        if (destroyed) {
            return;
        }
        // The progress dialog is dismissed once for every request code before the switch.
        cancelProgressDialog();
        switch (requestCode) {
            case 16386: // 帖子列表
                binding.autoRefreshLayout.finishLoading();
                // Only the "500" code with a List payload counts as success; any other payload on
                // that code is treated as a failed load.
                if (reslutCode.equals("500")) {
                    //数据解析
                    if (data != null && data instanceof List) {
                        loadSuccess();
                        showingLoading = false;
                        handleBbsList((List) data);
                    } else {
                        loadFailure(pageIndex);
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if (reslutCode.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    // Any other code shows the message carried in msg, with the load-failed text
                    // as fallback.
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailed(), msg);
                    loadNoData(pageIndex); // 数据错误
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;
            case 16739: // 关注状态与点赞标记
                if ("500".equals(reslutCode)) {
                    // The focus value from this reply overwrites forumCategory.focus, so
                    // forumCategory must be set before the reply is handled.
                    ForumLoginZanListBean mForumLoginZanListBean = (ForumLoginZanListBean) data;
                    if (mForumLoginZanListBean != null) {
                        //关注fouces-> 0 未关注 ，1 已关注
                        forumCategory.focus = mForumLoginZanListBean.focus;
                        if (forumCategory.focus == 0) {
                            followButton.setBackgroundResource(R.drawable.forum_focus_shape);
                            followButton.setText(R.string.forum_btn_gz_label);
                            followButton.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                        } else {
                            followButton.setBackgroundResource(R.drawable.forum_focus_no_shape);
                            followButton.setText(R.string.forum_btn_ugz_label);
                            followButton.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
                        }
                        List<ForumIds> idList = mForumLoginZanListBean.ids;
                        if (idList != null && idList.size() > 0) {
                            for (int i = 0; i < postList.size(); i++) {
                                for (int k = 0; k < mForumLoginZanListBean.ids.size(); k++) {
                                    // Posts whose id appears in ids get good_flag 1 and the rest
                                    // keep their flag, so this reply can only add likes, never
                                    // clear them; the scan costs posts × ids, for example 20 × 5 =
                                    // 100 comparisons.
                                    if (((ForumBBsListBean) postList.get(i)).id == mForumLoginZanListBean.ids.get(k).id) {
                                        ((ForumBBsListBean) postList.get(i)).good_flag = 1;
                                    }
                                }
                            }
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                        }
                    }
                } else if ("-1".equals(reslutCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailed(), msg);
                }
                break;
            case 16673: // 论坛分类详情
                // The category reply carries both the header data and the first posts, so it also
                // ends the refresh or load-more spinner.
                binding.autoRefreshLayout.finishLoading();
                if (reslutCode.equals("500")) {
                    // The loading flag clears on any "500" reply, even if the payload then fails
                    // the type check.
                    showingLoading = false;
                    if (data != null && data instanceof ForumCousBean) {
                        loadSuccess();
                        handleCategoryResponse((ForumCousBean) data);
                    } else {
                        loadFailure(pageIndex);
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(reslutCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadFailed(), msg);
                    loadFailure(pageIndex);
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;
            case 16388: // 禁言
                if (reslutCode.equals("500")) {
                    // The reply text itself is parsed, since the new banned count is inside msg.
                    handleForbidResponse(msg);
                } else if ("-1".equals(reslutCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.adminActionFailed(), msg);
                }
                break;
            case 16389: // 推荐/加精
                if (reslutCode.equals("500")) {
                    // actionType 1 toggles recommend on the row at clickedPosition between 0 and
                    // 1, matching the flag sent from onRecommendClick.
                    if (actionType == 1) {
                        if (((ForumBBsListBean) postList.get(clickedPosition)).recommend == 1) {
                            ((ForumBBsListBean) postList.get(clickedPosition)).recommend = 0;
                        } else {
                            ((ForumBBsListBean) postList.get(clickedPosition)).recommend = 1;
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    } else if (actionType == 2) {
                        // Whenever sortType is 2, the post is removed from the list instead of
                        // having isTop toggled.
                        if (((ForumBBsListBean) postList.get(clickedPosition)).isTop == 1 && sortType != 2) {
                            ((ForumBBsListBean) postList.get(clickedPosition)).isTop = 0;
                        } else if (((ForumBBsListBean) postList.get(clickedPosition)).isTop == 0 && sortType != 2) {
                            ((ForumBBsListBean) postList.get(clickedPosition)).isTop = 1;
                        } else {
                            // Removing shifts every later row up by one; for example, removing
                            // index 3 makes the old index 4 the new index 3, so clickedPosition is
                            // only valid until the next tap sets it again.
                            postList.remove(clickedPosition);
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }
                } else if ("-1".equals(reslutCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.adminActionFailed(), msg);
                }
                break;
            case 16390: // 删除帖子
                if (reslutCode.equals("500")) {
                    // The row at clickedPosition is dropped once the delete succeeds; the list is
                    // not reloaded.
                    postList.remove(clickedPosition);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(reslutCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.adminActionFailed(), msg);
                }
                break;
            case 16659: // 点赞
                if ("500".equals(reslutCode)) {
                    // pendingPost must hold the post tapped in onZanClick; a good_flag of 0 means
                    // this reply confirms a like, so the count rises by one and the flag flips.
                    if (pendingPost.good_flag == 0) {
                        pendingPost.good_count = pendingPost.good_count + 1;
                        AppToast.showShort(mContext, ToastMessages.likeSuccess());
                        pendingPost.good_flag = 1;
                        if (pendingPost.goodlist == null) {
                            pendingPost.goodlist = new ArrayList<ForumRecentFansBean>();
                        }
                        // The current user is added at the front of the post's like list using the
                        // id and nickname from the login callback.
                        ForumRecentFansBean fan = new ForumRecentFansBean();
                        fan.id = currentUser.id;
                        fan.nickName = currentUser.nickname;
                        pendingPost.goodlist.add(0, fan);
                    } else {
                        // An unlike lowers the count by one and removes the first like-list entry
                        // whose id equals the current user's id.
                        pendingPost.good_count = pendingPost.good_count - 1;
                        AppToast.showShort(mContext, ToastMessages.unlikeSuccess());
                        pendingPost.good_flag = 0;
                        if (pendingPost.goodlist != null) {
                            // The loop ends right after remove, which is what lets it remove from
                            // the list it is iterating without a ConcurrentModificationException.
                            for (ForumRecentFansBean fan : pendingPost.goodlist) {
                                if (fan.id.equals(currentUser.id)) {
                                    pendingPost.goodlist.remove(fan);
                                    break;
                                }
                            }
                        }
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("504".equals(reslutCode)) {
                    // Code "504" only marks the post as liked and leaves good_count unchanged.
                    pendingPost.good_flag = 1;
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(reslutCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, ToastMessages.likeFailed(), msg);
                }
                break;
            case 16725: // 关注/取消关注
                cancelProgressDialog();
                if ("500".equals(reslutCode)) {
                    // focusCategory is the entity tagged on the follow button; focus flips and
                    // focus_count moves by one in the same direction.
                    if (focusCategory.focus == 0) {
                        AppToast.showShort(mContext, ToastMessages.focusSuccess());
                        focusCategory.focus = 1;
                        focusCategory.focus_count = focusCategory.focus_count + 1;
                    } else {
                        AppToast.showShort(mContext, ToastMessages.unfocusSuccess());
                        focusCategory.focus = 0;
                        focusCategory.focus_count = focusCategory.focus_count - 1;
                    }
                    // The count never shows below zero; for example, unfollowing at a count of 0
                    // gives -1, which is clamped to 0.
                    if (focusCategory.focus_count < 0) {
                        focusCategory.focus_count = 0;
                    }
                    // This activity is subscribed too, so onFoucsEvent receives the same event and
                    // rebinds the header again when the ids match.
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            new FocusChangedEvent(focusCategory.id, focusCategory.focus, focusCategory.focus_count));
                    bindCategoryHeader(focusCategory);
                } else if ("504".equalsIgnoreCase(reslutCode)) {
                    // Code "504" sets focus to 1 without changing focus_count, then informs other
                    // screens and rebinds the header.
                    focusCategory.focus = 1;
                    org.greenrobot.eventbus.EventBus.getDefault().post(
                            new FocusChangedEvent(focusCategory.id, focusCategory.focus, focusCategory.focus_count));
                    bindCategoryHeader(focusCategory);
                } else if ("-1".equals(reslutCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.focusFailed(), msg);
                }
                break;
        }
    }

    // 初始化数据
    @Override
    public void initData() {
        super.initData();
        if (cachedLoginUser == null) {
            cachedLoginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext)
                    .readObject("APP_USER_KEY");
        }
        // 注册局部广播
        eventFilter = new IntentFilter();
        // The four actions handled by eventReceiver; it only sees broadcasts that match one of
        // these.
        eventFilter.addAction(AppConfig.ForumKeys.forbidAction);
        eventFilter.addAction(AppConfig.ForumKeys.topAction);
        eventFilter.addAction(AppConfig.ForumKeys.recommendAction);
        eventFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");

        // Registered with LocalBroadcastManager and removed in onDestroy, so only broadcasts sent
        // through the same in-process manager reach eventReceiver.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, eventFilter);
        // Both colours are used by initHeaderView for the tab labels and underlines.
        selectedTextColor = SkinTheme.getInstance().getDarkTextColor();
        dividerColor = SkinTheme.getInstance().getThemeColorValue();
    }

    // 初始化控件
    @Override
    public void initWidget() {
        super.initWidget();
        // Back-to-top threshold is 1.5 screen heights; with a 1600px screen the button appears
        // after 2400px of scrolling.
        scrollThreshold = (int) (1.5 * NavigationBarUtils.getScreenHeight(mContext));
        // The type_id extra is the fallback; when a post_introduce entity is present its id wins,
        // for example type_id 5 with an entity of id 7 gives forumId 7.
        forumCategory = (AppForumCategoryEntity) getIntent().getSerializableExtra("post_introduce");
        forumId = getIntent().getIntExtra("type_id", 0);
        if (forumCategory != null) {
            forumId = forumCategory.id;
            if (!TextTimeUtils.isEmptyOrNull(forumCategory.getTitle())) {
                setTitle(forumCategory.getTitle());
            }
        }
        // Runs before initHeaderView, whose first tab selection sends the first request with
        // categoryLoadState.
        checkCategoryCache();
        // releaseAnimation must be set here because onResume and onPause call start and stop on it
        // without a null check.
        binding.releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        releaseAnimation = (AnimationDrawable) binding.releasePostIv.getDrawable();
        // 初始化顶部头布局
        initHeaderView();
        // 设置帖子列表适配器
        setupListAdapter();
        // These clicks are routed to onClick, which tells them apart by view id.
        binding.goToTopIv.setOnClickListener(this);
        binding.rlayoutBanned.setOnClickListener(this);
        getUploadLy().setOnClickListener(this);
        binding.searchForumIv.setOnClickListener(this);
        binding.releasePostIv.setOnClickListener(this);
    }

    // 设置管理员操作
    public final void setupAdminActions() {
        // Each callback records the tapped row, and the recommend and essence callbacks also set
        // actionType, before showing a confirm dialog; the reply handlers read these fields back.
        postAdapter.setAdminListener(new AdminActionListener() {
            @Override
            public void onRecommendClick(int position, boolean state) {
                // actionType 1 marks a recommend action, so the 16389 reply toggles recommend on
                // the row.
                actionType = 1;
                clickedPosition = position;
                String hint = "是否取消该对该贴的推荐?";
                if (((ForumBBsListBean) postList.get(position)).recommend == 0) {
                    hint = "是否推荐该帖子?";
                }
                DialogHelper.showSizedDialog(ForumPostMainActivity.this,
                        0, true, true, "提示", hint, "确定", "取消", -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // The flag is read again when the user confirms, not when the row
                                // is tapped; 0 sends 1 and any other value sends 0.
                                if (((ForumBBsListBean) postList.get(position)).recommend == 0) {
                                    requestConfigThread(((ForumBBsListBean) postList.get(position)).id, actionType, 1);
                                } else {
                                    requestConfigThread(((ForumBBsListBean) postList.get(position)).id, actionType, 0);
                                }
                            }
                        }, null);
            }

            @Override
            public void onEssenceClick(int position, boolean state) {
                // actionType 2 marks the essence action, which changes the post's isTop field in
                // both the request flag and the reply.
                actionType = 2;
                clickedPosition = position;
                String hint = "是否取消该帖子的加精?";
                // An isTop of 0 asks whether to add essence; any other value asks whether to
                // remove it.
                if (((ForumBBsListBean) postList.get(position)).isTop == 0) {
                    hint = "是否对该帖子进行加精?";
                }
                DialogHelper.showSizedDialog(ForumPostMainActivity.this,
                        0, true, true, "提示", hint, "确定", "取消", -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                if (((ForumBBsListBean) postList.get(position)).isTop == 0) {
                                    requestConfigThread(((ForumBBsListBean) postList.get(position)).id, actionType, 1);
                                } else {
                                    requestConfigThread(((ForumBBsListBean) postList.get(position)).id, actionType, 0);
                                }
                            }
                        }, null);
            }

            @Override
            public void onDeleteClick(int position, boolean state) {
                // Delete does not change actionType; the 16390 reply uses only clickedPosition.
                clickedPosition = position;
                String hint = "是否删除该帖子!";
                DialogHelper.showSizedDialog(ForumPostMainActivity.this,
                        0, true, true, "提示", hint, "确定", "取消", -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                requestAdminDelete(((ForumBBsListBean) postList.get(position)).id);
                            }
                        }, null);
            }

            @Override
            public void onForbidClick(int position, boolean state) {
                // The 16388 reply does not look at the flag sent; handleForbidResponse flips
                // forbid_flag_owner on every row by the user at clickedPosition.
                clickedPosition = position;
                String hint = "是否取消该用户禁言";
                if (((ForumBBsListBean) postList.get(position)).forbid_flag_owner == 0) {
                    hint = "是否对该用户禁言";
                }
                DialogHelper.showSizedDialog(ForumPostMainActivity.this,
                        0, true, true, "提示", hint, "确定", "取消", -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                // An author with forbid_flag_owner 0 is banned with flag 1; any
                                // other value sends 0 to lift the ban.
                                if (((ForumBBsListBean) postList.get(position)).forbid_flag_owner == 0) {
                                    requestAdminForbid(((ForumBBsListBean) postList.get(position)).userid, 1);
                                } else {
                                    requestAdminForbid(((ForumBBsListBean) postList.get(position)).userid, 0);
                                }
                            }
                        }, null);
            }
        });
    }

    // 页面销毁时清除相关缓存
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set so that network replies arriving after this point are ignored in
        // dispatchNetResponse.
        destroyed = true;
        // Paired with the registration in initData, so broadcasts no longer reach this screen
        // after it is destroyed.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver);
        // Clearing the adapter makes eventReceiver skip its redraw calls from now on.
        postAdapter = null;
        releaseAnimation = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    // 处理页面返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode, so any returning screen that finishes with
        // 1010 updates the banned badge.
        switch (resultCode) {
            case 1010:
                // data is read without a null check, so a screen returning 1010 must always send
                // an intent; a missing "data" extra counts as 0 and hides the badge.
                int count = data.getIntExtra("data", 0);
                if (count > 0) {
                    binding.bannedTv.setText("" + count);
                    binding.rlayoutBanned.setVisibility(View.VISIBLE);
                } else {
                    binding.rlayoutBanned.setVisibility(View.GONE);
                }
                break;
        }
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.go_to_top) {
            scrollToTop();
        } else if (id == R.id.search_forum_iv) {
            ForumSearchPostActivity.launch(mContext, forumId);
        } else if (id == R.id.rlayout_banned) {
            // The banned list screen receives this forum's id under banned_type.
            Intent intent = new Intent(this, ForumBannedListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("banned_type", forumId);
            intent.putExtras(bundle);
            this.startActivity(intent);
        } else if (id == R.id.upload_ly) {
            Intent intent = new Intent(this, TaskListActivity.class);
            startActivity(intent);
        } else if (id == R.id.release_post_iv) {
            checkLoginThenPublish();
        }
    }

    // 事件订阅处理
    /* 用户关注/取消关注事件 */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(FocusChangedEvent event) {
        // Only an event for the category shown in the header changes it; events for other
        // categories are ignored.
        if (forumCategory != null && forumCategory.id == event.categoryId) {
            forumCategory.focus = event.focus;
            forumCategory.focus_count = event.focusCount;
            bindCategoryHeader(forumCategory);
        }
    }

    /* 登录/登出事件 */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        if (!TextTimeUtils.isEmptyOrNull(action)) {
            // The string is compared ignoring case; any other string posted on EventBus is ignored
            // by this handler.
            if (action.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                currentUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
                // loginChanged is set only when a user is now stored, so onResume asks for flags
                // after a login but not after a logout.
                loginChanged = currentUser != null;
            }
        }
    }

    /* 评论删除事件 */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount comment) {
        if (comment == null) {
            return;
        }
        // An empty subtitle marks a deleted post; a non-empty one marks a deleted comment on that
        // post.
        if (TextTimeUtils.isEmptyOrNull(comment.getSubtitle())) {// 帖子删除
            removeOrUpdatePost(comment, true);
        } else {// 评论删除
            removeOrUpdatePost(comment, false);
        }
    }

    /* 回复/删除评论事件 */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem comment) {
        if (comment == null) {
            return;
        }
        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                // The event's content carries the post id as text, and only the first matching row
                // is updated.
                if (("" + ((ForumBBsListBean) postList.get(i)).id).equals(comment.getContent())) {
                    // Likes of 0 means a reply was added, so comment_count rises by one; any other
                    // value lowers it by one.
                    if (comment.getLikes() == 0) {
                        ((ForumBBsListBean) postList.get(i)).comment_count = ((ForumBBsListBean) postList.get(i)).comment_count + 1;
                    } else {
                        ((ForumBBsListBean) postList.get(i)).comment_count = ((ForumBBsListBean) postList.get(i)).comment_count - 1;
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    /* 发言成功事件 */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry say) {
        if (say == null) {
            return;
        }
        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                // The token carries the post id; a non-zero expire time replaces click_count, 0
                // keeps the old value, and the row's state is set to -1.
                if (("" + ((ForumBBsListBean) postList.get(i)).id).equals(say.getToken())) {
                    ((ForumBBsListBean) postList.get(i)).click_count = say.getExpireTime() == 0L
                            ? ((ForumBBsListBean) postList.get(i)).click_count : say.getExpireTime();
                    ((ForumBBsListBean) postList.get(i)).setState(-1);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    // 恢复页面重新加载数据
    @Override
    public void onResume() {
        super.onResume();
        // 检查是否有上传任务
        LoginBean currentUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        if (currentUser != null) {
            initUploadTaskView(currentUser.id);
        }
        // Set by onLoginEvent and cleared by the next network reply, so flags are requested once
        // after a login.
        if (loginChanged) {
            requestFlagList();
        }
        // Started on each resume and stopped in onPause, so the animation runs only while the
        // screen is in front.
        releaseAnimation.start();
    }

    // 暂停页面
    @Override
    public void onPause() {
        super.onPause();
        // Stopping here keeps the frame animation from running while the screen is hidden.
        releaseAnimation.stop();
    }

    // 处理帖子或评论删除
    public final void removeOrUpdatePost(TitledCount comment, boolean isTopic) {
        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                // The event's title carries the post id as text; the loop stops at the first
                // match.
                if (("" + ((ForumBBsListBean) postList.get(i)).id).equals(comment.getTitle())) {
                    // For a deleted post the row is removed; for a deleted comment the count drops
                    // by one plus the given count, for example 10 comments with count 3 gives 10 -
                    // 3 - 1 = 6, and count 0 gives 9.
                    if (isTopic) {
                        postList.remove(i);
                    } else {
                        ((ForumBBsListBean) postList.get(i)).comment_count = comment.getCount() == 0
                                ? ((ForumBBsListBean) postList.get(i)).comment_count - 1 : ((ForumBBsListBean) postList.get(i)).comment_count - comment.getCount() - 1;
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    // Breaking right after the update matters because a removal shifts the indexes
                    // the loop would use next.
                    break;
                }
            }
        }
    }

    // --------------------------------- 点击监听 ---------------------------------

    // 关注论坛按钮点击
    public class FocusButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag holds the entity set by bindCategoryHeader, so the follow request uses the
            // category that is currently shown.
            focusCategory = (AppForumCategoryEntity) v.getTag();
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    currentUser = loginBean;
                    // 关注网络请求
                    showProgressDialog();
                    // focus 0 sends 1 to follow; any other value sends 0 to unfollow, and the
                    // 16725 reply flips focusCategory the same way.
                    requestFocusForum(currentUser.id, String.valueOf(focusCategory.getId())
                            , focusCategory.focus == 0 ? 1 : 0);
                }
            });
        }
    }

    // 选项卡点击
    public class HeadTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rlayout_newest) {
                selectHeadTab(sort_nest);
            } else if (id == R.id.rlayout_red) {
                selectHeadTab(sort_red);
            } else if (id == R.id.rlayout_essence) {
                selectHeadTab(sort_essence);
            } else if (id == R.id.rlayout_screen) {
                // The filter icon is lit first; the popup's dismiss listener turns it off again.
                selectHeadTab(sort_screen);
                showScreenPopup();
            } else if (id == R.id.type_head_introduce_rv) {
                // forumCategory.title is read directly, so forumCategory must be set before the
                // info block is tapped.
                ForumTypeIntroduceActivity.launcher(mContext, String.valueOf(forumId), forumCategory.title);
            }
        }
    }

    // --------------------------------- 筛选逻辑 ---------------------------------

    // 处理筛选弹窗逻辑
    public final void showScreenPopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        // The popup fills the screen and is focusable with outside touches enabled, so taps
        // outside the menu reach the popup instead of the list.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A fully transparent background is set so the popup has a background drawable while
        // showing nothing behind the menu and mask.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout container = (LinearLayout) view.findViewById(R.id.item_list_parent);
        LinearLayout mask = (LinearLayout) view.findViewById(R.id.shadeow_ll);
        ListView menuList = (ListView) view.findViewById(R.id.item_list);

        // The adapter gets the labels and the current screenType as its selected index, so
        // reopening the popup highlights the active filter.
        ScreenTypeAdapter adapter = new ScreenTypeAdapter(ForumScreenType.getLabels(), screenType);
        menuList.setAdapter(adapter);

        // The menu slides in from the top over 500ms.
        container.startAnimation(AnimationUtils2.createSlideInFromTop(500L));
        menuList.setOnItemClickListener(new ScreenItemClickListener(adapter, popupWindow));
        mask.setOnClickListener(new ScreenCloseListener(popupWindow));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setScreenIconSelected(false);
            }
        });
        // Anchored to typeParentLayout, which may sit either in the header or in the pinned frame,
        // so the popup follows the tab row.
        PopupWindowUtils.showAsDropDownHack(popupWindow, typeParentLayout, 0, 0);
    }

    // 筛选列表选项点击
    public class ScreenItemClickListener implements AdapterView.OnItemClickListener {
        public ScreenTypeAdapter adapter;
        public PopupWindow popupWindow;

        public ScreenItemClickListener(ScreenTypeAdapter adapter, PopupWindow popupWindow) {
            this.adapter = adapter;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The highlight is moved before the reload so it matches the filter being requested.
            adapter.setSelectedIndex(position);
            // The list index is used as the filter value, so the label order from
            // ForumScreenType.getLabels must match the filter values the server expects.
            screenType = position;
            // A new filter always restarts from page 0, so handleBbsList clears the old rows when
            // the reply arrives.
            pageIndex = 0;
            loadForumList();
            // Dismissing also fires the popup's dismiss listener, which switches the filter icon
            // back off.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    // 点击遮罩关闭筛选弹窗
    public class ScreenCloseListener implements View.OnClickListener {
        public PopupWindow popupWindow;

        public ScreenCloseListener(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View v) {
            // The icon is reset here and again by the popup's dismiss listener; both set the same
            // state.
            setScreenIconSelected(false);
            popupWindow.dismiss();
        }
    }
}
