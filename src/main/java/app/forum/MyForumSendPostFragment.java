/*
 * Shows the signed-in user's forum posts in a paged pull-to-refresh list, where each row can be
 * opened, liked or deleted. The first load waits until the fragment is visible and its view is
 * built. pullDown resets pageIndex to 0, then requestList sends the list request, and
 * dispatchNetResponse routes each reply by request id to setData, to the like update or to
 * removing a row. posts is passed to the adapter, so every change to it is followed by
 * refreshLayout.notifyDataSetChanged. EventBus subscriptions live from inflaterView to
 * onDestroyView and patch click counts, patch comment counts or drop rows when matching events
 * arrive.
 */
package app.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import listener.CardClickListener;
import listener.DeleteCallback;
import listener.PostItemListener;

import app.like.OnGoodClickListener;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.event.CommentItem;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.strings.Messages;
import app.strings.ToastMessages;
import util.ActivityNavigator;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumJoinUserRecordActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter2.ForumPostAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class MyForumSendPostFragment extends BaseBindingFragment {
    public ForumPostAdapter adapter;
    /**
     * Read from preferences in initView and replaced after a login in the like flow; while it is
     * null, requestList sends nothing.
     */
    public LoginBean user;
    /**
     * Passed to the adapter when it is built; positions from adapter callbacks index straight into
     * this list.
     */
    public List posts;
    public AutoRefreshLayout refreshLayout;
    /**
     * loaded makes the first load run only once per view. ready is set only after initView, so
     * refreshLayout exists before setUserVisibleHint can start a load.
     */
    public boolean loaded, ready;
    public Context context;
    /**
     * Next page to request. pullDown resets it to 0, and setData raises it only after a full page:
     * 10 rows at page 0 give pageIndex 1, while 7 rows leave it at 0.
     */
    public int pageIndex = 0;
    /**
     * Post whose like was last requested; the like reply flips good_flag and good_count on this
     * object.
     */
    public ForumBBsListBean selectedPost;
    /**
     * Id of the post whose delete was last confirmed. The delete response removes the row with
     * this id.
     */
    public String deletePostId;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);
        // Registered before initView and unregistered in onDestroyView, so the subscribers live
        // only as long as the view.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        context = view.getContext();
        initView(view);
        ready = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three must hold. A hint that arrives before the view exists is handled by the
        // getUserVisibleHint check at the end of initView.
        if (isVisibleToUser && !loaded && ready) {
            firstLoad();
        }
    }

    private void firstLoad() {
        // Set before the request, so a later visibility change cannot start a second first load.
        loaded = true;
        loading();
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String resultCode, int netRequestId, String resultMsg, Object obj) {
        // Every reply, whatever its id, closes the dialog, ends the refresh animation and clears
        // the loading state before its own branch runs.
        super.dispatchNetResponse(resultCode, netRequestId, resultMsg, obj);
        cancelProgressDialog();
        refreshLayout.finishRefresh();
        loadSuccess();
        switch (netRequestId) {
            // On "500" the row matching deletePostId is removed; "-1" shows the network-error
            // toast, and other codes show resultMsg with the delete-failed text.
            case 16391:
                if ("500".equals(resultCode)) {
                    // Removes the row whose post id matches the confirmed delete, if still listed.
                    for (int i = 0; i < posts.size(); i++) {
                        // id is turned into a string with + "" so it can be compared with the
                        // string deletePostId.
                        if ((((ForumBBsListBean) posts.get(i)).id + "").equals(deletePostId)) {
                            posts.remove(i);
                            break;
                        }
                    }
                    refreshLayout.notifyDataSetChanged(); // 更新数据
                    AppToast.showShort(context, Messages.deleteSuccessText());
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(context, Messages.netErrorText());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.deleteFailedText(), resultMsg);
                }
                break;
            // On "500" the like toggles: good_flag 0 with good_count 4 becomes flag 1 and count 5,
            // and flag 1 with count 5 goes back to 0 and 4.
            case 16659:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    // 点赞成功
                    if (selectedPost.good_flag == 0) {
                        selectedPost.good_count++;
                        AppToast.showShort(context, ToastMessages.likedText());
                        selectedPost.good_flag = 1;
                    } else {
                        selectedPost.good_count--;
                        AppToast.showShort(context, ToastMessages.unlikedText());
                        selectedPost.good_flag = 0;
                    }
                    refreshLayout.notifyDataSetChanged(); // 更新数据
                } else if ("504".equalsIgnoreCase(resultCode)) {
                    selectedPost.good_flag = 1;
                    refreshLayout.notifyDataSetChanged();
                } else if ("-1".equals(resultCode)) {
                    // 请求失败
                    AppToast.showShort(context, Messages.netErrorText());
                } else {
                    // 请求失败
                    AppHelper.showJsonMessageToast(mActivity, ToastMessages.likeFailedText(), resultMsg);
                }
                break;
            case 16386:
                if ("500".equals(resultCode)) {
                    // A "500" reply whose payload is not a List counts as no data and stops
                    // further load-more.
                    if (obj != null && obj instanceof List) {
                        setData((List) obj);
                    } else {
                        loadNodata(pageIndex);
                        refreshLayout.disableLoadMore();
                    }
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(context, Messages.netErrorText());
                    loadFailure(pageIndex);
                    refreshLayout.showLoadError();
                } else {
                    // Only on the first page, a non-empty obj text is shown as the empty-state
                    // message; later pages get the page-based empty state.
                    if (pageIndex == 0 && obj != null && !TextTimeUtils.isEmptyOrNull(obj.toString())) {
                        loadNodata(obj.toString());
                    } else {
                        loadNodata(pageIndex);
                    }
                    refreshLayout.showLoadError();
                }
                break;
            default:
                break;
        }
    }


    private void initView(View view) {
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        refreshLayout = view.findViewById(R.id.my_forum_autolayout);
        posts = new ArrayList();
        loaded = false;
        adapter = new ForumPostAdapter(context, (ArrayList) posts, false);
        HomeResultBean bean = mAppcation.getHomeResult();
        // Category keywords go to the adapter only when the home result holds a non-empty list.
        if (bean != null && bean.getmForumCategory() != null && bean.getmForumCategory().size() > 0)
            adapter.setKeywordList(bean.getmForumCategory());
        // 8 dp converted to pixels for the gap between items.
        int padding = NavigationBarUtils.dpToPx(context, 8);
        refreshLayout.setItemSpacing(padding);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                // Load-more keeps pageIndex as setData last left it, so it asks for the next page.
                requestList();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        bindAdapterListeners();
        // Covers a fragment that is already visible when its view is built, because
        // setUserVisibleHint skips the load while ready is still false.
        if (getUserVisibleHint()) {
            firstLoad();
        }
    }

    private void bindAdapterListeners() {
        adapter.setSignUpListener(new CardClickListener() {
            @Override
            public void onCardClick(int position) {
                String postId = ((ForumBBsListBean) posts.get(position)).id + "";
                ForumJoinUserRecordActivity.launcher(context, postId);
            }
        });
        adapter.setItemClickListener(new PostItemListener() {
            @Override
            public void onItemClick(int postion) {
                ForumBBsListBean model = (ForumBBsListBean) posts.get(postion);
                String id = model.id + "";
                ActivityNavigator.openForumDetail(context, id, model.type_id);
            }

            @Override
            public void onUserClick(int postion) {
                ForumBBsListBean model = (ForumBBsListBean) posts.get(postion);
                ForumMyHomePageActivity.launchActivity(context, model.userid);
            }
        });
        adapter.setPraiseListener(new OnGoodClickListener() {
            @Override
            public void onGoodClick(final int position) {
                //点赞
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean b) {
                        user = b;
                        selectedPost = (ForumBBsListBean) posts.get(position);
                        showProgressDialog();
                        // Asks for the opposite of the current state: good_flag 1 sends 0, and any
                        // other value sends 1.
                        requestGood(user.id, selectedPost.id, selectedPost.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });
        adapter.setItemLongClickListener(new DeleteCallback() {
            @Override
            public void onDelete(final int position) {
                // The id is taken before the dialog, so the confirm deletes this post.
                final String postId = ((ForumBBsListBean) posts.get(position)).id + "";
                DialogHelper.Dialogs.confirmDeleteForumPost(context, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog("您要删除该帖子?");
                        // Stored for the delete reply, which removes the row by this id rather
                        // than by position.
                        deletePostId = postId;
                        ForumRequestHelper.deleteMyForum(MyForumSendPostFragment.this, user.id,
                                deletePostId, 1);
                    }
                });
            }
        });
    }

    private void pullDown() {
        // Starting again from page 0 makes setData clear posts before adding the reply.
        pageIndex = 0;
        requestList();
    }

    private void requestList() {
        // With no user no reply will come, so the loading state and refresh animation are cleared
        // here.
        if (user != null) {
            ForumRequestHelper.bbsforumlist(MyForumSendPostFragment.this, pageIndex, user.id, 3, null);
        } else {
            loadSuccess();
            refreshLayout.finishRefresh();
        }
    }

    private void requestGood(String userid, int bbsid, int good_flag){
        ForumRequestHelper.bbsForumGood(MyForumSendPostFragment.this, bbsid, userid, good_flag);
    }

    private void setData(List نماینده) {
        // Page 0 replaces the list, and later pages append to it.
        if (pageIndex == 0) {
            posts.clear();
        }
        if (نماینده != null) {
            if (نماینده.size() > 0) {
                posts.addAll(نماینده);
            } else {
                loadNodata(pageIndex);
            }
            // A page of 10 or more rows counts as full, so another page may follow; fewer rows end
            // paging.
            if (نماینده.size() >= 10) {
                pageIndex++;
                refreshLayout.enableLoadMore();  //启动加载更多
            } else {
                refreshLayout.disableLoadMore();  //关闭加载更多
            }
        } else {
            loadNodata(pageIndex);
            refreshLayout.disableLoadMore();  //关闭加载更多
        }
        refreshLayout.notifyDataSetChanged(); // 更新数据
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view restarts from page 0.
        pullDown();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry t) {
        if (t == null) return;
        if (posts != null && posts.size() > 0) {
            for (int i = 0; i < posts.size(); i++) {
                // Only the first row whose id string equals getToken is changed: a non-zero
                // getExpireTime replaces click_count, zero keeps it, and the row's state is set to
                // -1.
                if ((((ForumBBsListBean) posts.get(i)).id + "").equals(t.getToken())) {
                    ((ForumBBsListBean) posts.get(i)).click_count = t.getExpireTime() == 0 ? ((ForumBBsListBean) posts.get(i)).click_count : t.getExpireTime();
                    ((ForumBBsListBean) posts.get(i)).setState(-1);
                    refreshLayout.notifyDataSetChanged(); // 更新数据
                    return;
                }
            }
        }
    }

    /**
     * 评论 删除 回复  修改计数
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount event) {
        if (event == null) return;
        // An empty subtitle removes the matching row; otherwise its comment count is lowered.
        if (TextTimeUtils.isEmptyOrNull(event.getSubtitle())) {
            applyCommentChange(event, true);
        } else {
            applyCommentChange(event, false);
        }
    }

    private void applyCommentChange(TitledCount event, boolean isDelete) {
        if (posts != null && posts.size() > 0) {
            for (int i = 0; i < posts.size(); i++) {
                // Count 0 subtracts 1; count 3 with comment_count 10 gives 10 - 3 - 1 = 6.
                if ((((ForumBBsListBean) posts.get(i)).id + "").equals(event.getTitle())) {
                    if (isDelete) {
                        posts.remove(i);
                    } else {
                        // 回复评论数量减一
                        ((ForumBBsListBean) posts.get(i)).comment_count = event.getCount() == 0 ? ((ForumBBsListBean) posts.get(i)).comment_count - 1 : ((ForumBBsListBean) posts.get(i)).comment_count - event.getCount() - 1;
                    }
                    refreshLayout.notifyDataSetChanged(); // 更新数据
                    // Stops at the first match, so a removal never shifts later rows into the
                    // scan.
                    break;
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem event) {
        if (event == null) return;

        if (posts != null && posts.size() > 0) {
            for (int i = 0; i < posts.size(); i++) {
                if ((((ForumBBsListBean) posts.get(i)).id + "").equals(event.getContent())) {
                    // getLikes 0 adds one comment, and any other value removes one.
                    if (event.getLikes() == 0) {
                        ((ForumBBsListBean) posts.get(i)).comment_count = ((ForumBBsListBean) posts.get(i)).comment_count + 1;
                    } else {
                        ((ForumBBsListBean) posts.get(i)).comment_count = ((ForumBBsListBean) posts.get(i)).comment_count - 1;
                    }
                    refreshLayout.notifyDataSetChanged(); // 更新数据
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in inflaterView, so a destroyed view gets no more events.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
