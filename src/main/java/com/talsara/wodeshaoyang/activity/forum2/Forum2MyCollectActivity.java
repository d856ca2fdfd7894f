/*
 * Lists the logged-in user's collected forum posts with pull-to-refresh and paging, and lets the
 * user open, like or remove a post. Requests go through ForumRequestHelper, and every reply comes
 * back to dispatchNetResponse, which branches by request code: 1793 fills the list, 1794 removes
 * the deleted row and 16659 updates the liked bean. The fields pendingBean, clickedPosition and
 * deletePostId carry state from a click to its later reply. EventBus subscribers, registered in
 * setRootView and unregistered in onDestroy, patch counts or remove rows when other screens change
 * a post.
 */
package com.talsara.wodeshaoyang.activity.forum2;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.MyForumBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.event.CommentItem;
import app.event.TitledCount;
import app.event.TokenExpiry;
import app.forum.video.ForumUtils;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import forum.adapter2.ForumPostAdapter2;
import listener.DeleteCallback;
import listener.PostItemListener;
import app.like.OnGoodClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的论坛收藏
 */
public class Forum2MyCollectActivity extends BaseTitleBarActivity2 {

    public MyForumBinding binding;
    /**
     * Shared with the adapter and the ForumUtils video helpers, so it is mutated in place and
     * never replaced.
     */
    public List<ForumBBsListBean> dataList;
    /**
     * Next page to request; pullDown resets it to 0 and setData advances it after a full page.
     */
    public int page = 0;
    public ForumPostAdapter2 adapter;
    public LoginBean loginUser;// 登陆用户
    /**
     * Bean from the last like click; the 16659 reply mutates it.
     */
    public ForumBBsListBean pendingBean;
    /**
     * Id of the post whose delete was last confirmed. The 1794 success removes the row with it.
     */
    public String deletePostId;
    /**
     * List index of that bean, used to refresh only its row.
     */
    public int clickedPosition = -1;// 当前点击的论坛

    private void requestMyCollectList() {

        // Without a stored user no request is sent; the loader is finished and content shown so
        // the refresh animation does not keep running.
        if (loginUser != null) {
            ForumRequestHelper.myCollectionForumList(this, loginUser.id, page, 5);
        } else {
            binding.refreshLayout.finishLoading();
            loadSuccess();
        }
    }

    private void requestGood(String userid, int forumID, int flag) {

        ForumRequestHelper.bbsForumGood(this, forumID, userid, flag);
    }

