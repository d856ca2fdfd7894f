/*
 * Lists forum posts fetched for the stored login user, with a final argument of "1" in the list
 * request, in a paged pull-to-refresh view that follows comment, click-count and removal events
 * from other screens. inflaterView registers with EventBus and builds the list, and the first page
 * is fetched once the view exists and the fragment is visible. Praise and list requests go through
 * ForumRequestHelper, and dispatchNetResponse handles the replies by tag. Each handler edits the
 * shared posts list before asking refreshLayout to redraw. Rows offer open, author and praise
 * actions but no long-press handler.
 */
package app.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listener.PostItemListener;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.LoginCallback;
import app.event.CommentItem;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.forum.video.ForumUtils;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import forum.adapter2.ForumPostAdapter2;
import app.like.OnGoodClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyForumThreadFragment extends BaseBindingFragment {

    public Context context;
    public AutoRefreshLayout refreshLayout;
    /**
     * The same list object is given to the adapter and edited in place, and each edit here is
     * followed by a notify call on refreshLayout.
     */
    public List<ForumBBsListBean> posts;
    public ForumPostAdapter2 adapter;
    /**
     * Both flags are cleared in onDestroyView. A new view therefore loads its first page again
     * once it is visible.
     */
    public boolean isLoaded, isViewCreated;
    /**
     * Next page to request. It goes back to 0 on pull-down and rises by one only after a page of
     * 10 or more rows.
     */
    public int pageIndex = 0;
    /**
     * goodPosition stays -1 until the first praise, then holds that row's list index for the
     * praise reply.
     */
    public int deletePosition = 0, goodPosition = -1;
    public ForumBBsListBean selectedPost;
    public LoginBean loginUser;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contextView = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
        // Must stay paired with the unregister in onDestroyView, since EventBus refuses a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        this.context = contextView.getContext();
        initView(contextView);
        // Set after initView, so setUserVisibleHint cannot load before the list and adapter exist.
        isViewCreated = true;
        return contextView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        isLoaded = false;
        isViewCreated = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount pTitledCount) {
        // The title carries a post id. A non-empty subtitle adjusts that post's comment count, and
        // an empty or null subtitle removes the post.
        if (pTitledCount == null)
            return;
        if (!TextTimeUtils.isEmptyOrNull(pTitledCount.getSubtitle())) {
            updatePostComment(pTitledCount, false);
        } else {
            updatePostComment(pTitledCount, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem pCommentItem) {
        if (pCommentItem == null)
            return;
        if (posts != null && posts.size() > 0) {
            for (int s = 0; s < posts.size(); s++) {
                // Matches the event content against the post id as a string. A likes value of 0
                // adds a comment and any other value takes one away, for the first match only.
                if (("" + posts.get(s).id).equals(pCommentItem.getContent())) {
                    if (pCommentItem.getLikes() == 0) {
                        posts.get(s).comment_count = posts.get(s).comment_count + 1;
                    } else {
                        posts.get(s).comment_count = posts.get(s).comment_count - 1;
                    }
                    refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry pExpiry) {
        if (pExpiry == null)
            return;
        if (posts != null && posts.size() > 0) {
            for (int s = 0; s < posts.size(); s++) {
                // A nonzero expire time replaces the row's click_count and zero keeps it, and
                // either way the row state becomes -1.
                if (("" + posts.get(s).id).equals(pExpiry.getToken())) {
                    posts.get(s).click_count = pExpiry.getExpireTime() == 0 ? posts.get(s).click_count : pExpiry.getExpireTime();
                    posts.get(s).setState(-1);
                    refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    private void initView(View contextView) {

        // The login user is read before the list is built so that a first load started at the end
        // of initView can use its id.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        refreshLayout = contextView.findViewById(R.id.my_forum_autolayout);
        posts = new ArrayList<>();
        adapter = new ForumPostAdapter2(mActivity, posts, false);
        adapter.setShowFromLabel(true);
        HomeResultBean forumCateGory = mAppcation.getHomeResult();
        // Tags reach the adapter only when the home result has a non-empty category list.
        if (forumCateGory != null && forumCateGory.getmForumCategory() != null && forumCateGory.getmForumCategory().size() > 0) {
            adapter.setTagList(forumCateGory.getmForumCategory());
        }
        int dp7_5PX = NavigationBarUtils.dpToPx(context, 7.5f);
        refreshLayout.setItemSpacing(dp7_5PX);
        // Both pull-down and load-more are enabled and routed to pullDown and requestList below.
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);
        // ForumUtils receives the list on each scroll step and again when scrolling goes idle.
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ForumUtils.pauseOffscreenVideos(context, recyclerView, refreshLayout, posts);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtils.playCenteredVideo(context, recyclerView, refreshLayout, posts);
                }
            }
        });
        adapter.setItemClickListener(new PostItemListener() {
            @Override
            public void onItemClick(int pItemPosition) {
                // The adapter position indexes posts directly, for both the post detail screen and
                // the author home page.
                ForumBBsListBean lForumBBsListBean = posts.get(pItemPosition);
                ActivityLauncher.openForumDetail(context, lForumBBsListBean.id + "", lForumBBsListBean.type_id);
            }

            @Override
            public void onUserClick(int pClickPosition) {
                ForumBBsListBean lForumBBsListBean = posts.get(pClickPosition);
                ForumMyHomePageActivity.launchActivity(context, lForumBBsListBean.userid);
            }
        });

        adapter.setFabulousListener(new OnGoodClickListener() {
            @Override
            public void onGoodClick(int pItemPosition) {
                // Praise always passes through the login step. Position, user and post are stored
                // before the request because the praise reply reads them. The flag sent is the
                // opposite of the current good_flag: 1 sends 0, and 0 sends 1.
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean pLoginBean) {
                        goodPosition = pItemPosition;
                        loginUser = pLoginBean;
                        selectedPost = posts.get(pItemPosition);
                        showProgressDialog();
                        praisePost(loginUser.id, selectedPost.id, selectedPost.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestList();
            }
        });

        // Covers a fragment that is already visible when its view is built. Otherwise the first
        // load waits for setUserVisibleHint.
        if (!isLoaded && getUserVisibleHint()) {
            refreshOnShow();
        }
    }

    /**
     * 可见性
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only for a visible, not yet loaded fragment whose view exists. Earlier calls are
        // left to the check at the end of initView.
        if (isVisibleToUser && !isLoaded && isViewCreated) {
            refreshOnShow();
        }
    }

    private void refreshOnShow() {
        // Marked before the request so that repeated visibility changes start at most one
        // first-page load.
        isLoaded = true;
        loading();
        pullDown();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    private void pullDown() {
        // Resetting to page 0 makes setData replace the rows instead of appending.
        pageIndex = 0;
        requestList();
    }

    private void requestList() {
        if (loginUser != null) {
            // Same request as a page load elsewhere but with "1" as the final argument. Without a
            // login user, the indicators are closed and nothing is sent.
            ForumRequestHelper.bbsforumlist(this, pageIndex, loginUser.id, 2, "1");
        } else {
            loadSuccess();
            refreshLayout.finishLoading();
        }
    }

    @Override
    public void dispatchNetResponse(String pCode, int pTag, String pMsg, Object pTagData) {
        super.dispatchNetResponse(pCode, pTag, pMsg, pTagData);
        // The dialog, refresh indicator and loading state are closed for every reply before the
        // tag switch. "500" is handled as success and "-1" as a network error.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        switch (pTag) {
            case 16659:
                cancelProgressDialog();
                // On success the flag flips and the count follows: flag 1 with 4 praises becomes
                // flag 0 with 3. A "504" reply only sets the flag to 1.
                if ("500".equals(pCode)) {
                    if (selectedPost.good_flag == 0) {
                        selectedPost.good_count++;
                        AppToast.showShort(context, ToastMessages.praiseSucceeded());
                        selectedPost.good_flag = 1;
                    } else {
                        selectedPost.good_count--;
                        AppToast.showShort(context, ToastMessages.praiseCancelled());
                        selectedPost.good_flag = 0;
                    }
                    // The adapter position is the list index plus one, so index 0 refreshes
                    // position 1.
                    refreshLayout.notifyItemChangedWithPayload(goodPosition + 1, "zan");
                } else if ("504".equalsIgnoreCase(pCode)) {
                    selectedPost.good_flag = 1;
                    refreshLayout.notifyItemChangedWithPayload(goodPosition + 1, "zan");
                } else if ("-1".equals(pCode)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, ToastMessages.praiseFailed(), pMsg);
                }
                break;
            case 16391:
                if ("500".equals(pCode)) {
                    posts.remove(deletePosition);
                    refreshLayout.notifyAdapterDataChanged();
                    AppToast.showShort(context, Messages.deleteSucceeded());
                } else if ("-1".equals(pCode)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.deleteFailed(), pMsg);
                }
                break;
            case 16386:
                if ("500".equals(pCode)) {
                    // A successful reply without a List shows the empty state and stops load-more.
                    if (pTagData != null && pTagData instanceof List) {
                        setData((List<ForumBBsListBean>) pTagData);
                    } else {
                        loadNodata(pageIndex);
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(pCode)) {
                    AppToast.showShort(context, Messages.networkError());
                    // pageIndex is left as it was after a network failure, so the next attempt
                    // asks for the same page.
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else { // 没有数据
                    // For other codes on page 0, non-empty data text is shown through loadNodata.
                    // Otherwise the page number is passed.
                    if (pageIndex == 0 && pTagData != null && !TextTimeUtils.isEmptyOrNull(pTagData.toString()))
                        loadNodata(pTagData.toString());
                    else
                        loadNodata(pageIndex);
                    refreshLayout.showLoadFailed();
                }
                break;
        }
    }

    private void setData(List<ForumBBsListBean> temp) {
        // A page of 10 or more rows raises pageIndex and reopens load-more; a shorter page ends
        // paging. For example, 12 rows on page 2 make the next request page 3.
        if (pageIndex == 0) {
            posts.clear();
        }
        if (temp != null) {
            if (temp.size() > 0) {
                posts.addAll(temp);
            } else
                loadNodata(pageIndex);

            if (temp.size() >= 10) { // 加载更多
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            // A null page shows the empty state but leaves the load-more footer in its current
            // state.
            loadNodata(pageIndex);
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    private void praisePost(String pLoginID, int pPostID, int pGoodFlag) {
        // The post id goes to the helper before the login id.
        ForumRequestHelper.bbsForumGood(this, pPostID, pLoginID, pGoodFlag);
    }


    private void updatePostComment(TitledCount pTitledCount, boolean pIsDelete) {
        if (posts != null && posts.size() > 0) {
            for (int s = 0; s < posts.size(); s++) {
                // The title carries the post id. When the row is kept, the count falls by one plus
                // the event count, so 9 comments with count 2 gives 9 - 2 - 1 = 6.
                if (("" + posts.get(s).id).equals(pTitledCount.getTitle())) {
                    if (pIsDelete) {
                        posts.remove(s);
                    } else {
                        posts.get(s).comment_count = pTitledCount.getCount() == 0 ? posts.get(s).comment_count - 1 : posts.get(s).comment_count - pTitledCount.getCount() - 1;
                    }
                    refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }
}
