/*
 * Shows one forum category as a scrolling post list under a header that holds the category card,
 * three sort tabs and a filter button, with pull-to-refresh and load-more paging handled by
 * AutoRefreshLayout. Requests go out through ForumRequestHelper with this fragment as the
 * receiver, and their results come back into dispatchNetResponse, which switches on the request id
 * and the response code. The posts list is shared with the adapter and is patched in place by
 * network results, local broadcasts and EventBus events, each followed by an adapter refresh.
 * initData must fill the arguments, user and theme fields before initWidget builds the header and
 * list. The first load runs once, guarded by dataLoaded, from initWidget or setUserVisibleHint.
 */
package app.forum.ui;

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

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumBannedListActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPostGoodListActivity;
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
import com.talsara.wodeshaoyang.data.forum.ForumIds;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.enums.ForumScreenType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.roundimage.RoundedImageView;

import forum.adapter.ForumPostAdapter;
import forum.adapter.ScreenTypeAdapter;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import config.AppConfig;
import app.binding.ForumPostBinding;
import app.dialog.DialogHelper;
import app.event.CommentItem;
import app.event.FocusChangedEvent;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.image2.ImageLoader;
import listener.AdminActionListener;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;
import app.popup.ForumNoticePopup;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.AppToast;
import util.NoticeStore;
import app.util.PopupWindowUtils;
import app.util.SelectorDrawables;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.forum.video.ForumUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块：论坛Tab页
 * 类型：fragment碎片层
 * 功能：显示当前分类下的帖子信息列表
 */

public class ForumPostListFragment extends BaseTitleBarFragment {

    /**
     * UploadImgService服务广播
     */
    protected static final String ACTION_UPLOAD_TASK = "com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK";
    /**
     * 是否显示
     */
    public boolean userVisible;
    /**
     * 筛选栏在头部中的容器
     */
    public FrameLayout screenTypeFrame;
    /**
     * 筛选栏
     */
    public View typeParentLayout;
    /**
     * Inflated in setupHeader and handed to the AutoRefreshLayout as its list header, so it
     * scrolls away with the posts.
     */
    public View headerView;
    /**
     * The category info block inside the header; its measured height becomes headerHeight once
     * layout has run.
     */
    public RelativeLayout headerLayout;

    /**
     * Running sum of every dy seen by onScrolled; scrollToTop resets it to 0, and nothing else
     * does.
     */
    public int scrollOffset = 0;//滑动偏移量
    /**
     * Set in initData to 1.5 screen heights (2000 px gives 3000); once scrollOffset goes past it,
     * the go-to-top button is shown.
     */
    public int scrollThreshold = 0;
    /**
     * Stays 0 until the posted runnable in setupHeader reads the laid-out height; while it is 0,
     * onScrolled never moves the filter bar.
     */
    public int headerHeight = 0;//头部信息的高度

    /**
     * Tab labels that take their colour from a selected/unselected ColorStateList, so
     * updateTabState only has to toggle setSelected.
     */
    public TextView newestTab;
    public TextView redTab;
    public TextView essenceTab;
    public TextView screenTab;

    public RelativeLayout newestLayout;
    public RelativeLayout redLayout;
    public RelativeLayout essenceLayout;
    public RelativeLayout screenLayout;


    /**
     * Underline bars shown under the selected tab; updateTabState makes the others INVISIBLE so
     * the tab row keeps its layout.
     */
    public View newestIndicator;
    public View redIndicator;
    public View essenceIndicator;
    public View screenIndicator;

    public ForumPostBinding binding;

    /**
     * Set to null in onDestroy; the broadcast receiver checks it before asking the list to
     * refresh.
     */
    public ForumPostAdapter postAdapter;
    /**
     * The same list instance is given to the adapter, so every change is made in place and
     * followed by notifyAdapterDataChanged; it stays null until setupPostList runs, which is why
     * the handlers test for null.
     */
    public List<ForumBBsListBean> posts;
    /**
     * Comes from the arguments, the home-result cache or a getBbsData response; it feeds the
     * header, the publish screen and the introduce screen.
     */
    public AppForumCategoryEntity category;
    /**
     * Taken from the "type_id" argument, then replaced by category.id in initWidget when a
     * category was passed.
     */
    public int typeId;//tab分类发帖id

    public ImageLoader imageLoader;
    public TextView headTitle;
    public TextView followButton;
    public FocusClickListener focusListener = new FocusClickListener();
    public TextView tzNumber;
    public TextView browseNumber;
    public RoundedImageView mBgIv;
    /**
     * The entity taken from the follow button's tag when it is clicked; the focus response branch
     * updates this object.
     */
    public AppForumCategoryEntity focusedCategory;

    /**
     * selectTab maps tab 1 to 1, tab 2 to 4 and tab 3 to 2; the value is sent with each list
     * request.
     */
    public int sortType = 1;//排序类型
    /**
     * Position of the chosen row in the ScreenTypeAdapter list; 0 until the user picks a filter.
     */
    public int screenType = 0;//筛选类型
    /**
     * Sent as a parameter of getBbsData; handleForumList sets it back to 0 once a category list
     * has arrived.
     */
    public int needCategoryLoad = 0;//是否需要重新加载:0，不需要；1，需要
    /**
     * Page to request next; set to 0 for a refresh and incremented only when a page comes back
     * with at least 10 posts.
     */
    public int pageIndex = 0;//页数

    /**
     * Passed to the adapter and used to decide whether the banned-user count is shown from the
     * first page.
     */
    public boolean moderator = false;//是版主

    /**
     * 1 hides the title bar's left view, 2 hides the whole title bar and delays the first load
     * until the fragment is visible.
     */
    public int fromSource;//跳转主界面传送过来的数据

    /**
     * Index into posts of the row a moderator acted on; the admin, delete and forbid response
     * branches read it when the reply arrives.
     */
    public int selectedIndex = 0;//选择的item

    /**
     * 1 for recommend, 2 for essence; it picks which flag the admin response toggles and is also
     * sent as the second argument of requestThreadConfig.
     */
    public int actionType = -1;//用户操作
    /**
     * Set in onDestroy so that dispatchNetResponse drops replies that arrive after the views are
     * gone.
     */
    public boolean destroyed;
    /**
     * True from initData until the first "500" list response; while it is true, selectTab shows no
     * extra progress dialog.
     */
    public boolean firstLoad;
    public IntentFilter actionFilter;
    public int pendingTabType = -1;
    /**
     * The post whose like was requested; the like response updates this object, not a list index.
     */
    public ForumBBsListBean selectedPost;
    /**
     * Frame animation of the publish button: started in onResume, stopped in onPause and dropped
     * in onDestroy.
     */
    public AnimationDrawable loadingAnimation;
    /**
     * Read lazily from the user store under "APP_USER_KEY" by the request helpers below; it may
     * stay null when no one is logged in.
     */
    public LoginBean loginUser;
    /**
     * Set by onLoginEvent when a user is present and cleared at the start of every network
     * response; onResume reloads the like and follow flags while it is set.
     */
    public boolean flagListDirty;
    /**
     * The user handed back by a login callback or re-read on a login event; the like and follow
     * requests send its id.
     */
    public LoginBean currentUser;
    /**
     * Theme colours read in initData; setupHeader uses them for the tab text and the indicators.
     */
    public int themeTextColor;
    public int themeColor;
    /**
     * Makes sure the first load (loading plus selectTab(1)) runs once, whichever of initWidget and
     * setUserVisibleHint gets there first.
     */
    public boolean dataLoaded;


