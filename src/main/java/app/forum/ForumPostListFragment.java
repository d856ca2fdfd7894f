/*
 * Shows one forum category's post list with a header of category info, sorting tabs, a filter
 * popup and moderator actions. initData reads the arguments and theme colours, and initWidget
 * builds the header and list and starts the first load. Later pages, tab changes and filter
 * choices then reset or advance pageNumber before calling ForumRequestHelper with this fragment as
 * the callback target. Every reply comes back through dispatchNetResponse, which switches on the
 * response flag, edits the shared posts list in place and then notifies the list. EventBus events
 * and local broadcasts from other screens patch matching posts or the header, and onDestroy
 * unregisters both.
 */
package app.forum;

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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumBannedListActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSearchPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumTypeIntroduceActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.ForumCousBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.enums.ForumScreenType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import forum.adapter.ScreenTypeAdapter;
import app.binding.ForumPostBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import config.AppConfig;
import app.dialog.DialogHelper;
import app.event.CommentItem;
import app.event.FocusChangedEvent;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.image2.ImageLoader;
import app.like.OnGoodClickListener;
import listener.AdminActionListener;
import listener.PostItemListener;
import app.popup.ForumNoticePopup;
import forum.adapter2.ForumPostAdapter2;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PopupWindowUtils;
import app.util.SelectorDrawables;
import app.util.SkinPreferences;
import app.util.SkinTheme;
import app.forum.video.ForumUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * posts and the responses are raw Lists, so each element is cast to ForumBBsListBean where it is
 * read; the annotation silences the matching warnings.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ForumPostListFragment extends BaseTitleBarFragment {

    // Running sum of every dy the list's scroll listener reports, so it approximates the distance
    // from the top; scrollToTop resets it to 0. It drives the go-to-top button and the pinning of
    // the tab bar.
    public int scrollY = 0;
    // Set in initData to 1.5 times the screen height; a 1920 px screen gives 2880, and the
    // go-to-top button shows once scrollY passes that value.
    public int scrollThreshold = 0;
    public ForumPostBinding binding;
    // ============ UI 组件 ============
    public View typeParentLayout;
    public TextView titleText;
    public TextView browseCountText;
    public TextView postCountText;
    public TextView focusButton;

    public RelativeLayout headInfoLayout;
    // Height of the header info block, measured by a runnable posted after layout; while it is
    // still 0 the scroll listener leaves the tab bar where it is.
    public int headerHeight = 0;

    public RoundedImageView categoryImage;
    // Slot inside the list header that holds the tab bar while the header is on screen;
    // binding.forumScreenTypeFrame is the pinned slot used once the list scrolls past it.
    public FrameLayout screenTypeFrame;
    public View headerView;

    public ImageLoader imageLoader;
    public ForumPostAdapter2 adapter;


    // ============ 数据 ============
    public List posts;
    // Category shown in the header. It comes from the arguments and can be replaced by the
    // matching entry from the application's home result or from a category response; its id
    // overrides typeId in initWidget.
    public AppForumCategoryEntity category;
    // Category id sent with every list, admin and focus request, and used to match categories,
    // notices and forbid broadcasts.
    public int typeId;
    // Value of the 'from' argument: 1 hides the title bar's left view, 2 hides the whole title bar
    // and holds back the first load until the fragment becomes visible.
    public int sourceType;

    // Category read from the focus button's tag when it is tapped; the follow reply toggles this
    // object and redraws the header from it.
    public AppForumCategoryEntity focusCategory;

    // ============ 状态 ============
    public boolean isDataLoaded;
    public boolean isVisibleToUser;
    // True until the first list or category reply with status "500"; while it is true, selectTab
    // does not open its own progress dialog.
    public boolean isFirstLoad;
    // Set in onDestroy so dispatchNetResponse drops replies that arrive after the views are
    // released.
    public boolean isDestroyed;

    // Set to true by the login-change event when a stored user exists, and cleared at the start of
    // every network reply; onResume asks for the flag status only while it is true.
    public boolean isLoggedIn;
    // True only when the stored user's bbs_type_id is non-zero and equals typeId. It is passed to
    // the adapter and decides whether the banned-user counter shows on page 0.
    public boolean isModerator;
    // Tab mode sent with the list requests: selectTab sets 1, 4 or 2 for the first three tabs, and
    // the admin reply checks for 2.
    public int pageIndex = 1;
    // Row picked in the filter popup; it is sent with the list requests and marks the preselected
    // row when the popup opens again.
    public int screenIndex = 0;

    // 1 when no category list was available in the home result, 0 once one was found or received;
    // it is passed as a request parameter.
    public int noCategoryFlag = 0;

    // User read lazily from the user store under APP_USER_KEY. Its moderator_type goes with the
    // list requests and its id with the admin requests.
    public LoginBean cachedLogin;
    // User from the latest login callback or login event; the like and focus requests and the like
    // reply use its id and nickname.
    public LoginBean loginUser;

    // ============ 样式 ============
    public int normalTextColor;
    // Theme colour used for selected tab text and for all four tab indicators.
    public int accentColor;

    // ============ 用户操作 ============

    public FocusClickListener focusListener = new FocusClickListener();
    // Zero-based page for the next list request. pullDown and the filter popup reset it to 0, and
    // handleListResponse advances it after a full page.
    public int pageNumber = 0;
    // Position of the post targeted by the last admin dialog; the admin, delete and forbid replies
    // read the post at this index.
    public int selectedIndex = 0;
    // 1 for recommend and 2 for essence. It is set when the dialog opens and sent as the admin
    // action, so the reply knows which field to flip.
    public int actionType = -1;
    // List position of the post being liked. The like reply notifies pendingPosition + 1, which
    // steps past the header view set on the list.
    public int pendingPosition = -1;

    // ============ 头部 Tab 视图 ============
    public TextView newestTab;
    public TextView redTab;
    public TextView essenceTab;
    public TextView screenTab;
    public RelativeLayout newestLayout;
    public RelativeLayout redLayout;
    public RelativeLayout essenceLayout;
    public RelativeLayout screenLayout;
    public View newestIndicator;
    public View redIndicator;
    public View essenceIndicator;
    public View screenIndicator;

    // ============ 动画 ============
    public AnimationDrawable releaseAnimation;

    // ============ 广播 ============
    public IntentFilter broadcastFilter;
    // Post being liked, taken from posts when the login callback fires; the like reply mutates
    // this object directly.
    public ForumBBsListBean selectedPost;

    // Sends the follow request for a category id. focus is chosen in FocusClickListener as 1 when
    // the category is not yet followed and 0 otherwise, and the reply reaches dispatchNetResponse.
    private void requestFocusTopic(String uid, String typeId, int focus) {
        ForumRequestHelper.bbsTopicFocus(this, uid, 0, typeId, focus);
    }
    // Looks up typeId in the category list cached in the application's home result. A match
    // replaces category. A non-empty list without a match keeps the argument category but still
    // sets noCategoryFlag to 0, and a missing home result or an empty list sets it to 1.
    private void loadCategoryInfo() {
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppForumCategoryEntity> entities = BaseApplication.getInstance().getHomeResult().getmForumCategory();
            if (entities != null && entities.size() > 0) {
                for (AppForumCategoryEntity entity : entities) {
                    if (typeId == entity.getId()) {
                        category = entity;
                        break;
                    }
                }
                noCategoryFlag = 0;
            }
            else noCategoryFlag = 1;
        } else noCategoryFlag = 1;

    }

    // Inflates the list header, wires the four tabs, the introduce entry and the focus button, and
    // binds category into it. It needs imageLoader and the colours from initData, and category
    // from loadCategoryInfo, because bindCategoryHeader runs at once.
    private void initHeaderView() {
        // BOTH enables pull-to-refresh and load-more; the refresh listener set in initListView
        // maps them to pullDown and requestBbsData.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        headerView = LayoutInflater.from(mContext).inflate(R.layout.forum_item_post_head, null);
        screenTypeFrame = (FrameLayout) headerView.findViewById(R.id.forum_head_screen_type_frame);
        typeParentLayout = headerView.findViewById(R.id.type_parent_layout);
        headInfoLayout = (RelativeLayout) headerView.findViewById(R.id.forum_head_info_layout);
        // 1 dp converted to pixels and used as the spacing between list items.
        int verticalMargin = NavigationBarUtils.dpToPx(mContext, 1.0f);
        binding.autoRefreshLayout.setItemSpacing(verticalMargin);
        binding.autoRefreshLayout.setHeaderView(headerView);

        // 创建文字颜色选择器
        ColorStateList colorStateList = SelectorDrawables.createColorStateList(normalTextColor, accentColor);

        // 四个 Tab 标签
        newestTab = headerView.findViewById(R.id.forum_newest_tv);
        redTab = headerView.findViewById(R.id.forum_red_tv);
        essenceTab = headerView.findViewById(R.id.forum_essence_tv);
        screenTab = headerView.findViewById(R.id.forum_screen_tv);

        newestTab.setTextColor(colorStateList);
        redTab.setTextColor(colorStateList);
        essenceTab.setTextColor(colorStateList);
        screenTab.setTextColor(colorStateList);

        // 四个 Tab 容器
        newestLayout = headerView.findViewById(R.id.rlayout_newest);
        redLayout = headerView.findViewById(R.id.rlayout_red);
        essenceLayout = headerView.findViewById(R.id.rlayout_essence);
        screenLayout = headerView.findViewById(R.id.rlayout_screen);

        // 四个指示条
        newestIndicator = headerView.findViewById(R.id.view_1);
        redIndicator = headerView.findViewById(R.id.view_2);
        essenceIndicator = headerView.findViewById(R.id.view_3);
        screenIndicator = headerView.findViewById(R.id.view_4);

        // 设置指示条颜色
        newestIndicator.setBackgroundColor(accentColor);
        redIndicator.setBackgroundColor(accentColor);
        essenceIndicator.setBackgroundColor(accentColor);
        screenIndicator.setBackgroundColor(accentColor);

        // 分类介绍入口
        View introduceView = headerView.findViewById(R.id.type_head_introduce_rv);

        // 设置点击监听器
        HeaderClickListener headerClickListener = new HeaderClickListener();
        introduceView.setOnClickListener(headerClickListener);
        newestLayout.setOnClickListener(headerClickListener);
        redLayout.setOnClickListener(headerClickListener);
        essenceLayout.setOnClickListener(headerClickListener);
        screenLayout.setOnClickListener(headerClickListener);

        // 关注按钮
        focusButton = (TextView) headerView.findViewById(R.id.type_head_gz);
        // The shared focusListener reads the category from this button's tag, which
        // bindCategoryHeader sets.
        focusButton.setOnClickListener(focusListener);

        // 分类图片
        categoryImage = headerView.findViewById(R.id.type_head_iv);

        // 标题、浏览量、帖子数
        titleText = headerView.findViewById(R.id.tb_title_tv);
        browseCountText = headerView.findViewById(R.id.browse_number_tv);
        postCountText = headerView.findViewById(R.id.tz_number_tv);

        // 绑定数据
        bindCategoryHeader(category);
        // Posted to the decor view so it runs after layout, when the height is known; until it
        // runs, headerHeight stays 0 and the scroll listener skips the pinning step.
        mActivity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                headerHeight = headInfoLayout.getHeight();
            }
        });

    }

    // Creates posts and the adapter, decides moderator mode, and attaches the scroll, refresh,
    // item, like and admin listeners. posts is the one list shared by the adapter and every
    // handler below, so the handlers change it in place and then notify.
    private void initListView() {
        posts = new ArrayList<>();

        if (cachedLogin == null)
            cachedLogin = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        // Moderator mode needs bbs_type_id to match typeId and to be non-zero, so typeId 0 with
        // bbs_type_id 0 still gives false.
        if (cachedLogin != null && cachedLogin.bbs_type_id == typeId) {
            isModerator = cachedLogin.bbs_type_id != 0;
        } else {
            isModerator = false;
        }

        RecyclerView recyclerView = binding.autoRefreshLayout.getRecyclerView();
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        adapter = new ForumPostAdapter2(mActivity, posts, isModerator);
        adapter.setShowFromLabel(false);
        binding.autoRefreshLayout.setAdapter(adapter);
        // 设置管理员操作监听器
        initAdapterActions();

        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Only when scrolling stops does ForumUtils start the video nearest the centre;
                // during scrolling, onScrolled pauses videos that have left the screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtils.playCenteredVideo(mContext, recyclerView, binding.autoRefreshLayout, posts);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so scrollY falls again; the sum is only an
                // estimate, and scrollToTop sets it back to 0.
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.goToTopIv.setVisibility(View.VISIBLE);
                } else {
                    binding.goToTopIv.setVisibility(View.GONE);
                }
                // Once scrollY reaches the header height, the tab bar moves from the header into
                // the pinned frame, and it moves back when the list scrolls above that point. Both
                // frames are cleared first because a view can have only one parent, and addView
                // throws if the child is still attached.
                if (headerHeight != 0) {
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

                ForumUtils.pauseOffscreenVideos(mContext, recyclerView, binding.autoRefreshLayout, posts);
            }
        });
        // onLoadMore requests the current pageNumber; onRefresh resets it to 0 first through
        // pullDown.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                requestBbsData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }


        });
        adapter.setItemClickListener(new PostItemListener() {
            @Override
            public void onItemClick(int position) {
                ForumBBsListBean item = (ForumBBsListBean) posts.get(position);
                ActivityLauncher.openForumDetail(mContext, item.id + "", item.type_id);
            }

            @Override
            public void onUserClick(int position) {
                ForumBBsListBean item = (ForumBBsListBean) posts.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, item.userid);
            }
        });
        adapter.setFabulousListener(new OnGoodClickListener() {
            @Override
            public void onGoodClick(int position) {
                // The like is sent only after the login flow returns a user. status is 0 to undo
                // an existing like (good_flag 1) and 1 otherwise.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean userInfo) {
                        pendingPosition = position;
                        loginUser = userInfo;
                        // selectedPost keeps a reference to this post object, so the like reply
                        // updates the same object the list row shows.
                        selectedPost = (ForumBBsListBean) posts.get(pendingPosition);
                        showProgressDialog();
                        requestGoodPost(loginUser.id, selectedPost.id, selectedPost.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });

    }

    private void requestGoodPost(String uid, int topicId, int status) {

        ForumRequestHelper.bbsForumGood(this, topicId, uid, status);
    }

    // Listens on the local broadcast manager for forbid, top and recommend changes and for
    // upload-task updates; onDestroy unregisters the same broadcastReceiver.
    private void registerReceiver() {
        broadcastFilter = new IntentFilter();
        broadcastFilter.addAction(AppConfig.ForumKeys.forbidAction);
        broadcastFilter.addAction(AppConfig.ForumKeys.topAction);
        broadcastFilter.addAction(AppConfig.ForumKeys.recommendAction);
        broadcastFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, broadcastFilter);
    }

    // Shows the filter list below the tab bar with screenIndex preselected. Picking a row reloads
    // through ScreenItemClickListener. The dismiss listener resets the filter tab icon however the
    // window closes.
    private void showScreenPopup() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        // The shade covers the screen below the
        // anchor. The transparent background is what lets outside touches dismiss the window.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout itemListParent = (LinearLayout) popupView.findViewById(R.id.item_list_parent);
        LinearLayout shadeLayout = (LinearLayout) popupView.findViewById(R.id.shadeow_ll);
        ListView listView = (ListView) popupView.findViewById(R.id.item_list);
        ScreenTypeAdapter adapter = new ScreenTypeAdapter(ForumScreenType.getLabels(), screenIndex);
        listView.setAdapter(adapter);

        // Only the list part slides in from the top, over 500 ms.
        itemListParent.startAnimation(AnimationUtils2.createSlideInFromTop(500L));
        listView.setOnItemClickListener(new ScreenItemClickListener(adapter, popupWindow));
        shadeLayout.setOnClickListener(new ShadeClickListener(popupWindow));

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                applyScreenIcon(false);

            }

        });

        // Anchored to typeParentLayout, so the popup drops from the tab bar wherever it currently
        // sits, header or pinned frame.
        PopupWindowUtils.showAsDropDownHack(popupWindow, typeParentLayout, 0, 0);
    }

    // Shows the upload indicator when the task database holds any uploading forum-post task for
    // this user and hides it otherwise; an empty or null id leaves the indicator as it is.
    private void checkUploadingTasks(String userId) {
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> tasks = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.BBS_POST.getCode());
            if (tasks == null || tasks.isEmpty()) {
                showUploadView(false);
            } else {
                showUploadView(true);
            }
        }
    }

    // ========== 静态工厂方法 ==========

    public static ForumPostListFragment newInstance(int type, AppForumCategoryEntity category, int typeId) {
        // Packs the three arguments that initData reads back: 'from' becomes sourceType,
        // 'post_introduce' the first category, and 'type_id' the typeId.
        ForumPostListFragment fragment = new ForumPostListFragment();
        Bundle args = new Bundle();
        args.putInt("from", type);
        args.putSerializable("post_introduce", category);
        args.putInt("type_id", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    // ========== 数据加载方法 ==========

    private void requestBbsData() {

        // Loads page pageNumber for the current tab (pageIndex) and filter (screenIndex); with no
        // stored user the moderator type goes as "0". The reply arrives in dispatchNetResponse.
        if (cachedLogin != null) {
            ForumRequestHelper.getBbsData(this, typeId + "", pageNumber, "", "", pageIndex, cachedLogin.moderator_type + "", screenIndex, "", noCategoryFlag, 0);
        } else {
            ForumRequestHelper.getBbsData(this, typeId + "", pageNumber, "", "", pageIndex, "0", screenIndex, "", noCategoryFlag, 0);
        }
    }

    // Used by the filter popup. Unlike requestBbsData it always opens a progress dialog and calls
    // bbsforumlist with a numeric moderator type.
    private void requestPostList() {
        if (cachedLogin == null)
            cachedLogin = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        showProgressDialog();
        if (cachedLogin != null)
            ForumRequestHelper.bbsforumlist(this, pageNumber, typeId, pageIndex, cachedLogin.moderator_type, screenIndex);
        else ForumRequestHelper.bbsforumlist(this, pageNumber, typeId, pageIndex, 0, screenIndex);
    }


    // ========== 登录与发布 ==========

    private void checkLoginAndPublish() {
        // After login, publishing is refused with the forbidden hint when the first loaded post
        // has forbid_flag 1; an empty or null list lets the user publish.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean userInfo) {
                loginUser = userInfo;
                boolean hasPermission = true;
                if (posts != null && posts.size() > 0) {
                    if (((ForumBBsListBean) posts.get(0)).forbid_flag == 1)
                        hasPermission = false;
                }

                if (hasPermission == false) {
                    AppToast.showShort(mContext, Messages.forbiddenHint());
                    return;
                }
                if (hasPermission) openPublishPost();
            }
        });
    }

    // scrollY is reset together with the scroll so that the go-to-top button and the pinned tab
    // bar follow on the next scroll event.
    private void scrollToTop() {
        binding.autoRefreshLayout.scrollToPositionAt(0);
        scrollY = 0;
    }

    // Hands category to the publish screen as a Parcelable under forumSortEntity.
    private void openPublishPost() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("forumSortEntity", category);
        ActivityLauncher.startActivityWithBundle(mContext, ForumPublishPostActivity.class, bundle);
    }


    // ========== 响应处理 ==========

    private void handleListResponse(List bbsList) {
        // A null list counts as no data: the page-state view shows empty and load-more stops.
        if (bbsList != null) {
            // Page 0 replaces the list. The banned counter is refreshed from the first post's
            // forbid_count and shown to moderators only, the old posts are cleared, and the list
            // scrolls to the top. An empty page 0 leaves the counter as it was.
            if (pageNumber == 0) {
                if (bbsList.size() > 0) {
                    if (((ForumBBsListBean) bbsList.get(0)).forbid_count > 0 && isModerator) {
                        binding.bannedTv.setText(((ForumBBsListBean) bbsList.get(0)).forbid_count + "");
                        binding.rlayoutBanned.setVisibility(View.VISIBLE);
                    } else {
                        binding.rlayoutBanned.setVisibility(View.GONE);
                    }
                }
                posts.clear();
                scrollToTop();
            }
            // A page of 10 or more means more may follow, so pageNumber advances. Page 0 with 10
            // posts makes the next load-more request page 1, while 7 posts stop load-more and
            // leave pageNumber unchanged.
            if (bbsList.size() >= 10) {
                pageNumber++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            if (bbsList.size() > 0) {
                posts.addAll(bbsList);
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } else {
            loadNoData(pageNumber);
            binding.autoRefreshLayout.showNoMoreData();
        }
    }

    // Fills the header from a category; null leaves it unchanged. focus 0 shows the follow label
    // in red, and any other value shows the unfollow label in grey. The category is stored as the
    // button's tag for FocusClickListener.
    private void bindCategoryHeader(AppForumCategoryEntity category) {
        if (category != null) {
            imageLoader.loadImageAdaptive(categoryImage, category.picture);
            titleText.setText(category.title);
            // The title colour is looked up by title in the application's category list, with
            // gray_8d as the fallback.
            titleText.setTextColor(AppHelper.getCategoryColor(BaseApplication.getInstance().getHomeResult().getmForumCategory(), category.title, mContext.getResources().getColor(R.color.gray_8d)));

            if (category.focus == 0) {
                focusButton.setBackgroundResource(R.drawable.forum_focus_shape);
                focusButton.setText(R.string.forum_btn_gz_label);
                focusButton.setTextColor(mContext.getResources().getColor(R.color.red_dark));
            } else {
                focusButton.setBackgroundResource(R.drawable.forum_focus_no_shape);
                focusButton.setText(R.string.forum_btn_ugz_label);
                focusButton.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
            }
            focusButton.setTag(category);
            postCountText.setText(String.valueOf(category.focus_count));
            browseCountText.setText(String.valueOf(category.bbs_count));

        }
    }

    // Handles the combined reply that carries the category list, an optional notice and a page of
    // posts; a null bean counts as a load failure.
    private void handleCategoryResponse(ForumCousBean bbsinfo) {
        if (bbsinfo != null) {
            List<AppForumCategoryEntity> newCategories = bbsinfo.getType();
            if (newCategories != null && newCategories.size() > 0) {
                // A non-empty category list replaces the application-wide one, and
                // typeUpdateAction goes out on EventBus for other subscribers. The entry matching
                // typeId then becomes category and rebinds the title and header.
                mAppcation.getHomeResult().setmForumCategory(newCategories);
                EventBus.getDefault().post(AppConfig.ForumKeys.typeUpdateAction);
                for (int i = 0; i < newCategories.size(); i++) {
                    if (typeId == newCategories.get(i).getId()) {
                        setTitle(newCategories.get(i).getTitle());
                        category = newCategories.get(i);
                        setTitle(category.getTitle());
                        bindCategoryHeader(newCategories.get(i));
                        break;
                    }
                }
                noCategoryFlag = 0;
            }
            // A notice pops up only on page 0, only when its id and content are both non-empty,
            // and only if SkinPreferences holds no read flag stored under typeId and the notice
            // id.
            if (pageNumber == 0 && bbsinfo.getNotice() != null && !TextTimeUtils.isEmptyOrNull(bbsinfo.getNotice().getId())
                    && !TextTimeUtils.isEmptyOrNull(bbsinfo.getNotice().getContent())) {
                boolean isReaded = SkinPreferences.getInstance(mContext).getFlag(typeId + "", bbsinfo.getNotice().getId() + "");
                if (!isReaded) {
                    ForumNoticePopup.showNoticeEntity(mContext, binding.autoRefreshLayout, bbsinfo.getNotice(), typeId);
                }
            }
            // The posts then go through the same paging and page-0 reset as the plain list reply.
            handleListResponse(bbsinfo.getBbslist());
        } else {
            loadFailure(pageNumber);
            binding.autoRefreshLayout.showLoadFailed();
        }
    }

    // ========== 点击事件 ==========

    private void applyScreenIcon(boolean show) {
        // setBounds is required because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws nothing for a drawable without bounds.
        if (show) {
            Drawable drawable2 = mContext.getDrawable(R.mipmap.forum_screen_select);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            screenTab.setCompoundDrawables(null, null, drawable2, null);
        } else {
            Drawable drawable = mContext.getDrawable(R.mipmap.forum_screen_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            screenTab.setCompoundDrawables(null, null, drawable, null);
        }
    }

    // Tabs 1 to 3 set the selection and pageIndex (1, 4 and 2) and reload from page 0. Tab 4 only
    // highlights the filter icon; the caller opens the popup, which reloads on its own.
    private void selectTab(int tabId) {
        switch (tabId) {
            case 1://最新
                updateTabSelection(true, false, false, false);
                pageIndex = 1;
                break;
            case 2:
                updateTabSelection(false, true, false, false);
                pageIndex = 4;
                break;
            case 3://精华
                updateTabSelection(false, false, true, false);
                pageIndex = 2;
                break;
            case 4://筛选
                applyScreenIcon(true);
                break;
        }
        if (tabId != 4) {
            // Skipped on the first load, where the caller has already switched the page to its
            // loading state.
            if (!isFirstLoad) showProgressDialog();
            pullDown();
        }
    }

    // Marks one of the first three tabs selected. Indicators use INVISIBLE rather than GONE, so
    // each tab keeps its space and the row does not shift.
    private void updateTabSelection(boolean newest, boolean red, boolean essence, boolean screen) {
        newestTab.setSelected(newest);
        redTab.setSelected(red);
        essenceTab.setSelected(essence);

        if (newest) {
            newestIndicator.setVisibility(View.VISIBLE);
        } else {
            newestIndicator.setVisibility(View.INVISIBLE);
        }
        if (red) {
            redIndicator.setVisibility(View.VISIBLE);
        } else {
            redIndicator.setVisibility(View.INVISIBLE);
        }
        if (essence) {
            essenceIndicator.setVisibility(View.VISIBLE);
        } else {
            essenceIndicator.setVisibility(View.INVISIBLE);
        }
    }

    // ========== 管理员操作 ==========

    private void initAdapterActions() {
        // Each moderator action records selectedIndex and asks for confirmation. Only the confirm
        // callback sends the request, and the matching reply in dispatchNetResponse applies the
        // change to the post at selectedIndex.
        adapter.setAdminListener(new AdminActionListener() {
            @Override
            public void onRecommendClick(int position, boolean isChecked) {
                // Recommend sends flag 1 when the post's recommend is 0 and 0 to withdraw it;
                // actionType 1 tells the reply to flip recommend.
                actionType = 1;
                selectedIndex = position;
                String message = ((ForumBBsListBean) posts.get(position)).recommend == 0 ? "是否推荐该帖子?" : "是否取消该对该贴的推荐?";
                DialogHelper.showSizedDialog(mContext, 0, true, true, "提示", message, "确定", "取消", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (((ForumBBsListBean) posts.get(position)).recommend == 0) {
                            configThreadAdmin(((ForumBBsListBean) posts.get(position)).id, actionType, 1);
                        } else {
                            configThreadAdmin(((ForumBBsListBean) posts.get(position)).id, actionType, 0);
                        }
                    }
                }, null);
            }

            @Override
            public void onEssenceClick(int position, boolean isChecked) {
                // Essence is stored in the post's isTop field; flag 1 adds it when isTop is 0, and
                // 0 removes it.
                actionType = 2;
                selectedIndex = position;
                String message2 = ((ForumBBsListBean) posts.get(position)).isTop == 0 ? "是否对该帖子进行加精?" : "是否取消该帖子的加精?";
                DialogHelper.showSizedDialog(mContext, 0, true, true, "提示", message2, "确定", "取消", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (((ForumBBsListBean) posts.get(position)).isTop == 0) {
                            configThreadAdmin(((ForumBBsListBean) posts.get(position)).id, actionType, 1);
                        } else {
                            configThreadAdmin(((ForumBBsListBean) posts.get(position)).id, actionType, 0);
                        }
                    }
                }, null);
            }

            @Override
            public void onDeleteClick(int position, boolean isChecked) {
                selectedIndex = position;
                DialogHelper.showSizedDialog(mContext, 0, true, true, "提示", "是否删除该帖子!", "确定", "取消", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        deleteThreadAdmin(((ForumBBsListBean) posts.get(position)).id);
                    }
                }, null);
            }

            @Override
            public void onForbidClick(int position, boolean isChecked) {
                // The ban or unban targets the post's author within typeId, with flag 1 when
                // forbid_flag_owner is 0 and 0 otherwise.
                selectedIndex = position;
                String title = ((ForumBBsListBean) posts.get(position)).forbid_flag_owner == 0 ? "是否对该用户禁言" : "是否取消该用户禁言";
                DialogHelper.showSizedDialog(mContext, 0, true, true, "提示", title, "确定", "取消", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (((ForumBBsListBean) posts.get(position)).forbid_flag_owner == 0) {
                            forbidUser(((ForumBBsListBean) posts.get(position)).userid, 1);
                        } else {
                            forbidUser(((ForumBBsListBean) posts.get(position)).userid, 0);
                        }
                    }
                }, null);
            }
        });
    }

    // Each admin request loads cachedLogin lazily and sends nothing when no user is stored; the
    // reply lands in dispatchNetResponse.
    private void configThreadAdmin(int postId, int actionType, int flag) {
        if (cachedLogin == null)
            cachedLogin = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        if (cachedLogin != null)
            ForumRequestHelper.admincfgthread(this, cachedLogin.id, postId, actionType, flag);
    }

    private void deleteThreadAdmin(int postId) {
        if (cachedLogin == null)
            cachedLogin = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        if (cachedLogin != null)
            ForumRequestHelper.admindeletethread(this, cachedLogin.id, postId, 1);
    }

    private void forbidUser(String targetUserId, int flag) {
        if (cachedLogin == null)
            cachedLogin = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        if (cachedLogin != null)
            ForumRequestHelper.adminforbid(this, cachedLogin.id, targetUserId, typeId, flag);
    }

    // On success the reply body arrives in errorMsg. Its msg field is itself a JSON string whose
    // count sets the banned counter. Every loaded post by the same author as the post at
    // selectedIndex has forbid_flag_owner flipped, so three posts by one user all switch from 0 to
    // 1 together. A malformed body is only logged.
    private void handleForbidResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String msg = jsonObject.getString("msg");
            JSONObject msgObject = new JSONObject(msg);
            int count = msgObject.getInt("count");
            if (count > 0) {
                binding.bannedTv.setText(count + "");
                binding.rlayoutBanned.setVisibility(View.VISIBLE);
            } else {
                binding.rlayoutBanned.setVisibility(View.GONE);
            }
            for (ForumBBsListBean post : (List<ForumBBsListBean>) posts) {
                if (post.userid.equals(((ForumBBsListBean) posts.get(selectedIndex)).userid)) {
                    if (post.forbid_flag_owner == 1) {
                        post.forbid_flag_owner = 0;
                    } else {
                        post.forbid_flag_owner = 1;
                    }
                }
            }

            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Needs loginUser, and sends nothing without it; the loaded posts go along with the user id
    // and typeId.
    private void requestFlagStatus() {
        if (loginUser != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, loginUser.id, typeId + "", posts);
        }

    }

    // Every full reload comes through here: tab changes, pull-to-refresh and the retry button.
    private void pullDown() {
        pageNumber = 0;
        requestBbsData();
    }

    // ========== 网络响应处理 ==========

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retry from the failure view restarts at page 0.
        pullDown();
    }

    // One callback for every ForumRequestHelper call made with this fragment. success carries a
    // status string: "500" takes the success path, "-1" shows the network-error toast, and any
    // other value shows the server message from errorMsg. The progress dialog closes before any
    // branch runs.
    @Override
    public void dispatchNetResponse(String success, int responseFlag, String errorMsg, Object result) {

        isLoggedIn = false;
        if (isDestroyed) return;
        cancelProgressDialog();
        switch (responseFlag) {
            // Reply carrying a List of posts, which handleListResponse pages in; a non-list result
            // on "500" counts as a failure.
            case 16386:
                binding.autoRefreshLayout.finishLoading();
                if (success.equals("500")) {
                    if (result != null && result instanceof List) {
                        loadSuccess();
                        isFirstLoad = false;
                        handleListResponse((List) result);
                    } else {
                        loadFailure(pageNumber);
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                    break;
                } else if (success.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageNumber);
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorMsg);
                    loadNoData(pageNumber);
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;
            // Reply carrying a ForumCousBean. isFirstLoad is cleared on any "500" here, even when
            // the payload is missing.
            case 16673:
                binding.autoRefreshLayout.finishLoading();
                if (success.equals("500")) {
                    isFirstLoad = false;
                    if (result != null && result instanceof ForumCousBean) {
                        loadSuccess();
                        handleCategoryResponse((ForumCousBean) result);
                    } else {
                        loadFailure(pageNumber);
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(success)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure(pageNumber);
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorMsg);
                    loadFailure(pageNumber);
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;


            // Like reply. On success the local post follows the server: liking adds one to
            // good_count and puts the user first in goodlist, while unliking removes one and drops
            // the first goodlist entry with the user's id. Only that row refreshes, with payload
            // "zan".
            case 16659:
                if ("500".equals(success)) {
                    if (selectedPost.good_flag == 0) {
                        selectedPost.good_count++;
                        AppToast.showShort(mContext, ToastMessages.likeSuccess());
                        selectedPost.good_flag = 1;
                        if (selectedPost.goodlist == null)
                            selectedPost.goodlist = new ArrayList<ForumRecentFansBean>();
                        ForumRecentFansBean item = new ForumRecentFansBean();
                        item.id = loginUser.id;
                        item.nickName = loginUser.nickname;
                        selectedPost.goodlist.add(0, item);
                    } else {
                        selectedPost.good_count--;
                        AppToast.showShort(mContext, ToastMessages.cancelLikeSuccess());
                        selectedPost.good_flag = 0;
                        if (selectedPost.goodlist != null)
                            for (ForumRecentFansBean entity : selectedPost.goodlist) {
                                if (entity.id.equals(loginUser.id)) {
                                    selectedPost.goodlist.remove(entity);
                                    break;
                                }
                            }
                    }
                    binding.autoRefreshLayout.notifyItemChangedWithPayload(pendingPosition + 1, "zan");

                } else if ("504".equals(success)) {

                    // "504" forces the post into the liked state and leaves good_count unchanged.
                    selectedPost.good_flag = 1;
                    binding.autoRefreshLayout.notifyItemChangedWithPayload(pendingPosition + 1, "zan");
                } else if ("-1".equals(success)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, ToastMessages.likeFailed(), errorMsg);
                }
                break;
            // Reply carrying a ForumLoginZanListBean. Its focus overwrites category.focus and the
            // button, then each post whose id appears in ids gets good_flag 1. A null result ends
            // the whole dispatch, and an empty ids list returns before the list is refreshed.
            case 16739:
                if ("500".equals(success)) {
                    ForumLoginZanListBean entity = (ForumLoginZanListBean) result;
                    if (entity == null) return;
                    if (category != null) {
                        category.focus = entity.focus;

                        if (category.focus == 0) {
                            focusButton.setBackgroundResource(R.drawable.forum_focus_shape);
                            focusButton.setText(R.string.forum_btn_gz_label);
                            focusButton.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                        } else {
                            focusButton.setBackgroundResource(R.drawable.forum_focus_no_shape);
                            focusButton.setText(R.string.forum_btn_ugz_label);
                            focusButton.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
                        }
                        if (entity.ids == null || entity.ids.size() <= 0) return;
                        // Only sets good_flag to 1; posts missing from ids keep their current
                        // value. The nested loop compares every pair, so 30 posts and 5 ids make
                        // 150 comparisons.
                        for (int i = 0; i < posts.size(); i++) {
                            for (int j = 0; j < entity.ids.size(); j++) {
                                if (((ForumBBsListBean) posts.get(i)).id == entity.ids.get(j).id) {
                                    ((ForumBBsListBean) posts.get(i)).good_flag = 1;
                                }
                            }
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }
                } else if ("-1".equals(success)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), errorMsg);
                }
                break;
            // Follow reply, applied to focusCategory. Following sets focus 1 and adds a follower,
            // and unfollowing sets 0 and removes one, never going below 0. The FocusChangedEvent
            // also reaches onFoucsEvent in this fragment.
            case 16725:
                cancelProgressDialog();
                if ("500".equals(success)) {
                    if (focusCategory.focus == 0) {
                        AppToast.showShort(mContext, ToastMessages.followSuccess());
                        focusCategory.focus = 1;
                        focusCategory.focus_count++;
                    } else {
                        AppToast.showShort(mContext, ToastMessages.unfollowSuccess());
                        focusCategory.focus = 0;
                        focusCategory.focus_count--;
                    }
                    if (focusCategory.focus_count < 0) focusCategory.focus_count = 0;
                    EventBus.getDefault().post(new FocusChangedEvent(focusCategory.id, focusCategory.focus, focusCategory.focus_count));
                    bindCategoryHeader(focusCategory);
                } else if ("504".equalsIgnoreCase(success)) {
                    // "504" forces the followed state and leaves focus_count as it is.
                    focusCategory.focus = 1;
                    EventBus.getDefault().post(new FocusChangedEvent(focusCategory.id, focusCategory.focus, focusCategory.focus_count));
                    bindCategoryHeader(focusCategory);
                } else if ("-1".equals(success)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMsg);
                }
                break;
            // Ban reply; on success the JSON body sits in errorMsg and handleForbidResponse parses
            // it.
            case 16388:
                if (success.equals("500")) {
                    handleForbidResponse(errorMsg);
                } else if ("-1".equals(success)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishSetFailed(), errorMsg);
                }
                break;
            case 16389:
                if (success.equals("500")) {

                    // actionType 1 toggles recommend on the post at selectedIndex. actionType 2
                    // toggles isTop unless pageIndex is 2, in which case the post is removed from
                    // the list.
                    if (actionType == 1) {
                        if (((ForumBBsListBean) posts.get(selectedIndex)).recommend == 1) {
                            ((ForumBBsListBean) posts.get(selectedIndex)).recommend = 0;
                        } else {
                            ((ForumBBsListBean) posts.get(selectedIndex)).recommend = 1;
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    } else if (actionType == 2) {
                        if (((ForumBBsListBean) posts.get(selectedIndex)).isTop == 1 && pageIndex != 2) {
                            ((ForumBBsListBean) posts.get(selectedIndex)).isTop = 0;
                        } else if (((ForumBBsListBean) posts.get(selectedIndex)).isTop == 0 && pageIndex != 2) {
                            ((ForumBBsListBean) posts.get(selectedIndex)).isTop = 1;
                        } else {
                            posts.remove(selectedIndex);
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }
                } else {
                    // Failure leaves posts untouched and only shows a toast.
                    if ("-1".equals(success)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.publishSetFailed(), errorMsg);
                    }
                }
                break;
            case 16390:
                // Success removes the post at selectedIndex and refreshes the whole list.
                if (success.equals("500")) {
                    posts.remove(selectedIndex);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else {
                    if ("-1".equals(success)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.publishSetFailed(), errorMsg);
                    }
                }
                break;
        }
    }

    // ========== 生命周期 ==========

    @Override
    public void initData() {
        // Runs before initWidget. It reads the stored user, the theme colours and the three
        // arguments written by newInstance, and sets the scroll threshold.
        super.initData();
        imageLoader = ImageLoader.getInstance();
        if (cachedLogin == null)
            cachedLogin = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        normalTextColor = SkinTheme.getInstance().getDarkTextColor();
        accentColor = SkinTheme.getInstance().getThemeColorValue();

        if (getArguments() != null) {
            category = (AppForumCategoryEntity) getArguments().getSerializable("post_introduce");
            typeId = getArguments().getInt("type_id", 0);
            sourceType = getArguments().getInt("from", 0);
        }
        int screenHeight = NavigationBarUtils.getScreenHeight(mContext);
        scrollThreshold = (int) (screenHeight * 1.5);

        isDestroyed = false;
        // Starts true so that the first selectTab does not stack a progress dialog on top of the
        // loading view.
        isFirstLoad = true;
    }

    @Override
    public void initWidget(View rootView) {
        // Order matters here. loadCategoryInfo fixes category and typeId before the header binds
        // them, the header exists before the scroll listener moves its tab bar, and the listeners
        // are registered before the first load starts.
        super.initWidget(rootView);
        if (sourceType == 1) {
            getTitleBarView().findViewById(R.id.base_titlebar_left_main).setVisibility(View.GONE);
        } else if (sourceType == 2) {
            getTitleBarView().setVisibility(View.GONE);
        }
        loadCategoryInfo();
        if (category != null) {
            // A known category overrides the typeId argument.
            typeId = category.id;
            if (!TextTimeUtils.isEmptyOrNull(category.getTitle()))
                setTitle(category.getTitle());
        }

        binding.releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        // The release button's drawable is a frame animation. onResume starts it and onPause stops
        // it, and once onDestroy sets it to null the onResume work is skipped.
        releaseAnimation = (AnimationDrawable) binding.releasePostIv.getDrawable();
        initHeaderView();
        initListView();
        EventBus.getDefault().register(this);
        registerReceiver();
        // The first load starts here for a visible fragment or any fragment whose sourceType is
        // not 2; a hidden sourceType 2 fragment waits for setUserVisibleHint. isDataLoaded keeps
        // the two paths from loading twice.
        if (!isDataLoaded && (isVisibleToUser || sourceType != 2)) {
            if (binding != null && binding.autoRefreshLayout != null) {
                isDataLoaded = true;
                loading();
                selectTab(1);
            }
        }
        // These four views share the onClick handler below.
        binding.goToTopIv.setOnClickListener(this);
        binding.rlayoutBanned.setOnClickListener(this);
        binding.searchForumIv.setOnClickListener(this);
        binding.releasePostIv.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1010 carries the new banned count in the 'data' extra; a count of 0 or less
        // hides the counter.
        if (resultCode == 1010) {
            int count = data.getIntExtra("data", 0);
            if (count > 0) {
                binding.bannedTv.setText(count + "");
                binding.rlayoutBanned.setVisibility(View.VISIBLE);
            } else {
                binding.rlayoutBanned.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.go_to_top) {
            scrollToTop();
        } else if (id == R.id.search_forum_iv) {
            ForumSearchPostActivity.launch(mContext, typeId);
        } else if (id == R.id.rlayout_banned) {
            // Opens the banned list for this category, passed as 'banned_type'.
            Intent intent = new Intent(mContext, ForumBannedListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("banned_type", typeId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.release_post_iv) {
            checkLoginAndPublish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before anything is released so that late replies are dropped; the receiver and the
        // EventBus registration made in initWidget are undone here.
        isDestroyed = true;
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
        adapter = null;
        releaseAnimation = null;
        EventBus.getDefault().unregister(this);
    }

    // A TitledCount event targets the post whose id, as a string, equals the title; an empty
    // subtitle removes that post, otherwise its comment count goes down.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount event) {
        if (event == null) return;

        if (TextTimeUtils.isEmptyOrNull(event.getSubtitle())) {
            applyCommentEvent(event, true);
        } else {

            applyCommentEvent(event, false);

        }
    }

    // Only the first matching post changes. With a subtitle, count 0 lowers comment_count by one
    // and count n lowers it by n + 1, so 10 comments with count 3 become 6.
    private void applyCommentEvent(TitledCount event, boolean isDelete) {
        if (posts == null || posts.size() <= 0) return;
        for (int i = 0; i < posts.size(); i++) {
            if (("" + ((ForumBBsListBean) posts.get(i)).id).equals(event.getTitle())) {
                if (isDelete) {
                    posts.remove(i);
                } else {
                    ((ForumBBsListBean) posts.get(i)).comment_count = event.getCount() == 0 ? ((ForumBBsListBean) posts.get(i)).comment_count - 1 : ((ForumBBsListBean) posts.get(i)).comment_count - event.getCount() - 1;
                }
                binding.autoRefreshLayout.notifyAdapterDataChanged();
                break;
            }
        }
    }

    // Keeps the header in step with follow changes from any screen, including this fragment's own
    // reply; only a category with the same id is updated.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(FocusChangedEvent event) {
        if (category != null && category.id == event.categoryId) {
            category.focus = event.focus;
            category.focus_count = event.focusCount;
            bindCategoryHeader(category);
        }
    }

    // Reacts only to the login-change string. It reloads loginUser from the user preference and
    // sets isLoggedIn, which onResume uses.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String message) {
        if (!TextTimeUtils.isEmptyOrNull(message) && message.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginUser != null) isLoggedIn = true;
            else isLoggedIn = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the release button animation while the fragment is paused.
        if (releaseAnimation != null) {
            releaseAnimation.stop();
        }
    }

    // A CommentItem whose content equals a post id changes that post's comment_count: likes 0 adds
    // one, and any other value subtracts one.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem event) {
        if (event == null) return;
        if (posts == null || posts.size() <= 0) return;
        for (int i = 0; i < posts.size(); i++) {
            if (("" + ((ForumBBsListBean) posts.get(i)).id).equals(event.getContent())) {
                if (event.getLikes() == 0) {
                    ((ForumBBsListBean) posts.get(i)).comment_count++;
                } else {
                    ((ForumBBsListBean) posts.get(i)).comment_count--;
                }
                binding.autoRefreshLayout.notifyAdapterDataChanged();
                break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // releaseAnimation is non-null only between initWidget and onDestroy, so this block never
        // runs before the views exist. Upload state is rechecked for the stored user, and flag
        // status is requested only after a login event.
        if (releaseAnimation != null) {
            LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginBean != null) checkUploadingTasks(loginBean.id);
            if (isLoggedIn) requestFlagStatus();
            releaseAnimation.start();
        }

    }

    // Matches a post whose id equals the token. A non-zero expireTime replaces click_count, zero
    // keeps it, and the post's state is set to -1 either way.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry entity) {
        if (entity == null) return;
        if (posts == null || posts.size() <= 0) return;
        for (int i = 0; i < posts.size(); i++) {
            if (("" + ((ForumBBsListBean) posts.get(i)).id).equals(entity.getToken())) {
                ((ForumBBsListBean) posts.get(i)).click_count = entity.getExpireTime() == 0 ? ((ForumBBsListBean) posts.get(i)).click_count : entity.getExpireTime();
                ((ForumBBsListBean) posts.get(i)).setState(-1);
                binding.autoRefreshLayout.notifyAdapterDataChanged();
                break;
            }
        }

    }

    // ========== 广播接收器 ==========

    public final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Handles the local broadcasts registered in registerReceiver; the forbid, recommend and
        // top branches edit posts in place and notify the list only while the adapter still
        // exists.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConfig.ForumKeys.forbidAction.equals(action)) {
                Bundle bundle = intent.getExtras();
                int count = bundle.getInt(AppConfig.ForumKeys.forbidCount);
                int type = bundle.getInt(AppConfig.ForumKeys.forbidTypeId);
                int forbidFlag = bundle.getInt(AppConfig.ForumKeys.forbidFlag);
                String userId = bundle.getString(AppConfig.ForumKeys.forbidUserId);
                // Forbid broadcasts for another category are ignored. For this one the banned
                // counter and every post by userId take the new values.
                if (type == category.getId()) {
                    if (count > 0) {
                        binding.bannedTv.setText(count + "");
                        binding.rlayoutBanned.setVisibility(View.VISIBLE);
                    } else {
                        binding.rlayoutBanned.setVisibility(View.GONE);
                    }
                    if (posts != null) {
                        Iterator<ForumBBsListBean> iterator = posts.iterator();
                        while (iterator.hasNext()) {
                            ForumBBsListBean entity = iterator.next();
                            if (String.valueOf(entity.userid).equals(userId)) {
                                entity.forbid_flag_owner = forbidFlag;
                            }
                        }
                    }

                    if (adapter != null) binding.autoRefreshLayout.notifyAdapterDataChanged();
                }
            } else if (AppConfig.ForumKeys.recommendAction.equals(action)) {
                Bundle bundle = intent.getExtras();
                String postId = bundle.getString(AppConfig.ForumKeys.recommendId);

                int flag = bundle.getInt(AppConfig.ForumKeys.recommendFlag);

                // Recommend and top updates stop at the first post whose id matches postId.
                if (posts != null) {
                    Iterator<ForumBBsListBean> iterator = posts.iterator();
                    while (iterator.hasNext()) {
                        ForumBBsListBean entity = iterator.next();
                        if (String.valueOf(entity.id).equals(postId)) {
                            entity.recommend = flag;
                            if (adapter != null)
                                binding.autoRefreshLayout.notifyAdapterDataChanged();
                            break;
                        }
                    }
                }
            } else if (AppConfig.ForumKeys.topAction.equals(action)) {
                Bundle bundle = intent.getExtras();
                String postId = bundle.getString(AppConfig.ForumKeys.topId);

                int flag = bundle.getInt(AppConfig.ForumKeys.topFlag);

                if (posts != null) {
                    Iterator<ForumBBsListBean> iterator = posts.iterator();
                    while (iterator.hasNext()) {
                        ForumBBsListBean entity = iterator.next();
                        if (String.valueOf(entity.id).equals(postId)) {
                            entity.isTop = flag;
                            if (adapter != null)
                                binding.autoRefreshLayout.notifyAdapterDataChanged();
                            break;
                        }
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Status 2 for a forum-post task triggers a recheck of that user's uploading
                // tasks.
                if (uploadItem.getStatus() == 2 && uploadItem.getType() == TaskType.BBS_POST.getCode())
                    checkUploadingTasks(uploadItem.getUserId());
            }
        }
    };

    // ========== 可见性控制 ==========

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before the view exists; the binding check then leaves the first load
        // to initWidget.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isDataLoaded && isVisibleToUser) {
            if (binding != null && binding.autoRefreshLayout != null) {
                isDataLoaded = true;
                loading();
                selectTab(1);
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is kept in a field and read by every UI update in this fragment.
        binding = ForumPostBinding.inflate(inflater, null, false);
        return binding.getRootView();
    }

    // ========== 内部类 ==========

    public class FocusClickListener implements View.OnClickListener {
        /**
         * The category comes from the tapped button's tag, set by bindCategoryHeader, and is kept
         * in focusCategory for the reply. After login it sends 1 when focus is 0 and 0 otherwise.
         */
        @Override
        public void onClick(View view) {
            focusCategory = (AppForumCategoryEntity) view.getTag();
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean userInfo) {
                    loginUser = userInfo;
                    showProgressDialog();
                    requestFocusTopic(loginUser.id, String.valueOf(focusCategory.getId()), focusCategory.focus == 0 ? 1 : 0);
                }
            });
        }
    }

    public class HeaderClickListener implements View.OnClickListener {
        /**
         * Maps header taps to tabs 1 to 4. The filter tab also opens the popup, and the introduce
         * entry opens the category description with typeId and the category title.
         */
        @Override
        public void onClick(View view) {
            int id = view.getId();

            if (id == R.id.rlayout_newest) {
                selectTab(1);
            } else if (id == R.id.rlayout_red) {
                selectTab(2);
            } else if (id == R.id.rlayout_essence) {
                selectTab(3);
            } else if (id == R.id.rlayout_screen) {
                selectTab(4);
                showScreenPopup();
            } else if (id == R.id.type_head_introduce_rv) {
                ForumTypeIntroduceActivity.launcher(mContext, String.valueOf(typeId), category.title);
            }
        }
    }

    // Holds the popup and its adapter, so a pick can mark the row, reload from page 0 with the new
    // screenIndex and close the popup; the dismiss listener then restores the filter icon.
    public class ScreenItemClickListener implements AdapterView.OnItemClickListener {
        public PopupWindow popupWindow;
        public ScreenTypeAdapter screenAdapter;

        public ScreenItemClickListener(ScreenTypeAdapter adapter, PopupWindow window) {
            this.screenAdapter = adapter;
            this.popupWindow = window;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            screenAdapter.setSelectedIndex(position);
            screenIndex = position;
            pageNumber = 0;
            requestPostList();
            if (this.popupWindow != null) {
                this.popupWindow.dismiss();
            }
        }
    }

    // Tapping the shade below the list resets the filter icon and closes the popup.
    public class ShadeClickListener implements View.OnClickListener {
        public PopupWindow popupWindow;

        public ShadeClickListener(PopupWindow window) {
            this.popupWindow = window;
        }

        @Override
        public void onClick(View view) {
            applyScreenIcon(false);
            popupWindow.dismiss();
        }
    }

}
