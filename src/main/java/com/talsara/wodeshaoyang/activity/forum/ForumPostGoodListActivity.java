/*
 * Shows the paged list of users who liked one post, with pull-to-refresh and load-more. initWidget
 * reads the post id from the extra set by launchActivity, builds the adapter over fans and sends
 * the first request. Replies reach dispatchNetResponse, which hands lists to setData. setData
 * replaces the list on page 0, appends otherwise, and moves page forward only after a full page of
 * 20. Tapping a row opens that user's home page by id.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.widget.BaseRecyclerAdapter;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import forum.adapter.GoodFansAdapter;
import app.binding.FansTouristBinding;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;

import java.util.ArrayList;
import java.util.List;

public class ForumPostGoodListActivity extends BaseTitleBarActivity2 {

    /**
     * This is the index of the next page to fetch. pullDown resets it to 0, and only setData moves
     * it forward.
     */
    public int page;
    public List<ForumRecentFansBean> fans;
    public BaseRecyclerAdapter adapter;
    public String postId;
    public LoginBean loginUser;
    public FansTouristBinding binding;

    private void pullDown() {
        page = 0;
        getData();
    }

    private void getData() {
        ForumRequestHelper.bbsPostGoodList(this, postId, page);
    }

    private void setData(List data) {
        if (page == 0) fans.clear();
        if (data != null && data.size() > 0) {
            fans.addAll(data);
        }
        // A null or short reply ends paging. With 20 items on page 0, page becomes 1 and the
        // footer resets. With 12 items, page stays where it is and the no-more footer shows.
        if (data == null || data.size() < 20) {
            binding.autoRefreshLayout.showNoMoreData();
        } else {
            page++;
            binding.autoRefreshLayout.resetLoadStatus();
        }
        // This check runs after the page update, so the no-data view appears only when page stayed
        // 0 and nothing was collected, as with an empty first reply.
        if (page == 0 && fans.size() == 0) {
            loadNoData();
        }
        binding.autoRefreshLayout.notifyAdapterDataChanged();
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries with the current page instead of resetting it to 0.
        loading();
        getData();
    }

    @Override
    public void dispatchNetResponse(String type, int requestCode, String message, Object response) {
        loadSuccess();
        binding.autoRefreshLayout.finishLoading();
        // request code of the like list
        if (requestCode == 16726) {
            if (type.equals("500")) {
                if (response != null && response instanceof List) {
                    setData((List) response);
                } else {
                    loadNoData(page);
                    binding.autoRefreshLayout.showNoMoreData();
                }
            } else if (type.equals("-1")) {
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure(page);
                binding.autoRefreshLayout.showLoadFailed();
            } else {
                // For other types, the first page shows the response text, or a page-based message
                // when there is none, as the empty view. Later pages keep their rows and only mark
                // the footer as failed.
                if (page == 0) {
                    if (response != null) {
                        loadNoData(response.toString());
                    } else {
                        loadNoData(page);
                    }
                } else {
                    binding.autoRefreshLayout.showLoadFailed();
                }
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        postId = getIntent().getStringExtra("postId");
        setTitle("\u70b9\u8d5e\u5217\u8868");
        fans = new ArrayList<>();
        adapter = new GoodFansAdapter(mContext, fans);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ForumRecentFansBean data = fans.get(position);
                // The clicked row's numeric id is turned into a string to open that user's home
                // page.
                ForumMyHomePageActivity.launchActivity(mContext, data.id + "");
            }
        });
        binding.autoRefreshLayout.setItemSpacing(1);
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.BOTH);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                getData();
            }

            @Override
            public void onRefresh() {
                pullDown();
            }
        });
        loading();
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = FansTouristBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    /**
     * Packs the post id under the key that initWidget reads, then starts the activity with mode 1
     * through ActivityLauncher.
     */
    public static void launchActivity(Context context, String postId) {
        Bundle bundle = new Bundle();
        bundle.putString("postId", postId);
        ActivityLauncher.startActivityWithBundleMode(context, ForumPostGoodListActivity.class, bundle, 1);
    }
}