    /**
     * 动态更新论坛管理员操作的广播接收器：禁言、置顶、推荐，以及发帖上传状态
     */
    public final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        // Applies changes made on other screens to the rows already loaded, so the list does not
        // need to be fetched again.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Forbid broadcast: applied only when its type id equals the shown category's id; it
            // updates the banned counter and the forbid_flag_owner of every post by that user.
            if (AppConfig.ForumKeys.forbidAction.equals(action)) {
                //禁言  count 禁言人数  payuserid：发帖人 flag_owner:1-禁言0-未禁言
                Bundle bundle = intent.getExtras();
                int count = bundle.getInt(AppConfig.ForumKeys.forbidCount);
                int typeid = bundle.getInt(AppConfig.ForumKeys.forbidTypeId);
                int flag_owner = bundle.getInt(AppConfig.ForumKeys.forbidFlag);
                String payuserid = bundle.getString(AppConfig.ForumKeys.forbidUserId);
                if (typeid == category.getId()) {
                    if (count > 0) {
                        binding.bannedTv.setText("" + count);
                        binding.rlayoutBanned.setVisibility(View.VISIBLE);
                    } else {
                        binding.rlayoutBanned.setVisibility(View.GONE);
                    }
                    if (posts != null) {
                        for (ForumBBsListBean post : posts) {
                            // post.userid is compared as a string with payuserid, so all of that
                            // user's posts on the page are updated, not only the first.
                            if (String.valueOf(post.userid).equals(payuserid)) {
                                post.forbid_flag_owner = flag_owner;
                            }
                        }
                    }
                    // Skips the refresh once onDestroy has cleared the adapter.
                    if (postAdapter != null) {
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }
                }
            } else if (AppConfig.ForumKeys.recommendAction.equals(action)) {
                Bundle bundle = intent.getExtras();
                String id = bundle.getString(AppConfig.ForumKeys.recommendId);
                int recommend = bundle.getInt(AppConfig.ForumKeys.recommendFlag);
                if (posts != null) {
                    for (ForumBBsListBean post : posts) {
                        if (String.valueOf(post.id).equals(id)) {
                            post.recommend = recommend;
                            if (postAdapter != null) {
                                binding.autoRefreshLayout.notifyAdapterDataChanged();
                            }
                            return;
                        }
                    }
                }
            } else if (AppConfig.ForumKeys.topAction.equals(action)) {
                Bundle bundle = intent.getExtras();
                String id = bundle.getString(AppConfig.ForumKeys.topId);
                int flag = bundle.getInt(AppConfig.ForumKeys.topFlag);
                if (posts != null) {
                    for (ForumBBsListBean post : posts) {
                        if (String.valueOf(post.id).equals(id)) {
                            post.isTop = flag;
                            if (postAdapter != null) {
                                binding.autoRefreshLayout.notifyAdapterDataChanged();
                            }
                            return;
                        }
                    }
                }
            } else if (ACTION_UPLOAD_TASK.equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2 && uploadItem.getType() == TaskType.BBS_POST.code) {
                    updateUploadState(uploadItem.getUserId());//更新进度
                }
            }
        }
    };

    /**
     * 请求权限删除
     * @param objectid
     */
    private void requestAdminDelete(int objectid) {
        // The stored user is loaded on first use; without one no delete request is sent.
        if (loginUser == null) {
            loginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        }
        if (loginUser != null) {
            ForumRequestHelper.admindeletethread(this, loginUser.id, objectid, 1);
        }
    }

    /**
     * Finds the first post whose id string equals event.getTitle() and either removes it or lowers
     * its comment_count; the break stops the loop right after the list has changed.
     */
    private void applyCommentChange(TitledCount event, boolean shouldRemove) {
        if (posts == null || posts.size() <= 0) {
            return;
        }
        for (int i = 0; i < posts.size(); i++) {
            if (("" + posts.get(i).id).equals(event.getTitle())) {
                if (shouldRemove) {
                    posts.remove(i);
                } else {
                    // With count 0 the total drops by 1; with count 3 it drops by 1 and then by 3,
                    // so 10 becomes 6.
                    if (event.getCount() == 0) {
                        posts.get(i).comment_count -= 1;
                    } else {
                        posts.get(i).comment_count -= 1;
                        posts.get(i).comment_count -= event.getCount();
                    }
                }
                binding.autoRefreshLayout.notifyAdapterDataChanged();
                break;
            }
        }
    }

    /**
     * 点赞
     *
     * @param userid
     * @param id
     * @param flag
     */
    private void requestGood(String userid, int id, int flag) {
        // The caller passes the opposite of the post's current good_flag, so the same call both
        // likes and unlikes.
        ForumRequestHelper.bbsForumGood(this, id, userid, flag);
    }

    /**
     * 关注
     * @param useID
     * @param typeid
     * @param flag
     */
    private void requestTopicFocus(String useID, String typeid, int flag) {
        // The second argument is always 0 here; flag is 1 to follow and 0 to unfollow, chosen by
        // FocusClickListener.
        ForumRequestHelper.bbsTopicFocus(this, useID, 0, typeid, flag);
    }

    /**
     * 更新列表的点赞与关注状态
     */
    private void loadFlags() {
        // Asks for the current user's like and follow flags for the loaded posts; nothing is sent
        // while currentUser is null.
        if (currentUser != null)
            ForumRequestHelper.getForumBBSListFlagMethod(this, currentUser.id, "" + typeId, posts);
    }

    /**
     * 按筛选条件加载列表
     */
    private void requestForumList() {
        // Used only by a filter choice: a plain bbsforumlist request with the moderator type as
        // state, or 0 when logged out.
        if (loginUser == null) {
            loginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        }
        showProgressDialog();
        int state = 0;
        if (loginUser != null) {
            state = loginUser.moderator_type;
            ForumRequestHelper.bbsforumlist(this, pageIndex, typeId, sortType, state, screenType);
        } else {
            ForumRequestHelper.bbsforumlist(this, pageIndex, typeId, sortType, 0, screenType);
        }
    }

    /**
     * 从缓存中查找当前发帖类型
     */
    private void loadCategoryCache() {
        // Looks the category up in the cached home result so the header can be filled before any
        // request returns.
        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppForumCategoryEntity> list = BaseApplication.getInstance().getHomeResult().getmForumCategory();
            if (list != null && list.size() > 0) {
                // Set to 0 as soon as the cached list is non-empty, even when no entry matches
                // typeId, in which case category keeps its argument value.
                needCategoryLoad = 0;
                for (AppForumCategoryEntity categoryIntroduce : list) {
                    if (typeId == categoryIntroduce.getId()) {
                        category = categoryIntroduce;
                        break;
                    }
                }
            } else {
                //从后台获取
                needCategoryLoad = 1;
            }
        } else {
            //从后台获取
            needCategoryLoad = 1;
        }
    }

    /**
     * 显示头部
     */
    private void setupHeader() {
        // BOTH lets the list refresh at the top and load more at the bottom.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        // Inflated with no parent because AutoRefreshLayout takes it as the header view.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.forum_item_post_head, null);
        screenTypeFrame = (FrameLayout) headerView.findViewById(R.id.forum_head_screen_type_frame);
        typeParentLayout = headerView.findViewById(R.id.type_parent_layout);
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.forum_head_info_layout);

        // A 1 dp gap between list items, converted to pixels for this screen.
        int value = NavigationBarUtils.dpToPx(mContext, 1.0F);
        binding.autoRefreshLayout.setItemSpacing(value);
        binding.autoRefreshLayout.setHeaderView(headerView);
        // One state list serves all four tab labels: themeTextColor when not selected, themeColor
        // when selected.
        ColorStateList stateList = SelectorDrawables.createColorStateList(themeTextColor, themeColor);

        //最新
        newestTab = (TextView) headerView.findViewById(R.id.forum_newest_tv);
        newestTab.setTextColor(stateList);
        //最热
        redTab = (TextView) headerView.findViewById(R.id.forum_red_tv);
        redTab.setTextColor(stateList);
        //精华
        essenceTab = (TextView) headerView.findViewById(R.id.forum_essence_tv);
        essenceTab.setTextColor(stateList);
        //筛选
        screenTab = (TextView) headerView.findViewById(R.id.forum_screen_tv);
        screenTab.setTextColor(stateList);
        //最新
        newestLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_newest);
        //最热
        redLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_red);
        //精华
        essenceLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_essence);
        //筛选
        screenLayout = (RelativeLayout) headerView.findViewById(R.id.rlayout_screen);

        newestIndicator = headerView.findViewById(R.id.view_1);
        newestIndicator.setBackgroundColor(themeColor);

        redIndicator = headerView.findViewById(R.id.view_2);
        redIndicator.setBackgroundColor(themeColor);

        essenceIndicator = headerView.findViewById(R.id.view_3);
        essenceIndicator.setBackgroundColor(themeColor);

        screenIndicator = headerView.findViewById(R.id.view_4);
        screenIndicator.setBackgroundColor(themeColor);


        // A single HeaderClickListener handles the introduce button and the four tab containers,
        // telling them apart by view id.
        View introduceBtn = headerView.findViewById(R.id.type_head_introduce_rv);
        HeaderClickListener listener = new HeaderClickListener();
        introduceBtn.setOnClickListener(listener);
        newestLayout.setOnClickListener(listener);
        redLayout.setOnClickListener(listener);
        essenceLayout.setOnClickListener(listener);
        screenLayout.setOnClickListener(listener);

        followButton = (TextView) headerView.findViewById(R.id.type_head_gz);
        followButton.setOnClickListener(focusListener);
        mBgIv = (RoundedImageView) headerView.findViewById(R.id.type_head_iv);
        headTitle = (TextView) headerView.findViewById(R.id.tb_title_tv);
        browseNumber = (TextView) headerView.findViewById(R.id.browse_number_tv);
        tzNumber = (TextView) headerView.findViewById(R.id.tz_number_tv);
        // Needs imageLoader from initData and the header views found just above; it does nothing
        // while category is null.
        setCategoryHeader(category);

        //等待布局完成再执行
        mActivity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                headerHeight = headerLayout.getHeight();
            }
        });
    }

    /**
     * 绑定列表，用AutoRefreshLayout实现刷新加载列表
     */
    private void setupPostList() {
        // A new empty list that the adapter below keeps; later loads fill it in place.
        posts = new ArrayList<>();
        int screenWidth = BaseApplication.screenWidth;
        int value = NavigationBarUtils.dpToPx(mContext, 30.0F);
        // Three columns inside the screen width minus 30 dp: 1080 px at density 3 gives (1080 -
        // 90) / 3 = 330 px.
        int spanSize = (screenWidth - value) / 3;

        if (loginUser == null) {
            loginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        }
        // Moderator mode holds only when the user's bbs_type_id is this category and is not 0.
        if (loginUser != null && loginUser.bbs_type_id == typeId) {
            moderator = loginUser.bbs_type_id != 0;
        } else {
            moderator = false;
        }
        postAdapter = new ForumPostAdapter(mActivity, posts, spanSize, moderator);
        postAdapter.setShowDivider(true);
        binding.autoRefreshLayout.setAdapter(postAdapter);
        // Must run after postAdapter is created, since it attaches the admin listener to it.
        setupPostActions();
        binding.autoRefreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //停止滚动时自动播放
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the video nearest the centre of the list starts
                    // playing.
                    ForumUtils.playCenteredVideo(mContext, recyclerView, binding.autoRefreshLayout, posts);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //监听滚动解决Header滚动到顶部悬浮在上面
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    binding.goToTopIv.setVisibility(View.VISIBLE);
                } else {
                    binding.goToTopIv.setVisibility(View.GONE);
                }
                // Moves the filter bar between the header frame and the floating frame over the
                // list; both frames are emptied first because a view can have only one parent.
                // With headerHeight 600, an offset of 650 puts it in the floating frame.
                if (headerHeight != 0) {
                    if (scrollOffset >= headerHeight) {
                        //悬浮显示
                        binding.forumScreenTypeFrame.removeAllViews();
                        screenTypeFrame.removeAllViews();
                        binding.forumScreenTypeFrame.addView(typeParentLayout);
                    } else {
                        //放回头部
                        binding.forumScreenTypeFrame.removeAllViews();
                        screenTypeFrame.removeAllViews();
                        screenTypeFrame.addView(typeParentLayout);
                    }
                }
                // Videos that have left the screen are paused on every scroll step.
                ForumUtils.pauseOffscreenVideos(mContext, recyclerView, binding.autoRefreshLayout, posts);

            }
        });


        // Load more asks for the current pageIndex; refresh first resets it to 0.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });

        postAdapter.setUserListener(new OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                //到个人主页
                ForumMyHomePageActivity.launchActivity(mContext, posts.get(position).userid);
            }
        });

        //到帖子详情
        postAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(final int position) {
                ActivityLauncher.openForumDetail(mContext, "" + posts.get(position).id, posts.get(position).type_id);
            }
        });

        //用户操作
        postAdapter.setActionListener(new ForumPostAdapter.OnPostActionListener() {
            // A like needs a login; once logged in, the post is kept in selectedPost for the
            // response and the opposite of its good_flag is sent.
            @Override
            public void onZanClick(final ForumBBsListBean post) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean userInfo) {
                        currentUser = userInfo;
                        selectedPost = post;
                        showProgressDialog();
                        requestGood(currentUser.id, post.id, post.good_flag == 1 ? 0 : 1);
                    }
                });
            }

            @Override
            public void onZanUsersClick(ForumBBsListBean post) {
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(post.id));
            }
        });
    }

    /**
     * 注册一个用于接收论坛管理员的刷新本地数据的广播
     */
    private void registerActionReceiver() {
        // These four actions are the only ones actionReceiver handles; each is matched there by
        // action string.
        actionFilter = new IntentFilter();
        actionFilter.addAction(AppConfig.ForumKeys.forbidAction);
        actionFilter.addAction(AppConfig.ForumKeys.topAction);
        actionFilter.addAction(AppConfig.ForumKeys.recommendAction);
        actionFilter.addAction(ACTION_UPLOAD_TASK);//论坛上传广播接收器

        // Registered with LocalBroadcastManager, so only in-app broadcasts arrive; onDestroy
        // unregisters it.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(actionReceiver, actionFilter);//注册广播
    }


    /**
     * 显示筛选条件对应的菜单
     */
    private void showScreenPopup() {
        // A full-window popup: the area around the list is the shade that PopupCloseListener
        // closes on tap.
        View pop = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        // The popup covers the window, so its shaded area can be tapped to close it.
        PopupWindow mPopScreen = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopScreen.setFocusable(true);
        mPopScreen.setOutsideTouchable(true);
        mPopScreen.update();
        // A background drawable is set so the outside-touch and back-key dismissal work; it is
        // fully transparent, so the popup's own shade shows.
        mPopScreen.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopScreen.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout item_list_parent = (LinearLayout) pop.findViewById(R.id.item_list_parent);
        LinearLayout ll_shadeow = (LinearLayout) pop.findViewById(R.id.shadeow_ll);

        ListView item_list = (ListView) pop.findViewById(R.id.item_list);

        // The current screenType is passed so the chosen row is marked when the menu opens.
        ScreenTypeAdapter adapter = new ScreenTypeAdapter(ForumScreenType.getLabels(), screenType);
        item_list.setAdapter(adapter);
        // The list slides in from the top over 500 ms while the shade appears at once.
        item_list_parent.startAnimation(AnimationUtils2.createSlideInFromTop(500L));
        item_list.setOnItemClickListener(new ScreenItemClickListener(adapter, mPopScreen));
        ll_shadeow.setOnClickListener(new PopupCloseListener(mPopScreen));
        // Any way of closing the popup turns the filter arrow back to its normal icon.
        mPopScreen.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateScreenIcon(false);
            }
        });
        // Anchored to the filter bar, which may be sitting in the header or in the floating frame.
        PopupWindowUtils.showAsDropDownHack(mPopScreen, typeParentLayout, 0, 0);

    }

    /**
     * 发帖子，查看当前帖子是否正在上传
     *
     * @param userId
     */
    private void updateUploadState(String userId) {
        // An empty or null id is ignored; otherwise any BBS_POST task still uploading for that
        // user sets the publish button to its loading state.
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> tasks = TaskInfoDB.getInstance(mContext).queryUpLoadingTaskWithTaskByType(userId, TaskType.BBS_POST.code);
            if (tasks != null && !tasks.isEmpty()) {
                setLoadingState(true);
            } else {
                setLoadingState(false);
            }
        }

    }

    /**
     * 主要用于在点击查看更多时，跳转进对应详情
     * @param fromType 来源
     * @param category 分类详情
     * @param typeId 分类id
     * @return
     */
    public static ForumPostListFragment newInstance(int fromType, AppForumCategoryEntity category, int typeId) {
        // The argument keys "from", "post_introduce" and "type_id" are the ones initData reads
        // back.
        ForumPostListFragment fragment = new ForumPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", fromType);
        bundle.putSerializable("post_introduce", category);//详情
        bundle.putInt("type_id", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加载帖子列表（含分类信息与公告）
     */
    private void loadMore() {
        // Requests the current page with categories and notice; the moderator type goes as a
        // string, "0" when logged out, and needCategoryLoad asks for the category list.
        if (loginUser != null) {
            ForumRequestHelper.getBbsData(this, "" + typeId, pageIndex, "", "", sortType, "" + loginUser.moderator_type, screenType, "", needCategoryLoad, 0);
        } else {
            ForumRequestHelper.getBbsData(this, "" + typeId, pageIndex, "", "", sortType, "0", screenType, "", needCategoryLoad, 0);
        }
    }

    /**
     * 登录后检查是否被禁言，再去发帖
     */
    private void checkLoginAndPublish() {
        // Publishing needs a login; after it, posting is refused when the first loaded post
        // carries forbid_flag 1. An empty list lets the user publish.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean userInfo) {
                currentUser = userInfo;
                boolean canPublish = true;
                if (posts != null && posts.size() > 0 && posts.get(0).forbid_flag == 1) {
                    canPublish = false;
                }
                if (!canPublish) {
                    AppToast.showShort(mContext, Messages.bannedFromPosting());
                    return;
                }
                openPublishPost();
            }
        });
    }

    private void scrollToTop() {
        // Resetting the offset along with the scroll keeps the go-to-top button and the floating
        // filter bar in step with the list.
        binding.autoRefreshLayout.scrollToPosition(0);
        scrollOffset = 0;
    }

    private void openPublishPost() {
        // The current category is passed to the publish screen under "forumSortEntity".
        Bundle bundle = new Bundle();
        bundle.putParcelable("forumSortEntity", category);
        ActivityLauncher.startActivity(mContext, ForumPublishPostActivity.class, bundle);
    }

    /**
     * 显示帖子列表，第一页时同时更新禁言人数
     *
     * @param list
     */
    private void bindPostList(List<ForumBBsListBean> list) {
        // A null list is the no-data case; otherwise page 0 replaces the rows and later pages
        // append.
        if (list != null) {
            if (pageIndex == 0) {
                if (list.size() > 0) {
                    // The banned count comes from the first post of page 0 and is shown only to
                    // moderators.
                    if (list.get(0).forbid_count > 0 && moderator) {
                        binding.bannedTv.setText("" + list.get(0).forbid_count);
                        binding.rlayoutBanned.setVisibility(View.VISIBLE);
                    } else {
                        binding.rlayoutBanned.setVisibility(View.GONE);
                    }
                }
                // Page 0 empties the list and scrolls to the top even when the new list is empty.
                posts.clear();
                scrollToTop();
            }
            // 10 is the page size: 10 posts move pageIndex from 0 to 1 and keep load-more on,
            // while 7 posts mark the end of the data.
            if (list.size() >= 10) {
                pageIndex++;
                binding.autoRefreshLayout.enableLoadMore();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            if (list.size() > 0) {
                posts.addAll(list);
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } else {
            loadNoData(pageIndex);
            binding.autoRefreshLayout.showNoMoreData();
        }
    }

    /**
     * 显示分类头部信息
     *
     * @param entity
     */
    private void setCategoryHeader(AppForumCategoryEntity entity) {
        // A null entity leaves the header as it is.
        if (entity != null) {
            imageLoader.displayImage(mBgIv, entity.picture);
            headTitle.setText(entity.title);
            // The title colour is looked up by title in the cached category list, with gray_8d as
            // the fallback.
            headTitle.setTextColor(AppHelper.getCategoryColor(BaseApplication.getInstance().getHomeResult().getmForumCategory(), entity.title,
                    mContext.getResources().getColor(R.color.gray_8d)));
            // focus 0 shows the follow style and label; any other value shows the unfollow style.
            if (entity.focus == 0) {
                followButton.setBackgroundResource(R.drawable.forum_focus_shape);
                followButton.setText(R.string.forum_btn_gz_label);
                followButton.setTextColor(mContext.getResources().getColor(R.color.red_dark));
            } else {
                followButton.setBackgroundResource(R.drawable.forum_focus_no_shape);
                followButton.setText(R.string.forum_btn_ugz_label);
                followButton.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
            }
            // FocusClickListener reads this tag to know which category to follow or unfollow.
            followButton.setTag(entity);
            tzNumber.setText(String.valueOf(entity.focus_count));
            browseNumber.setText(String.valueOf(entity.bbs_count));
        }
    }

    /**
     * 处理分类、公告与帖子列表
     *
     * @param bean
     */
    private void handleForumList(ForumCousBean bean) {
        // A null bean is treated as a failed load.
        if (bean != null) {
            List<AppForumCategoryEntity> type = bean.getType();
            if (type != null && type.size() > 0) {
                // A non-empty category list replaces the cached one, and the typeUpdateAction
                // string is posted so other subscribers can reload it.
                mAppcation.getHomeResult().setmForumCategory(type);
                EventBus.getDefault().post(AppConfig.ForumKeys.typeUpdateAction);
                for (int i = 0; i < type.size(); i++) {
                    // Only the entry with this fragment's typeId updates the title and header.
                    if (typeId == type.get(i).getId()) {
                        category = type.get(i);
                        setTitle(category.getTitle());
                        setCategoryHeader(type.get(i));
                        break;
                    }
                }
                needCategoryLoad = 0;
            }
            // The notice popup shows only on the first page, only when its id and content are
            // non-empty, and only if NoticeStore has not marked it read for this type.
            if (pageIndex == 0 && bean.getNotice() != null && !TextTimeUtils.isEmptyOrNull(bean.getNotice().getId())
                    && !TextTimeUtils.isEmptyOrNull(bean.getNotice().getContent())
                    && !NoticeStore.get(mContext).isRead("" + typeId, "" + bean.getNotice().getId())) {
                ForumNoticePopup.showNoticeEntity(mContext, binding.autoRefreshLayout, bean.getNotice(), typeId);
            }
            bindPostList(bean.getBbslist());
        } else {
            loadFailure(pageIndex);
            binding.autoRefreshLayout.showLoadFailed();
        }
    }

    /**
     * 更新 筛选 按钮
     *
     * @param isUp 是否点击了筛选按钮
     */
    private void updateScreenIcon(boolean isUp) {
        // isUp picks the selected or normal arrow icon for the filter tab.
        if (isUp) {
            //选中
            Drawable drawable = mContext.getDrawable(R.mipmap.forum_screen_select);
            // setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
            // first; without them the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            screenTab.setCompoundDrawables(null, null, drawable, null);

        } else {
            Drawable drawable = mContext.getDrawable(R.mipmap.forum_screen_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            screenTab.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 切换排序标签，4为筛选
     *
     * @param type
     */
    private void selectTab(int type) {
        // Tabs 1 to 3 set sortType and reload from page 0; tab 4 only switches the filter icon,
        // and the caller opens the menu.
        if (type == 1) {
            updateTabState(true, false, false, false);
            sortType = 1;
        } else if (type == 2) {
            updateTabState(false, true, false, false);
            sortType = 4;
        } else if (type == 3) {
            updateTabState(false, false, true, false);
            sortType = 2;
        } else if (type == 4) {
            updateScreenIcon(true);
        }
        if (type != 4) {
            // During the first load the progress dialog is skipped.
            if (!firstLoad) {
                showProgressDialog();
            }
            pullDown();
        }
    }

    /**
     * 禁言操作回调
     *
     * @param jsonMeg
     */
    private void applyForbidResult(String jsonMeg) {
        // Reads the banned count from msg, whose "msg" field holds a second JSON string:
        // {"msg":"{\"count\":2}"} gives 2.
        try {
            JSONObject object = new JSONObject(jsonMeg);
            String msg = object.getString("msg");
            object = new JSONObject(msg);
            int count = object.getInt("count");
            if (count > 0) {
                binding.bannedTv.setText("" + count);
                binding.rlayoutBanned.setVisibility(View.VISIBLE);
            } else {
                binding.rlayoutBanned.setVisibility(View.GONE);
            }
            // Every post by the same user as posts[selectedIndex] has forbid_flag_owner flipped
            // between 0 and 1.
            for (ForumBBsListBean bean : posts) {
                if (bean.userid.equals(posts.get(selectedIndex).userid)) {
                    if (bean.forbid_flag_owner == 1) {
                        bean.forbid_flag_owner = 0;
                    } else {
                        bean.forbid_flag_owner = 1;
                    }
                }
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } catch (JSONException e) {
            // A parse error is only printed, leaving the counter and the rows unchanged.
            e.printStackTrace();
        }
    }

    /**
     * 更新排序标签的选中状态
     */
    private void updateTabState(boolean newest, boolean red, boolean essence, boolean screen) {
        // Only the three sort tabs are toggled here; the filter tab shows its state through its
        // icon.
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

    private void pullDown() {
        // A refresh is a load of page 0, which bindPostList then treats as a replacement.
        pageIndex = 0;
        loadMore();
    }

    /**
     * 版主操作：推荐、加精、删除、禁言
     */
    private void setupPostActions() {
        // Moderator actions: each asks for confirmation first and records the row in selectedIndex
        // for the response handler.
        postAdapter.setAdminListener(new AdminActionListener() {
            @Override
            public void onRecommendClick(final int position, boolean checked) {
                // actionType 1 marks a recommend action; the dialog text and the flag sent depend
                // on the row's current recommend value.
                actionType = 1;
                selectedIndex = position;
                String s = posts.get(position).recommend == 0
                        ? "\u662f\u5426\u63a8\u8350\u8be5\u5e16\u5b50?"
                        : "\u662f\u5426\u53d6\u6d88\u8be5\u5bf9\u8be5\u8d34\u7684\u63a8\u8350?";
                DialogHelper.showDialog(mContext, 0, true, true, "\u63d0\u793a", s, "\u786e\u5b9a", "\u53d6\u6d88", -1, -1,
                        new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        // recommend 0 sends 1 to set it; any other value sends 0 to clear it.
                        if (posts.get(position).recommend == 0) {
                            requestThreadConfig(posts.get(position).id, actionType, 1);
                        } else {
                            requestThreadConfig(posts.get(position).id, actionType, 0);
                        }
                    }
                }, null);
            }

            @Override
            public void onEssenceClick(final int position, boolean checked) {
                // actionType 2 marks an essence action, decided by the row's isTop value.
                actionType = 2;
                selectedIndex = position;
                String s = posts.get(position).isTop == 0
                        ? "\u662f\u5426\u5bf9\u8be5\u5e16\u5b50\u8fdb\u884c\u52a0\u7cbe?"
                        : "\u662f\u5426\u53d6\u6d88\u8be5\u5e16\u5b50\u7684\u52a0\u7cbe?";
                DialogHelper.showDialog(mContext, 0, true, true, "\u63d0\u793a", s, "\u786e\u5b9a", "\u53d6\u6d88", -1, -1,
                        new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (posts.get(position).isTop == 0) {
                            requestThreadConfig(posts.get(position).id, actionType, 1);
                        } else {
                            requestThreadConfig(posts.get(position).id, actionType, 0);
                        }
                    }
                }, null);
            }

            @Override
            public void onDeleteClick(final int position, boolean checked) {
                // Delete sets no actionType; its response removes the row at selectedIndex.
                selectedIndex = position;
                DialogHelper.showDialog(mContext, 0, true, true, "\u63d0\u793a", "\u662f\u5426\u5220\u9664\u8be5\u5e16\u5b50!",
                        "\u786e\u5b9a", "\u53d6\u6d88", -1, -1, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        requestAdminDelete(posts.get(position).id);
                    }
                }, null);
            }

            @Override
            public void onForbidClick(final int position, boolean checked) {
                selectedIndex = position;
                // forbid_flag_owner 0 sends flag 1 to ban the author; otherwise 0 lifts the ban.
                String s = posts.get(position).forbid_flag_owner == 0
                        ? "\u662f\u5426\u5bf9\u8be5\u7528\u6237\u7981\u8a00"
                        : "\u662f\u5426\u53d6\u6d88\u8be5\u7528\u6237\u7981\u8a00";
                DialogHelper.showDialog(mContext, 0, true, true, "\u63d0\u793a", s, "\u786e\u5b9a", "\u53d6\u6d88", -1, -1,
                        new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        if (posts.get(position).forbid_flag_owner == 0) {
                            requestForbid(posts.get(position).userid, 1);
                        } else {
                            requestForbid(posts.get(position).userid, 0);
                        }
                    }
                }, null);
            }
        });
    }

    /**
     * 请求禁言
     *
     * @param userId
     * @param flag
     */
    private void requestForbid(String userId, int flag) {
        // No request is sent unless a stored user exists.
        if (loginUser == null) {
            loginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        }
        if (loginUser != null) {
            ForumRequestHelper.adminforbid(this, loginUser.id, userId, typeId, flag);
        }
    }

    /**
     * 管理员修改帖子：推荐、加精及其取消
     *
     * @param tieziID
     * @param typeID
     * @param concernflag
     */
    private void requestThreadConfig(int tieziID, int typeID, int concernflag) {
        // The typeID parameter receives actionType (1 or 2) from setupPostActions, and concernflag
        // is 1 to set or 0 to clear.
        if (loginUser == null) {
            loginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        }
        if (loginUser != null) {
            ForumRequestHelper.admincfgthread(this, loginUser.id, tieziID, typeID, concernflag);
        }

    }

    /**
     * The retry action of the load-failure view reloads from page 0.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        //刷新数据
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String code, int pMId, String msg, Object pResponsedata) {
        // Cleared for every response, before the destroyed check, so a pending flag reload is
        // dropped once any reply comes in.
        flagListDirty = false;
        if (destroyed) {
            return;
        }
        // Every branch starts with the progress dialog closed.
        cancelProgressDialog();
        switch (pMId) {
            // This branch expects a List of posts: with "500" and a List it binds the page, and
            // any other data counts as a failure.
            case 16386:
                binding.autoRefreshLayout.finishLoading();
                if (code.equals("500")) {
                    if (pResponsedata != null && pResponsedata instanceof List) {
                        loadSuccess();
                        firstLoad = false;
                        bindPostList((List<ForumBBsListBean>) pResponsedata);
                    } else {
                        loadFailure(pageIndex);
                        binding.autoRefreshLayout.showNoMoreData();
                    }
                } else if (code.equals("-1")) {
                    // "-1" gets the network error toast and the failed-load view.
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                    loadNoData(pageIndex);
                    binding.autoRefreshLayout.showLoadFailed();
                }

                break;
            // This branch expects a ForumCousBean, which handleForumList turns into categories,
            // notice and posts; on "500" firstLoad is cleared even if the data has another type.
            case 16673:
                binding.autoRefreshLayout.finishLoading();
                if (code.equals("500")) {
                    firstLoad = false;

                    if (pResponsedata != null && pResponsedata instanceof ForumCousBean) {
                        loadSuccess();
                        handleForumList((ForumCousBean) pResponsedata);
                    } else {
                        loadFailure(pageIndex);
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure(pageIndex);
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                    loadFailure(pageIndex);
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;

            case 16725:
                //关注状态发生变化
                cancelProgressDialog();
                if ("500".equals(code)) {
                    // On "500" follow state and count flip; unfollowing with count 0 gives -1,
                    // which the clamp below turns back into 0.
                    if (focusedCategory.focus == 0) {
                        AppToast.showShort(mContext, ToastMessages.focusSuccess());
                        focusedCategory.focus = 1;
                        focusedCategory.focus_count++;
                    } else {
                        AppToast.showShort(mContext, ToastMessages.unfocusSuccess());
                        focusedCategory.focus = 0;
                        focusedCategory.focus_count--;
                    }
                    if (focusedCategory.focus_count < 0) {
                        focusedCategory.focus_count = 0;
                    }
                    // The event reaches this fragment's own onFoucsEvent as well as other screens,
                    // keeping every copy of the category in step.
                    EventBus.getDefault().post(new FocusChangedEvent(focusedCategory.id, focusedCategory.focus, focusedCategory.focus_count));
                    setCategoryHeader(focusedCategory);
                } else if ("504".equalsIgnoreCase(code)) {
                    // "504" only forces the followed state; the count is left as it was.
                    focusedCategory.focus = 1;
                    EventBus.getDefault().post(new FocusChangedEvent(focusedCategory.id, focusedCategory.focus, focusedCategory.focus_count));
                    setCategoryHeader(focusedCategory);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;

            case 16659:
                //点赞或取消点赞
                if ("500".equals(code)) {
                    // On "500" a like adds 1 and puts the current user at the front of goodlist;
                    // an unlike takes 1 away and removes that user's first entry.
                    if (selectedPost.good_flag == 0) {
                        selectedPost.good_count++;
                        AppToast.showShort(mContext, ToastMessages.likeSuccess());
                        selectedPost.good_flag = 1;
                        if (selectedPost.goodlist == null) {
                            selectedPost.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean fansBean = new ForumRecentFansBean();
                        fansBean.id = currentUser.id;
                        fansBean.nickName = currentUser.nickname;
                        selectedPost.goodlist.add(0, fansBean);
                    } else {
                        selectedPost.good_count--;
                        AppToast.showShort(mContext, ToastMessages.unlikeSuccess());
                        selectedPost.good_flag = 0;
                        if (selectedPost.goodlist != null) {
                            for (ForumRecentFansBean fansBean : selectedPost.goodlist) {
                                if (fansBean.id.equals(currentUser.id)) {
                                    // Removing inside the for-each is followed at once by break,
                                    // so the iterator is not used again after the change.
                                    selectedPost.goodlist.remove(fansBean);
                                    break;
                                }
                            }
                        }
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("504".equals(code)) {
                    // "504" only marks the post as liked, with no change to the count or goodlist.
                    selectedPost.good_flag = 1;
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, ToastMessages.likeFailed(), msg);
                }

                break;
            case 16389:
                if ("500".equals(code)) {
                    // actionType was set by the dialog that sent this request: 1 flips recommend
                    // on the row at selectedIndex.
                    if (actionType == 1) {
                        if (posts.get(selectedIndex).recommend == 1) {
                            posts.get(selectedIndex).recommend = 0;
                        } else {
                            posts.get(selectedIndex).recommend = 1;//推荐
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    } else if (actionType == 2) {
                        // On success the essence flag flips from its current value. Only while
                        // sortType is 2 is the row removed from the list instead; in every other
                        // sort it stays and its isTop toggles.
                        if (posts.get(selectedIndex).isTop == 1 && sortType != 2) {
                            posts.get(selectedIndex).isTop = 0;
                        } else if (posts.get(selectedIndex).isTop == 0 && sortType != 2) {
                            posts.get(selectedIndex).isTop = 1;
                        } else {
                            posts.remove(selectedIndex);
                        }

                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }

                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {

                    AppHelper.showJsonMessageToast(mActivity, Messages.publishSetFailed(), msg);
                }
                break;
            // A successful delete removes the row chosen in onDeleteClick.
            case 16390:
                if ("500".equals(code)) {
                    posts.remove(selectedIndex);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishSetFailed(), msg);
                }
                break;
            case 16388:

                if ("500".equals(code)) {
                    // The response message text, not pResponsedata, carries the new banned count.
                    applyForbidResult(msg);
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishSetFailed(), msg);

                }
                break;
            case 16739://关注与点赞状态

                if ("500".equals(code)) {
                    ForumLoginZanListBean loginBean = (ForumLoginZanListBean) pResponsedata;

                    // Both the flags and the current category must be present; focus is copied and
                    // the follow button restyled without touching the counts.
                    if (loginBean != null && category != null) {
                        category.focus = loginBean.focus;
                        if (category.focus == 0) {
                            followButton.setBackgroundResource(R.drawable.forum_focus_shape);
                            followButton.setText(R.string.forum_btn_gz_label);
                            followButton.setTextColor(mContext.getResources().getColor(R.color.red_dark));
                        } else {
                            followButton.setBackgroundResource(R.drawable.forum_focus_no_shape);
                            followButton.setText(R.string.forum_btn_ugz_label);
                            followButton.setTextColor(mContext.getResources().getColor(R.color.gray_9d));
                        }

                        List<ForumIds> ids = loginBean.ids;
                        if (ids != null && ids.size() > 0) {
                            // Each post whose id is in the returned ids gets good_flag 1; the
                            // others are left as they were.
                            for (int i = 0; i < posts.size(); i++) {
                                for (int j = 0; j < loginBean.ids.size(); j++) {
                                    if (posts.get(i).id == loginBean.ids.get(j).id) {
                                        posts.get(i).good_flag = 1;
                                    }
                                }
                            }
                            binding.autoRefreshLayout.notifyAdapterDataChanged();
                        }

                    }

                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the base fragment places the root view returned here.
        binding = ForumPostBinding.inflate(inflater, null, false);
        return binding.getRootView();
    }

    @Override
    public void initData() {
        super.initData();
        // Set before initWidget, since setCategoryHeader uses it while the header is being built.
        imageLoader = ImageLoader.getInstance();
        if (loginUser == null) {
            loginUser = (LoginBean) BaseApplication.getInstance().getUserInfoStore(mContext).getObject("APP_USER_KEY");
        }
        themeTextColor = SkinTheme.getInstance().getDarkTextColor();
        themeColor = SkinTheme.getInstance().getThemeColorValue();
        // Without arguments, category stays null and typeId stays 0.
        if (getArguments() != null) {
            category = (AppForumCategoryEntity) getArguments().getSerializable("post_introduce");
            typeId = getArguments().getInt("type_id", 0);//贴吧发帖id
            fromSource = getArguments().getInt("from", 0);
        }

        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        destroyed = false;
        // Marks a fresh start: responses are handled again and the first load skips the extra
        // progress dialog.
        firstLoad = true;
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        if (category != null) {
            // A passed category wins over the "type_id" argument.
            typeId = category.id;
            if (!TextTimeUtils.isEmptyOrNull(category.getTitle())) {
                setTitle(category.getTitle());
            }
        }
        if (fromSource == 1) {
            getTitleBarView().findViewById(R.id.base_titlebar_left_main).setVisibility(View.GONE);
        } else if (fromSource == 2) {
            getTitleBarView().setVisibility(View.GONE);
        }
        // Runs before setupHeader so a cached category can fill the header straight away.
        loadCategoryCache();
        binding.releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        // The button's drawable is the animation resource just set, so it can be started and
        // stopped as an AnimationDrawable.
        loadingAnimation = (AnimationDrawable) binding.releasePostIv.getDrawable();
        setupHeader();
        setupPostList();
        // EventBus rejects a second registration of the same object, so it is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        registerActionReceiver();
        if (!dataLoaded) {
            // A fragment with fromSource 2 waits for setUserVisibleHint(true) unless it is already
            // visible; any other source loads now.
            if (userVisible || fromSource != 2) {
                if (binding != null && binding.autoRefreshLayout != null) {
                    dataLoaded = true;
                    loading();
                    // selectTab(1) marks the newest tab, sets sortType 1 and requests page 0.
                    selectTab(1);
                }

            }
        }
        // These four views use this fragment's onClick, which switches on the view id.
        binding.goToTopIv.setOnClickListener(this);
        binding.rlayoutBanned.setOnClickListener(this);
        binding.searchForumIv.setOnClickListener(this);
        binding.releasePostIv.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1010 brings back the updated banned count under "data"; 0 or less hides the
        // counter.
        if (resultCode == 1010) {
            //更新禁言人数
            int pNum = data.getIntExtra("data", 0);
            if (pNum > 0) {
                binding.bannedTv.setText("" + pNum);
                binding.rlayoutBanned.setVisibility(View.VISIBLE);
            } else {
                binding.rlayoutBanned.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each id opens its own screen or action; the banned list gets this category's typeId
        // under "banned_type".
        if (id == R.id.go_to_top) {
            scrollToTop();
        } else if (id == R.id.search_forum_iv) {
            ForumSearchPostActivity.launch(mContext, typeId);
        } else if (id == R.id.rlayout_banned) {
            Intent intent = new Intent(mContext, ForumBannedListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("banned_type", typeId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.release_post_iv) {
            checkLoginAndPublish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount event) {
        // An empty subtitle means the post itself is removed; otherwise only its comment count
        // drops.
        if (event == null) {
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(event.getSubtitle())) {
            applyCommentChange(event, true);
            return;
        }
        applyCommentChange(event, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first so that replies arriving after this point are ignored in dispatchNetResponse.
        destroyed = true;
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(actionReceiver);//取消广播
        postAdapter = null;
        loadingAnimation = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(FocusChangedEvent event) {
        // Only a change to the shown category is applied, and the header is redrawn from the new
        // values.
        if (category != null && category.id == event.typeId) {
            category.focus = event.focus;
            category.focus_count = event.focusCount;
            setCategoryHeader(category);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String loginEvent) {
        // Only the login state string is handled; a present user marks the flags for reload on the
        // next onResume.
        if (!TextTimeUtils.isEmptyOrNull(loginEvent) && loginEvent.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            currentUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (currentUser != null) {
                flagListDirty = true;
            } else {
                flagListDirty = false;
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null once onDestroy has run, hence the check.
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem event) {
        if (event == null) {
            return;
        }
        // The post is matched by id against event.getContent(); likes 0 adds one comment, any
        // other value takes one away.
        if (posts != null && posts.size() > 0) {
            for (int i = 0; i < posts.size(); i++) {
                if (("" + posts.get(i).id).equals(event.getContent())) {
                    if (event.getLikes() == 0) {
                        posts.get(i).comment_count += 1;
                    } else {
                        posts.get(i).comment_count -= 1;
                    }
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadingAnimation is non-null only after initWidget, so this block runs only once the
        // views exist.
        if (loadingAnimation != null) {
            LoginBean myLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (myLoginBean != null) {
                updateUploadState(myLoginBean.id);
            }
            // Flags are reloaded only after a login event has marked them dirty.
            if (flagListDirty) {
                loadFlags();
            }
            loadingAnimation.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry event) {
        if (event == null) {
            return;
        }
        // Matched by the event token as a post id; a non-zero expire time replaces click_count,
        // and the row's state is set to -1.
        if (posts != null && posts.size() > 0) {
            for (int i = 0; i < posts.size(); i++) {
                if (("" + posts.get(i).id).equals(event.getToken())) {
                    posts.get(i).click_count = event.getExpireTime() == 0L ? posts.get(i).click_count : event.getExpireTime();
                    posts.get(i).setState(-1);
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored so that initWidget can tell whether a fromSource 2 fragment is already visible.
        userVisible = isVisibleToUser;
        if (!dataLoaded) {
            if (isVisibleToUser) {
                // Loads here when the fragment becomes visible after its views were built; a
                // hidden fromSource 2 fragment that initWidget skipped loads now.
                if (binding != null && binding.autoRefreshLayout != null) {
                    dataLoaded = true;
                    loading();
                    selectTab(1);
                }
            }
        }
    }

    /**
     * 关注按钮点击
     */
    public class FocusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The tag was set by setCategoryHeader; the follow request is sent only after login,
            // with 1 when focus is 0 and 0 otherwise.
            focusedCategory = (AppForumCategoryEntity) view.getTag();
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userInfo) {
                    currentUser = userInfo;
                    showProgressDialog();
                    requestTopicFocus(currentUser.id, String.valueOf(focusedCategory.getId()), focusedCategory.focus == 0 ? 1 : 0);
                }
            });
        }
    }

    /**
     * 头部标签与简介点击
     */
    public class HeaderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The three sort tabs map to selectTab(1), (2) and (3); the filter tab switches its
            // icon and then opens the menu.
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
                // Opens the category introduction with typeId and the category's title.
                ForumTypeIntroduceActivity.launcher(mContext, String.valueOf(typeId), category.title);
            }
        }
    }

    /**
     * 筛选条件选择
     */
    public class ScreenItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Kept so the chosen row can be marked and the popup closed after a choice.
         */
        public ScreenTypeAdapter adapter;
        public PopupWindow popupWindow;

        public ScreenItemClickListener(ScreenTypeAdapter adapter, PopupWindow popupWindow) {
            this.adapter = adapter;
            this.popupWindow = popupWindow;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position becomes screenType and the list is requested again from page 0
            // through requestForumList.
            adapter.setSelectedIndex(position);
            screenType = position;
            pageIndex = 0;
            requestForumList();
            if (popupWindow != null) {
                // Dismissing also fires the popup's dismiss listener, which resets the filter
                // icon.
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 点击阴影关闭筛选菜单
     */
    public class PopupCloseListener implements View.OnClickListener {
        public PopupWindow popupWindow;

        public PopupCloseListener(PopupWindow popupWindow) {
            this.popupWindow = popupWindow;
        }

        @Override
        public void onClick(View view) {
            // Resets the icon, then closes the popup, whose dismiss listener resets it again.
            updateScreenIcon(false);
            popupWindow.dismiss();
        }
    }
}
