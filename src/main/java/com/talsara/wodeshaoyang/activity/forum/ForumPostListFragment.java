/*
 * Shows one topic's forum posts as a paged list that grows when the user pulls from the end. It
 * loads on first visibility, likes or unlikes a post after login, and keeps rows in step with
 * EventBus events from other screens. Requests go out through ForumRequestHelper with this
 * fragment as receiver, and results return to dispatchNetResponse keyed by request flag. List
 * results pass through displayData into postList, the same list the adapter and the video helpers
 * read. The fragment registers with EventBus when its view is inflated and unregisters in
 * onDestroyView, so subscribers only run while binding exists.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener2;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicDetailBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.ForumPostAdapter;

import app.callback.LoginCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;
import app.util.ActivityLauncher;
import app.util.AppToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.strings.Messages;
import app.strings.ToastMessages;

import app.util2.TextTimeUtils;
import app.util2.NavigationBarUtils;

import app.binding.TopicTabItemBinding;

import app.event.TitledCount;
import app.event.CommentItem;
import app.event.TokenExpiry;
import app.event.IndexedItem;
import app.event.DataItem;

import app.forum.video.ForumUtils;

public class ForumPostListFragment extends BaseFragment {

    public TopicTabItemBinding binding;
    public Context context;
    /**
     * The very list handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    public List postList;
    public ForumPostAdapter adapter;
    /**
     * Index of the next page to request; it starts at 0 and advances only after a full page
     * arrives.
     */
    public int page;
    public String topicId;
    /**
     * Running sum of vertical scroll deltas; it returns to 0 when the list is back at its top.
     */
    public int scrollOffset;
    public LoginBean loginUser;
    /**
     * Post whose like or unlike request is in flight; the 16659 result updates this object, and a
     * second tap before that result replaces it.
     */
    public ForumBBsListBean pendingBean;
    /**
     * loaded makes the first load run once; initialized keeps setUserVisibleHint from loading
     * before the views and adapter exist.
     */
    public boolean loaded;
    public boolean initialized;
    public int selectedIndex = -1;

    /**
     * The topic id travels in the arguments so initData can read it back.
     */
    public static ForumPostListFragment newInstance(String topicid) {
        ForumPostListFragment fragment = new ForumPostListFragment();
        Bundle args = new Bundle();
        args.putString("topicid", topicid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TopicTabItemBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        context = root.getContext();
        // Registration sits here and unregistration in onDestroyView, so event handlers that touch
        // binding run only while the view exists.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments() is non-null only when the fragment was built through newInstance.
        topicId = getArguments().getString("topicid");
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        setupRecyclerView();
        initialized = true;
    }

    private void setupRecyclerView() {
        // Three image cells share the screen width minus 30dp of spacing; if SPACE comes out as
        // 90px on a 1080px screen, each image is (1080 - 90) / 3 = 330px.
        final int SPACE = NavigationBarUtils.dpToPx(context, 30.0F);
        final int WIDTH_IMAGE = (BaseApplication.screenWidth - SPACE) / 3;
        // Only pulling from the end triggers loading, which is why onRefresh below is empty and
        // onLoadMore carries the paging.
        binding.topicRecyclerLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        postList = new ArrayList();
        adapter = new ForumPostAdapter(mActivity, postList, WIDTH_IMAGE, false);
        adapter.setItemClickListener(new OnItemClickListener2() {
            @Override
            public void onItemClick(int position) {
                //跳转帖子详情
                ForumBBsListBean forumBBsListBean = adapter.getItem(position);
                ActivityLauncher.launchForumDetail(
                        context, String.valueOf(forumBBsListBean.id), forumBBsListBean.type_id);
            }
        });
        adapter.setActionListener(new ForumPostAdapter.OnPostActionListener() {
            @Override
            public void onZanClick(final ForumBBsListBean post) {
                // The like request goes out only from the login callback, which also replaces the
                // cached loginUser with the user it supplies.
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        ForumPostListFragment.this.loginUser = loginUser;
                        // pendingBean must be set before the request so the result handler knows
                        // which post to update.
                        ForumPostListFragment.this.pendingBean = post;
                        showProgressDialog();
                        // Action type 0 when the post is already liked (unlike), 1 otherwise.
                        requestGood(
                                ForumPostListFragment.this.loginUser.id,
                                post.id,
                                post.good_flag == 1 ? 0 : 1);
                    }
                });
            }

            @Override
            public void onZanUsersClick(ForumBBsListBean postBean) {
                ForumPostGoodListActivity.launchActivity(context, String.valueOf(postBean.id));
            }
        });
        binding.topicRecyclerLayout.setAdapter(adapter);
        binding.topicRecyclerLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling settles, ForumUtils gets the list and recycler view to play
                    // the video nearest the centre.
                    ForumUtils.playCenteredVideo(context, recyclerView, binding.topicRecyclerLayout, postList);
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scrollOffset += dy;
                // Example: scroll down 200 then up 200 gives offset 0 with dy -200, so the
                // listener fires; the dy check stops calls on passes with no movement.
                if (scrollOffset == 0 && dy != 0 && listener != null) {
                    listener.onScrollToTop();
                }
                ForumUtils.pauseOffscreenVideos(
                        context, rv, binding.topicRecyclerLayout, postList);
            }
        });
        binding.topicRecyclerLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // page already points at the next unloaded page, so the same value is re-requested
                // after a failed load.
                loadTopicDetail(topicId, page);
            }
        });

        // Paging is reset here; if the fragment is already visible it loads now, otherwise
        // setUserVisibleHint starts the first load.
        loaded = false;
        page = 0;
        if (getUserVisibleHint()) {
            loaded = true;
            loading();
            loadTopicDetail(topicId, page);
        }
    }

    private void requestGood(String bbsuserid, int bbsid, int actiontype) {
        ForumRequestHelper.bbsForumGood(this, bbsid, bbsuserid, actiontype);
    }

    /**
     * Lets a host react when the list scrolls back to its top.
     */
    public interface ScrollDownListener {
        void onScrollToTop();
    }

    public ScrollDownListener listener;

    public void setListener(ScrollDownListener listener) {
        this.listener = listener;
    }

    public final void loadTopicDetail(String id, int page) {
        // Only the topic id and page vary; the null and 0 are fixed arguments for this list.
        ForumRequestHelper.bbsTopicDetail(this, id, null, 0, page);
    }

    /**
     * Page 0 replaces the list, later pages append; a page under 10 items ends paging, e.g. 10
     * items on page 0 moves page to 1 and allows more, while 4 items stops with page unchanged.
     */
    private void displayData(List<ForumBBsListBean> mylist) {
        if (page == 0) {
            postList.clear();
        }
        if (mylist != null && !mylist.isEmpty()) {
            postList.addAll(mylist);
            if (mylist.size() < 10) {
                binding.topicRecyclerLayout.loadNoMore();
            } else {
                page++;
                binding.topicRecyclerLayout.loadMoreComplete();
            }
        } else {
            // An empty page shows the empty view only on page 0; later pages just stop loading
            // more.
            showStatusView(page, null);
            binding.topicRecyclerLayout.loadNoMore();
        }
        binding.topicRecyclerLayout.notifyDataSetChanged();
    }

    @Override
    public void dispatchNetResponse(String rcd, int reqFlag, String rmg, Object rest) {
        switch (reqFlag) {
            // like / unlike result
            case 16659: {
                cancelProgressDialog();
                if ("500".equals(rcd)) {
                    if (pendingBean.good_flag == 0) {
                        pendingBean.good_count++;
                        AppToast.showShort(context, ToastMessages.likeSuccess());
                        pendingBean.good_flag = 1;
                        if (pendingBean.goodlist == null) {
                            pendingBean.goodlist = new ArrayList();
                        }
                        ForumRecentFansBean entity = new ForumRecentFansBean();
                        entity.id = loginUser.id;
                        entity.nickName = loginUser.nickname;
                        // The current user goes to the front of the post's list of likers.
                        pendingBean.goodlist.add(0, entity);
                    } else {
                        pendingBean.good_count--;
                        AppToast.showShort(context, ToastMessages.unlikeSuccess());
                        pendingBean.good_flag = 0;
                        if (pendingBean.goodlist != null) {
                            // Removes only the first entry with the user's id; the break right
                            // after remove keeps the loop from iterating the changed list.
                            for (ForumRecentFansBean e : pendingBean.goodlist) {
                                if (e.id.equals(loginUser.id)) {
                                    pendingBean.goodlist.remove(e);
                                    break;
                                }
                            }
                        }
                    }
                    binding.topicRecyclerLayout.notifyDataSetChanged();
                    // Index 1011 carries the updated post to other screens; this fragment listens
                    // for 1010, so it does not handle its own post.
                    EventBus.getDefault().post(new IndexedItem(1011, pendingBean));
                } else {
                    // "504" marks the post liked without changing its count.
                    if ("504".equalsIgnoreCase(rcd)) {
                        pendingBean.good_flag = 1;
                        binding.topicRecyclerLayout.notifyDataSetChanged();
                        EventBus.getDefault().post(new IndexedItem(1011, pendingBean));
                    } else if ("-1".equals(rcd)) {
                        AppToast.showShort(context, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), rmg);
                    }
                }
            }
            break;
            // topic post list result
            case 16711: {
                loadSuccess();
                if ("500".equals(rcd)) {
                    if (rest != null) {
                        //加载数据
                        List<ForumBBsListBean> mylist = ((ForumTopicDetailBean) rest).getBbsBeanList();
                        displayData(mylist);
                    } else {
                        showStatusView(page, null);
                        binding.topicRecyclerLayout.loadNoMore();
                    }
                } else {
                    if ("-1".equals(rcd)) {
                        AppToast.showShort(context, Messages.networkError());
                        // The error view appears only on page 0; since page was not advanced, the
                        // next load-more retries the same page.
                        loadFailure(page);
                        binding.topicRecyclerLayout.loadMoreFailed();
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), rmg);
                        showStatusView(page, null);
                        binding.topicRecyclerLayout.loadMoreFailed();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Only a failed first page replaces the whole content with the error view.
     */
    private void loadFailure(int page) {
        if (page == 0) {
            binding.loadDataView.showError();// 加载失败
        }
    }

    private void loadSuccess() {
        binding.loadDataView.showContent();
    }

    private void loading() {
        binding.loadDataView.showLoading();
    }

    /**
     * Only page 0 switches to the empty view; every call here passes a null tip, so the default
     * empty view shows.
     */
    private void showStatusView(int page, String tip) {
        if (page == 0) {
            if (!TextTimeUtils.isEmptyOrNull(tip)) {
                binding.loadDataView.showEmpty(tip);
            } else {
                binding.loadDataView.showEmpty();// 无数据
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !loaded && initialized) {
            loaded = true;
            loading();
            loadTopicDetail(topicId, page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds the post whose id string equals the event title; only the first match is changed.
     */
    private void applyDelete(TitledCount event, boolean isBBS) {
        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                ForumBBsListBean bbsListBean = (ForumBBsListBean) postList.get(i);
                if ((bbsListBean.id + "").equals(event.getTitle())) {
                    if (isBBS) {
                        postList.remove(i);
                    } else {
                        // Deleting a comment with count 0 subtracts 1; count 3 subtracts 4, the
                        // comment plus its 3 counted items.
                        bbsListBean.comment_count =
                                event.getCount() == 0 ? bbsListBean.comment_count - 1 : (bbsListBean.comment_count - (event.getCount() + 1));
                    }
                    binding.topicRecyclerLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * An empty subtitle means the post itself was deleted; any subtitle means a comment under it
     * was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(TitledCount event) {
        if (event == null) {
            return;
        }
        if (TextTimeUtils.isEmptyOrNull(event.getSubtitle())) {
            applyDelete(event, true);
        } else {
            applyDelete(event, false);
        }
    }

    /**
     * Syncs a like change for index 1010: flag 0 drops the current user from the likers, any other
     * flag adds a full profile entry at the front, then flag and count are copied from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumSyncFocusEvent(IndexedItem e) {
        if (e.index == 1010 && e.item instanceof ForumBBsListBean) {
            ForumBBsListBean p = (ForumBBsListBean) e.item;
            if (postList != null && postList.size() > 0) {
                for (int i = 0; i < postList.size(); i++) {
                    ForumBBsListBean bbsListBean = (ForumBBsListBean) postList.get(i);
                    if (bbsListBean.id == p.id) {
                        if (p.good_flag == 0) {
                            if (bbsListBean.goodlist != null) {
                                for (ForumRecentFansBean fansBean : bbsListBean.goodlist) {
                                    if (fansBean.id.equals(loginUser.id)) {
                                        bbsListBean.goodlist.remove(fansBean);
                                        break;
                                    }
                                }
                            }
                        } else {
                            if (bbsListBean.goodlist == null) {
                                bbsListBean.goodlist = new ArrayList();
                            }
                            ForumRecentFansBean fansBean = new ForumRecentFansBean();
                            fansBean.id = loginUser.id;
                            fansBean.nickName = loginUser.nickname;
                            fansBean.pic = loginUser.headimage;
                            fansBean.signa = loginUser.isign;
                            fansBean.levelId = loginUser.level_id;
                            fansBean.levelColor = loginUser.lc;
                            fansBean.medalTitle = loginUser.mtitle;
                            // The new entry is built entirely from the cached loginUser, with
                            // focus fixed at 1 and the current time.
                            fansBean.focus = 1;
                            fansBean.cTime = DateUtils.currentDateTime();
                            bbsListBean.goodlist.add(0, fansBean);
                        }
                        bbsListBean.good_flag = p.good_flag;
                        bbsListBean.good_count = p.good_count;
                        binding.topicRecyclerLayout.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String param) {
        if (TextTimeUtils.isEmptyOrNull(param)) {
            return;
        }
        if (param.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        }
    }

    //----------------------------------------------------------------------------------------------区域可见删除  点赞  原帖被看  新的评论数据同步
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepleyEvent(CommentItem event) {
        if (event == null) {
            return;
        }
        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                ForumBBsListBean bbsListBean = (ForumBBsListBean) postList.get(i);
                if ((bbsListBean.id + "").equals(event.getContent())) {
                    if (event.getLikes() == 0) {
                        bbsListBean.comment_count = bbsListBean.comment_count + 1;
                    } else {
                        bbsListBean.comment_count = bbsListBean.comment_count - 1;
                    }
                    binding.topicRecyclerLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSayEvent(TokenExpiry event) {
        if (event == null) {
            return;
        }
        if (postList != null && postList.size() > 0) {
            for (int i = 0; i < postList.size(); i++) {
                ForumBBsListBean bbsListBean = (ForumBBsListBean) postList.get(i);
                if ((bbsListBean.id + "").equals(event.getToken())) {
                    bbsListBean.click_count = event.getExpireTime() == 0L ? bbsListBean.click_count : event.getExpireTime();
                    bbsListBean.setState(-1);
                    binding.topicRecyclerLayout.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * A detail entity replaces the post's likers, like flag and like count wholesale rather than
     * toggling them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(DataItem event) {
        if (event == null) {
            return;
        }
        if (event.getData() instanceof ForumDetailEntity) {
            ForumDetailEntity b = (ForumDetailEntity) event.getData();
            if (postList != null && postList.size() > 0) {
                for (int i = 0; i < postList.size(); i++) {
                    ForumBBsListBean bbsListBean = (ForumBBsListBean) postList.get(i);
                    if (bbsListBean.id == b.getId()) {
                        bbsListBean.goodlist = b.getGoodlist();
                        bbsListBean.good_flag = b.getGood_flag();
                        bbsListBean.good_count = b.getGood_count();
                        binding.topicRecyclerLayout.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

    }

}
