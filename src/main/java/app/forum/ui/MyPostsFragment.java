/*
 * Lists the signed-in user's forum posts in a paged pull-to-refresh view, where cards, avatars and
 * post bodies open other screens and a long press deletes a post after confirmation. The first
 * load runs once, when the fragment is both inflated and visible, through startLoad and then
 * pullDown. requestPosts sends a list request for the current page. dispatchNetResponse clears the
 * loading state for each reply, merges list rows through setData and removes the row named by
 * deletePostId after a delete reply. bindAdapterListeners must run after adapter and posts are
 * created, because each handler reads posts by adapter position.
 */
package app.forum.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumJoinUserRecordActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.callback.VoidCallback;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import listener.CardClickListener;
import listener.DeleteCallback;
import listener.OnAvatarClickListener;
import listener.OnItemClickListener2;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import forum.adapter.ForumPostListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPostsFragment extends BaseBindingFragment {

    public Context context;

    public ForumPostListAdapter adapter;
    public LoginBean user;
    public AutoRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter. setData clears or extends it, and the handlers and the delete
     * reply read from it.
     */
    public List<ForumBBsListBean> posts;
    // true once the first load has been started
    public boolean loadStarted;
    // true once the view has been inflated
    public boolean viewCreated;
    /**
     * Page sent with the next list request. pullDown sets it to 0, and setData adds 1 only when a
     * reply holds at least 10 rows.
     */
    public int page = 0;
    /**
     * Id of the post whose delete was last confirmed. The row with this id is removed when the
     * delete response arrives.
     */
    public String deletePostId;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
        context = view.getContext();
        initView(view);
        viewCreated = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs initView to have run, since it creates refreshLayout and posts, and starts only
        // the first load.
        if (isVisibleToUser && !loadStarted && viewCreated) {
            startLoad();
        }
    }

    private void initView(View view) {
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        refreshLayout = (AutoRefreshLayout) view.findViewById(R.id.my_forum_autolayout);
        posts = new ArrayList<>();
        loadStarted = false;
        // One third of the screen width after a 30 dp margin, rounded down; (1080 - 90) / 3 = 330
        // px when the margin is 90 px.
        int imageWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(context, 30.0f)) / 3;
        adapter = new ForumPostListAdapter(context, posts, imageWidth);
        adapter.setShowType(true);
        adapter.setDeleteHidden(true);
        int gap = NavigationBarUtils.dpToPx(context, 8.0f);
        refreshLayout.setItemSpacing(gap);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestPosts();
            }
        });
        // Called after the adapter exists, because each listener is set on it.
        bindAdapterListeners();
        if (!loadStarted && getUserVisibleHint()) {
            // Covers a fragment that is already visible when its view is built; setUserVisibleHint
            // cannot load then, because viewCreated is set only after initView.
            startLoad();
        }
    }

    private void pullDown() {
        page = 0;
        requestPosts();
    }

    private void requestPosts() {
        if (user != null) {
            ForumRequestHelper.bbsforumlist(this, page, user.id, 3, null);
        } else {
            // With no stored user no request goes out, so the spinner and the loading view are
            // closed here.
            refreshLayout.finishLoading();
            loadSuccess();
        }
    }

    private void setData(List data) {
        // Only a page-0 reply replaces the rows. For example, a refresh of 10 rows sets page to 1,
        // and a next reply of 2 rows is appended and ends paging.
        if (page == 0) {
            posts.clear();
        }
        if (data != null) {
            if (data.size() > 0) {
                posts.addAll(data);
            } else {
                loadNodata(page);
            }
            if (data.size() >= 10) {
                page += 1;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            loadNodata(page);
            refreshLayout.showNoMoreData();
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    private void startLoad() {
        // Marked before loading so that a later visibility change does not load again.
        loadStarted = true;
        loading();
        pullDown();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String status, int requestCode, String errorMsg, Object data) {
        super.dispatchNetResponse(status, requestCode, errorMsg, data);
        // Runs for each reply before the switch, so the progress dialog opened for a delete also
        // closes on a list reply.
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();
        switch (requestCode) {
            case 16386: {
                // Status "500" with a List goes to setData. Any other payload is shown as empty,
                // with no more pages.
                if ("500".equals(status)) {
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        loadNodata(page);
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(status)) {
                    AppToast.showShort(context, Messages.networkError());
                    // page is not advanced, so load-more repeats the same page.
                    loadFailure(page);
                    refreshLayout.showLoadFailed();
                } else {
                    // For other statuses on the first page, the reply's text is shown when
                    // non-empty; otherwise the page-based empty view is used.
                    if (page == 0) {
                        if (data != null && !TextTimeUtils.isEmptyOrNull(data.toString())) {
                            loadNodata(data.toString());
                        } else {
                            loadNodata(page);
                        }
                    } else {
                        loadNodata(page);
                    }
                    refreshLayout.showLoadFailed();
                }
                break;
            }
            case 16391: {
                if ("500".equals(status)) {
                    // Removes the row whose post id matches the confirmed delete, if still listed.
                    for (int i = 0; i < posts.size(); i++) {
                        // The ids are compared as text, in the form deletePostId was built. Only
                        // the first match is removed before the loop stops, so indices do not
                        // shift under it.
                        if ((posts.get(i).id + "").equals(deletePostId)) {
                            posts.remove(i);
                            break;
                        }
                    }
                    // The list is refreshed and success is shown even when no row matched, for
                    // example after a refresh has replaced posts.
                    refreshLayout.notifyAdapterDataChanged();
                    AppToast.showShort(context, Messages.deleteSucceeded());
                } else if ("-1".equals(status)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.deleteFailed(), errorMsg);
                }
                break;
            }
        }
    }

    public final void bindAdapterListeners() {
        adapter.setOnCardClickListener(new CardClickListener() {
            @Override
            public void onCardClick(int position) {
                ForumJoinUserRecordActivity.launcher(context, posts.get(position).id + "");
            }
        });
        adapter.setOnHeaderClickListener(new OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                ForumMyHomePageActivity.launchActivity(context, posts.get(position).userid);
            }
        });
        adapter.setOnContentClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                ActivityLauncher.openForumDetail(context, posts.get(position).id + "", posts.get(position).type_id);
            }
        });
        adapter.setOnLongClickListener(new DeleteCallback() {
            @Override
            public void onDelete(final int position) {
                // Read when the row is pressed, so the id belongs to that post even if posts
                // changes while the dialog is open.
                final String postId = posts.get(position).id + "";
                DialogHelper.Dialogs.confirmDeleteForumPost(context, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog("您要删除该帖子?");
                        // user is non-null here: rows reach posts only through list replies, and
                        // list requests are sent only when user is set.
                        deletePostId = postId;
                        ForumRequestHelper.deleteMyForum(MyPostsFragment.this,
                                user.id,
                                deletePostId,
                                1
                        );
                    }
                });
            }
        });
    }
}
