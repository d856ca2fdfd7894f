/*
 * Shows the posts of one forum topic in a two-column staggered grid, loads them page by page and
 * lets the user like or unlike each card. The topic id comes from the arguments set by
 * newInstance. The first request waits until the view is built and the fragment is visible, and
 * the loaded and widgetReady flags guard it. Server replies arrive in dispatchNetResponse keyed by
 * request code, which either fills dataList or updates the liked bean in place. EventBus
 * subscribers keep like counts in step with changes posted from elsewhere, between the register in
 * inflaterView and the unregister in onDestroyView.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailEntity;
import com.talsara.wodeshaoyang.data.forum.ForumTopicDetailBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.TopicTabItemBinding;
import app.callback.LoginCallback;
import app.event.DataItem;
import app.event.IndexedItem;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.TextTimeUtils;

import forum.adapter.ForumTopicZanAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailFragment extends BaseFragment {

    public String topicId;
    public TopicTabItemBinding binding;
    public ForumTopicZanAdapter adapter;
    /**
     * Shared with the adapter, which is built over this same list object; the event handlers cast
     * every item to ForumBBsListBean, so only those beans may be added.
     */
    public List dataList;
    public Context context;
    /**
     * Becomes true once the first request is sent, so initRecyclerView and setUserVisibleHint
     * never both send it for the same view.
     */
    public boolean loaded = false;
    /**
     * Keeps setUserVisibleHint from requesting before the layout and adapter exist.
     */
    public boolean widgetReady = false;
    /**
     * Next page index to request; starts at 0 and only grows when a reply brings a full page of 10
     * posts.
     */
    public int page;
    public LoginBean loginUser;
    /**
     * Bean whose like was last sent; the 16659 reply mutates this object, so it must be set before
     * requestGood is called.
     */
    public ForumBBsListBean pendingBean;
    public OnScrollDownListener scrollListener;

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup c, Bundle savedInstanceState) {
        binding = TopicTabItemBinding.inflate(inflater, c, false);
        context = binding.getRoot().getContext();
        loaded = false;
        // Each view registers once here and unregisters in onDestroyView, keeping the EventBus
        // registration balanced across view rebuilds.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Reads the key that newInstance writes; a fragment created without those arguments would
        // fail here on the null bundle.
        topicId = bundle.getString("topicid");
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        initRecyclerView();
        // Set only after the list is built, so from now on a later visible hint can start the
        // first load.
        widgetReady = true;
    }

    private void initRecyclerView() {
        binding.topicRecyclerLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        dataList = new ArrayList<>();
        adapter = new ForumTopicZanAdapter(context, dataList, 2);
        adapter.setZanListener(new ForumTopicZanAdapter.OnZanClickListener() {
            @Override
            public void onZanClick(final ForumBBsListBean bean) {
                // The like request is sent only from the login callback, which supplies the user
                // id; the new flag inverts good_flag, e.g. a bean with 0 sends 1.
                LoginActivity.loginWithListener(context, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        pendingBean = bean;
                        showProgressDialog();
                        requestGood(loginUser.id, bean.id, bean.good_flag == 0 ? 1 : 0);
                    }
                });
            }

            @Override
            public void onCardClick(ForumBBsListBean bean) {
                ActivityLauncher.openForumDetail(context, String.valueOf(bean.id), bean.type_id);
            }
        });
        binding.topicRecyclerLayout.initLayout(
                adapter,
                AutoRefreshLayout.Layout.StaggeredGrid,
                2
        );
        binding.topicRecyclerLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more reuses page, which displayData has already advanced after the previous
                // full page.
                requestTopicDetail(topicId, page);
            }
        });
        binding.topicRecyclerLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires onScrollDown on every scroll step while the first item is completely
                // visible, i.e. at the top of the grid; dy of 0 skips steps with no vertical
                // movement.
                int firstPos = binding.topicRecyclerLayout.getFirstCompletelyVisiblePosition();
                if (firstPos == 0 && dy != 0) {
                    if (scrollListener != null) {
                        scrollListener.onScrollDown();
                    }
                }
            }
        });
        // Resets paging and the loaded flag for each new view, then requests only if the fragment
        // is already visible; otherwise setUserVisibleHint starts the load later.
        page = 0;
        loaded = false;
        if (getUserVisibleHint()) {
            loaded = true;
            loading();
            requestTopicDetail(topicId, page);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions must hold, e.g. a visible hint that arrives before initWidget is
        // ignored here and initRecyclerView picks it up through getUserVisibleHint.
        if (isVisibleToUser && !loaded && widgetReady) {
            loaded = true;
            loading();
            requestTopicDetail(topicId, page);
        }
    }

    @Override
    public void dispatchNetResponse(String sign, int requestCode, String msg, Object data) {
        switch (requestCode) {
            // topic detail list
            case 16711:
                // The state view switches to content on every reply before the branches below;
                // only the "-1" branch then shows failure, and only on page 0.
                loadSuccess();
                if ("500".equals(sign)) {
                    if (data != null) {
                        ForumTopicDetailBean topicDetail = (ForumTopicDetailBean) data;
                        displayData(topicDetail.getBbsBeanList());
                    } else {
                        showEmptyState(page, null);
                        binding.topicRecyclerLayout.showNoMoreData();
                    }
                } else if ("-1".equals(sign)) {
                    AppToast.showShort(context, app.strings.Messages.networkError());
                    loadFailure(page);
                    binding.topicRecyclerLayout.showLoadFailed();
                } else {
                    showEmptyState(page, null);
                    binding.topicRecyclerLayout.showLoadFailed();
                }
                break;
            // like / unlike
            case 16659:
                cancelProgressDialog();
                if ("500".equals(sign)) {
                    // Flips the cached bean locally instead of reloading: the count rises when it
                    // was unliked and falls when it was liked, then the bean is posted as an
                    // IndexedItem with index 1010.
                    if (pendingBean.good_flag == 0) {
                        pendingBean.good_count++;
                        AppToast.showShort(context, ToastMessages.topicLiked());
                        pendingBean.good_flag = 1;
                    } else {
                        pendingBean.good_count--;
                        AppToast.showShort(context, ToastMessages.likeCancelled());
                        pendingBean.good_flag = 0;
                    }
                    binding.topicRecyclerLayout.notifyAdapterDataChanged();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedItem(1010, pendingBean));
                } else if ("504".equalsIgnoreCase(sign)) {
                    // On "504" the bean is marked liked without changing good_count, and the same
                    // 1010 event is posted.
                    pendingBean.good_flag = 1;
                    binding.topicRecyclerLayout.notifyAdapterDataChanged();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedItem(1010, pendingBean));
                } else if ("-1".equals(sign)) {
                    AppToast.showShort(context, app.strings.Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, app.strings.Messages.operationFailed(), msg);
                }
                break;
        }
    }

    private void displayData(List list) {
        // Page 0 replaces the list; later pages append to it.
        if (page == 0) {
            dataList.clear();
        }
        if (list == null || list.isEmpty()) {
            showEmptyState(page, null);
            binding.topicRecyclerLayout.showNoMoreData();
        } else {
            dataList.addAll(list);
            // A reply shorter than 10 ends paging, e.g. 7 posts show the no-more footer and page
            // stays; exactly 10 advance page and reset the footer so load-more can fire again.
            if (list.size() < 10) {
                binding.topicRecyclerLayout.showNoMoreData();
            } else {
                page++;
                binding.topicRecyclerLayout.resetLoadStatus();
            }
        }
        binding.topicRecyclerLayout.notifyAdapterDataChanged();
    }

    private void showEmptyState(int page, String message) {
        // Only the first page changes the state view; an empty later page leaves the posts already
        // loaded on screen.
        if (page == 0) {
            if (!TextTimeUtils.isEmptyOrNull(message)) {
                binding.loadDataView.showMessage(message);
            } else {
                binding.loadDataView.showNoData();
            }
        }
    }

    private void loadSuccess() {
        binding.loadDataView.showContent();
    }

    private void loadFailure(int page) {
        if (page == 0) {
            binding.loadDataView.showFailure();
        }
    }

    private void loading() {
        binding.loadDataView.showLoading();
    }

    private void requestTopicDetail(String topicId, int pageId) {
        ForumRequestHelper.bbsTopicDetail(this, topicId, null, 1, pageId);
    }

    private void requestGood(String userId, int bbsId, int flag) {
        ForumRequestHelper.bbsForumGood(this, bbsId, userId, flag);
    }

    public interface OnScrollDownListener {
        void onScrollDown();
    }

    public void setScrollListener(OnScrollDownListener listener) {
        this.scrollListener = listener;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onForumSyncFocusEvent(IndexedItem event) {
        // Only IndexedItem events with index 1011 that carry a ForumBBsListBean are applied; the
        // first post with the same id takes the event's like flag and count.
        if (event.index != 1011) return;
        if (!(event.item instanceof ForumBBsListBean)) return;
        ForumBBsListBean eventBean = (ForumBBsListBean) event.item;
        if (dataList == null || dataList.size() <= 0) return;
        for (int i = 0; i < dataList.size(); i++) {
            ForumBBsListBean b = (ForumBBsListBean) dataList.get(i);
            if (b.id == eventBean.id) {
                b.good_flag = eventBean.good_flag;
                b.good_count = eventBean.good_count;
                binding.topicRecyclerLayout.notifyAdapterDataChanged();
                break;
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(DataItem event) {
        // Events without a ForumDetailEntity payload are ignored; the first post whose id matches
        // copies the entity's like list, flag and count, then the loop stops.
        if (event == null) return;
        if (!(event.getData() instanceof ForumDetailEntity)) return;
        ForumDetailEntity entity = (ForumDetailEntity) event.getData();
        if (dataList == null || dataList.size() <= 0) return;
        for (int i = 0; i < dataList.size(); i++) {
            ForumBBsListBean bean = (ForumBBsListBean) dataList.get(i);
            if (bean.id == entity.getId()) {
                bean.goodlist = entity.getGoodlist();
                bean.good_flag = entity.getGood_flag();
                bean.good_count = entity.getGood_count();
                binding.topicRecyclerLayout.notifyAdapterDataChanged();
                return;
            }
        }
    }

    /**
     * Stores the topic id under the "topicid" key that initData reads, so the two must change
     * together.
     */
    public static TopicDetailFragment newInstance(String topicId) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topicid", topicId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
