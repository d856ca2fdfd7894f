/*
 * Shows the signed-in user's own forum posts in a paged, pull-to-refresh list, where each post can
 * be opened, liked or deleted. Requests go out through ForumRequestHelper with this fragment as
 * the target, and every reply comes back through dispatchNetResponse, which branches on the action
 * id. Fields carry state from a user action to its reply: pageIndex for paging, deletePostId for a
 * delete, and selectBean with zanPosition for a like. EventBus events adjust comment counts and
 * click counts in place, or remove rows. The first load waits until the view exists and the
 * fragment is visible, which hasLoaded and viewCreated track.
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

import app.like.OnGoodClickListener;

import forum.adapter2.ForumPostAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumMyPostFragment extends BaseBindingFragment {
    public AutoRefreshLayout refreshLayout;
    public ForumPostAdapter2 adapter;
    /**
     * Raw list holding ForumBBsListBean rows; the adapter, the scroll video helpers and every
     * event handler work on this same instance.
     */
    public List dataList;
    /**
     * Page to request next; pullDown resets it to 0, and setData raises it only after a full page.
     */
    public int pageIndex = 0;
    public LoginBean loginBean;

    // Id of the post whose delete was last confirmed; the 16391 success branch removes that row.
    public String deletePostId;
    //赞
    public ForumBBsListBean selectBean;
    //点赞位置
    public int zanPosition = -1;

    /**
     * Set from the inflated view before initView runs, because initView already needs it for the
     * dp conversion.
     */
    public Context context;
    /**
     * hasLoaded and viewCreated both gate the first load; onDestroyView clears them, so a
     * recreated view loads again.
     */
    public boolean hasLoaded;
    public boolean viewCreated;



    /**
     * Retry from the load-failure screen restarts at the first page.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        pullDown();
    }

    /**
     * 点赞请求
     */
    private void requestGood(String uid, int qid, int good) {
        ForumRequestHelper.bbsForumGood(this, qid, uid, good);
    }

    /**
     * Without a stored login no request is sent: the load state is closed and the list keeps its
     * current rows.
     */
    private void requestList() {
        if (loginBean != null) {
            ForumRequestHelper.bbsforumlist(this, pageIndex, loginBean.id, 1, null);
        } else {
            loadSuccess();
            refreshLayout.finishLoading();
        }
    }

    private void startLoad() {
        hasLoaded = true;
        loading();
        pullDown();
    }

    private void initView(View view) {
        // Read once when the view is built; a login made through the like flow replaces it later.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        refreshLayout = view.findViewById(R.id.my_forum_autolayout);
        dataList = new ArrayList();
        // The adapter is given the same list object, so edits to dataList show after a notify
        // call.
        adapter = new ForumPostAdapter2(mActivity, (ArrayList) dataList,false);
        adapter.setShowFromLabel(true);

        // 配置板块标签数据
        HomeResultBean homeInfo = mAppcation.getHomeResultBean();
        // Section tags are set only when the home data holds at least one category.
        if (homeInfo != null && homeInfo.getmForumCategory() != null && homeInfo.getmForumCategory().size() > 0) {
            adapter.setTagList(homeInfo.getmForumCategory());
        }

        int itemSpacing = NavigationBarUtils.dpToPx(context, 8.0F);
        refreshLayout.setItemSpacing(itemSpacing);
        refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView's idle state, so the centred video starts only once
                // scrolling stops, while every scroll step pauses videos that are off screen.
                if (newState == 0) {
                    ForumUtils.playCenteredVideo(context, recyclerView, refreshLayout, dataList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ForumUtils.pauseOffscreenVideos(context, recyclerView, refreshLayout, dataList);
            }
        });
        refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                requestList();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        adapter.setItemClickListener(new PostItemListener() {
            @Override
            public void onItemClick(int position) {
                ForumBBsListBean bean = (ForumBBsListBean) dataList.get(position);
                ActivityLauncher.openForumDetail(context, bean.id + "", bean.type_id);
            }

            @Override
            public void onUserClick(int position) {
                ForumBBsListBean bean = (ForumBBsListBean) dataList.get(position);
                ForumMyHomePageActivity.launchActivity(context, bean.userid);
            }
        });

        adapter.setFabulousListener(new OnGoodClickListener() {
            @Override
            public void onGoodClick(int position) {
                // The like runs inside the login callback, so a user who is not logged in must log
                // in first; the returned login replaces loginBean.
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean lb) {
                        zanPosition = position;
                        loginBean = lb;
                        selectBean = (ForumBBsListBean) dataList.get(position);

                        showProgressDialog();
                        // Sends the opposite of the current flag: a post with good_flag 1 is sent
                        // 0, any other value is sent 1.
                        requestGood(loginBean.id, selectBean.id, selectBean.good_flag == 1 ? 0 : 1);

                    }
                });
            }
        });

        adapter.setLongClickListener(new DeleteCallback() {
            @Override
            public void onDelete(int position) {
                // The id is taken before the confirm dialog, so the confirm deletes this post.
                final String postId = ((ForumBBsListBean) dataList.get(position)).id + "";
                // Deleting uses loginBean.id, so it needs the login read in initView.
                DialogHelper.Dialogs.confirmDeleteForumPost(context,new VoidCallback(){
                    @Override
                    public void onCallBack() {
                        showProgressDialog(getString(R.string.progress_public_delete));
                        deletePostId = postId;
                        ForumRequestHelper.deleteMyForum(ForumMyPostFragment.this, loginBean.id, deletePostId, 1);
                    }
                });
            }
        });

        // Covers the case where the fragment is already visible when its view is built; otherwise
        // setUserVisibleHint starts the load later.
        if (!hasLoaded) {
            if (getUserVisibleHint()) {
                startLoad();
            }
        }

    }

    private void pullDown() {
        pageIndex = 0;
        requestList();
    }


    /**
     * With a page size of 10, a reply of 10 rows raises pageIndex and lets load-more continue,
     * while 7 rows shows the no-more-data footer. On page 0 the old rows are cleared first, so an
     * empty first page leaves an empty list with the no-data view.
     */
    private void setData(List list) {
        if (pageIndex == 0) dataList.clear();
        if (list != null) {
            if (list.size() > 0) {
                dataList.addAll(list);
            } else {
                loadNodata(pageIndex);
            }
            if (list.size() >= 10) {
                pageIndex++;
                refreshLayout.resetLoadStatus();
            } else {
                refreshLayout.showNoMoreData();
            }
        } else {
            loadNodata(pageIndex);
        }
        refreshLayout.notifyAdapterDataChanged();
    }

    /**
     * The dialog, the refresh spinner and the loading page are closed for every reply before the
     * switch; failure branches then set their own state on top.
     */
    @Override
    public void dispatchNetResponse(String result, int actionId, String msg, Object data) {
        super.dispatchNetResponse(result, actionId, msg, data);
        cancelProgressDialog();
        refreshLayout.finishLoading();
        loadSuccess();

        switch (actionId) {
            // List reply: with result "500" a List payload goes to setData, any other payload
            // counts as no data.
            case 16386:
                if ("500".equals(result)) {//加载主题列表
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        loadNodata(pageIndex);
                        refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(result)) {
                    AppToast.showShort(context, Messages.networkError());
                    loadFailure(pageIndex);
                    refreshLayout.showLoadFailed();
                } else {
                    // On the first page a non-null payload is passed to the no-data view as its
                    // text; on later pages only the footer shows a failure, so rows already loaded
                    // stay visible.
                    if (pageIndex == 0) {
                        if (data != null) {
                            loadNodata(data.toString());
                        } else {
                            loadNodata(pageIndex);
                        }
                    } else {
                        refreshLayout.showLoadFailed();
                    }
                }
                break;
            case 16391:
                if ("500".equals(result)) {//删除
                    // Removes the row whose post id matches the confirmed delete, if still listed.
                    for (int i = 0; i < dataList.size(); i++) {
                        if ((((ForumBBsListBean) dataList.get(i)).id + "").equals(deletePostId)) {
                            dataList.remove(i);
                            break;
                        }
                    }
                    refreshLayout.notifyAdapterDataChanged();
                    AppToast.showShort(context, Messages.deleteSucceeded());
                } else if ("-1".equals(result)) {
                    AppToast.showShort(context, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.deleteFailed(), msg);
                }
                break;
            // Like reply: selectBean is the same object held in dataList, so changing its count
            // and flag updates the row shown.
            case 16659:
                cancelProgressDialog();
                if ("500".equals(result)) {
                    // Example: a post with good_flag 0 and good_count 5 becomes flag 1 with count
                    // 6; pressing again takes it back to 0 and 5.
                    if (selectBean.good_flag == 0) {
                        selectBean.good_count++;
                        AppToast.showShort(context, ToastMessages.zanSuccess());
                        selectBean.good_flag = 1;
                    } else {
                        selectBean.good_count--;
                        AppToast.showShort(context, ToastMessages.zanCancelled());
                        selectBean.good_flag = 0;
                    }
                    // 使用局部更新刷新赞
                    refreshLayout.notifyItemChangedWithPayload(zanPosition+1, "zan");
                } else if ("504".equalsIgnoreCase(result)){//其它设备已点赞
                    // Here only the flag is set to 1; good_count stays unchanged.
                    selectBean.good_flag = 1;
                    refreshLayout.notifyItemChangedWithPayload(zanPosition+1, "zan");
                }else if ("-1".equals(result)) {
                    AppToast.showShort(context, Messages.networkError());
                    // A failed like request only shows a message; the page and load-more keep
                    // their state.
                } else {
                    AppHelper.showJsonMessageToast(mActivity, ToastMessages.requestFailed(), msg);
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = setContentView(inflater, container, R.layout.forum_fragment_my_send_post);

        // Registered on each view creation and unregistered in onDestroyView, so events reach only
        // a fragment that has a view.
        EventBus.getDefault().register(this);
        context = view.getContext();

        initView(view);

        viewCreated = true;
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onDeleteEvent(TitledCount event) {
        if (event == null) {
            return;
        }
        // An empty or null subtitle means the event removes the post; any other subtitle means it
        // lowers the comment count.
        if (TextTimeUtils.isEmptyOrNull(event.getSubtitle())) {
            updateCommentCount(event, true);
        }else {
            updateCommentCount(event, false);
        }

    }


    /**
     * Matches the row by comparing its id as text with the event title; only the first match is
     * changed.
     */
    private void updateCommentCount(TitledCount event, boolean isDelete) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (("" + ((ForumBBsListBean) dataList.get(i)).id).equals(event.getTitle())) {
                if (isDelete) {
                    dataList.remove(i);
                } else {
                    // Both branches subtract count + 1: a count of 0 lowers comment_count by 1,
                    // and a count of 3 lowers it by 4.
                    if (event.getCount() == 0)
                        ((ForumBBsListBean) dataList.get(i)).comment_count = ((ForumBBsListBean) dataList.get(i)).comment_count - 1;
                    else
                        ((ForumBBsListBean) dataList.get(i)).comment_count = ((ForumBBsListBean) dataList.get(i)).comment_count - event.getCount() - 1;
                }

                refreshLayout.notifyAdapterDataChanged();
                break;

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Reset so the next onCreateView and visibility change start a fresh first load.
        hasLoaded = false;
        viewCreated = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onRepleyEvent(CommentItem event) {
        if (event == null) {
            return;
        }

        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (("" + ((ForumBBsListBean) dataList.get(i)).id).equals(event.getContent())) {
                // A likes value of 0 adds one comment to the matching row; any other value takes
                // one away.
                if (event.getLikes() == 0)
                    ((ForumBBsListBean) dataList.get(i)).comment_count = ((ForumBBsListBean) dataList.get(i)).comment_count + 1;
                else
                    ((ForumBBsListBean) dataList.get(i)).comment_count = ((ForumBBsListBean) dataList.get(i)).comment_count - 1;
                refreshLayout.notifyAdapterDataChanged();
                break;

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //在ui线程执行
    public void onSayEvent(TokenExpiry event) {
        if (event == null) {
            return;
        }
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            // The row whose id text equals the token is changed: click_count takes the expire time
            // unless that is 0, and its state is set to -1.
            if (("" + ((ForumBBsListBean) dataList.get(i)).id).equals(event.getToken())) {
                ((ForumBBsListBean) dataList.get(i)).click_count = event.getExpireTime() == 0L ? ((ForumBBsListBean) dataList.get(i)).click_count : event.getExpireTime();
                ((ForumBBsListBean) dataList.get(i)).setState(-1);
                refreshLayout.notifyAdapterDataChanged();
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only on the first visible change after the view exists; later visibility changes
        // do not reload until hasLoaded is cleared.
        if (isVisibleToUser) {

            if (!hasLoaded) {
                if (viewCreated) {
                    startLoad();
                }
            }
        }
    }
}
