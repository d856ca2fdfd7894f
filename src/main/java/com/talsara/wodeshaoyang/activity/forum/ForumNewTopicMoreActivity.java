/*
 * Lists new forum topics in a paged, pull-to-refresh list with a back-to-top button. requestTopics
 * sends the current page through ForumRequestHelper, and the reply arrives in dispatchNetResponse,
 * which hands lists to displayData. Refresh resets page to 0 before requesting. Load-more reuses
 * whatever page the last full reply left. scrollY and threshold track the list's offset to show or
 * hide the back-to-top view.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.TopicItemAdapter;
import app.binding.NewTopicMoreBinding;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util.ActivityLauncher;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

public class ForumNewTopicMoreActivity extends BaseTitleBarActivity2 {
    public NewTopicMoreBinding binding;
    public TopicItemAdapter topicAdapter;
    /**
     * This raw list is handed to topicAdapter at construction, and displayData clears and appends
     * to this same object rather than replacing it.
     */
    public List topics;
    public int page;
    public int scrollY = 0;
    /**
     * With threshold 0, any net downward scroll (a scrollY of 1 or more) shows the back-to-top
     * view.
     */
    public int threshold = 0;

    @Override
    public void setRootView() {
        binding = NewTopicMoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initRecyclerView();
        binding.searchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.startActivityClearTop(mContext, ForumSearchTopicActivity.class);
            }
        });
        binding.meanUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.refreshLayout.scrollToPositionAt(0);
                // scrollY is zeroed alongside the jump, so the next scroll starts counting from
                // the top.
                scrollY = 0;
                binding.meanUp.setVisibility(View.GONE);
            }
        });
    }

    private void initRecyclerView() {
        int space = NavigationBarUtils.dpToPx(this, 8f);
        topics = new ArrayList();
        topicAdapter = new TopicItemAdapter(mContext, topics);
        binding.refreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        binding.refreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.refreshLayout.setItemSpacing(space);
        binding.refreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                requestTopics();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        topicAdapter.setListener(new TopicItemAdapter.TopicItemClickListener() {
            @Override
            public void onItemClick(int position, ForumTopicBean topic) {
                ForumTopicDetailsActivity.launcher(mContext, String.valueOf(topic.id), topic.name);
            }
        });
        binding.refreshLayout.setAdapter(topicAdapter);
        binding.refreshLayout.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each dy is summed into a running offset. Scrolling up gives a negative dy that
                // lowers it, and once the offset is back to 0 or below the button hides.
                scrollY += dy;
                if (scrollY > threshold) {
                    binding.meanUp.setVisibility(View.VISIBLE);
                } else {
                    binding.meanUp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // The first request goes out with page still at its default of 0, after the loading view
        // is shown.
        loading();
        requestTopics();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.forum_topic_new_title));
    }

    private void pullDown() {
        page = 0;
        requestTopics();
    }

    private void requestTopics() {
        ForumRequestHelper.getNewTalk(this, page);
    }

    private void displayData(List items) {
        // The page size is taken as 10. A reply of 10 items on page 0 moves page to 1 for the next
        // load-more, while 7 items marks no more data and leaves page unchanged. An empty reply
        // shows the no-data view on page 0 and the no-more footer on later pages.
        if (page == 0) topics.clear();
        if (items != null && !items.isEmpty()) {
            topics.addAll(items);
            if (items.size() < 10) {
                binding.refreshLayout.showNoMoreData();
            } else {
                page++;
            }
        } else {
            if (page == 0) {
                loadNoData();
            } else {
                binding.refreshLayout.showNoMoreData();
            }
        }
        binding.refreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        pullDown();
    }

    @Override
    public void dispatchNetResponse(String type, int requestCode, String message, Object response) {
        // Loading state and footer status are reset before the branches, so any showNoMoreData or
        // showLoadFailed set below is the one that stays.
        loadSuccess();
        binding.refreshLayout.finishLoading();
        binding.refreshLayout.resetLoadStatus();
        // request code of the new-topic list
        if (requestCode == 16709) {
            // Only type "500" carries list data, and "-1" gets the network-error toast. For any
            // other type, the response text becomes the empty message on page 0 only, and a null
            // response falls back to loadNoData(page).
            if (type.equals("500")) {
                if (response != null && response instanceof List) {
                    List items = (List) response;
                    displayData(items);
                } else {
                    binding.refreshLayout.showLoadFailed();
                    loadNoData(page);
                }
            } else if (type.equals("-1")) {
                AppToast.showShort(mActivity, Messages.networkError());
                binding.refreshLayout.showLoadFailed();
                loadFailure(page);
            } else {
                binding.refreshLayout.showLoadFailed();
                if (response != null) {
                    if (page == 0) {
                        loadNoData(response.toString());
                    }
                } else {
                    loadNoData(page);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
