/*
 * Shows a pageable, filterable list of forum posts and keeps it in step with likes, comments and
 * deletions made on other screens. initWidget first builds the title bar, which fills the category
 * and tag lists from the application's cached home result and queues creation of the three filter
 * popups. It then builds the post list and requests page 0. Every list request goes through
 * loadData using the shared fields categoryId, tagId, timeType, pageIndex and the two pending
 * flags, and replies come back through dispatchNetResponse, which branches on errorType and then
 * on the method string. EventBus subscribers, registered in setRootView and unregistered in
 * onDestroy, patch matching posts in place and refresh the adapter.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.CommonPopItem;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.find.ForumCousBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.enums.ForumSportTimeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.CategoryAdapter;
import forum.adapter.ConditionAdapter;
import forum.adapter.ForumPostAdapter;
import forum.adapter.ScreenTypeAdapter;
import callback.LoginCallback;
import app.binding.ForumSportMainBinding;
import app.event.CommentItem;
import app.event.DataItem;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import util.ActivityNavigator;
import app.util.AnimationUtils2;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PopupWindowUtils;
import app.util.SkinTheme;
import app.forum.video.ForumUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumSportActivity extends BaseTitleBarActivity2 {

    /**
     * tagId, timeType and categoryId are the current filter values. loadData sends each one as a
     * string, and each filter popup updates one of them before calling restartLoading.
     */
    public int tagId = 0;
    public int tagIndex = 0;
    public int timeType = 0;
    public int categoryId = 0;
    /**
     * pageIndex is the page loadData asks for next. It goes back to 0 on refresh or a filter
     * change and advances only when handlePostListResponse receives a full page.
     */
    public int pageIndex = 0;

    /**
     * scrollY sums vertical scroll deltas since the last resetScroll. With scrollThreshold left at
     * 0, any net downward scroll shows the back-to-top button.
     */
    public int scrollY = 0;
    public int scrollThreshold = 0;
    public int categoryIndex = 0;
    public int selectedPosition = -1;

    /**
     * Each popup is created once, by the runnable queued in initTitleBar, so these stay null until
     * it runs; onClick checks for null before showing one.
     */
    public PopupWindow tagPopup;
    public PopupWindow timePopup;
    public PopupWindow categoryPopup;

    /**
     * loginUser supplies the id for like requests and the fan entry added after a like. loggedIn
     * is set by onLoginEvent and makes onResume call loadFlaggedPosts.
     */
    public LoginBean loginUser;
    public boolean loggedIn;

    /**
     * posts is the list handed to postAdapter and to ForumUtils. Handlers change it in place and
     * then call notifyAdapterDataChanged.
     */
    public List<ForumBBsListBean> posts;
    public ForumPostAdapter postAdapter;

    /**
     * tagList and categoryList hold the popup choices. The populate methods add an id-0 "全部" entry
     * at the front when none is present.
     */
    public List<CommonPopItem> tagList;
    public List<AppForumCategoryEntity> categoryList;
    public CategoryAdapter categoryAdapter;

    public ForumSportMainBinding binding;

    @Override
    public void setRootView() {
        binding = ForumSportMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }

    /**
     * Looks up the post named by the event title. When isDeleteComment1 is true, the post is
     * removed from the list; otherwise only its comment count changes.
     */
    private void updatePostAfterDelete(TitledCount event, boolean isDeleteComment1) {
        if (posts == null || posts.size() <= 0) {
            return;
        }
        int index = getIndex(event);
        // getIndex returns 0 when nothing matches, so this id check stops events for posts that
        // are not in the list from touching the first post.
        String id = "" + posts.get(index).id;
        if (!id.equals(event.getTitle())) {
            return;
        }
        if (isDeleteComment1) {
            posts.remove(index);
        } else {
            // The count drops by one when getCount() is 0, and otherwise by getCount() plus one.
            // For example, 10 comments with a count of 3 become 10 - 3 - 1 = 6.
            posts.get(index).comment_count =
                    event.getCount() == 0
                            ? posts.get(index).comment_count - 1
                            : posts.get(index).comment_count - event.getCount() - 1;
        }
        binding.autoRefresh.notifyAdapterDataChanged();
    }

    /**
     * Scans linearly for the first post whose id, as a string, equals the event title. It falls
     * back to 0 when none matches, so callers must recheck the id.
     */
    private int getIndex(TitledCount event) {
        int index = 0;
        for (int i = 0; i < posts.size(); i++) {
            String id = "" + posts.get(i).id;
            if (id.equals(event.getTitle())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * currentPost remembers which post a like toggle was sent for, so the 16659 branch of
     * dispatchNetResponse can update that post's count, flag and like list.
     */
    public ForumBBsListBean currentPost;

    /**
     * isZan is 1 to like and 0 to cancel, as chosen in onZanClick. The outcome arrives later
     * through dispatchNetResponse.
     */
    private void requestGoodPost(String userId, int bbsId, int isZan) {
        ForumRequestHelper.bbsForumGood(this, bbsId, userId, isZan);
    }

    /**
     * These flags are set to 1 when the cached home result is missing or has no categories or
     * tags, and reset to 0 when the cache supplies entries. loadData sends both flags with every
     * list request.
     */
    public int categoryPending;
    public int tagPending;

    /**
     * Does nothing until a user has logged in. The current posts list is passed along with the
     * request.
     */
    private void loadFlaggedPosts() {
        if (loginUser != null) {
            ForumRequestHelper.getForumBBSListFlagMethod(this, loginUser.id, "0", posts);
        }
    }

    private void initPostList() {
        // BOTH enables pull-to-refresh and load-more, which are wired below to reloadFirstPage and
        // loadData.
        binding.autoRefresh.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefresh.setItemSpacing(5);
        posts = new ArrayList();
        // Fits three cells per row after 30 dp of horizontal margin. If 30 dp is 90 px on a 1080
        // px-wide screen, each cell is (1080 - 90) / 3 = 330 px.
        int cellWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(this, 30.0F)) / 3;
        postAdapter = new ForumPostAdapter(mActivity, posts, cellWidth, false);
        // categoryList must already exist here. That holds because initWidget calls initTitleBar
        // before initPostList.
        postAdapter.setTypeList(categoryList);
        binding.autoRefresh.setAdapter(postAdapter);
        binding.autoRefresh.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A video is picked for playback only once scrolling stops, while pausing
                // offscreen videos runs on every scroll step below.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtils.playCenteredVideo(
                            mContext,
                            recyclerView,
                            binding.autoRefresh,
                            posts
                    );
                }
            }

            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                scrollY += dy;
                if (scrollY > scrollThreshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }

                ForumUtils.pauseOffscreenVideos(
                        mContext,
                        v,
                        binding.autoRefresh,
                        posts
                );
            }
        });
        binding.autoRefresh.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0, while load-more below reuses pageIndex, which
                // handlePostListResponse advanced after the last full page.
                reloadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        postAdapter.setUserListener(new OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                ForumMyHomePageActivity.launchActivity(mContext, posts.get(position).userid);
            }
        });

        postAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                ActivityNavigator.openForumDetail(
                        ForumSportActivity.this,
                        "" + posts.get(position).id,
                        posts.get(position).type_id
                );
            }
        });

        postAdapter.setShowSource(true);

        postAdapter.setActionListener(new ForumPostAdapter.OnPostActionListener() {
            @Override
            public void onZanClick(ForumBBsListBean bean) {
                // Liking needs a logged-in user. The callback stores the user and the post and
                // opens a progress dialog that the reply branch closes. It then sends the opposite
                // of the current good_flag: 1 becomes 0, and any other value becomes 1.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        currentPost = bean;
                        showProgressDialog();
                        int isZan = bean.good_flag == 1 ? 0 : 1;
                        requestGoodPost(loginUser.id, bean.id, isZan);
                    }
                });
            }

            @Override
            public void onZanUsersClick(ForumBBsListBean bean) {
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(bean.id));
            }
        });
    }

    private void initTitleBar() {
        setTitle("活动");
        setRightIcon(SkinTheme.getInstance().getThemeIcon9());
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing is blocked when the first loaded post has forbid_flag 1. With no
                // posts loaded, the publish screen opens.
                if (posts != null && posts.size() > 0 && posts.get(0).forbid_flag == 1) {
                    AppToast.showShort(mContext, Messages.forbiddenHint());
                } else {
                    ActivityNavigator.startActivityClearTop(ForumSportActivity.this, ForumPublishHDActivity.class);
                }
            }
        });
        // Both lists are created here, before the cache loaders fill them and before initPostList
        // hands categoryList to the adapter.
        categoryList = new ArrayList();
        loadCategoriesFromCache();
        tagList = new ArrayList();
        loadTagsFromCache();
        // The local timeType shadows the field, which keeps its initial 0. Code 0's label is shown
        // as "时间(全部)" when that label is "全部".
        ForumSportTimeType timeType = ForumSportTimeType.ofCode(0);
        String time = timeType.getLabel();
        if (time.equals("全部")) {
            binding.timeTv.setText("时间(全部)");
        } else {
            binding.timeTv.setText(time);
        }

        // Popup creation is posted to the decor view, so it runs after initWidget has returned and
        // after restartLoading has sent the first request. showTagPopup receives tagIndex as
        // populateTags left it.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                showCategoryPopup();
                showTimePopup();
                showTagPopup(tagIndex);
            }
        });
    }

    /**
     * Unlike restartLoading, this leaves the loading view as it is. Pull-to-refresh and the
     * failure view use it.
     */
    private void reloadFirstPage() {
        pageIndex = 0;
        loadData();
    }

    private void loadData() {
        // Sends the category, page, tag and time filters together with fixed values and the two
        // pending flags. The reply is handled in dispatchNetResponse.
        ForumRequestHelper.getBbsData(
                this,
                categoryId + "",
                pageIndex,
                tagId + "",
                timeType + "",
                1,
                "",
                3,
                "",
                categoryPending,
                tagPending
        );
    }

    /**
     * Builds the tag popup: a full-screen window whose upper list pane is half the screen tall and
     * slides in from the top. The rest of the window is a shade that dismisses the popup when
     * tapped. index preselects the row for the current tagId.
     */
    public final void showTagPopup(int index) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        tagPopup = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        tagPopup.setFocusable(true);
        tagPopup.setOutsideTouchable(true);
        tagPopup.update();
        // On older platform versions, PopupWindow handles outside touches only when it has a
        // background drawable. A fully transparent one leaves the look unchanged.
        ColorDrawable dw = new ColorDrawable(0x00);
        tagPopup.setBackgroundDrawable(dw);
        tagPopup.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout ll = contentView.findViewById(R.id.item_list_parent);
        LinearLayout shade = contentView.findViewById(R.id.shadeow_ll);
        ListView lv = contentView.findViewById(R.id.item_list);

        ConditionAdapter mAdapter = new ConditionAdapter(tagList);
        mAdapter.setSelected(index);
        lv.setAdapter(mAdapter);
        Animation animation = AnimationUtils2.createSlideInFromTop(500L);
        ll.startAnimation(animation);
        lv.setOnItemClickListener(new TagItemListener(mAdapter));
        shade.setOnClickListener(new DismissClickListener(tagPopup));
        // Multiplying before dividing keeps integer precision. A 1920 px screen gives 1920 * 5 /
        // 10 = 960 px.
        LinearLayout.LayoutParams lpnl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                NavigationBarUtils.getScreenHeight(this) * 5 / 10
        );
        ll.setLayoutParams(lpnl);
    }

    /**
     * The base class handles the reply first. errorType then picks the request kind, and within
     * each kind the method string picks the outcome; "-1" shows the network-error toast in each of
     * the three branches.
     */
    @Override
    public void dispatchNetResponse(String method, int errorType, String errorMsg, Object t) {
        super.dispatchNetResponse(method, errorType, errorMsg, t);

        switch (errorType) {
            case 16739:
                // Clearing loggedIn, whatever the outcome, means onResume stops calling
                // loadFlaggedPosts until the next login broadcast sets it again.
                loggedIn = false;
                if ("500".equals(method)) {
                    ForumLoginZanListBean bbsListBean = (ForumLoginZanListBean) t;
                    if (bbsListBean != null && bbsListBean.ids != null && bbsListBean.ids.size() > 0) {
                        // Marks every listed post whose id appears among the returned ids as
                        // liked. The nested scan costs posts times ids comparisons, and no post is
                        // unmarked here.
                        for (int i = 0; i < posts.size(); i++) {
                            for (int j = 0; j < bbsListBean.ids.size(); j++) {
                                if (posts.get(i).id == bbsListBean.ids.get(j).id) {
                                    posts.get(i).good_flag = 1;
                                }
                            }
                        }
                        binding.autoRefresh.notifyAdapterDataChanged();
                    }
                } else {
                    if ("-1".equals(method)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMsg);
                    }
                }
                return;
            case 16659:
                // The progress dialog opened in onZanClick is closed before any outcome is
                // handled.
                cancelProgressDialog();
                if ("500".equals(method)) {
                    // 操作成功
                    if (currentPost.good_flag == 0) {
                        currentPost.good_count++;
                        AppToast.showShort(mContext, ToastMessages.likeSuccess());
                        currentPost.good_flag = 1;
                        if (currentPost.goodlist == null) {
                            currentPost.goodlist = new ArrayList<>();
                        }
                        ForumRecentFansBean fan = new ForumRecentFansBean();
                        fan.id = loginUser.id;
                        fan.nickName = loginUser.nickname;
                        currentPost.goodlist.add(0, fan);
                    } else {
                        currentPost.good_count--;
                        AppToast.showShort(mContext, ToastMessages.cancelLikeSuccess());
                        currentPost.good_flag = 0;
                        if (currentPost.goodlist != null) {
                            for (ForumRecentFansBean item : currentPost.goodlist) {
                                if (item.id.equals(loginUser.id)) {
                                    currentPost.goodlist.remove(item);
                                    // Breaking right after remove leaves the for-each loop before
                                    // its iterator runs again, which avoids a
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                        }
                    }

                    binding.autoRefresh.notifyAdapterDataChanged();
                } else if ("504".equalsIgnoreCase(method)) {
                    // "504" marks the post as liked without changing its count or fan list.
                    currentPost.good_flag = 1;
                    binding.autoRefresh.notifyAdapterDataChanged();
                } else {
                    if ("-1".equals(method)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), errorMsg);
                    }
                }
                return;
            case 16673:
                // Loading indicators are stopped before any outcome, so each path below only has
                // to show its end state.
                binding.autoRefresh.finishLoading();
                binding.loadDataView.hideAll();
                if (method.equals("500")) {
                    // 获取成功
                    if (t != null && t instanceof ForumCousBean) {
                        ForumCousBean tt = (ForumCousBean) t;
                        handlePostListResponse(tt);
                    } else {
                        // A reply of the wrong type shows the failure view on page 0 and ends
                        // load-more.
                        loadFailure();
                        binding.autoRefresh.showNoMoreData();
                    }
                } else if (method.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                    binding.autoRefresh.showLoadFailed();
                } else {
                    // For any other method value, page 0 shows the empty view and later pages show
                    // a load-more failure.
                    if (pageIndex == 0) {
                        binding.loadDataView.showNoData();
                    } else {
                        binding.autoRefresh.showLoadFailed();
                    }
                }
                return;
        }
    }

    /**
     * Used for the first load and for filter changes. Unlike reloadFirstPage, it shows the loading
     * view first.
     */
    public final void restartLoading() {
        binding.loadDataView.showLoading();
        pageIndex = 0;
        loadData();
    }

    /**
     * Without a cached home result, only the pending flag is raised. categoryList stays as it is
     * until a page 0 reply that carries types reaches saveCategoriesAndLoad.
     */
    public final void loadCategoriesFromCache() {
        HomeResultBean resultBean = mAppcation.getHomeResult();

        if (resultBean == null) {
            categoryPending = 1;
            return;
        }

        populateCategories();
    }

    /**
     * Tags follow the same rule: with no home result, tagPending is raised and tagList waits for a
     * page 0 reply that carries tags.
     */
    public final void loadTagsFromCache() {
        HomeResultBean resultBean = mAppcation.getHomeResult();
        if (resultBean == null) {
            tagPending = 1;
        } else {
            populateTags();
        }
    }

    /**
     * When getHomeResult() is null, the list goes straight into categoryList; otherwise it is
     * written into the home result before the categories are repopulated.
     */
    public final void saveCategoriesAndLoad(List list) {
        HomeResultBean resultBean = mAppcation.getHomeResult();
        if (resultBean == null) {
            categoryList.clear();
            categoryList.addAll(list);
        } else {
            resultBean.setmForumCategory(list);
        }
        populateCategories();
    }

    /**
     * Mirrors saveCategoriesAndLoad for tags. Without a home result, rsList is copied into tagList
     * directly; otherwise it is stored with setAccTag and read back by populateTags.
     */
    public final void saveTagsAndLoad(List rsList) {
        HomeResultBean resultBean = mAppcation.getHomeResult();
        if (resultBean == null) {
            tagList.clear();
            tagList.addAll(rsList);
        } else {
            resultBean.setAccTag(rsList);
        }
        populateTags();
    }

    @Override
    public void initData() {
        super.initData();
        // The tag filter can be preset through the "KEY_TAGID" extra. The default 0 matches the
        // "全部" entry that populateTags adds.
        tagId = getIntent().getIntExtra("KEY_TAGID", 0);
    }

    @Override
    public void initWidget() {
        // The order matters: initTitleBar creates categoryList, and initPostList then creates
        // posts and hands both to the adapter before restartLoading requests data.
        super.initWidget();
        initTitleBar();
        initPostList();
        restartLoading();
        // Tapping the failure view reloads page 0.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                reloadFirstPage();
            }
        });

        // All four views are routed to onClick below.
        binding.typeTv.setOnClickListener(this);
        binding.labelTv.setOnClickListener(this);
        binding.timeTv.setOnClickListener(this);
        binding.meanUp.setOnClickListener(this);
    }

    /**
     * Jumps to the first row and resets scrollY, so the back-to-top button stays hidden until the
     * user scrolls again.
     */
    public final void resetScroll() {
        binding.autoRefresh.scrollToPositionAt(0);
        scrollY = 0;
        binding.meanUp.setVisibility(View.GONE);
    }

    @Override
    public void loadFailure() {
        if (pageIndex == 0) {
            binding.loadDataView.showFailure();
        }
    }

    /**
     * Refills tagList from the cache when it has tags; otherwise the current contents are kept and
     * tagPending is raised. It then makes sure an id-0 "全部" entry exists and locates tagId.
     */
    public final void populateTags() {
        HomeResultBean resultBean = mAppcation.getHomeResult();

        List<CommonPopItem> tagsList = resultBean == null ? null : resultBean.getAccTag();
        if (tagsList != null && resultBean.getAccTag().size() > 0) {
            // The tags replace the contents of tagList.
            tagList.clear();
            tagList.addAll(resultBean.getAccTag());
            tagPending = 0;
        } else {
            // cache empty
            tagPending = 1;
        }

        if (tagList == null) {
            return;
        }
        // 全部 tag
        boolean allExist = false;
        for (CommonPopItem item : tagList) {
            if (item.getId() == 0) {
                allExist = true;
                break;
            }
        }
        if (!allExist) {
            CommonPopItem all = new CommonPopItem();
            all.setTitle("全部");
            all.setId(0);
            tagList.add(0, all);
        }

        // 初始化标签选中状态
        int index = 0;
        CommonPopItem tagBean = null;
        for (CommonPopItem item : tagList) {
            if (tagId == item.getId()) {
                tagId = item.getId();
                tagBean = item;
                break;
            }
            index++;
        }
        tagIndex = index;

        if (tagBean != null) {
            if (tagBean.getId() == 0) {
                binding.labelTv.setText("标签(全部)");
            } else {
                binding.labelTv.setText(tagBean.getTitle());
            }
        }
    }

    /**
     * A page 0 reply also refreshes the categories and tags when it carries them, then replaces
     * the posts. Later pages append to the list.
     */
    public final void handlePostListResponse(ForumCousBean bean) {
        if (bean != null) {
            if (pageIndex == 0) {
                if (bean.getType() != null && bean.getType().size() > 0) {
                    saveCategoriesAndLoad(bean.getType());
                }
                if (bean.getTag() != null && bean.getTag().size() > 0) {
                    saveTagsAndLoad(bean.getTag());
                }
            }
            List<ForumBBsListBean> bbslist = bean.getBbslist();
            if (pageIndex == 0) {
                posts.clear();
            }
            // 满一页时还有下一页
            if (bbslist != null && bbslist.size() >= 10) {
                // A page of 10 moves pageIndex from 0 to 1 and enables load-more. A page of 7
                // leaves pageIndex unchanged and shows the no-more-data footer.
                pageIndex++;
                binding.autoRefresh.showLoadMore();
            } else {
                binding.autoRefresh.showNoMoreData();
            }
            if (bbslist != null && bbslist.size() > 0) {
                posts.addAll(bbslist);
            } else if (pageIndex == 0) {
                binding.loadDataView.showNoData();
            }
            binding.autoRefresh.notifyAdapterDataChanged();
        } else if (pageIndex == 0) {
            binding.loadDataView.showNoData();
        } else {
            binding.autoRefresh.showNoMoreData();
        }
    }

    /**
     * Replaces categoryList with the cached categories and makes sure an id-0 "全部" entry exists.
     * It ends with categoryIndex and the type label taken from the entry whose id equals
     * categoryId, or from the id-0 entry when none matches.
     */
    public final void populateCategories() {
        HomeResultBean resultBean = mAppcation.getHomeResult();

        // A null or empty cache leaves categoryList as it was, such as the list
        // saveCategoriesAndLoad filled directly.
        boolean cacheHit = resultBean != null
                && mAppcation.getHomeResult().getmForumCategory() != null
                && mAppcation.getHomeResult().getmForumCategory().size() > 0;

        if (cacheHit) {
            categoryList.clear();
            categoryList.addAll(mAppcation.getHomeResult().getmForumCategory());
            categoryPending = 0;
        } else {
            categoryPending = 1; // cache empty
        }

        if (categoryList == null) {
            return;
        }
        AppForumCategoryEntity category = null;
        boolean allExist = false;
        for (AppForumCategoryEntity item : categoryList) {
            if (item.id == 0) {
                categoryIndex = categoryList.indexOf(item);
                allExist = true;
                category = item;
                break;
            }
        }

        if (!allExist) {
            category = new AppForumCategoryEntity();
            category.id = 0;
            category.title = "全部";
            categoryList.add(0, category);
            categoryIndex = 0;
        }

        for (AppForumCategoryEntity item : categoryList) {
            if (item.id == categoryId) {
                categoryIndex = categoryList.indexOf(item);
                category = item;
                break;
            }
        }

        if (category != null) {
            // categoryId is rewritten to the chosen entry's id, so a categoryId that matches no
            // entry falls back to 0.
            categoryId = category.id;
            binding.typeTv.setText(category.title);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }


    /**
     * Built the same way as showTagPopup, but the adapter is kept in categoryAdapter. Its item
     * listener also closes the popup reference it was given.
     */
    public final void showCategoryPopup() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        categoryPopup = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        categoryPopup.setFocusable(true);
        categoryPopup.setOutsideTouchable(true);
        categoryPopup.update();
        ColorDrawable dw = new ColorDrawable(0x00);
        categoryPopup.setBackgroundDrawable(dw);
        categoryPopup.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout ll = contentView.findViewById(R.id.item_list_parent);
        LinearLayout shade = contentView.findViewById(R.id.shadeow_ll);
        ListView lv = contentView.findViewById(R.id.item_list);

        categoryAdapter = new CategoryAdapter(categoryList);
        // categoryIndex was set by populateCategories before this queued runnable ran.
        categoryAdapter.setSelected(categoryIndex);
        lv.setAdapter(categoryAdapter);
        Animation animation = AnimationUtils2.createSlideInFromTop(500L);
        ll.startAnimation(animation);
        lv.setOnItemClickListener(new CategoryItemListener(categoryAdapter, categoryPopup));
        shade.setOnClickListener(new DismissClickListener(categoryPopup));
        LinearLayout.LayoutParams lpnl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                NavigationBarUtils.getScreenHeight(this) * 5 / 10);
        ll.setLayoutParams(lpnl);
    }

    //选择类型后重新加载列表并关闭弹出框
    public class CategoryItemListener implements AdapterView.OnItemClickListener {

        public CategoryAdapter adapter;
        public PopupWindow popup;

        public CategoryItemListener(CategoryAdapter adapter, PopupWindow popup) {
            this.adapter = adapter;
            this.popup = popup;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position i indexes categoryList directly, the same list the adapter was built on.
            // The new filter triggers a reload from page 0 before the popup closes.
            adapter.setSelected(i);
            categoryId = categoryList.get(i).id;
            binding.typeTv.setText(categoryList.get(i).title);
            restartLoading();
            if (popup != null) {
                popup.dismiss();
            }
        }
    }

    /**
     * Unlike the other two popups, no height is applied to the list pane, and selection starts at
     * row 0 instead of following timeType.
     */
    public final void showTimePopup() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.csl_find_commodity_condition_list, null);
        timePopup = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        timePopup.setFocusable(true);
        timePopup.setOutsideTouchable(true);
        timePopup.update();
        ColorDrawable dw = new ColorDrawable(0x00);
        timePopup.setBackgroundDrawable(dw);
        timePopup.setAnimationStyle(R.style.multPopShowTheme);

        LinearLayout ll = contentView.findViewById(R.id.item_list_parent);
        LinearLayout shade = contentView.findViewById(R.id.shadeow_ll);
        ListView lv = contentView.findViewById(R.id.item_list);

        ScreenTypeAdapter mAdapter = new ScreenTypeAdapter(ForumSportTimeType.getLabels(), 0);
        lv.setAdapter(mAdapter);
        Animation animation = AnimationUtils2.createSlideInFromTop(500L);
        ll.startAnimation(animation);
        lv.setOnItemClickListener(new TimeItemListener(mAdapter, timePopup));
        shade.setOnClickListener(new DismissClickListener(timePopup));
    }

    // listview 点击监听器
    public class TimeItemListener implements AdapterView.OnItemClickListener {
        public ScreenTypeAdapter adapter;
        public PopupWindow popup;

        public TimeItemListener(ScreenTypeAdapter adapter, PopupWindow popup) {
            this.adapter = adapter;
            this.popup = popup;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                                long arg3) {
            adapter.setSelectedIndex(arg2);
            //ListView 中的位置与时间类型一一对应，按位置取对应的值
            timeType = ForumSportTimeType.ofCode(arg2).getCode();
            String timeString = ForumSportTimeType.ofCode(arg2).getLabel();
            if (timeString.equals("全部")) {
                binding.timeTv.setText("时间(全部)");
            } else {
                binding.timeTv.setText(timeString);
            }
            //切换筛选时间后，应该重新从第一页开始刷新数据
            restartLoading();
            if (popup != null) {
                popup.dismiss();
            }

        }

    }

    /**
     * Closes the tagPopup field rather than a popup passed in. showTagPopup assigns that field
     * before creating this listener.
     */
    public class TagItemListener implements AdapterView.OnItemClickListener {
        public ConditionAdapter adapter;

        public TagItemListener(ConditionAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int arg2,
                                long arg3) {
            adapter.setSelected(arg2);
            if (tagList.get(arg2).getId() == 0) {
                binding.labelTv.setText("标签(全部)");
            } else {
                binding.labelTv.setText(tagList.get(arg2).getTitle());
            }
            tagId = tagList.get(arg2).getId();
            restartLoading();
            tagPopup.dismiss();
        }
    }

    /**
     * Shared by all three popups. A tap on the shade area dismisses the popup it was built for.
     */
    public class DismissClickListener implements View.OnClickListener {
        public PopupWindow popup;

        public DismissClickListener(PopupWindow popup) {
            this.popup = popup;
        }

        @Override
        public void onClick(View arg0) {
            popup.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.forum_sprot_type_tv) {
            if (categoryPopup != null) {
                PopupWindowUtils.showAsDropDownHack(categoryPopup, binding.typeViewLine, 0, 0);
            }
        } else if (viewId == R.id.forum_sport_lable_tv) {
            if (tagPopup != null) {
                PopupWindowUtils.showAsDropDownHack(tagPopup, binding.typeViewLine, 0, 0);
            }
        } else if (viewId == R.id.forum_sport_time_tv) {
            if (timePopup != null) {
                PopupWindowUtils.showAsDropDownHack(timePopup, binding.typeViewLine, 0, 0);
            }
        } else if (viewId == R.id.mean_up) {
            resetScroll();
        }

    }

    /**
     * Reacts only to the "csl.loginchangstate.broadcast" string. It reloads the user stored under
     * "APP_USER_KEY", and loggedIn becomes true only when a user is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String msg) {
        if (TextTimeUtils.isEmptyOrNull(msg)) {
            return;
        }
        if (msg.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (loginUser != null) {
                loggedIn = true;
            } else {
                loggedIn = false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(DataItem event) {
        if (event == null || !(event.getData() instanceof ForumDetailEntity)) {
            return;
        }
        ForumDetailEntity entity = (ForumDetailEntity) event.getData();
        if (posts == null || posts.size() <= 0) {
            return;
        }
        for (int i = 0; i < posts.size(); i++) {
            ForumBBsListBean post = posts.get(i);
            if (post.id == entity.getId() && post.type_id == entity.getType_id()) {
                post.goodlist = entity.getGoodlist();
                post.good_flag = entity.getGood_flag();
                post.good_count = entity.getGood_count();
                binding.autoRefresh.notifyAdapterDataChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem event) {
        if (event == null) {
            return;
        }
        if (posts == null || posts.size() <= 0) {
            return;
        }
        for (int i = 0; i < posts.size(); i++) {
            String id = "" + posts.get(i).id;
            String bbsId = event.getContent();
            if (id.equals(bbsId)) {
                if (event.getLikes() == 0) {
                    posts.get(i).comment_count += 1;
                } else {
                    posts.get(i).comment_count -= 1;
                }
                binding.autoRefresh.notifyAdapterDataChanged();
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry event) {
        if (event == null) {
            return;
        }
        if (posts == null || posts.size() <= 0) {
            return;
        }

        for (int i = 0; i < posts.size(); i++) {
            String id = "" + posts.get(i).id;
            String bbsId = event.getToken();
            if (id.equals(bbsId)) {
                //设置状态用
                posts.get(i).click_count = event.getExpireTime() == 0L
                        ? posts.get(i).click_count : event.getExpireTime();
                posts.get(i).setState(-1);
                binding.autoRefresh.notifyAdapterDataChanged();
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount event) {
        if (event == null) {
            return;
        }
        boolean isDeleteComment = TextTimeUtils.isEmptyOrNull(event.getSubtitle());
        if (isDeleteComment) {
            updatePostAfterDelete(event, true);
        } else {
            updatePostAfterDelete(event, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loggedIn) {
            loadFlaggedPosts();
        }
    }

}
