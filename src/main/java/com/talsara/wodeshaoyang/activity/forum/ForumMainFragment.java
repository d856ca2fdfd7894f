/*
 * Drives the forum's main list screen: a category title strip, a list header holding ad banners,
 * quick-image slots, feature entries and pinned posts, and a paged post list inside a
 * pull-to-refresh layout. The all-category view (typeId "0") loads through the index request,
 * whose reply fills categories, ads, pinned posts and the first page; any other category loads
 * through the post-list request. Both replies arrive in dispatchNetResponse, which passes them to
 * handleIndexResult or setLoadData, and those share the page counter that decides whether the list
 * is cleared and whether more pages remain. EventBus events from other screens patch posts already
 * in postList in place, and a like goes through LoginActivity.loginWithListener, a like request
 * and a reply that updates the remembered likedPost.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ForumDetailActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingCommentActivity;
import app.banner.AutoScrollBanner;
import app.callback.ForumCategoryCallback;
import app.callback.LoginCallback;
import app.config.AppConfig;
import app.event.CommentItem;
import app.event.DataItem;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.forum.ui.ForumIndexFragment2;
import app.forum.video.ForumUtils;
import app.home.ad.AdFragment;
import app.image2.ImageLoader;
import listener.OnAvatarClickListener;
import listener.OnPositionClickListener;
import listener.OnItemClickListener2;
import app.popup.ForumNoticePopup;
import app.router.LinkRouter;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinPreferences;
import app.util.UploadPaths;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsAdBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsIndexBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopBBsEntity;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import forum.adapter.ForumPostAdapter;
import forum.adapter.TopTitleAdapter;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.percent.PercentFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumMainFragment extends BaseFragment {

    /**
     * Category entries shown in the title strip, filled by addCategories or fillCategories and
     * shared with topTitleAdapter, so positions passed to selectCategory index straight into it.
     */
    public List categoryList = new ArrayList<>();

    public AutoRefreshLayout refreshLayout;
    public LoadDataView loadDataView;

    public LoginBean loginUser;
    /**
     * Post whose like button was tapped, kept until the like reply so dispatchNetResponse knows
     * which post to update.
     */
    public ForumBBsListBean likedPost;

    public TopTitleAdapter topTitleAdapter;
    public boolean isAllCategory = true;//区分全部类和其他类型

    /**
     * "0", empty or null means the all-category view; pullDown reads it as a whole number to
     * choose between the index and post-list requests.
     */
    public String typeId;//贴子列表参数id
    /**
     * Next page to request; 0 means the next reply replaces the list instead of appending, and it
     * only advances when a reply holds at least 10 posts.
     */
    public int page = 0;
    /**
     * Read from the "from" argument; a value of 2 holds back the first load until
     * setUserVisibleHint reports the fragment visible.
     */
    public int fromType = 0;

    /**
     * Rows shown by postAdapter, which is built on this same list; in this class it is only
     * assigned in setupPostList, so it is cleared and filled in place.
     */
    public List postList;
    public ForumPostAdapter postAdapter;

    public RelativeLayout topTitleLayout;
    public View pictureModuleView;// 列表头部：广告、快捷图片、置顶帖

    // 一元购
    public RelativeLayout oneShopLayout;
    // 城市运动
    public RelativeLayout cityLayout;
    // 投票
    public RelativeLayout voteLayout;

    public ForumCategoryCallback categoryCallback;
    /**
     * Set by selectCategory, or by addCategories on its first fill; handleIndexResult shows the
     * header sections only while its id is 0.
     */
    public AppForumCategoryEntity selectedCategory;


    public LinearLayout stickLayout;
    /**
     * Pinned posts from the last index reply, turned into rows of stickLayout by renderTopList.
     */
    public List topList;

    public View rootView;
    public Context context;
    /**
     * Sent with the index request: 0 when the home result already holds forum categories, 1 when
     * it holds none.
     */
    public int categoryFlag;
    /**
     * Set when the first index request is sent, so onActivityCreated and setUserVisibleHint
     * between them send it only once.
     */
    public boolean initialized;
    public boolean isVisibleToUser;

    /**
     * Sum of vertical scroll deltas since the list was last sent to the top, compared with
     * scrollThreshold to show or hide goToTopView.
     */
    public int scrollOffset = 0;
    public int lastPosition = -1;
    public int scrollThreshold = 0;

    public ImageView goToTopView;

    public ImageView searchIconView;
    public ImageView releasePostIcon;
    public AnimationDrawable releaseAnimation;

    /**
     * Read from the "isHintFloatButton" argument and passed to setAdVisible, where true hides the
     * publish and search icons.
     */
    public boolean hintFloatButton = false;


    /**
     * Each factory stores its value in the arguments bundle; onActivityCreated reads both "from"
     * and "isHintFloatButton", and a key that was not put reads as 0 or false.
     */
    public static ForumMainFragment newInstance(int from) {
        ForumMainFragment forumMainFragment = new ForumMainFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        forumMainFragment.setArguments(args);
        return forumMainFragment;
    }

    public static ForumMainFragment newInstance(Bundle bundle) {
        ForumMainFragment forumMainFragment = new ForumMainFragment();
        forumMainFragment.setArguments(bundle);
        return forumMainFragment;
    }

    public static ForumMainFragment newInstance(boolean hintFloatButton) {
        ForumMainFragment forumMainFragment = new ForumMainFragment();
        Bundle args = new Bundle();
        args.putBoolean("isHintFloatButton", hintFloatButton);
        forumMainFragment.setArguments(args);
        return forumMainFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String stringEvent) {
        // Only the login-state string is handled: a stored user means the liked marks for the
        // current list are fetched, while no user means the header and first page are loaded again
        // from page 0.
        if (!TextTimeUtils.isEmptyOrNull(stringEvent)) {
            if (stringEvent.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser != null) {
                    requestFlagList();
                } else {
                    loadDataView.showLoading();
                    page = 0;
                    requestIndex();
                }
            }
        }
    }


    /**
     * 回帖成功,更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem item) {
        if (item == null) return;
        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                // Posts are matched by their id as text against getContent; a likes value of 0
                // adds one comment, any other value takes one away, and only the first match is
                // touched.
                if (("" + ((ForumBBsListBean) postList.get(i)).id).equals(item.getContent())) {
                    if (item.getLikes() == 0) {
                        ((ForumBBsListBean) postList.get(i)).comment_count++;
                    } else {

                        ((ForumBBsListBean) postList.get(i)).comment_count--;

                    }
                    refreshLayout.notifyAdapterDataChanged();
                    return;
                }
            }
        }
    }

    /**
     * 更新贴子浏览数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry event) {
        if (event == null) return;
        if (postList != null && postList.size() > 0) {
            for (int index = 0; index < postList.size(); index++) {
                // Matches by id text against getToken; getExpireTime carries the new click count
                // and 0 keeps the old one. Example: post id 42, token "42" and time 15 set
                // click_count to 15.
                if (("" + ((ForumBBsListBean) postList.get(index)).id).equals(event.getToken())) {
                    ((ForumBBsListBean) postList.get(index)).click_count = event.getExpireTime() == 0L ? ((ForumBBsListBean) postList.get(index)).click_count : event.getExpireTime();
                    ((ForumBBsListBean) postList.get(index)).setState(-1);
                    refreshLayout.notifyAdapterDataChanged();
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount event) {
        if (event == null) return;
        // An empty or null subtitle removes the matching post row; otherwise only its comment
        // count drops.
        if (TextTimeUtils.isEmptyOrNull(event.getSubtitle())) {
            handleCommentDelta(event, true);
        } else {
            handleCommentDelta(event, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(DataItem event) {
        if (event == null || !(event.getData() instanceof ForumDetailEntity))
            return;
        ForumDetailEntity data = (ForumDetailEntity) event.getData();
        if (postList != null && postList.size() > 0) {
            for (int index = 0; index < postList.size(); index++) {
                ForumBBsListBean it = (ForumBBsListBean) postList
                        .get(index);
                // Both id and type_id must match the detail entity; its like list, flag and count
                // are then copied onto the list item.
                if (it.id == data.getId() && it.type_id == data.getType_id()) {
                    it.goodlist = data.getGoodlist();
                    it.good_flag = data.getGood_flag();
                    it.good_count = data.getGood_count();
                    refreshLayout.notifyAdapterDataChanged();
                    return;
                }
            }
        }
    }

    /**
     * Finds the first post whose id text equals the event title and returns right after, so a
     * removal never leaves shifted indexes to be read. Otherwise the count falls by getCount plus
     * one, or by one when getCount is 0; for example 10 comments and getCount 3 give 6.
     */
    private void handleCommentDelta(TitledCount item, boolean deleteRow) {
        if (postList == null || postList.size() <= 0) {
            return;
        }
        for (int index = 0; index < postList.size(); index++) {
            if (("" + ((ForumBBsListBean) postList.get(index)).id)
                    .equals(item.getTitle())) {
                if (deleteRow) {
                    postList.remove(index);
                } else {
                    ((ForumBBsListBean) postList.get(index)).comment_count = item
                            .getCount() == 0 ? ((ForumBBsListBean) postList
                            .get(index)).comment_count - 1 : ((ForumBBsListBean) postList
                            .get(index)).comment_count - item.getCount() - 1;
                }
                refreshLayout.notifyAdapterDataChanged();
                return;
            }
        }
    }


    @Override
    public void initData() {
        if (getParentFragment() instanceof ForumCategoryCallback) {
            categoryCallback = (ForumCategoryCallback) getParentFragment();
        }
        // The go-to-top button appears after scrolling one and a half screens; a 1920-pixel screen
        // height gives a threshold of 2880.
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(context) * 1.5);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.app_index_forum_main, container, false);
        refreshLayout = (AutoRefreshLayout) rootView.findViewById(R.id.autorefresh_layout);
        loadDataView = (LoadDataView) rootView.findViewById(R.id.load_data_view);
        goToTopView = (ImageView) rootView.findViewById(R.id.go_to_top);
        searchIconView = (ImageView) rootView.findViewById(R.id.search_forum_iv);
        releasePostIcon = (ImageView) rootView.findViewById(R.id.release_post_iv);
        loadDataView.setmFarlureClickCallBack(new RetryClickListener());
        releasePostIcon.setImageResource(R.drawable.forum_release_post_anim);
        // The drawable is cast to AnimationDrawable, so forum_release_post_anim has to be an
        // animation resource; onPause, onResume and onDestroyView stop and start it.
        releaseAnimation = (AnimationDrawable) releasePostIcon.getDrawable();
        releasePostIcon.setOnClickListener(new ReleasePostClickListener());
        goToTopView.setOnClickListener(this);
        searchIconView.setOnClickListener(this);
        context = rootView.getContext();
        // Paired with the unregister in onDestroyView, so the event subscribers are attached only
        // between view creation and view destruction.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        topTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_toptitle_module);
        // setupTopTitle runs first: it installs the header with its scroll and refresh listeners
        // and builds categoryList and topTitleAdapter, which handleCategories relies on;
        // setupPostList then creates postList and postAdapter.
        setupTopTitle();
        setupPostList();
        if (getArguments() != null) {
            fromType = getArguments().getInt("from");
            hintFloatButton = getArguments().getBoolean("isHintFloatButton");
        }
        Logger.logError("=========1===========isInit=" + initialized + " isVisTouser=" + isVisibleToUser + " from=" + fromType + " mAutoRefreshLayout=" + refreshLayout);
        // First load happens here when the fragment is visible or was not opened with from 2;
        // otherwise setUserVisibleHint sends it when the fragment becomes visible.
        if (!initialized && (isVisibleToUser || fromType != 2) && refreshLayout != null) {
            initialized = true;
            loadDataView.showLoading();
            requestIndex();
        }
        setAdVisible(hintFloatButton);

    }

    /**
     * The callback gets the entity before local state changes. Id 0 switches to all-category mode
     * and reloads the whole index with the header sections showing; any other id hides the ad
     * strip, oneShopLayout, cityLayout and voteLayout, clears pinned rows and requests only that
     * category's posts from page 0.
     */
    public final void selectCategory(int position) {
        if (categoryCallback != null) {
            categoryCallback.onCategorySelected((AppForumCategoryEntity) categoryList.get(position));
        }

        AppForumCategoryEntity category = (AppForumCategoryEntity) categoryList.get(position);
        selectedCategory = category;
        loadDataView.showLoading();
        if (category.getId() == 0) {
            typeId = "0";
            page = 0;
            if (adPictureLayout != null) {
                adPictureLayout.setVisibility(View.VISIBLE);
            }
            // oneShopLayout follows the global flag from UploadPaths, where 0 keeps it hidden.
            if (UploadPaths.getOneyuanFlag() == 0) {
                oneShopLayout.setVisibility(View.GONE);
            } else {
                oneShopLayout.setVisibility(View.VISIBLE);
            }
            cityLayout.setVisibility(View.VISIBLE);
            isAllCategory = true;
            requestIndex();
        } else {
            isAllCategory = false;
            typeId = "" + category.getId();
            if (adPictureLayout != null) {
                adPictureLayout.setVisibility(View.GONE);
            }
            oneShopLayout.setVisibility(View.GONE);
            cityLayout.setVisibility(View.GONE);
            voteLayout.setVisibility(View.GONE);
            page = 0;
            if (stickLayout != null) {
                stickLayout.removeAllViews();
            }
            requestPostList();
        }
    }

    private void setupPostList() {
        postList = new ArrayList<>();

        // Each post image is given a third of the screen width minus 30dp.
        int availableWidth = BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(context, 30.0F);
        postAdapter = new ForumPostAdapter(mActivity, postList, availableWidth / 3, false);
        refreshLayout.setAdapter(postAdapter);
        // Clicks read postList by adapter position, so the list and the adapter must stay in step.
        postAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                ForumBBsListBean post = (ForumBBsListBean) postList.get(position);
                ForumDetailActivity.launchActivity(context, "" + post.id, post.type_id);
            }
        });
        postAdapter.setUserListener(new OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                ForumMyHomePageActivity.launchActivity(context, ((ForumBBsListBean) postList.get(position)).userid);
            }
        });
        postAdapter.setActionListener(new ForumPostAdapter.OnPostActionListener() {
            @Override
            public void onZanClick(final ForumBBsListBean post) {
                // The like goes out only after login; the target flag is the inverse of good_flag
                // (1 becomes 0, anything else becomes 1), and likedPost records the post for the
                // reply.
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        likedPost = post;
                        showProgressDialog();
                        requestGood(loginUser.id, post.id, post.good_flag == 1 ? 0 : 1);
                    }
                });
            }

            @Override
            public void onZanUsersClick(ForumBBsListBean post) {
                ForumPostGoodListActivity.launchActivity(context, String.valueOf(post.id));
            }
        });
    }

    /**
     * Handles a post-list page, where a null list counts as a failure. Clearing on page 0 and
     * scheduleScrollTop both read page before it advances. Example: page 0 with 10 posts clears,
     * scrolls to top, sets page 1 and allows more loading; page 2 with 4 posts appends them and
     * shows the no-more-data footer.
     */
    private void setLoadData(List list) {
        if (list != null) {
            postAdapter.setShowSource(isAllCategory);
            if (page == 0) {
                postList.clear();
            }
            scheduleScrollTop();

            if (list.size() >= 10) {
                ++page;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
            if (list.size() > 0) {
                postList.addAll(list);
            } else if (page == 0) {
                // The empty-data view is only shown for a first page; an empty later page just
                // ends paging.
                loadDataView.showNoData();
            }
            refreshLayout.notifyAdapterDataChanged();
        } else {
            loadFailure();
            refreshLayout.showLoadFailed();
        }
    }

    /**
     * ads fills up to three quick-image slots in order and entries past the third are ignored;
     * slots two and three are cleared first so images and clicks from an earlier reply do not
     * remain. Example: two ads fill fastIcon1 and fastIcon2, show pictureView1 and leave fastIcon3
     * empty with pictureView2 hidden.
     */
    public final void bindAdBanners(List ads) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (ads != null && ads.size() > 0) {
            pictureView3.setVisibility(View.VISIBLE);
            pictureView5.setVisibility(View.VISIBLE);
            fastPictureLayout.setVisibility(View.VISIBLE);
            pictureView1.setVisibility(View.GONE);
            pictureView2.setVisibility(View.GONE);
            fastIcon2.setImageDrawable(null);
            fastIcon2.setOnClickListener(null);
            fastIcon3.setImageDrawable(null);
            fastIcon3.setOnClickListener(null);

            for (int index = 0; index < ads.size(); ++index) {

                if (index == 0) {
                    imageLoader.loadImageWithCallback(this.context, this.fastIcon1, null, ((ForumBBsAdBean) ads.get(index)).getImageUrl(), null, null, adWidth, adHeight, null);
                    fastIcon1.setOnClickListener(new AdClickListener(index, ads));
                } else if (index == 1) {
                    pictureView1.setVisibility(View.VISIBLE);
                    imageLoader.loadImageWithCallback(this.context, this.fastIcon2, null, ((ForumBBsAdBean) ads.get(index)).getImageUrl(), null, null, adWidth, adHeight, null);
                    fastIcon2.setOnClickListener(new AdClickListener(index, ads));
                } else if (index == 2) {
                    pictureView2.setVisibility(View.VISIBLE);
                    imageLoader.loadImageWithCallback(this.context, this.fastIcon3, null, ((ForumBBsAdBean) ads.get(index)).getImageUrl(), null, null, adWidth, adHeight, null);
                    fastIcon3.setOnClickListener(new AdClickListener(index, ads));
                }
            }

        } else {
            pictureView3.setVisibility(View.GONE);
            pictureView5.setVisibility(View.GONE);
            fastPictureLayout.setVisibility(View.GONE);
        }


        // The pager part reads the adList field, not the parameter, so handleIndexResult assigns
        // adList before calling this.
        if (adList != null && adList.size() > 0) {
            adPager.setVisibility(View.VISIBLE);
            adIndicator.setVisibility(View.VISIBLE);
            pictureView4.setVisibility(View.VISIBLE);
            banner.setItems(this.buildAdFragments(this.adList));
            banner.startAutoScroll();
        } else {
            adPager.setVisibility(View.GONE);
            adIndicator.setVisibility(View.GONE);

            pictureView4.setVisibility(View.GONE);
        }
    }

    /**
     * Only a first page scrolls back; the post runs 400 ms later, after the calling method has
     * finished updating the list, and resets scrollOffset so the go-to-top check starts from zero.
     */
    private void scheduleScrollTop() {
        if (page == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.scrollToPositionAt(0);
                    scrollOffset = 0;
                    goToTopView.setVisibility(View.GONE);
                }
            }, 400L);
        }
    }

    /**
     * The failure view only covers the screen while no page has loaded; later pages rely on the
     * footer state instead.
     */
    private void loadFailure() {
        if (page == 0) {
            loadDataView.showFailure();
        }
    }

    /**
     * Builds one banner fragment per ad, each given its ad under "forum_ad", so entries must be
     * Serializable; null or empty input returns null, which bindAdBanners never passes.
     */
    public final List buildAdFragments(List ads) {
        if (ads != null && !ads.isEmpty()) {
            List fragments = new ArrayList();

            for (int index = 0; index < ads.size(); index++) {
                Fragment fragment = this.banner.findFragment(index, new AdFragment());
                Bundle args = new Bundle();
                args.putSerializable("forum_ad", (Serializable) ads.get(index));
                fragment.setArguments(args);
                fragments.add(fragment);
            }

            return fragments;
        } else {
            return null;
        }
    }

    @Override
    public void widgetClick(View view) {
        super.widgetClick(view);
        int viewId = view.getId();
        // Same reset as scheduleScrollTop, done at once.
        if (viewId == R.id.go_to_top) {
            refreshLayout.scrollToPositionAt(0);
            scrollOffset = 0;
            goToTopView.setVisibility(View.GONE);
        } else if (viewId == R.id.search_forum_iv) {
            ActivityLauncher.startActivityClearTop(context, ForumSearchPostActivity.class);
        }

    }

    /**
     * Same test as initCategories without rebuilding the strip; run before each pull-to-refresh so
     * the index request carries the current value.
     */
    public final void refreshCategoryFlag() {
        HomeResultBean homeResult = mAppcation.getHomeResult();
        if (homeResult == null || homeResult.getmForumCategory() == null || homeResult.getmForumCategory().size() <= 0) {
            categoryFlag = 1;
        } else {
            categoryFlag = 0;
        }
    }

    /**
     * Pull-to-refresh always restarts at page 0, and typeId decides which request reloads the
     * list.
     */
    private void pullDown() {
        page = 0;
        if (!TextTimeUtils.isEmptyOrNull(typeId) && Integer.valueOf(typeId).intValue() != 0) {
            requestPostList();
        } else {
            requestIndex();
        }
    }

    public final void requestIndex() {
        // The arguments here carry no page, so loading further pages goes through requestPostList
        // from onLoadMore.
        ForumRequestHelper.bbsindex(this, categoryFlag, 0, 1);
    }

    public final void requestPostList() {
        ForumRequestHelper.bbsforumlist(this, typeId, page, 0);
    }

    private void requestGood(String userId, int postId, int flag) {
        ForumRequestHelper.bbsForumGood(this, postId, userId, flag);
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String message, Object result) {
        List list;
        switch (requestCode) {
            case 16385:
                refreshLayout.finishLoading();
                cancelProgressDialog();
                if (status.equals("500")) {
                    // Index reply: any result that is not a ForumBBsIndexBean counts as a failure.
                    if (result != null && result instanceof ForumBBsIndexBean) {
                        ForumBBsIndexBean indexBean = (ForumBBsIndexBean) result;
                        loadDataView.hideAll();
                        handleIndexResult(indexBean);
                    } else {
                        loadFailure();
                        refreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(context, Messages.networkError());
                    loadFailure();
                    refreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                    loadFailure();
                    refreshLayout.showLoadFailed();
                }
                break;
            case 16386:
                refreshLayout.finishLoading();
                cancelProgressDialog();
                if (status.equals("500")) {
                    // Post-list reply: the result must be a List of posts.
                    if (result != null && result instanceof List) {
                        list = (List) result;
                        loadDataView.hideAll();
                        setLoadData(list);
                    } else {
                        loadFailure();
                        refreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(context, Messages.networkError());
                    loadFailure();
                    refreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                    loadFailure();
                    refreshLayout.showLoadFailed();
                }
                break;
            case 16659:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    // Like reply acts on likedPost from onZanClick. A flag of 0 means the post has
                    // just been liked, so the count rises and the current user is put first in
                    // goodlist; otherwise the count falls and the first goodlist entry with the
                    // user's id is removed.
                    ForumBBsListBean post = likedPost;
                    if (post.good_flag == 0) {
                        post.good_count++;
                        AppToast.showShort(context, ToastMessages.likeSuccess());
                        likedPost.good_flag = 1;
                        if (likedPost.goodlist == null) {
                            likedPost.goodlist = new ArrayList();
                        }
                        ForumRecentFansBean fan = new ForumRecentFansBean();
                        fan.id = loginUser.id;
                        fan.nickName = loginUser.nickname;
                        likedPost.goodlist.add(0, fan);
                    } else {
                        post.good_count--;
                        AppToast.showShort(context, ToastMessages.cancelLikeSuccess());
                        likedPost.good_flag = 0;
                        if (likedPost.goodlist != null) {
                            Iterator iterator = likedPost.goodlist.iterator();

                            while (iterator.hasNext()) {
                                ForumRecentFansBean fan = (ForumRecentFansBean) iterator.next();
                                if (fan.id.equals(loginUser.id)) {
                                    likedPost.goodlist.remove(fan);
                                    break;
                                }
                            }
                        }
                    }
                    refreshLayout.notifyAdapterDataChanged();
                } else if ("504".equalsIgnoreCase(status)) {
                    // Status "504" only sets the flag to liked, leaving the count and goodlist as
                    // they are.
                    likedPost.good_flag = 1;
                    refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(context, Messages.networkError());
                    loadFailure();
                    refreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, ToastMessages.likeFailed(), message);
                    loadFailure();
                    refreshLayout.showLoadFailed();
                }
                break;
            case 16739:
                if ("500".equalsIgnoreCase(status)) {
                    // Liked-ids reply: each post whose id appears in ids is marked liked and other
                    // posts keep their flag; with n posts and m ids this compares n times m pairs.
                    ForumLoginZanListBean zanList = (ForumLoginZanListBean) result;
                    if (zanList != null) {
                        list = zanList.ids;
                        if (list != null && list.size() > 0) {
                            for (int postIndex = 0; postIndex < postList.size(); ++postIndex) {
                                for (int idIndex = 0; idIndex < zanList.ids.size(); idIndex++) {
                                    if (((ForumBBsListBean) postList.get(postIndex)).id == zanList.ids.get(idIndex).id) {
                                        ((ForumBBsListBean) postList.get(postIndex)).good_flag = 1;
                                    }
                                }

                            }
                        }
                    }
                    refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(status)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
        }
    }

    /**
     * Banner scrolling and the publish animation stop while paused; onResume restarts both, but
     * only when the banner exists.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoScroll();
        }

        releaseAnimation.stop();
        relaseResours();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoScroll();
            releaseAnimation.start();
            reloadResours();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops and drops the publish animation and unregisters from EventBus, matching the
        // register in inflaterView.
        super.onDestroyView();
        if (banner != null) {
            banner.stopAutoScroll();
        }

        releaseAnimation.stop();
        releaseAnimation = null;

        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the first category strip from the cached home result: template type 2 keeps every
     * category in order, any other type goes through fillCategories. categoryFlag follows the same
     * rule as refreshCategoryFlag.
     */
    private void initCategories() {
        HomeResultBean homeResult = mAppcation.getHomeResult();
        if (homeResult != null && homeResult.getmForumCategory() != null && homeResult.getmForumCategory().size() > 0) {
            categoryFlag = 0;
            if (UploadPaths.getBbsTemplateType() == 2) {
                addCategories(homeResult.getmForumCategory());
            } else {
                fillCategories(homeResult.getmForumCategory());
            }
        } else {
            categoryFlag = 1;
        }


    }

    /**
     * Moves the entry at index 0 out of first place: more than 7 entries gives entries 1 to 5
     * followed by entry 0, otherwise entries 1 onward without entry 0. Example: 9 entries give c1,
     * c2, c3, c4, c5, c0; 4 entries give c1, c2, c3. It appends, so a rebuild clears categoryList
     * first.
     */
    public final void fillCategories(List categories) {
        if (categories != null) {
            AppForumCategoryEntity category;
            if (categories.size() > 7) {
                for (int index = 1; index < 6; ++index) {
                    category = (AppForumCategoryEntity) categories.get(index);
                    categoryList.add(category);
                }

                category = (AppForumCategoryEntity) categories.get(0);
                categoryList.add(category);
            } else {
                for (int index = 1; index < categories.size(); ++index) {
                    category = (AppForumCategoryEntity) categories.get(index);
                    categoryList.add(category);
                }
            }
        }

    }

    /**
     * Appends every entry and, only when nothing is selected yet, selects the first one.
     */
    public final void addCategories(List categories) {
        categoryList.addAll(categories);
        if (selectedCategory == null && !categories.isEmpty()) {
            selectedCategory = (AppForumCategoryEntity) categoryList.get(0);
        }
    }

    /**
     * Applies an index reply in order: categories, ads, header sections and notice (first page
     * only), pinned posts, then posts and paging. Header sections show only while the selected
     * category has id 0, each gated by its flag in the reply, and a null selectedCategory hides
     * all three.
     */
    public final void handleIndexResult(ForumBBsIndexBean indexBean) {
        if (indexBean != null) {
            postAdapter.setShowSource(isAllCategory);
            handleCategories(indexBean.type);

            adList = indexBean.aadlist;
            bindAdBanners(indexBean.badlist);
            if (page == 0) {
                if (selectedCategory != null && selectedCategory.getId() == 0) {
                    if (indexBean.act_flag == 0) {
                        cityLayout.setVisibility(View.GONE);
                    } else {
                        cityLayout.setVisibility(View.VISIBLE);
                    }
                    if (indexBean.vote_flag == 0) {
                        voteLayout.setVisibility(View.GONE);
                    } else {
                        voteLayout.setVisibility(View.VISIBLE);
                    }

                    if (UploadPaths.getOneyuanFlag() == 0) {
                        oneShopLayout.setVisibility(View.GONE);
                    } else if (indexBean.one_flag == 0) {
                        oneShopLayout.setVisibility(View.GONE);
                    } else {
                        oneShopLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    cityLayout.setVisibility(View.GONE);
                    oneShopLayout.setVisibility(View.GONE);
                    voteLayout.setVisibility(View.GONE);
                }

                // The notice needs a non-empty id and content, and is skipped when SkinPreferences
                // already holds a true flag for its id.
                if (indexBean.notice != null && !TextTimeUtils.isEmptyOrNull(indexBean.notice.getId()) && !TextTimeUtils.isEmptyOrNull(indexBean.notice.getContent())) {
                    boolean shown = SkinPreferences.getInstance(context).getFlag("0", "" + indexBean.notice.getId());
                    if (!shown) {
                        ForumNoticePopup.showNotice(context, refreshLayout, indexBean.notice);
                    }
                }
            }

            // Pinned posts are stored in every mode but only drawn in all-category mode.
            if (indexBean.topbbs != null) {
                topList.clear();
                topList.addAll(indexBean.topbbs);
                if (isAllCategory) {
                    renderTopList();
                } else {
                    stickLayout.removeAllViews();
                }
            }

            if (page == 0) {
                postList.clear();
            }

            List bbsList = indexBean.bbslist;
            if (bbsList != null && bbsList.size() > 0) {
                postList.addAll(indexBean.bbslist);
            }

            refreshLayout.notifyAdapterDataChanged();
            // Called before ++page because scheduleScrollTop only acts while page is still 0; a
            // reply of at least 10 posts then allows one more page.
            scheduleScrollTop();
            if (bbsList != null && bbsList.size() >= 10) {
                ++page;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            loadFailure();
            refreshLayout.showLoadFailed();
        }

    }

    /**
     * Only a first-page reply with a non-empty list replaces categories: it stores them in the
     * home result, hands them to postAdapter, posts AppConfig.ForumKeys.typeUpdateAction on
     * EventBus and rebuilds categoryList from empty before refreshing the strip.
     */
    public final void handleCategories(List categories) {
        if (page == 0) {
            HomeResultBean homeResult = mAppcation.getHomeResult();
            if (homeResult != null && categories != null && categories.size() > 0) {
                homeResult.setmForumCategory(categories);
                postAdapter.setTypeList(categories);
                EventBus
                        .getDefault().post(AppConfig.ForumKeys.typeUpdateAction);
                categoryFlag = 0;
                categoryList.clear();
                if (UploadPaths.getBbsTemplateType() == 2) {
                    addCategories(categories);
                } else {
                    fillCategories(categories);
                }
                topTitleAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 请求标记列表
     */
    public void requestFlagList() {
        if (loginUser != null) {
            // Sends the user id with the current postList; the reply arrives in the last
            // dispatchNetResponse branch, which marks liked posts.
            ForumRequestHelper.getForumBBSListFlagMethod(this, loginUser.id, null, postList);
        }
    }

    /**
     * 构建标题列表
     */
    public final void setupTopTitle() {
        // The header is inflated without a parent and installed as the list header; its child
        // views are looked up from it below.
        pictureModuleView = LayoutInflater.from(context).inflate(R.layout.forum_item_picture_module_2, null);
        refreshLayout.setHeaderView(pictureModuleView);
        topTitleLayout.setVisibility(View.VISIBLE);
        RecyclerView topListView = (RecyclerView) this.rootView.findViewById(R.id.rlv_title_name);
        ImageView arrowIcon = (ImageView) this.rootView.findViewById(R.id.iv_title_arrow);
        bindHeaderActions(pictureModuleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mAppcation);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topListView.setHasFixedSize(false);
        topListView.setItemAnimator(new DefaultItemAnimator());
        topListView.setLayoutManager(layoutManager);
        initCategories();
        int availableWidth = BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(this.context, 50.0F);
        // Each title cell gets a fifth of the screen width minus 50dp.
        topTitleAdapter = new TopTitleAdapter(this.categoryList, availableWidth / 5);
        topListView.setAdapter(topTitleAdapter);
        // selectCategory runs before the adapter highlights the tapped position.
        topTitleAdapter.setListener(new OnPositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                selectCategory(position);
                topTitleAdapter.setSelectedPosition(position);
            }
        });
        arrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForumMainGZAllTypeActivity.launcher(context);
            }
        });
        fastPictureLayout = (LinearLayout) pictureModuleView.findViewById(R.id.rl_fast_picture);
        fastIcon2 = (ImageView) pictureModuleView.findViewById(R.id.iv_fast_module_2);
        fastIcon1 = (ImageView) pictureModuleView.findViewById(R.id.iv_fast_module_1);
        fastIcon3 = (ImageView) pictureModuleView.findViewById(R.id.iv_fast_module_3);
        adPictureLayout = (LinearLayout) pictureModuleView.findViewById(R.id.ll_ad_picture);
        pictureView1 = pictureModuleView.findViewById(R.id.view_1);
        pictureView2 = pictureModuleView.findViewById(R.id.view_2);
        pictureView3 = pictureModuleView.findViewById(R.id.view_3);
        pictureView4 = pictureModuleView.findViewById(R.id.view_4);
        pictureView5 = pictureModuleView.findViewById(R.id.view_5);
        adPager = (ViewPager) pictureModuleView.findViewById(R.id.viewpager);
        adIndicator = (CircleIndicator) pictureModuleView.findViewById(R.id.indicator);
        this.banner = new AutoScrollBanner(this.getActivity(), this.getChildFragmentManager(), adPager, this.adIndicator);
        // Quick-image slots each take a third of the width minus 20dp at a 200:140 ratio. Example:
        // a 1080-pixel screen where 20dp converts to 60 pixels gives width 340 and height 238.
        adWidth = (BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(this.context, 20.0F)) / 3;
        adHeight = (int) ((float) adWidth * 140.0F / 200.0F);
        fastPictureLayout.getLayoutParams().height = adHeight;
        fastIcon2.getLayoutParams().width = adWidth;
        fastIcon1.getLayoutParams().width = adWidth;
        fastIcon3.getLayoutParams().width = adWidth;
    }

    /**
     * 绑定列表头部事件
     */
    public final void bindHeaderActions(View header) {
        // Besides looking up the header entries, this installs the list's scroll and refresh
        // listeners.
        oneShopLayout = (RelativeLayout) header.findViewById(R.id.llayout_forum_oneshop);
        if (UploadPaths.getOneyuanFlag() == 0) {
            oneShopLayout.setVisibility(View.GONE);
        } else {
            oneShopLayout.setVisibility(View.VISIBLE);
        }

        cityLayout = (RelativeLayout) header.findViewById(R.id.llayout_forum_citysport);
        voteLayout = (RelativeLayout) header.findViewById(R.id.llayout_forum_vote);
        stickLayout = (LinearLayout) header.findViewById(R.id.llayout_stick);
        topList = new ArrayList();

        // 列表滑动：控制回到顶部按钮及视频播放
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling stops, ForumUtils gets the list and postList to start video
                // playback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtils.playCenteredVideo(context, recyclerView, refreshLayout, postList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling up, so scrollOffset tracks distance from the top
                // as long as it is reset on every jump to the top.
                scrollOffset += dy;
                if (scrollOffset > scrollThreshold) {
                    goToTopView.setVisibility(View.VISIBLE);
                } else {
                    goToTopView.setVisibility(View.GONE);
                }
                ForumUtils.pauseOffscreenVideos(context, recyclerView, refreshLayout, postList);
            }
        });
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Load-more always requests the post list with the current typeId and page.
                requestPostList();
            }

            @Override
            public void onRefresh() {
                // The category flag is refreshed before pullDown so the index request carries the
                // current value.
                refreshCategoryFlag();
                pullDown();
            }
        });
        oneShopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.startActivityClearTop(context, OneShoppingCommentActivity.class);
            }
        });
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.openForumSport(context);
            }
        });
        voteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openVoteMain(context);
            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        isVisibleToUser = isVisible;
        // Covers the case skipped in onActivityCreated: the first time the fragment becomes
        // visible after its views exist, the index loads once; a null refreshLayout means the
        // views are not built yet.
        if (!initialized && isVisible && refreshLayout != null) {
            initialized = true;
            loadDataView.showLoading();
            requestIndex();
        }

    }

    /**
     * Rebuilds the pinned rows from topList, each followed by a 1dp divider; the entity stored as
     * the row's tag gives the clicked row its post id, opened with type 0.
     */
    public final void renderTopList() {
        stickLayout.removeAllViews();

        for (int index = 0; index < topList.size(); index++) {
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_forum_main_stick, null);
            TextView titleView = (TextView) itemView.findViewById(R.id.forum_stick_tv);
            TextView flagView = (TextView) itemView.findViewById(R.id.forum_zd_flag_tv);
            int padding = NavigationBarUtils.dpToPx(context, 10.0F);
            itemView.setPadding(padding, padding, 0, padding);
            titleView.setText(((ForumTopBBsEntity) topList.get(index)).title);
            flagView.setText("置顶");
            itemView.setTag(topList.get(index));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForumTopBBsEntity topPost = (ForumTopBBsEntity) view.getTag();
                    ForumDetailActivity.launchActivity(context, topPost.id, 0);
                }
            });
            stickLayout.addView(itemView);

            if (index != topList.size()) {
                View divider = new View(context);
                divider.setLayoutParams(new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NavigationBarUtils.dpToPx(context, 1.0F)));
                divider.setBackgroundColor(context.getResources().getColor(R.color.gray_f1));
                stickLayout.addView(divider);
            }
        }
    }

    /**
     * true hides both the publish and search icons, false shows them.
     */
    public final void setAdVisible(boolean hide) {
        if (hide) { // 隐藏
            releasePostIcon.setVisibility(View.GONE);
            searchIconView.setVisibility(View.GONE);
        } else { // 显示
            releasePostIcon.setVisibility(View.VISIBLE);
            searchIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retry after a failure reloads the index, whichever category is selected.
     */
    public final class RetryClickListener implements LoadDataView.FailureClickListener {
        public RetryClickListener() {
        }

        @Override
        public void onclick() {
            loadDataView.showLoading();
            requestIndex();
        }
    }

    public final class ReleasePostClickListener implements View.OnClickListener {
        public ReleasePostClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Publishing is handed to the parent fragment or the host activity when they are of
            // the known types; otherwise the user logs in and the publish screen opens with an
            // empty bundle.
            if (getParentFragment() != null && getParentFragment() instanceof ForumIndexFragment2) {
                ((ForumIndexFragment2) getParentFragment()).onPublishClick();
            } else if (getActivity() != null && getActivity() instanceof ForumMappingJumpIndexActivity) {
                ((ForumMappingJumpIndexActivity) getActivity()).checkLoginThenPublish();
            } else {
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        Bundle args = new Bundle();
                        ActivityLauncher.startActivityWithBundle(context, ForumPublishPostActivity.class, args);
                    }
                });
            }
        }
    }

    /**
     * Holds the ad list and slot index so a click routes that ad's title and mapping through
     * LinkRouter.
     */
    public class AdClickListener implements View.OnClickListener {
        public int position;
        public List ads;

        public AdClickListener(int position, List ads) {
            this.position = position;
            this.ads = ads;
        }

        @Override
        public void onClick(View view) {
            LinkRouter.launchAdvMapping(ForumMainFragment.this.context, ((ForumBBsAdBean) ads.get(position)).getTitle(), ((ForumBBsAdBean) ads.get(position)).getMapping());

        }
    }

    /**
     * Both resource hooks only defer to BaseFragment.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }


    /**
     * These header views are assigned in setupTopTitle, and bindAdBanners and buildAdFragments use
     * them, so neither can run before it.
     */
    public AutoScrollBanner banner;
    public ViewPager adPager;
    public CircleIndicator adIndicator;

    public ImageView fastIcon1;
    public ImageView fastIcon2;
    public ImageView fastIcon3;

    public View pictureView1;
    public View pictureView2;
    public View pictureView3;
    public View pictureView4;
    public View pictureView5;
    public LinearLayout fastPictureLayout;
    public LinearLayout adPictureLayout;

    public int adWidth;
    public int adHeight;
    /**
     * Pager ads from the last index reply, read by bindAdBanners for the banner.
     */
    public List adList;

    /**
     * Used by scheduleScrollTop to post the delayed scroll back to the top.
     */
    public final Handler handler = new Handler();

}
