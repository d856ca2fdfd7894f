/*
 * Shows the forum home feed. A header holds banner ads, up to three quick-image ads, pinned posts,
 * feature entries and a paged category grid, and a paged list of posts follows it in a chosen sort
 * order. Loads start in loadIndex, and the responses come back by request code into
 * dispatchNetResponse. That method fills the shared postList, categoryList and topBbsList and then
 * refreshes the list adapter. pageIndex and isRefreshing together decide whether a response
 * rebuilds the header, replaces the list or appends a page. EventBus events patch the like,
 * comment, view and delete state of loaded posts, and the single filter bar view moves between the
 * header and a pinned slot as the scroll distance crosses filterBarMaxOffset.
 */
package app.forum.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ForumDetailActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMappingJumpIndexActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPostGoodListActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSearchPostActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingCommentActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.forum.ForumBBsAdBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsIndexBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumLoginZanListBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopBBsEntity;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.enums.ForumOrderType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.PageIndicatorView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.view.percent.PercentFrameLayout;

import app.binding.ForumSocialMainBinding;
import app.banner.AutoScrollBanner;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.config.AppConfig;
import app.event.CommentItem;
import app.event.DataItem;
import app.event.FocusChangedEvent;
import app.event.TitledCount;
import app.event.TokenExpiry;
import forum.adapter.DataListPagerAdapter;
import forum.adapter.ForumPostAdapter;
import app.forum.video.ForumUtils;
import app.home.ad.AdFragment;
import app.image2.ImageLoader;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;
import app.popup.ForumNoticePopup;
import app.popup.MenuPopup;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;
import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unchecked")
public class ForumMainFragment2 extends BaseFragment {
    /**
     * Records visibility and starts the first load lazily when the fragment becomes visible after
     * its views exist. hasInitialized makes sure only one initial load runs, whether it starts
     * here or in initWidget. If this is called before binding exists, nothing loads here, and
     * initWidget makes the decision later using the stored isVisibleToUser.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        //如果Fragment是可见的，并且没有初始化展示的数据则进行初始化
        if (!hasInitialized && isVisibleToUser && binding != null && binding.refreshLayout != null) {
            hasInitialized = true;
            binding.loadDataView.showLoading();
            loadIndex(pageIndex, orderType);//加载数据
        }
    }


    /**
     * Handles the login-state string event by rereading the stored user. When a user is logged in,
     * it refreshes the category list and the like flags of the posts already loaded, without
     * reloading the list. When no user is stored, it reloads from the first page.
     * onAllTypeChangeEvent also subscribes to String, so both methods receive every string that is
     * posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String action) {
        // The empty check runs first so that equalsIgnoreCase is never called on a null action.
        if (!TextTimeUtils.isEmptyOrNull(action) && action.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginUser = (LoginBean) mUserPreference.get("APP_USER_KEY");
            binding.loadDataView.showLoading();
            if (loginUser != null) {
                requestBbsTypeFlag();
                loadListFlags();
            } else {
                pageIndex = 0;//重置分页，从头开始显示
                loadIndex(0, orderType);//加载数据
            }
        }
    }


    /**
     * Opens the sort-order menu anchored at the clicked filter text.
     */
    public class FilterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showOrderMenu(v);
        }
    }


    /**
     * good_flag is the desired new state: onZanClick passes 0 to unlike an already liked post and
     * 1 otherwise. The like branch of dispatchNetResponse relies on pendingPost having been set
     * before this call.
     */
    private void goodPost(String userId, int bbsId, int good_flag) {
        ForumRequestHelper.bbsForumGood(this, bbsId, userId, good_flag);
    }


    /**
     * Accumulated scroll distance beyond which the back-to-top button is shown. initData sets it
     * to 1.5 screen heights, so a 1920 px screen gives 2880.
     */
    private int scrollThreshold;

    /**
     * The Order type.
     */
    int orderType = ForumOrderType.HOT.getValue();

    /**
     * Re-requests the category data. It is called after login and on the all-types update event.
     */
    private void requestBbsTypeFlag() {
        ForumRequestHelper.getBBSTypeFlagMethod(this);
    }

    /**
     * 屏幕高度
     */
    private int screenHeight = 0;


    /**
     * Builds one menu item per ForumOrderType constant, using its value as the type and its label
     * as the name, in enum order. Picking an item restarts paging at 0 with isRefreshing set. The
     * response then replaces the post list but leaves the ads, pinned posts and categories
     * untouched.
     */
    private void showOrderMenu(View anchor) {
        ForumOrderType[] morders = ForumOrderType.values();
        List<OMenuItem> items = new ArrayList<>();
        for (int i = 0; i < morders.length; i++) {
            OMenuItem item = new OMenuItem();
            item.setType(morders[i].getValue());
            item.setName(morders[i].getLabel());
            items.add(item);
        }
        MenuPopup menuPopup = new MenuPopup(mActivity, items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int position) {
                setFilterText(oMenuItem.getName());
                showProgressDialog();
                pageIndex = 0;
                // isRefreshing true makes the first-page response skip the header rebuild and the
                // category reset. It also keeps the filter bar pinned if the list was scrolled
                // past it.
                isRefreshing = true;
                // Stored before the load so that later load-more and pull-to-refresh calls keep
                // using the chosen order.
                orderType = oMenuItem.getType();//帖子的排序方式
                loadIndex(pageIndex, oMenuItem.getType());
                return true;
            }
        }, false);
        menuPopup.show(anchor);
    }


    /**
     * Single callback for every request this fragment sends, with the request code choosing the
     * branch. In each branch, "500" takes the path that applies the data, "-1" shows a
     * network-error toast, and anything else shows a failure message. hideAll runs first and
     * clears any loading, empty or failure overlay, so each branch must re-show one itself when it
     * is needed.
     */
    @Override
    public void dispatchNetResponse(String result, int requestCode, String msg, Object obj) {
        binding.loadDataView.hideAll();
        switch (requestCode) {
            // Like-toggle response. The post changed is pendingPost, captured in onZanClick, and
            // its state is flipped locally instead of reloading the list.
            case 16659://点赞
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // good_flag 0 means the post was not liked, so this response completes a like.
                    // The count goes up by one and the current user is inserted at index 0 of
                    // goodlist so they appear first among the likers.
                    if (pendingPost.good_flag == 0) {
                        pendingPost.good_count++;
                        AppToast.showShort(mContext, ToastMessages.likeSuccess());
                        pendingPost.good_flag = 1;
                        if (pendingPost.goodlist == null) {
                            pendingPost.goodlist = new ArrayList<ForumRecentFansBean>();
                        }
                        ForumRecentFansBean relentFansBean = new ForumRecentFansBean();
                        relentFansBean.id = loginUser.id;
                        relentFansBean.nickName = loginUser.nickname;
                        pendingPost.goodlist.add(0, relentFansBean);
                    } else {
                        // Unlike path: the count goes down by one and the flag is cleared.
                        pendingPost.good_count--;
                        AppToast.showShort(mContext, ToastMessages.cancelLikeSuccess());
                        pendingPost.good_flag = 0;
                        if (pendingPost.goodlist != null) {
                            // Removes only the first liker whose id matches the user. The break
                            // right after remove stops the for-each iterator from advancing over a
                            // modified list, which would throw ConcurrentModificationException.
                            for (ForumRecentFansBean recentFansBean : pendingPost.goodlist) {
                                if (recentFansBean.id.equals(loginUser.id)) {
                                    pendingPost.goodlist.remove(recentFansBean);
                                    break;
                                }
                            }
                        }
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else if ("504".equalsIgnoreCase(result)) {
                    // "504" marks the post as liked without changing its count.
                    pendingPost.good_flag = 1;
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;

            // Home-index response. Loading and load-more indicators are stopped first, so they end
            // on every outcome, including failures.
            case 16385://获取论坛首页数据
                binding.refreshLayout.finishLoading();
                binding.refreshLayout.resetLoadStatus();
                cancelProgressDialog();
                if (result.equals("500")) {
                    ForumBBsIndexBean indexBean = (ForumBBsIndexBean) obj;
                    if (indexBean != null) {
                        // Header parts are rebuilt only for a first-page load that was not caused
                        // by an order change. Pull-to-refresh sets isRefreshing to false, while
                        // the order menu sets it to true.
                        if (!isRefreshing && pageIndex == 0) {
                            // adList must be assigned before showAds, because showAds reads this
                            // field to fill the banner.
                            adList = indexBean.aadlist;
                            showAds(indexBean.badlist);
                            if (indexBean.topbbs != null) {
                                topBbsList.clear();
                                topBbsList.addAll(indexBean.topbbs);
                                fillTopBbsList();
                            }
                            // A flag of 0 hides the entry, and any other value shows it.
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
                            // The one-shop entry is shown only when both the global flag and the
                            // response flag are nonzero.
                            if (UploadPaths.getOneyuanFlag() == 0||indexBean.one_flag==0) {
                                oneShopLayout.setVisibility(View.GONE);
                            } else {
                                oneShopLayout.setVisibility(View.VISIBLE);
                            }
                            if (indexBean.notice != null) {
                                // The notice popup needs a non-empty id and content. It is skipped
                                // when the preference flag stored under that notice id is already
                                // set.
                                if (!TextTimeUtils.isEmptyOrNull(indexBean.notice.getId()) && !TextTimeUtils.isEmptyOrNull(indexBean.notice.getContent()) && !SkinPreferences.getInstance(mContext).getFlag("0", indexBean.notice.getId() + "")) {
                                    ForumNoticePopup.showNotice(mContext, binding.refreshLayout, indexBean.notice);
                                }
                            }
                        }
                        // 本次加载前的页码
                        int loadedPage = pageIndex;
                        // loadedPage holds the page number before the increment below, so the
                        // later checks still know whether this response was for the first page. A
                        // first page replaces the list and stamps the refresh time.
                        if (loadedPage == 0) {
                            refreshTimeText.setText(DateUtils.currentMonthDayTime());
                            postList.clear();//每次刷新清空原始数据

                            // Categories are reset only on non-order-change loads. The new list is
                            // given to the adapter and broadcast through EventBus before the pager
                            // is rebuilt.
                            if (!isRefreshing) {
                                categoryList.clear();
                                if (indexBean.type != null) {
                                    categoryList.addAll(indexBean.type);
                                }
                                forumAdapter.setTypeList(categoryList);
                                EventBus.getDefault().post(AppConfig.ForumKeys.typeUpdateAction);
                                setupCategoryPager(categoryList);
                            }

                            // The list starts again from its first page, so the back-to-top button
                            // is hidden.
                            binding.meanUpIv.setVisibility(View.GONE);
                        }
                        //每次加载列表的数据
                        if (indexBean.bbslist != null && indexBean.bbslist.size() > 0) {
                            pageIndex++;
                            postList.addAll(indexBean.bbslist);
                        } else {
                            // The full empty view appears only when nothing at all would be shown:
                            // first page, no pinned posts and no categories. Otherwise the footer
                            // shows that there is no more data.
                            if (pageIndex == 0 && topBbsList.size() == 0&&categoryList.size()==0) {
                                binding.loadDataView.showNoData();
                            } else {
                                binding.refreshLayout.showNoMoreData();
                            }
                        }
                        //数据加载成功后如果是加载更多就重新刷新列表的数据
                        if (loadedPage > 0) {
                            binding.refreshLayout.notifyAdapterDataChanged();
                        } else {
                            //第一次加载时的滑动距离为0
                            //如果当前是按排序类型刷新
                            if (!isRefreshing) {
                                binding.refreshLayout.notifyAdapterDataChanged();
                                binding.filterBarLayout.removeAllViews();
                                filterBarContainer.removeAllViews();
                                filterBarContainer.addView(filterBar);
                                // post defers the measurement until after layout, so
                                // getLocationOnScreen returns the bar's laid-out position rather
                                // than a stale one.
                                filterBar.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollDistance = 0;
                                        int[] filterbarlocation = new int[2];
                                        filterBar.getLocationOnScreen(filterbarlocation);
                                        int filterY = filterbarlocation[1];
                                        filterBarMaxOffset = filterY - NavigationBarUtils.dpToPx(mContext, 50) - NavigationBarUtils.getStatusBarHeight(mContext);
                                    }
                                });
                            } else {
                                // Order-change reload while scrolled past the bar. The list layout
                                // is re-initialised with a 40dp offset and scrollDistance is
                                // clamped to the maximum offset. The bar stays in the pinned slot.
                                if (scrollDistance >= filterBarMaxOffset) {
                                    int statusbar_heigh = NavigationBarUtils.dpToPx(mContext, 40);
                                    binding.refreshLayout.initLayout(forumAdapter, AutoRefreshLayout.Layout.Grid, 1, 1, statusbar_heigh);
                                    scrollDistance = filterBarMaxOffset;
                                    binding.filterBarLayout.removeAllViews();
                                    filterBarContainer.removeAllViews();
                                    binding.filterBarLayout.addView(filterBar);
                                    filterBar.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            int[] filterbarlocation = new int[2];
                                            filterBar.getLocationOnScreen(filterbarlocation);
                                            int filterY = filterbarlocation[1] - NavigationBarUtils.dpToPx(mContext, 50) - NavigationBarUtils.getStatusBarHeight(mContext);
                                            // After layout, if the bar still sits more than 50dp
                                            // plus the status bar below the top, scrollDistance is
                                            // lowered by that gap so it matches the bar's real
                                            // position.
                                            if (filterY > NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext)) {
                                                scrollDistance = filterBarMaxOffset - filterY;
                                            }
                                        }
                                    });
                                } else {
                                    // Order-change reload near the top only needs the adapter
                                    // refreshed.
                                    binding.refreshLayout.notifyAdapterDataChanged();
                                }
                            }
                        }
                    } else {
                        // A null index bean counts as empty: the full empty view on the first
                        // page, and the no-more-data footer after that.
                        if (pageIndex == 0) {
                            binding.loadDataView.showNoData();
                        } else {
                            binding.refreshLayout.showNoMoreData();
                        }
                    }
                    // Cleared only on this result path. On failure the flag keeps the value it was
                    // given.
                    isRefreshing = false;
                } else if (result.equals("-1")) {
                    // On a network failure, the first page shows the full failure view, whose
                    // retry is wired in initWidget. Later pages show the footer failure instead.
                    AppToast.showShort(mContext, Messages.networkError());
                    if (pageIndex == 0) {
                        binding.loadDataView.showFailure();
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                } else {
                    if (pageIndex == 0) {
                        // For other results on the first page, obj is shown as the empty-view
                        // message when it is present.
                        if (obj != null) {
                            binding.loadDataView.showNoDataMsg(obj.toString());
                        } else {
                            binding.loadDataView.showNoData();
                        }
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }

                }
                break;

            // Like-flag response. Each loaded post whose id appears in the returned ids gets
            // good_flag 1. Posts not in the list are never reset to 0, and the adapter is
            // refreshed even when no ids came back.
            case 16739:
                if ("500".equalsIgnoreCase(result)) {
                    ForumLoginZanListBean zanListBean = (ForumLoginZanListBean) obj;
                    if (zanListBean != null) {
                        if (zanListBean.ids != null && zanListBean.ids.size() > 0) {
                            for (int i = 0; i < postList.size(); i++) {
                                for (int j = 0; j < zanListBean.ids.size(); j++) {
                                    if (postList.get(i).id == zanListBean.ids.get(j).id) {
                                        postList.get(i).good_flag = 1;
                                    }
                                }
                            }
                        }
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
            // Category response. Only a non-empty List replaces categoryList, so an empty or
            // non-list payload keeps the current categories.
            case 16737://获取论坛类目列表


                if ("500".equalsIgnoreCase(result)) {
                    if (obj != null && obj instanceof List) {
                        List<AppForumCategoryEntity> dataList = (List<AppForumCategoryEntity>) obj;
                        if ((dataList.size()) > 0) {
                            categoryList.clear();
                            categoryList.addAll(dataList);
                            setupCategoryPager(categoryList);
                            EventBus.getDefault().post(AppConfig.ForumKeys.typeUpdateAction);
                            binding.refreshLayout.notifyAdapterDataChanged();
                        }
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }

                break;
        }
    }


    /**
     * Opens the mapping of one quick-image ad through LinkRouter. The ad is looked up by index in
     * the held list at click time.
     */
    public class AdClickListener implements View.OnClickListener {
        private int position;
        private List<ForumBBsAdBean> mAds;

        public AdClickListener(int position, List<ForumBBsAdBean> ads) {
            this.position = position;
            mAds = ads;
        }

        @Override
        public void onClick(View v) {
            LinkRouter.launchAdvMapping(ForumMainFragment2.this.mContext, mAds.get(position).getTitle(), mAds.get(position).getMapping());
        }
    }

    /**
     * Shares the postList instance with this fragment, so every change to postList is followed by
     * notifyAdapterDataChanged.
     */
    private ForumPostAdapter forumAdapter;
    private List<ForumBBsListBean> postList;

    private TextView refreshTimeText;
    private View filterBar;
    private TextView filterText;
    private FrameLayout filterBarContainer;
    /**
     * Scroll distance at which the filter bar moves to the pinned slot. It is recomputed after
     * each normal first-page load.
     */
    private int filterBarMaxOffset;
    private RelativeLayout oneShopLayout;
    private RelativeLayout cityLayout;
    private RelativeLayout voteLayout;
    private LinearLayout topBbsLayout;
    /**
     * Raw list of ForumTopBBsEntity items, cast on each read in fillTopBbsList.
     */
    private List topBbsList;
    private LinearLayout fastPictureLayout;
    private ImageView fastModuleImage1;
    private ImageView fastModuleImage2;
    private ImageView fastModuleImage3;
    private View fastDivider1;
    private View fastDivider2;
    private View fastDivider3;
    private View fastDivider4;
    private View fastDivider5;
    private ViewPager bannerPager;
    private CircleIndicator bannerIndicator;
    /**
     * Raw list of banner ads taken from aadlist; showAds and buildAdFragments read it.
     */
    private List adList;
    /**
     * Size of each quick-image ad, computed in initHeaderViews.
     */
    private int imageWidth;
    private int imageHeight;
    private AutoScrollBanner bannerController;
    private LayoutInflater layoutInflater;

    /**
     * Must run before any load, because it creates postList, the header views and the adapter that
     * the responses write into. The grid image width passed to the adapter is (screen width -
     * 30dp) / 3. For example, 1080 px with 30dp=90 px gives 330.
     */
    private void initListView() {
        postList = new ArrayList<>();
        View headerView = createHeaderView();
        initHeaderViews(headerView);
        binding.refreshLayout.setHeaderView(headerView);
        binding.refreshLayout.setItemSpacing(NavigationBarUtils.dpToPx(mContext, 1));
        int forum_grid_loop_img_width = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 30)) / 3;

        forumAdapter = new ForumPostAdapter(mActivity, postList, forum_grid_loop_img_width, false);
        forumAdapter.setShowSource(true);
        binding.refreshLayout.setAdapter(forumAdapter);


        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollDistance is a running sum of dy. movieToTop and first-page loads reset or
                // correct it, since it is not read back from the list.
                scrollDistance += dy;
                if (scrollDistance > filterBarMaxOffset) {
                    // The single filter bar view is removed from both parents before being added
                    // to one. Adding a view that already has a parent throws
                    // IllegalStateException.
                    binding.filterBarLayout.removeAllViews();
                    filterBarContainer.removeAllViews();
                    binding.filterBarLayout.addView(filterBar);//当滑到一定的距离之后移动到屏幕的顶部随着滑动
                } else {//滑动过程和没有滑动过程中跟着滑动
                    binding.filterBarLayout.removeAllViews();
                    filterBarContainer.removeAllViews();
                    filterBarContainer.addView(filterBar);
                }
                // The back-to-top button is shown only past scrollThreshold.
                if (scrollDistance > scrollThreshold) {
                    binding.meanUpIv.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUpIv.setVisibility(View.GONE);
                }
                // Pauses the videos of posts that scroll off screen. When scrolling stops (state
                // 0, SCROLL_STATE_IDLE), the video nearest the centre plays.
                ForumUtils.pauseOffscreenVideos(mContext, recyclerView, binding.refreshLayout, postList);

            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == 0) {
                    ForumUtils.playCenteredVideo(mContext, view, binding.refreshLayout, postList);
                }
            }
        });

        forumAdapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                // The position is used directly as an index into postList.
                ForumBBsListBean item = postList.get(position);
                ForumDetailActivity.launchActivity(mContext, item.id + "", item.type_id);
            }
        });
        forumAdapter.setUserListener(new OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                ForumBBsListBean item = postList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, item.userid);
            }
        });
        forumAdapter.setActionListener(new ForumPostAdapter.OnPostActionListener() {

            @Override
            public void onZanClick(final ForumBBsListBean bbsdata) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean data) {
                        loginUser = data;
                        pendingPost = bbsdata;
                        showProgressDialog();
                        String userid = loginUser.id;
                        goodPost(userid, bbsdata.id, bbsdata.good_flag == 1 ? 0 : 1);
                    }
                });

            }

            @Override
            public void onZanUsersClick(ForumBBsListBean forumBBsListBean) {
                ForumPostGoodListActivity.launchActivity(mContext, String.valueOf(forumBBsListBean.id));
            }
        });
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                isRefreshing = false;
                loadIndex(pageIndex, orderType);
            }

            @Override
            public void onLoadMore() {
                loadIndex(pageIndex, orderType);
            }
        });
    }

    /**
     * Inflates the header and resets the sort order to HOT along with its label. It also makes the
     * category pager's page changes move the page indicator. pageIndicator is assigned after the
     * listener is added, but the listener only reads it once a page is selected.
     */
    private View createHeaderView() {
        View headerView = layoutInflater.inflate(R.layout.forum_fragment_socail_main_header, null);
        refreshTimeText = headerView.findViewById(R.id.forum_main_refreshtime);
        filterText = headerView.findViewById(R.id.forum_main_filter);
        orderType = ForumOrderType.HOT.getValue();//显示的默认文字
        setFilterText(ForumOrderType.HOT.getLabel());
        filterBar = headerView.findViewById(R.id.forum_socail_filterbar);
        filterBarContainer = headerView.findViewById(R.id.forum_socail_header_filterbar_fl);
        filterText.setOnClickListener(new FilterClickListener());
        categoryPager = headerView.findViewById(R.id.forum_main_category_pager);
        categoryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                pageIndicator.setSelPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        pageIndicator = headerView.findViewById(R.id.pageindicator);
        return headerView;
    }


    /**
     * filterText is null until the header has been built, hence the guard.
     */
    private void setFilterText(String text) {
        if (filterText != null) {
            filterText.setText(text);
        }
    }


    /**
     * Categories from the index or category responses. The adapter also receives this list through
     * setTypeList.
     */
    private List<AppForumCategoryEntity> categoryList = new ArrayList<AppForumCategoryEntity>();
    private ViewPager categoryPager;
    private PageIndicatorView pageIndicator;
    private DataListPagerAdapter categoryPagerAdapter;

    /**
     * Category grid pages, each with at most 8 entries and at most 3 pages in total. Rebuilt by
     * buildCategoryPages and handed to the pager adapter.
     */
    private List<List<AppForumCategoryEntity>> categoryPages = new ArrayList<List<AppForumCategoryEntity>>();

    private LoginBean loginUser;
    /**
     * Post whose like toggle is in flight, read by the like branch of dispatchNetResponse.
     */
    private ForumBBsListBean pendingPost;

    /**
     * Splits a copy of categoryList into pages of 8, capped at 3 pages, with the id-0 "all" entry
     * always last on the final page. For 30 categories: 31 entries fill three pages of 8 and the
     * loop stops. The last page's eighth item is then replaced by "all", giving 7 categories plus
     * "all". For 20 categories, pages hold 8, 8 and 5, and the last one already ends with "all".
     */
    private void buildCategoryPages() {
        List<AppForumCategoryEntity> mforumTypes = new ArrayList<AppForumCategoryEntity>();
        if (categoryList != null) {
            mforumTypes.addAll(categoryList);
        }
        categoryPages.clear();
        AppForumCategoryEntity curall = null;
        for (AppForumCategoryEntity md : mforumTypes) {
            if (md.getId() == 0) {
                curall = md;
                // The break right after remove stops the for-each iterator from advancing over the
                // modified copy.
                mforumTypes.remove(md);
                break;
            }
        }
        if (curall == null) {
            // No id-0 entry came from the server, so one titled 全部 is created locally.
            curall = new AppForumCategoryEntity();
            curall.setId(0);
            curall.setTitle("全部");
        }
        mforumTypes.add(curall);
        List<AppForumCategoryEntity> current = new ArrayList<AppForumCategoryEntity>();

        for (int i = 0; i < mforumTypes.size(); i++) {
            current.add(mforumTypes.get(i));
            // A page is closed at 8 entries, and the 3-page cap is checked after every added item.
            if (current.size() == 8) {
                categoryPages.add(current);
                current = new ArrayList<AppForumCategoryEntity>();
            }
            //首页只展示三页
            if (categoryPages.size() >= 3) {
                break;
            }
        }
        // The leftover partial page is kept only if there is still room below the cap.
        if (!current.isEmpty() && categoryPages.size() < 3) {
            categoryPages.add(current);
        }
        //最后一页的末尾放上“全部”分类
        if (categoryPages.size() > 0) {
            List<AppForumCategoryEntity> lastpage = categoryPages.get(categoryPages.size() - 1);
            if (lastpage != null) {
                // The last page is never empty, because only non-empty lists are added. An "all"
                // entry at its end is removed first so it is not added twice, and a full page
                // gives up its last slot for it.
                if (lastpage.get(lastpage.size() - 1).id == 0) {
                    lastpage.remove(lastpage.size() - 1);
                }
                if (lastpage.size() == 8) {
                    lastpage.remove(lastpage.size() - 1);
                }
                lastpage.add(curall);
            }
        }

    }


    /**
     * Shows or hides the category pager. When it is shown, the pages are rebuilt and the pager is
     * resized. The height comes from imagesize = (screen width - 150dp) / 4. That is one row,
     * imagesize + 60dp, for up to 4 categories, and two rows, imagesize * 2 + 80dp, for more. For
     * example, 1080 px at 3x density gives 157, so more than 4 categories give 314 + 240 = 554 px.
     * A new pager adapter is created on every call.
     */
    private void setupCategoryPager(List<AppForumCategoryEntity> forumTypes) {
        if (forumTypes == null || forumTypes.isEmpty()) {
            pageIndicator.setVisibility(View.GONE);
            pageIndicator.setPageCount(0);
            categoryPager.setVisibility(View.GONE);
        } else {
            categoryPager.setVisibility(View.VISIBLE);
            buildCategoryPages();
            int imagesize = (int) ((BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 150)) / 4.0f);
            int pagerheigh = 0;
            if (categoryList != null) {
                if (categoryList.size() <= 4) {
                    pagerheigh = imagesize + NavigationBarUtils.dpToPx(mContext, 60);
                } else {
                    pagerheigh = imagesize * 2 + NavigationBarUtils.dpToPx(mContext, 80);
                }
            }
            categoryPager.getLayoutParams().height = pagerheigh;
            categoryPagerAdapter = new DataListPagerAdapter(getChildFragmentManager(), categoryPages);
            categoryPager.setAdapter(categoryPagerAdapter);
            categoryPager.setCurrentItem(0);
            // The page indicator appears only when there is more than one page.
            if (categoryPages.size() > 1) {
                pageIndicator.setVisibility(View.VISIBLE);
            } else {
                pageIndicator.setVisibility(View.GONE);
            }
            pageIndicator.setPageCount(categoryPages.size());
            pageIndicator.setSelPosition(0);
        }
        // The list is also stored on the application home result and saved to preferences, even
        // when it is empty. showPublishOrLogin reads the category list from that home result.
        mAppcation.getHomeResult().setmForumCategory(forumTypes);
        mPlateformPreference.save(mAppcation.getHomeResult(), "APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
    }

    /**
     * "from" argument. A value of 2 delays the first load until the fragment is visible.
     */
    private int fromType;


    /**
     * loadIndex the list view data
     */
    private void loadIndex(int pageIndex, int order) {
        // Page 0 is sent as a refresh (1), any other page as 0. Banner auto-scroll is stopped here
        // only for a first-page load that rebuilds the header, and restarted in showAds or onResume.
        int refresh = pageIndex == 0 ? 1 : 0;
        if (bannerController != null && pageIndex == 0 && !isRefreshing) {
            bannerController.stopAutoScroll();
        }
        ForumRequestHelper.bbsindex(this, refresh, pageIndex, order);
    }

    /**
     * Jumps to the first item and resets scrollDistance to 0 to match. It also puts the filter bar
     * back into the header and hides the back-to-top button.
     */
    private void movieToTop() {
        binding.refreshLayout.scrollToPositionAt(0);
        scrollDistance = 0;
        binding.filterBarLayout.removeAllViews();
        filterBarContainer.removeAllViews();
        filterBarContainer.addView(filterBar);
        binding.meanUpIv.setVisibility(View.GONE);
    }

    /**
     * 累计滚动的距离
     */
    private int scrollDistance;


    /**
     * 是否是Fragment 刷新
     */
    private boolean isRefreshing;
    /**
     * Created in inflaterView. setUserVisibleHint checks it because it is still null before that
     * point.
     */
    private ForumSocialMainBinding binding;
    private int lastIndex = -1;
    /**
     * Frame animation on the release-post button. Started in onResume and reloadResours, stopped
     * in onPause, and stopped and set to null in onDestroyView.
     */
    private AnimationDrawable postAnimation;


    /**
     * Read from the "isHintFloatButton" argument. true hides the release and search buttons.
     */
    private boolean showFloatButton = false;


    /**
     * Inflates the binding and registers for EventBus once. EventBus throws when the same
     * subscriber registers twice, hence the isRegistered check. onDestroyView unregisters.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        binding = ForumSocialMainBinding.inflate(inflater, null, false);
        if (!EventBus.getDefault().isRegistered(ForumMainFragment2.this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    /**
     * Reads the thresholds and arguments. Without arguments, fromType stays 0 and showFloatButton
     * stays false.
     */
    @Override
    public void initData() {
        super.initData();
        scrollThreshold = (int) (NavigationBarUtils.getScreenHeight(mContext) * 1.5);
        screenHeight = ScreenUtils.getScreenSize(mContext)[1];
        if (getArguments() != null) {
            fromType = getArguments().getInt("from");
            showFloatButton = getArguments().getBoolean("isHintFloatButton");
        }

    }


    /**
     * 判断用户是否可见
     */
    private boolean isVisibleToUser;

    /**
     * 是否已经开始加载首页数据
     */
    private boolean hasInitialized;


    /**
     * Builds the list before anything can load. The failure view's retry reloads the current page
     * with the current order.
     */
    @Override
    public void initWidget(View view) {
        initListView();
        binding.releasePostIv.setImageResource(R.drawable.forum_release_post_anim);
        postAnimation = (AnimationDrawable) binding.releasePostIv.getDrawable();

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadIndex(pageIndex, orderType);//加载数据
            }
        });
        Logger.logError("=========s1===========isInit=" + hasInitialized + " isVisTouser=" + isVisibleToUser + " from=" + fromType + " binding.forumSocailMainLv=" + binding.refreshLayout);
        // Sources other than 2 load right away. Source 2 waits until it is visible, and
        // setUserVisibleHint covers that case if it becomes visible later.
        if (!hasInitialized && (isVisibleToUser || fromType != 2) && binding != null && binding.refreshLayout != null) {
            hasInitialized = true;
            binding.loadDataView.showLoading();
            loadIndex(pageIndex, orderType);//加载数据
        }

        // true hides both floating buttons.
        setFloatButtonVisible(showFloatButton);
        binding.searchForumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext, ForumSearchPostActivity.class);
            }
        });
        //回到顶部
        binding.meanUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieToTop();
            }
        });
        binding.releasePostIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPublishOrLogin();
            }
        });
    }


    /**
     * Gets post list flag.
     */
    public void loadListFlags() {
        if (loginUser == null) {
            return;
        }
        ForumRequestHelper.getForumBBSListFlagMethod(this, loginUser.id, null, postList);
    }

    /**
     * Show publish or login.
     */
    public void showPublishOrLogin() {

        if (getParentFragment() != null && getParentFragment() instanceof ForumIndexFragment2) {
            ((ForumIndexFragment2) getParentFragment()).onPublishClick();
        } else if (getActivity() != null && getActivity() instanceof ForumMappingJumpIndexActivity) {
            ((ForumMappingJumpIndexActivity) getActivity()).checkLoginThenPublish();
        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean data) {
                    loginUser = data;
                    HomeResultBean home = BaseApplication.getInstance().getHomeResult();
                    if (home != null && home.getmForumCategory() != null) {
                        Bundle bundle = new Bundle();
                        ActivityLauncher.startActivityWithBundle(mContext, ForumPublishPostActivity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Stops the banner and the button animation while the fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerController != null) {
            bannerController.stopAutoScroll();
        }
        postAnimation.stop();
    }

    /**
     * Restarts only when not hidden, because a fragment hidden through onHiddenChanged still
     * receives onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden) {
            if (bannerController != null) {
                bannerController.startAutoScroll();
            }
            postAnimation.start();
        }
    }

    /**
     * Stops the banner, drops the animation and unregisters from EventBus, pairing with the
     * registration in inflaterView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerController != null) {
            bannerController.stopAutoScroll();
        }
        postAnimation.stop();
        postAnimation = null;
        EventBus.getDefault().unregister(ForumMainFragment2.this);
    }

    /**
     * Finds the first post whose id string equals getToken(). It replaces that post's click_count
     * with getExpireTime() unless that value is 0, and sets its state to -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry token) {
        if (token == null) {
            return;
        }
        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                if ((postList.get(i).id + "").equals(token.getToken())) {
                    ForumBBsListBean b = postList.get(i);
                    b.click_count = token.getExpireTime() == 0 ? postList.get(i).click_count : token.getExpireTime();
                    b.setState(-1);
                    binding.refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    /**
     * getContent() carries the post id as a string. getLikes() of 0 adds one to comment_count, and
     * any other value takes one off. Only the first match changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem item) {
        if (item == null) {
            return;
        }
        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                if ((postList.get(i).id + "").equals(item.getContent())) {
                    if (item.getLikes() == 0) {
                        postList.get(i).comment_count++;
                    } else {
                        postList.get(i).comment_count--;
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }


    /**
     * Copies the liker list, flag and count from a detail entity into the loaded post with the
     * same id and type_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(DataItem dataItem) {
        if (dataItem == null || !(dataItem.getData() instanceof ForumDetailEntity)) {
            return;
        }
        ForumDetailEntity data = (ForumDetailEntity) dataItem.getData();
        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                ForumBBsListBean bbd = postList.get(i);
                if (bbd.id == data.getId() && bbd.type_id == data.getType_id()) {
                    bbd.goodlist = data.getGoodlist();
                    bbd.good_flag = data.getGood_flag();
                    bbd.good_count = data.getGood_count();
                    binding.refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    /**
     * Updates focus and focus count for the matching category on every page. The break leaves only
     * the inner loop, so all pages are scanned. categoryPagerAdapter exists whenever categoryPages
     * is non-empty, since both are set by setupCategoryPager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(FocusChangedEvent focusChangedEvent) {
        if (categoryPages != null && categoryPages.size() > 0) {
            for (int i = 0; i < categoryPages.size(); i++) {
                List<AppForumCategoryEntity> list = categoryPages.get(i);
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).id == focusChangedEvent.id) {
                        list.get(j).focus = focusChangedEvent.focus;
                        list.get(j).focus_count = focusChangedEvent.focusCount;
                        categoryPagerAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

    }

    /**
     * 帖子分页起始页码
     */
    private int pageIndex = 0;

    /**
     * 是否是Fragment隐藏
     */
    private boolean isHidden;

    /**
     * 隐藏和在显示的时候调用的方法
     *
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // On hide, resources are released after 200 ms, and only if the fragment is still hidden
        // then. A quick hide-and-show therefore keeps its images, and showing again re-binds them.
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (hidden) {
            binding.refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isHidden) {
                        relaseResours();
                    }
                }
            }, 200);
        } else {
            reloadResours();
        }
    }

    /**
     * The parameter's true value hides both buttons, and false shows them.
     */
    private void setFloatButtonVisible(boolean firstTime) {
        if (firstTime) {
            binding.releasePostIv.setVisibility(View.GONE);
            binding.searchForumIv.setVisibility(View.GONE);
        } else {
            binding.releasePostIv.setVisibility(View.VISIBLE);
            binding.searchForumIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the bitmaps of the visible vote and theme rows, both the head icon and each grid
     * picture, and then empties the image loader's memory cache. reloadResours re-binds them
     * through an adapter refresh.
     */
    @Override
    public void relaseResours() {
        super.relaseResours();
        if (binding == null || binding.refreshLayout == null) {
            return;
        }
        RecyclerView.LayoutManager manager = binding.refreshLayout.getRecyclerView().getLayoutManager();
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = binding.refreshLayout.getRecyclerView().getChildViewHolder(child);
            /**
             * 置空暂定页面的所有加载图片
             */
            if (viewHolder instanceof ForumPostAdapter.VoteViewHolder) {
                ForumPostAdapter.VoteViewHolder vh = (ForumPostAdapter.VoteViewHolder) binding.refreshLayout.getRecyclerView().getChildViewHolder(child);
                if (vh != null) {
                    if (vh.type_head_iv != null) {
                        vh.type_head_iv.setImageBitmap(null);
                    }
                }

            } else if (viewHolder instanceof ForumPostAdapter.ThemeViewHolder) {
                ForumPostAdapter.ThemeViewHolder th = (ForumPostAdapter.ThemeViewHolder) binding.refreshLayout.getRecyclerView().getChildViewHolder(child);
                if (th != null) {
                    if (th.type_head_iv != null) {
                        th.type_head_iv.setImageBitmap(null);

                    }
                    if (th.picture_gv != null) {
                        int cont = th.picture_gv.getChildCount();
                        for (int j = 0; j < cont; j++) {
                            ImageView picture = th.picture_gv.getChildAt(j).findViewById(R.id.forum_img_iv);
                            if (picture != null) {
                                picture.setImageBitmap(null);
                            }
                        }
                    }
                }
            }
        }
        ImageLoader.getInstance().clearMemoryCache(mContext);
    }

    /**
     * Refreshes the adapter so cleared images load again, and restarts the button animation unless
     * the view has been destroyed.
     */
    @Override
    public void reloadResours() {
        super.reloadResours();
        if (binding == null || binding.refreshLayout == null) {
            return;
        }
        binding.refreshLayout.notifyAdapterDataChanged();
        if (postAnimation != null) {
            postAnimation.start();
        }
    }

    /**
     * Binds the feature entries and the quick-image row and creates the banner controller. Each
     * quick image is (screen width - 20dp) / 3 wide, with height width * 140 / 200. For example,
     * 1080 px with 20dp=60 px gives 340 by 238.
     */
    private void initHeaderViews(View headerView) {
        oneShopLayout = headerView.findViewById(R.id.llayout_forum_oneshop);
        // Initial one-shop visibility uses only the global flag. The index response later also
        // applies its own one_flag.
        if (UploadPaths.getOneyuanFlag() == 0) {
            oneShopLayout.setVisibility(View.GONE);
        } else {
            oneShopLayout.setVisibility(View.VISIBLE);
        }
        cityLayout = headerView.findViewById(R.id.llayout_forum_citysport);
        voteLayout = headerView.findViewById(R.id.llayout_forum_vote);
        topBbsLayout = headerView.findViewById(R.id.llayout_stick);
        topBbsList = new ArrayList();
        oneShopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext, OneShoppingCommentActivity.class);
            }
        });
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openForumSport(mContext);
            }
        });
        voteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openVoteMain(mContext);
            }
        });

        //首页快捷的布局列表数据
        fastPictureLayout = headerView.findViewById(R.id.rl_fast_picture);
        fastModuleImage2 = headerView.findViewById(R.id.iv_fast_module_2);
        fastModuleImage1 = headerView.findViewById(R.id.iv_fast_module_1);
        fastModuleImage3 = headerView.findViewById(R.id.iv_fast_module_3);
        fastDivider1 = headerView.findViewById(R.id.view_1);
        fastDivider2 = headerView.findViewById(R.id.view_2);
        fastDivider3 = headerView.findViewById(R.id.view_3);
        fastDivider4 = headerView.findViewById(R.id.view_4);
        fastDivider5 = headerView.findViewById(R.id.view_5);
        bannerPager = headerView.findViewById(R.id.viewpager);
        bannerIndicator = headerView.findViewById(R.id.indicator);
        bannerController = new AutoScrollBanner(getActivity(), getChildFragmentManager(), bannerPager, bannerIndicator);
        imageWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 20)) / 3;
        imageHeight = (int) (imageWidth * 140.0f / 200.0f);

        fastPictureLayout.getLayoutParams().height = imageHeight;
        fastModuleImage2.getLayoutParams().width = imageWidth;
        fastModuleImage1.getLayoutParams().width = imageWidth;
        fastModuleImage3.getLayoutParams().width = imageWidth;


    }

    /**
     * Fill top bbs list.
     */
    private void fillTopBbsList() {
        topBbsLayout.removeAllViews();
        for (int i = 0; i < topBbsList.size(); i++) {
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_forum_main_stick, null);
            TextView iteTitleTv = itemView.findViewById(R.id.forum_stick_tv);
            TextView zdFlagTv = itemView.findViewById(R.id.forum_zd_flag_tv);
            int padding = NavigationBarUtils.dpToPx(mContext, 10);
            itemView.setPadding(padding, padding, 0, padding);
            String title = ((ForumTopBBsEntity) topBbsList.get(i)).title;
            if (!TextTimeUtils.isEmptyOrNull(title)) {
                iteTitleTv.setText(title);
            } else {
                String content = ((ForumTopBBsEntity) topBbsList.get(i)).content;
                if (!TextTimeUtils.isEmptyOrNull(content)) {
                    if (content.length() > 20) {
                        content = content.substring(0, 20);
                    }
                }
                iteTitleTv.setText(content);
            }
            zdFlagTv.setText("置顶");
            itemView.setTag(topBbsList.get(i));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForumTopBBsEntity ftb = (ForumTopBBsEntity) v.getTag();
                    ForumDetailActivity.launchActivity(mContext, ftb.id, 0);
                }
            });
            topBbsLayout.addView(itemView);
            if (i != topBbsList.size() - 1) {
                View vew = new View(mContext);
                vew.setLayoutParams(new PercentFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, NavigationBarUtils.dpToPx(mContext, 1)));
                vew.setBackgroundColor(mContext.getResources().getColor(R.color.gray_f1));
                topBbsLayout.addView(vew);
            }
        }
    }


    /**
     * Show ads.
     */
    private void showAds(List<ForumBBsAdBean> badlist) {
        ImageLoader loader = ImageLoader.getInstance();

        if (badlist != null && badlist.size() > 0) {
            fastDivider3.setVisibility(View.VISIBLE);
            fastDivider5.setVisibility(View.VISIBLE);
            fastPictureLayout.setVisibility(View.VISIBLE);
            fastDivider1.setVisibility(View.GONE);
            fastDivider2.setVisibility(View.GONE);
            fastModuleImage2.setImageDrawable(null);
            fastModuleImage2.setOnClickListener(null);
            fastModuleImage3.setImageDrawable(null);
            fastModuleImage3.setOnClickListener(null);
            for (int i = 0; i < badlist.size(); i++) {
                switch (i) {
                    case 0:
                        loader.loadImageWithCallback(mContext, fastModuleImage1, null, badlist.get(i).getImageUrl(), null, null, imageWidth, imageHeight, null);
                        fastModuleImage1.setOnClickListener(new AdClickListener(i, badlist));
                        break;
                    case 1:
                        fastDivider1.setVisibility(View.VISIBLE);
                        loader.loadImageWithCallback(mContext, fastModuleImage2, null, badlist.get(i).getImageUrl(), null, null, imageWidth, imageHeight, null);
                        fastModuleImage2.setOnClickListener(new AdClickListener(i, badlist));
                        break;
                    case 2:
                        fastDivider2.setVisibility(View.VISIBLE);
                        loader.loadImageWithCallback(mContext, fastModuleImage3, null, badlist.get(i).getImageUrl(), null, null, imageWidth, imageHeight, null);
                        fastModuleImage3.setOnClickListener(new AdClickListener(i, badlist));
                        break;
                }
            }
        } else {
            fastDivider3.setVisibility(View.GONE);
            fastDivider5.setVisibility(View.GONE);
            fastPictureLayout.setVisibility(View.GONE);
        }
        if (adList != null && adList.size() > 0) {
            bannerPager.setVisibility(View.VISIBLE);
            bannerIndicator.setVisibility(View.VISIBLE);
            fastDivider4.setVisibility(View.VISIBLE);
            bannerController.setItems(buildAdFragments(adList));
            bannerController.startAutoScroll();
        } else {
            bannerPager.setVisibility(View.GONE);
            bannerIndicator.setVisibility(View.GONE);
            fastDivider4.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the categories when the all-types update action arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllTypeChangeEvent(String action) {
        if (TextTimeUtils.isEmptyOrNull(action)) {
            return;
        }
        if (action.equalsIgnoreCase(AppConfig.ForumKeys.allTypeUpdateAction)) {
            requestBbsTypeFlag();//加载全部标签,更新标签的页面
        }
    }

    /**
     * An empty subtitle removes the post, and any other subtitle only lowers its comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount item) {
        if (item == null) {
            return;
        }
        //副标题为空时删除整个帖子，否则只减少评论数
        if (TextTimeUtils.isEmptyOrNull(item.getSubtitle())) {
            updateCommentState(item, true);
        } else {
            updateCommentState(item, false);
        }
    }

    /**
     * 更新评论的状态，删除帖子或者减少评论数
     *
     * @param item       TitledCount 实体类
     * @param deleteFlag 是否删除帖子
     */
    private void updateCommentState(TitledCount item, boolean deleteFlag) {
        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                if ((postList.get(i).id + "").equals(item.getTitle())) {
                    //如果是回复的是原贴就删除，如果回复的是评论就减一
                    if (deleteFlag) {
                        // The break right after the removal stops the loop from continuing over
                        // shifted indexes.
                        postList.remove(i);
                    } else {
                        postList.get(i).comment_count = item.getCount() == 0 ? postList.get(i).comment_count - 1 : postList.get(i).comment_count - item.getCount() - 1;
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    /**
     * For each ad, asks the banner controller for the fragment at that index, offering a new
     * AdFragment. The ad is stored under "forum_ad". The cast to Serializable throws
     * ClassCastException if the bean does not implement it. Returns null for an empty list, but
     * showAds calls it only with a non-empty one.
     */
    private List buildAdFragments(List<ForumBBsAdBean> adList) {
        if (adList == null || adList.isEmpty()) {
            return null;
        }
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            Fragment fragment = bannerController.findFragment(i, new AdFragment());
            Bundle args = new Bundle();
            args.putSerializable("forum_ad", (Serializable) adList.get(i));
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        return fragments;
    }

    /**
     * Stores "from" for initData. A value of 2 delays the first load until the fragment is
     * visible.
     */
    public static ForumMainFragment2 newInstanceWithFrom(int from) {
        ForumMainFragment2 fragment = new ForumMainFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses the given bundle as is, so initData reads "from" and "isHintFloatButton" from it.
     */
    public static ForumMainFragment2 newInstanceWithArgs(Bundle args) {
        ForumMainFragment2 fragment = new ForumMainFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * true hides the release and search buttons once initWidget runs.
     */
    public static ForumMainFragment2 newInstanceWithFloat(boolean isHintFloatButton) {
        ForumMainFragment2 fragment = new ForumMainFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHintFloatButton", isHintFloatButton);
        fragment.setArguments(bundle);
        return fragment;
    }


}