    @Override
    public void setRootView() {

        binding = MyForumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // 注册事件
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.title_my_forum_collect));
        // Read once here; the like callback later replaces it with the user returned by login.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initView();

    }

    private void initView() {

        dataList = new ArrayList<ForumBBsListBean>();
        adapter = new ForumPostAdapter2(this, dataList, false);
        adapter.setShowFromLabel(true);
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        // Category tags come from the cached home result and are set only when that list is
        // non-empty.
        if (homeResultBean != null && homeResultBean.getmForumCategory() != null && homeResultBean.getmForumCategory().size() > 0) {
            adapter.setTagList(homeResultBean.getmForumCategory());
        }
        // 错开视图
        int space = NavigationBarUtils.dpToPx(mContext, 8.0F);
        binding.refreshLayout.setItemSpacing(space);

        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setAdapter(adapter);
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops, the centered video is played; during any scroll step,
                // videos that left the screen are paused.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ForumUtils.playCenteredVideo(mContext, recyclerView, binding.refreshLayout, dataList);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                ForumUtils.pauseOffscreenVideos(mContext, recyclerView, binding.refreshLayout, dataList);
            }
        });
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullDown();
            }

            @Override
            public void onLoadMore() {
                requestMyCollectList();
            }
        });
        adapter.setItemClickListener(new PostItemListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter position is used directly as an index into dataList.
                ForumBBsListBean forumBean = dataList.get(position);
                ActivityLauncher.openForumDetail(mContext, forumBean.id + "", forumBean.type_id);
            }

            @Override
            public void onUserClick(int position) {
                ForumBBsListBean bean = dataList.get(position);
                ForumMyHomePageActivity.launchActivity(mContext, bean.userid);
            }
        });
        adapter.setFabulousListener(new OnGoodClickListener() {
            @Override
            public void onGoodClick(final int position) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // State is recorded only after login succeeds; the new flag inverts
                        // good_flag, e.g. 1 sends 0 and 0 sends 1.
                        clickedPosition = position;
                        loginUser = loginBean;
                        pendingBean = dataList.get(position);
                        showProgressDialog();
                        requestGood(loginUser.id, pendingBean.id, pendingBean.good_flag == 1 ? 0 : 1);
                    }
                });
            }
        });
        adapter.setLongClickListener(new DeleteCallback() {
            @Override
            public void onDelete(int position) {
                final String postId = dataList.get(position).id + "";
                DialogHelper.Dialogs.confirmDeleteCollect(mContext, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        showProgressDialog(app.strings.Messages.deletingProgress());
                        // Uses the id taken on long press; the row with that id is removed when
                        // the 1794 reply succeeds.
                        deletePostId = postId;
                        ForumRequestHelper.deteteMyColForum(Forum2MyCollectActivity.this, deletePostId,
                                loginUser.id, 5);
                    }
                });
            }
        });
        // Shows the loading state, then fetches page 0.
        loading();
        pullDown();
    }

    private void pullDown() {
        // Resetting page makes the reply replace the list instead of appending to it.
        page = 0;
        requestMyCollectList();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry event) {
        if (event == null) {
            return;
        }
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Matches the post id as text against the event token; click_count takes the
                // event's expire time unless that is 0, in which case the old value is kept, and
                // the row's state is set to -1.
                if ((dataList.get(i).id + "").equals(event.getToken())) {
                    dataList.get(i).click_count = event.getExpireTime() == 0 ? dataList.get(i).click_count : event.getExpireTime();
                    dataList.get(i).setState(-1);
                    binding.refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount event) {
        if (event == null) {
            return;
        }
        // An empty subtitle removes the whole post; otherwise only its comment count is lowered.
        if (TextTimeUtils.isEmptyOrNull(event.getSubtitle())) {
            applyCommentDelete(event, true);
        } else {
            applyCommentDelete(event, false);
        }
    }

    // 评论后通知修改评论数
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem event) {
        if (event == null) {
            return;
        }
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if ((dataList.get(i).id + "").equals(event.getContent())) {
                    // A getLikes() of 0 adds one comment and any other value removes one, e.g. 4
                    // comments become 5 or 3.
                    if (event.getLikes() == 0) {
                        dataList.get(i).comment_count = dataList.get(i).comment_count + 1;
                    } else {
                        dataList.get(i).comment_count = dataList.get(i).comment_count - 1;
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    /**
     * 移除帖子或更新评论数
     */
    private void applyCommentDelete(TitledCount event, boolean remove) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if ((dataList.get(i).id + "").equals(event.getTitle())) {
                    if (remove) {
                        dataList.remove(i);
                    } else {
                        // A count of 0 takes one comment off; otherwise count plus one is taken
                        // off, e.g. 10 comments with count 3 leave 6.
                        dataList.get(i).comment_count = (event.getCount() == 0 ? (dataList.get(i).comment_count - 1) :
                                (dataList.get(i).comment_count - event.getCount() - 1));
                    }
                    binding.refreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void dispatchNetResponse(String sign, int requestCode, String msg, Object data) {
        // Every reply, whatever its code, first closes the progress dialog, ends the refresh or
        // load-more animation and shows content, so the branches below only add empty, failure or
        // list states.
        super.dispatchNetResponse(sign, requestCode, msg, data);
        cancelProgressDialog();
        binding.refreshLayout.finishLoading();
        loadSuccess();
        switch (requestCode) {
            // 收藏列表
            case 1793:
                if ("500".equals(sign)) {
                    // A payload that is not a List under "500" is treated like an empty page.
                    if (data != null && data instanceof List) {
                        setData((List) data);
                    } else {
                        loadNoData(page);
                        binding.refreshLayout.showNoMoreData();
                    }
                } else if ("-1".equals(sign)) {
                    AppToast.showShort(mActivity, app.strings.Messages.networkError());
                    loadFailure(page);
                    binding.refreshLayout.showLoadFailed();
                } else {
                    // Other signs use the payload text as the empty message on page 0; on later
                    // pages the loaded posts stay and only the footer shows failure.
                    if (page == 0) {
                        if (data != null && !TextTimeUtils.isEmptyOrNull(data.toString())) {
                            loadNoData(data.toString());
                        } else {
                            loadNoData();
                        }
                    } else {
                        binding.refreshLayout.showLoadFailed();
                    }
                }
                break;
            // 删除收藏
            case 1794:
                if ("500".equals(sign)) {
                    // Removes the row whose post id matches the confirmed delete, if still listed.
                    for (int i = 0; i < dataList.size(); i++) {
                        if ((dataList.get(i).id + "").equals(deletePostId)) {
                            dataList.remove(i);
                            break;
                        }
                    }
                    // The adapter is notified even when no row matched, e.g. after a refresh
                    // already dropped that post.
                    binding.refreshLayout.notifyAdapterDataChanged();
                    AppToast.showShort(mContext, app.strings.Messages.deleteSucceeded());
                } else if ("-1".equals(sign)) {
                    AppToast.showShort(mContext, app.strings.Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, app.strings.Messages.operationFailed(), data);
                }
                break;
            // 点赞
            case 16659:
                cancelProgressDialog();
                if ("500".equals(sign)) {
                    if (pendingBean.good_flag == 0) {
                        pendingBean.good_count++;
                        AppToast.showShort(mContext, ToastMessages.postLiked());
                        pendingBean.good_flag = 1;
                    } else {
                        pendingBean.good_count--;
                        AppToast.showShort(mContext, ToastMessages.likeCancelled());
                        pendingBean.good_flag = 0;
                    }
                    // The adapter position is the list index plus one, e.g. the post at index 2 is
                    // refreshed at position 3, with the "zan" payload.
                    binding.refreshLayout.notifyItemChangedWithPayload(clickedPosition + 1, "zan");
                } else if ("504".equalsIgnoreCase(sign)) {
                    // On "504" the bean is marked liked without touching good_count.
                    pendingBean.good_flag = 1;
                    binding.refreshLayout.notifyItemChangedWithPayload(clickedPosition + 1, "zan");
                } else if ("-1".equals(sign)) {
                    AppToast.showShort(mContext, app.strings.Messages.networkError());
                    // A failed like only shows a toast; the loaded list stays.
                } else {
                    AppHelper.showJsonMessageToast(mActivity, ToastMessages.likeFailed(), msg);
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the failure view restarts at page 0.
        pullDown();
    }

    private void setData(List list) {
        // Page 0 clears first, so a refresh replaces the list rather than growing it.
        if (page == 0) {
            dataList.clear();
        }
        if (list != null) {
            if (list.size() > 0) {
                dataList.addAll(list);
            } else {
                loadNoData(page);
            }
            // Any reply shorter than 10 ends paging, e.g. 4 posts show the no-more footer and keep
            // page, while 10 advance page by one and reset the footer for the next load-more.
            if (list.size() < 10) {
                binding.refreshLayout.showNoMoreData();
            } else {// 数据满页, 可以加载下页
                page++;
                binding.refreshLayout.resetLoadStatus();
            }
        } else {
            loadNoData(page);
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setRootView, so the activity stops receiving events once
        // destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
