/*
 * Lists forum posts requested for the stored login user in a paged pull-to-refresh view, and keeps
 * those rows in step with events posted from other screens. inflaterView registers with EventBus
 * and builds the list. The first page loads only once the view exists and the fragment is visible.
 * List, praise and delete requests go through ForumRequestHelper with this fragment passed in, and
 * dispatchNetResponse handles the replies by tag, editing the shared posts list before telling
 * refreshLayout to redraw. The EventBus handlers find a row by comparing the post id, as a string,
 * with a field of the event.
 */
package app.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listener.DeleteCallback;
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
import app.callback.VoidCallback;
import app.event.CommentItem;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.forum.video.ForumUtils;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import forum.adapter2.ForumPostAdapter2;
import app.like.OnGoodClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyForumPostFragment extends BaseBindingFragment {

    /**
     * Taken from the inflated view in inflaterView. It is used for toasts, screen launches and dp
     * conversion, so it is null before that call.
     */
    public Context context;
    public AutoRefreshLayout refreshLayout;
    /**
     * The same list object is handed to the adapter and edited in place here. Every edit below is
     * followed by a notify call on refreshLayout so the rows redraw.
     */
    public List<ForumBBsListBean> posts;
    public ForumPostAdapter2 adapter;
    /**
     * isLoaded records that the first load for the current view has started, and isViewCreated
     * that initView has finished. onDestroyView clears both, so a recreated view loads again.
     */
    public boolean isLoaded, isViewCreated;
    /**
     * Page number sent with the next list request. pullDown resets it to 0, and setData raises it
     * by one only after a page of at least 10 rows.
     */
    public int pageIndex = 0;
    /**
     * goodPosition holds the list index across login and the later network reply; it stays -1
     * until the first praise.
     */
    public int goodPosition = -1;
    // Id of the post whose delete was last confirmed; the delete reply removes that row.
    public String deletePostId;
    /**
     * Post being praised. The praise reply changes this object's good_flag and good_count
     * directly, not a row looked up again.
     */
    public ForumBBsListBean selectedPost;
    /**
     * Read from preferences in initView and replaced on every praise login. While it is null,
     * requestList sends no request.
     */
    public LoginBean loginUser;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contextView = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
        // EventBus refuses to register the same subscriber twice, so this must stay paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        this.context = contextView.getContext();
        initView(contextView);
        // Set only after initView, so setUserVisibleHint cannot start a load against views that
        // are not yet built.
        isViewCreated = true;
        return contextView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Resetting both flags lets the next view created for this fragment fetch its first page
        // again when shown.
        isLoaded = false;
        isViewCreated = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount pTitledCount) {
        // The event title carries a post id. A non-empty subtitle means a comment-count change,
        // while an empty or null subtitle removes the post from the list.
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
        // The event content carries the post id. A likes value of 0 adds one comment and any other
        // value subtracts one; for example, 5 comments with likes 0 becomes 6.
        if (pCommentItem == null)
            return;
        if (posts != null && posts.size() > 0) {
            for (int s = 0; s < posts.size(); s++) {
                // The numeric id is turned into a string so it can match the event text, and the
                // break limits the change to the first matching row.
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
        // The token carries the post id. A nonzero expire time replaces click_count and zero keeps
        // the old count, and in both cases the row state is set to -1.
        if (pExpiry == null)
            return;
        if (posts != null && posts.size() > 0) {
            for (int s = 0; s < posts.size(); s++) {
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

        // Login is read before the list is built so that a first load started at the end of
        // initView already has the user id.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        refreshLayout = contextView.findViewById(R.id.my_forum_autolayout);
        posts = new ArrayList<>();
        adapter = new ForumPostAdapter2(mActivity, posts, false);
        adapter.setShowFromLabel(true);
        HomeResultBean forumCateGory = mAppcation.getHomeResult();
        // Category tags are passed only when the home result holds a non-empty category list.
        // Otherwise the adapter is left without a tag list.
        if (forumCateGory != null && forumCateGory.getmForumCategory() != null && forumCateGory.getmForumCategory().size() > 0) {
            adapter.setTagList(forumCateGory.getmForumCategory());
        }
        int dp8PX = NavigationBarUtils.dpToPx(context, 8.0f);
        refreshLayout.setItemSpacing(dp8PX);
        // BOTH turns on both pull-down and load-more; the listener below routes them to pullDown
        // and requestList.
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);
        // The list, with the view and the layout, goes to ForumUtils on every scroll step and
        // again once scrolling settles to idle.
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
                // The adapter position indexes posts directly. The detail screen gets the id as a
                // string plus type_id, and the author click gets the post's userid.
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
                // Every praise passes through the login step. The callback stores position, user
                // and post before sending, because the praise branch of dispatchNetResponse reads
                // them. A good_flag of 1 sends 0 and any other value sends 1.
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
        adapter.setLongClickListener(new DeleteCallback() {
            @Override
            public void onDelete(int pItemPosition) {
                // The id is read when the row is long-pressed. The delete reply then removes a row
                // by this id rather than by index, so rows shifting during the dialog cannot
                // remove the wrong post.
                final String postId = "" + posts.get(pItemPosition).id;
                DialogHelper.Dialogs.confirmDeleteForumPost(context, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(getString(R.string.progress_public_delete));
                        // Only the latest confirmed id is kept, so a second confirmation before
                        // the first reply replaces it.
                        deletePostId = postId;
                        ForumRequestHelper.deleteMyForum(MyForumPostFragment.this, loginUser.id, deletePostId, 1);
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

        // Handles the case where the fragment is already visible when its view is built. Otherwise
        // setUserVisibleHint starts the first load later.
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
        // Visibility changes before inflaterView are ignored here, since initView then checks the
        // hint itself. Once loaded, becoming visible again does not refetch.
        if (isVisibleToUser && !isLoaded && isViewCreated) {
            refreshOnShow();
        }
    }

    private void refreshOnShow() {
        // Set before the request so that further visibility changes cannot start a second
        // first-page load.
        isLoaded = true;
        loading();
        pullDown();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying after a failure always restarts from page 0.
        pullDown();
    }

    private void pullDown() {
        // Page 0 makes setData clear the list before adding, so a pull-down replaces the rows
        // rather than appending.
        pageIndex = 0;
        requestList();
    }

    private void requestList() {
        if (loginUser != null) {
            ForumRequestHelper.bbsforumlist(this, pageIndex, loginUser.id, 2, null);
        } else {
            // Without a login user no request is sent, but the loading state and the refresh
            // indicator are still closed so they do not keep spinning.
            loadSuccess();
            refreshLayout.finishLoading();
        }
    }

    @Override
    public void dispatchNetResponse(String pCode, int pTag, String pMsg, Object pTagData) {
        super.dispatchNetResponse(pCode, pTag, pMsg, pTagData);
        // The dialog, refresh indicator and loading state are closed before the tag switch, for
        // every reply including tags not handled below. In each branch, "500" is the success path
        // and "-1" shows a network error.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        switch (pTag) {
            case 16659:
                cancelProgressDialog();
                // On success the flag flips and the count moves by one. For example, good_flag 0
                // with 7 praises becomes flag 1 with 8. A "504" reply sets the flag to 1 without
                // changing the count.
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
                    // The adapter position is one more than the list index, so a post at index 3
                    // refreshes adapter position 4.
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
                // The delete reply is matched against deletePostId. If a reload has already
                // dropped that post, nothing is removed, but the list still redraws and the
                // success toast still shows.
                if ("500".equals(pCode)) {
                    // Removes the row whose post id matches the confirmed delete, if still listed.
                    for (int i = 0; i < posts.size(); i++) {
                        if ((posts.get(i).id + "").equals(deletePostId)) {
                            posts.remove(i);
                            break;
                        }
                    }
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
                    // A successful reply whose data is not a List shows the empty state for the
                    // current page and stops load-more.
                    if (pTagData != null && pTagData instanceof List) {
                        setData((List<ForumBBsListBean>) pTagData);
                    } else {
                        loadNodata(pageIndex);
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(pCode)) {
                    AppToast.showShort(context, Messages.networkError());
                    // A network failure leaves pageIndex unchanged, so a retry or load-more asks
                    // for the same page again.
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else { // 没有数据
                    // For other codes on the first page, a non-empty data string is passed to
                    // loadNodata as text. Otherwise the page number is passed.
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
        // Page 0 replaces the list and later pages append. A full page of at least 10 rows raises
        // pageIndex and reopens load-more. For example, 10 rows on page 0 make the next request
        // page 1, while 7 rows end paging.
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
            loadNodata(pageIndex);
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    private void praisePost(String pLoginID, int pPostID, int pGoodFlag) {
        // The helper takes the post id before the login id, the reverse of this method's parameter
        // order.
        ForumRequestHelper.bbsForumGood(this, pPostID, pLoginID, pGoodFlag);
    }


    private void updatePostComment(TitledCount pTitledCount, boolean pIsDelete) {
        if (posts != null && posts.size() > 0) {
            for (int s = 0; s < posts.size(); s++) {
                // The title carries the post id. When the row is kept, its count drops by one plus
                // the event count: 12 comments with count 0 gives 11, and with count 3 gives 12 -
                // 3 - 1 = 8.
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
